/*
 * Robolectric tests that drive the portal's Weex screens and call their native modules through a
 * page's WXSDKInstance, checking what each module answers or which screen it starts. Every screen
 * is opened through open(), which records its controller so the @After hook can destroy it and
 * restore the APPWORD value that the @Before hook replaces. Module calls go through ask(), which
 * appends a recording JSCallback and runs the main looper once, or through call(), which also
 * waits briefly for the first answer. page() supplies the instance by reading a private field of
 * an opened page. Some tests put back gateway rows or static settings they change before they end.
 */
package com.eldero.android.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.GridView;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.PortalTests;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.SplashActivity;
import com.eldero.android.product.lzapp.weex.WXPageActivity;
import com.eldero.android.weex.intent.AbsWeexActivity;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.weex.jhmp.JhmpOptionDialog;
import com.eldero.android.weex.jhmp.JhmpPageActivity;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.edit_image.IMGEditActivity;
import com.eldero.android.widget.edit_image.view.IMGView;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import android.app.Dialog;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The portal's Weex pages and the modules they call by name, against the local JPaaS gateway. */
public class WeexJobsTest extends PortalTests {

    private static final String APPWORD = BaseConfig.APPWORD;

    /** Screens a test opened; destroyed after it, so none of them still hears the app-wide bus in later tests. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Runs after every test, whether it passed or not. OPENED is static, so without the clear() it
     * would keep growing and try to destroy earlier tests' screens again.
     */
    @org.junit.After
    public void closeScreensAndRestoreTheAppword() {
        for (org.robolectric.android.controller.ActivityController<?> screen : OPENED) {
            try {
                // Walks each screen down the lifecycle in order. A screen a test already destroyed
                // itself (the mini program test does this) throws here, and that is caught so the
                // remaining screens still close.
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
        OPENED.clear();
        // Puts back the value captured at class load, because pointAtTheGateway overwrites the
        // static for each test and other test classes may read it.
        BaseConfig.APPWORD = APPWORD;
    }

    /**
     * Runs before each test. The Weex base address ends in "weex/", the same prefix bundle()
     * builds on, so page URLs and expected URLs agree.
     */
    @Before
    public void pointAtTheGateway() {
        BaseConfig.initWeexBaseURL(GATEWAY.url() + "weex/");
        BaseConfig.APPWORD = "test-appword-16b"; // the AES key of the stored user info, a setting
    }

    /**
     * Two phases: first the home tab loads its bundle straight from the gateway, then the gateway
     * advertises an offline base and a zip, the splash screen unpacks it, and a new main screen
     * loads the same path from the unpacked directory.
     */
    @Test
    public void theHomeTabRendersItsBundleFromTheGatewayThenFromTheUnpackedOfflinePackage() {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class)).get();
        View home = main.findViewById(R.id.product_home_fl);
        // The expected text carries the channelid query, so a match needs both the gateway address
        // and the query in one shown string.
        await(() -> shows(home, GATEWAY.url() + "weex/JMP_JIM/views/home/index.js?channelid=ch-101"));
        assertFalse(home.findViewById(R.id.image_loading).isShown());

        // Edits the first row of the gateway's weex table in place, so the next request the app
        // makes sees the offline fields; the finally block blanks them so later tests load online
        // again.
        JSONObject weex = GATEWAY.table("weex").getJSONObject(0);
        weex.put("weexOffline", GATEWAY.url() + "weex/");
        weex.put("zipUrl", GATEWAY.url() + "files/weex.zip");
        try {
            open(Robolectric.buildActivity(SplashActivity.class));
            // The download cache path plus "/weex-main/weex/" is where the bundle is expected once
            // unpacked; the wait below only ends when the home bundle file exists there.
            String dir = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/weex-main/weex/";
            await(() -> new File(dir, "JMP_JIM/views/home/index.js").exists());
            // The stored setting is relative, "weex-main/weex/", not the full cache path built
            // above.
            assertEquals("weex-main/weex/", SPUtils.init().getString("weexDir"));
            MainActivity offline = open(Robolectric.buildActivity(MainActivity.class)).get();
            View page = offline.findViewById(R.id.product_home_fl);
            // The page must show both the unpacked directory and the bundle path with its query,
            // which tells it apart from the online load.
            await(() -> shows(page, dir) && shows(page, "JMP_JIM/views/home/index.js?channelid=ch-101"));
        } finally {
            weex.put("weexOffline", "");
            weex.put("zipUrl", "");
        }
    }

    /**
     * Covers a failed first load, the retry button, the update banner driven by local broadcasts,
     * and the top bar's back arrow.
     */
    @Test
    public void aWeexPageShowsItsTitleRetriesAFailedBundleShowsUpdateProgressAndGoesBack() {
        // Makes the next gateway request answer 500, so the first bundle load fails and the status
        // view with its refresh text appears.
        GATEWAY.failNext(500);
        ARouter.getInstance().build("/weex/WXPageActivity").withString("url", bundle("mini")).withString("title", "办事").navigation();
        // The ARouter route is not opened by Robolectric; the started intent is taken and opened
        // by hand.
        Intent next = nextStarted();
        assertEquals(WXPageActivity.class.getName(), next.getComponent().getClassName());
        WXPageActivity page = open(Robolectric.buildActivity(WXPageActivity.class, next)).get();
        assertTrue(shownTexts(page.findViewById(R.id.topbar)).contains("办事"));
        await(() -> page.findViewById(com.eldero.android.widget.R.id.status_refresh_tv) != null);
        page.findViewById(com.eldero.android.widget.R.id.status_refresh_tv).performClick();
        await(() -> shows(page.findViewById(R.id.container), bundle("mini")));

        View banner = page.findViewById(R.id.update_version);
        // The extra key is spelled "finsh" as the receiver reads it; false with a progress string
        // should show the banner with that text.
        Intent progress = new Intent("INSTANCE_DOWNLOAD").putExtra("finsh", false).putExtra("progress", "更新中50%");
        LocalBroadcastManager.getInstance(page).sendBroadcast(progress);
        // LocalBroadcastManager delivers through a handler on the main looper, so the looper must
        // run before the banner can change.
        idle();
        assertTrue(banner.isShown());
        assertTrue(shownTexts(banner).contains("更新中50%"));
        // putExtra changes the same Intent object, so this second broadcast carries the same
        // progress text with the flag now true.
        LocalBroadcastManager.getInstance(page).sendBroadcast(progress.putExtra("finsh", true));
        idle();
        assertFalse(banner.isShown());

        page.findViewById(com.eldero.android.widget.R.id.topbar_left_iv).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * A page opened directly with a bundle URL and no download in progress keeps the banner
     * hidden, and the system back press alone finishes it.
     */
    @Test
    public void aWeexPageAtRestHidesTheUpdateBannerAndBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPageActivity.class).putExtra("url", bundle("home"));
        WXPageActivity page = open(Robolectric.buildActivity(WXPageActivity.class, intent)).get();
        assertFalse(page.findViewById(R.id.update_version).isShown());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void signInOpensTheWeexLoginPage() {
        // Calling loginApp on any page's instance should start the login screen; its intent is
        // then opened by hand.
        call(page(), "DHUser", "loginApp");
        Intent next = nextStarted();
        WXLoginActivity login = open(Robolectric.buildActivity(WXLoginActivity.class, next)).get();
        assertTrue(shownTexts(login.findViewById(R.id.topbar)).contains("登录"));
        await(() -> shows(login.findViewById(R.id.container), bundle("login")));
        login.findViewById(com.eldero.android.widget.R.id.topbar_left_iv).performClick();
        assertTrue(login.isFinishing());
    }

    /**
     * The first mini page passes the key check and is used for the menu; the next two check that a
     * page finished early shows no failure dialog while one left open does.
     */
    @Test
    public void aMiniProgramChecksItsKeyCountsItsExitAndAddsItselfToMyApps() {
        org.robolectric.android.controller.ActivityController<JhmpPageActivity> controller = jhmp(bundle("mini"));
        JhmpPageActivity mini = controller.get();
        await(() -> shows(mini.findViewById(R.id.container), bundle("mini")));
        // the menu's app id comes with the key check's answer, after which the page asks for the location
        await(() -> deny(mini));
        // Puts a signed-in user into page storage before the menu action, so adding to my apps has
        // a user to add for.
        call(page(), "storage", "setItem", "userInfo", "{\"uuid\":\"u-1001\",\"mobile\":\"13800000000\"}");
        mini.findViewById(R.id.jhpm_more_tv).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof JhmpOptionDialog && menu.isShowing());
        menu.findViewById(R.id.jhpm_addapp_ll).performClick();
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The gateway's myApps table records the app id that came with the key check's answer.
        assertEquals("app-1", GATEWAY.table("myApps").getJSONObject(0).getString("resourceid"));

        // Destroying the screen should report an exit row with statisticsType "2" to the gateway.
        // The @After hook will later hit the already-destroyed case for this controller.
        controller.pause().stop().destroy();
        await(() -> GATEWAY.table("appStats").stream().anyMatch(r -> "2".equals(((JSONObject) r).getString("statisticsType"))));

        JhmpPageActivity left = jhmp(bundle("home")).get();
        // Finishing at once means the check's answer arrives for a finishing screen; the count
        // below expects that answer to raise no dialog.
        left.finish(); // before its key check answers
        JhmpPageActivity unknown = jhmp(bundle("home")).get();
        await(() -> shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("此应用合法性校验失败，即将关闭"));
        // Exactly one failure dialog among all shown dialogs proves the finished page stayed
        // silent and only the later page warned.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> shownTexts(d.getWindow().getDecorView()).contains("此应用合法性校验失败，即将关闭")).count());
        // Pressing the dialog's single button should finish the page whose check failed.
        ShadowDialog.getLatestDialog().findViewById(com.eldero.android.widget.R.id.dialog_btn).performClick();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void deviceAppAndSettingModulesAnswer() {
        WXSDKInstance page = page();
        // Robolectric's settings provider takes the value, so deviceUUID has a known ANDROID_ID to
        // return.
        android.provider.Settings.Secure.putString(page.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", call(page, "DHDevice", "deviceUUID").get("data"));
        assertEquals(android.os.Build.MODEL, call(page, "DHDevice", "deviceModel").get("data"));
        String own = page.getContext().getPackageName();
        // Only the app's own package is installed, so the list of two names should come back
        // filtered to that one.
        assertEquals(java.util.Collections.singletonList(own), call(page, "DHLauncher", "checkInstalledApps", "[\"" + own + "\",\"com.none\"]").get("data"));
        assertEquals("未安装", call(page, "DHLauncher", "launchApp", "com.none").get("message"));
        // Called without a callback; the effect is checked through the stored siteid setting
        // instead.
        page.callModuleMethod("application", "changeSite", "{\"siteid\":\"s9\",\"jimsiteid\":\"j9\"}");
        assertEquals("s9", SPUtils.init().getString("siteid"));
        com.eldero.android.complat.ElderoUtils.setSiteId(null, null); // the site is kept in a static: leave it for the next test

        // clearCache asks for confirmation first; pressing the negative button should answer with
        // the cancelled message.
        assertEquals(true, call(page, "LZSetting", "getCacheSize").get("result"));
        List<Map<String, Object>> cleared = ask(page, "LZSetting", "clearCache");
        ShadowDialog.getLatestDialog().findViewById(com.eldero.android.widget.R.id.dialog_negative_btn).performClick();
        assertEquals("已取消", cleared.get(0).get("message"));
    }

    /**
     * Checks plain storage, the encrypted userInfo entry, AES with a right and a wrong key, an RSA
     * round trip, and SM4 in CBC and ECB.
     */
    @Test
    public void storageAndCryptoModulesKeepAndTurnValues() throws Exception {
        WXSDKInstance page = page();
        call(page, "DHStorage", "setItem", "k", "v");
        assertEquals("v", call(page, "DHStorage", "getItem", "k").get("data"));
        assertTrue(((List<?>) call(page, "DHStorage", "getAllKeys").get("data")).contains("k"));
        call(page, "DHStorage", "removeItem", "k");
        // A removed key reads back as an empty string, not as a missing value.
        assertEquals("", call(page, "DHStorage", "getItem", "k").get("data"));

        String user = "{\"uuid\":\"u-1\"}";
        call(page, "storage", "setItem", "userInfo", user);
        String[] raw = new String[1];
        // Reads the stored value past the storage module; the lambda writes into an array because
        // it may only capture effectively final locals.
        WXSDKEngine.getIWXStorageAdapter().getItem("userInfo", m -> raw[0] = String.valueOf(m.get("data")));
        // The storage module keeps userInfo as an AES hex string keyed by APPWORD, while getItem
        // below hands back the plain JSON.
        assertEquals(com.eldero.android.complat.EncryptUtils.encryptAES2HexString(user, BaseConfig.APPWORD, ""), raw[0]);
        assertEquals(user, call(page, "storage", "getItem", "userInfo").get("data"));
        // An empty key is refused with result "failed".
        assertEquals("failed", call(page, "storage", "setItem", "", "v").get("result"));

        Object hex = call(page, "crypto", "encrypt", "{\"key\":\"0123456789abcdef\",\"data\":\"你好\"}").get("data");
        assertEquals("你好", call(page, "crypto", "decrypt", "{\"key\":\"0123456789abcdef\",\"data\":\"" + hex + "\"}").get("data"));
        // Decrypting with a different key should give an empty string, not an error answer.
        assertEquals("", call(page, "crypto", "decrypt", "{\"key\":\"fedcba9876543210\",\"data\":\"" + hex + "\"}").get("data"));
        // A fresh RSA pair each run; NO_WRAP keeps the Base64 keys on one line, and org.json
        // escapes them when building the request.
        java.security.KeyPair pair = java.security.KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String pub = android.util.Base64.encodeToString(pair.getPublic().getEncoded(), android.util.Base64.NO_WRAP);
        String pri = android.util.Base64.encodeToString(pair.getPrivate().getEncoded(), android.util.Base64.NO_WRAP);
        Object sealed = call(page, "crypto", "encryptRSA", new org.json.JSONObject().put("key", pub).put("data", "身份证 330100").toString()).get("data");
        assertEquals("身份证 330100", call(page, "crypto", "decryptRSA", new org.json.JSONObject().put("key", pri).put("data", sealed).toString()).get("data"));

        // One template serves both directions; %s takes the plain text to encrypt and then the
        // Base64 result to decrypt.
        String sm4 = "{\"key\":\"0123456789abcdef\",\"iv\":\"fedcba9876543210\",\"data\":\"%s\"}";
        Object base64 = call(page, "SM4", "encryptDataCBC", String.format(sm4, "你好")).get("data");
        assertEquals("你好", call(page, "SM4", "decryptDataCBC", String.format(sm4, base64)).get("data"));
        // A five-character key should make ECB encryption answer "加密失败".
        assertEquals("加密失败", call(page, "SM4", "encryptDataECB", "{\"key\":\"short\",\"data\":\"你好\"}").get("message"));
    }

    /**
     * A request with a URL reaches the gateway's createsign.do; one without a URL fails; a JPaaS
     * call by interface id succeeds, and an unknown id returns the gateway's error text with the
     * id appended.
     */
    @Test
    public void requestModulesCallTheGatewayAndReportItsErrors() {
        WXSDKInstance page = page();
        Map<String, Object> signed = call(page, "DHRequest", "request",
                "{\"url\":\"" + GATEWAY.url() + "createsign.do\",\"data\":{\"app_id\":\"a\",\"interface_id\":\"b\"}}");
        assertEquals(true, ((Map<?, ?>) signed.get("data")).get("success"));
        assertEquals(false, call(page, "DHRequest", "request", "{\"data\":{}}").get("result"));
        String jpaas = "{\"appid\":\"" + BaseConfig.JMPORTAL_APP_ID + "\",\"interfaceid\":\"%s\"}";
        assertEquals(true, call(page, "DHRequest", "requestJPaaS", String.format(jpaas, "noticeParameter")).get("result"));
        assertEquals("接口不存在:nope", call(page, "DHRequest", "requestJPaaS", String.format(jpaas, "nope")).get("message"));
    }

    /**
     * Each dialog is answered by clicking its buttons, and the answers are read from the recorded
     * callback list.
     */
    @Test
    public void notificationModuleShowsDialogsToastsAndThePreloader() {
        WXSDKInstance page = page();
        Activity activity = (Activity) page.getContext();
        List<Map<String, Object>> alert = ask(page, "DHNotification", "alert", "{\"title\":\"提示\",\"message\":\"已提交\",\"buttonName\":\"好\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("已提交"));
        dialog.findViewById(com.eldero.android.widget.R.id.dialog_btn).performClick();
        // The alert has one button, and clicking it should answer with buttonIndex 1.
        assertEquals(1, ((Map<?, ?>) alert.get(0).get("data")).get("buttonIndex"));

        List<Map<String, Object>> prompt = ask(page, "DHNotification", "prompt", "{\"message\":\"姓名\",\"buttonLabels\":[\"取消\",\"确定\"]}");
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.eldero.android.widget.R.id.dialog_et)).setText("张三");
        dialog.findViewById(com.eldero.android.widget.R.id.dialog_positive_btn).performClick();
        assertEquals("张三", ((Map<?, ?>) prompt.get(0).get("data")).get("value"));
        // A confirm with no buttonLabels should open no dialog, so the latest dialog is still the
        // prompt.
        ask(page, "DHNotification", "confirm", "{\"message\":\"没有按钮\"}");
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        call(page, "DHNotification", "toast", "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        call(page, "DHNotification", "showPreloader", "{}");
        // The preloader is the screen's status_view, found through the activity behind the
        // instance.
        assertTrue(activity.findViewById(R.id.status_view).isShown());
        call(page, "DHNotification", "hidePreloader", "{}");
        assertFalse(activity.findViewById(R.id.status_view).isShown());
    }

    /**
     * The user module answers "未登录" until a user is stored in the user_info preferences; then it
     * returns that user and a 32-character ticket, and logout succeeds.
     */
    @Test
    public void userModulesAnswerSignedOutOrSignedIn() {
        WXSDKInstance page = page();
        assertEquals(BaseConfig.JIS_API, call(page, "DHUser", "getGateway").get("data"));
        assertEquals("未登录", call(page, "DHUser", "getUserInfo").get("message"));
        assertEquals("未登录", call(page, "DHUser", "logoutApp").get("message"));
        SPUtils.init("user_info").putString("userinfo", "{\"name\":\"张三\"}");
        SPUtils.init("user_info").put("agreeUserAuth", true);
        assertEquals("{\"name\":\"张三\"}", call(page, "DHUser", "getUserInfo").get("data"));
        String ticket = (String) ((Map<?, ?>) call(page, "DHUser", "getTicket").get("data")).get("ticket");
        assertEquals(32, ticket.length());
        assertEquals("注销成功", call(page, "DHUser", "logoutApp").get("message"));

        // Without a login state that opens the center, goLoginOrCenter should start the login
        // screen.
        call(page, "DHCenterModule", "goLoginOrCenter", "{}");
        assertEquals(WXLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("支付宝授权失败", call(page, "jislogin", "alipayLogin").get("message"));
        assertEquals("token无效", call(page, "jislogin", "loginWithInfo", "{}").get("message"));
        assertEquals(false, call(page, "jisoncelogin", "oneKeyLogin").get("result"));
        assertEquals("用户名或身份证号码为空", call(page, "auth", "authWithFace", "{}").get("message"));
    }

    /**
     * Checks where navigator, event and DHCommunication calls send the user, going by each started
     * intent's component or data.
     */
    @Test
    public void navigationAndCommunicationModulesOpenTheirTargets() {
        WXSDKInstance page = page();
        call(page, "navigator", "open", "{\"params\":{\"nativeModule\":\"message\"}}");
        assertEquals(com.eldero.android.message.MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A bare "x" URL that is neither a bundle nor a web address should start nothing.
        call(page, "navigator", "open", "{\"url\":\"x\"}");
        assertEquals(null, nextStarted());
        // A .js bundle URL is pushed into a Weex page with the URL passed on; an https URL goes to
        // the web view screen.
        call(page, "navigator", "push", "{\"url\":\"" + bundle("mini") + "\",\"title\":\"办事\"}");
        Intent pushed = nextStarted();
        assertEquals(WXPageActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals(bundle("mini"), pushed.getStringExtra("url"));
        call(page, "navigator", "push", "{\"url\":\"https://portal.example/a.html\"}");
        assertEquals(com.eldero.android.product.lzapp.webview.WebviewActivity.class.getName(), nextStarted().getComponent().getClassName());

        page.callModuleMethod("event", "openURL", "weixin://dl/business");
        assertEquals("weixin://dl/business", nextStarted().getDataString());
        // The number is trimmed of its spaces before it becomes the tel: URI.
        page.callModuleMethod("DHCommunication", "call", "{\"phone\":\" 12345 \"}");
        assertEquals("tel:12345", nextStarted().getDataString());
        page.callModuleMethod("DHCommunication", "sendEmail", "{\"to\":\"a@b.c\"}");
        assertEquals("mailto:a@b.c", nextStarted().getDataString());
        call(page, "navigator", "close", "{}");
        assertTrue(((Activity) page.getContext()).isFinishing());
    }

    /**
     * With the needed permissions granted, modules either report that their SDK is unavailable or
     * start their screen; pattern lock and location are answered by hand.
     */
    @Test
    public void deviceSdkModulesAnswerNotAvailableOrHandOnToTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WXSDKInstance page = page();
        assertEquals("拼写失败,error code:21001", call(page, "DHSpeech", "getSpeechString").get("message"));
        assertEquals("指纹模块不可用", call(page, "biometrics", "biometricsAvaliable").get("message"));
        // External storage is not mounted in this test, so recording stops with a toast rather
        // than a callback answer.
        page.callModuleMethod("DHVoice", "startRecord", (Object) null);
        assertEquals("SD卡不存在，请插入SD卡！", ShadowToast.getTextOfLatestToast());
        assertEquals("没有音频", call(page, "DHVoice", "startPlay", "").get("message"));
        // The captcha comes back as Base64 image bytes; decoding it checks the requested width of
        // 120.
        String captcha = (String) call(page, "captcha", "generateCaptchaWithSize", "{\"width\":120,\"height\":40}").get("data");
        byte[] png = android.util.Base64.decode(captcha, android.util.Base64.DEFAULT);
        assertEquals(120, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

        page.callModuleMethod("DHAccessibility", "speakText", "你好");
        com.eldero.android.service.TtsService tts = ARouter.getInstance().navigation(com.eldero.android.service.TtsService.class);
        assertTrue(tts.isSpeaking());
        page.callModuleMethod("DHAccessibility", "stopSpeak");
        assertFalse(tts.isStartSpeaking());
        ask(page, "DHPhotos", "takePhotos", "1");
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
        call(page, "DHQRScan", "qrScan");
        assertEquals(com.eldero.android.widget.qrcode.activity.CaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
        call(page, "DHUpload", "chooseFile");
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted().getAction());
        List<Map<String, Object>> lock = ask(page, "patternLock", "showPatternLock", "{\"type\":1}");
        assertEquals(com.eldero.android.patternlocker.SimplePatternSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Request code 10 with a cancelled result should reach the pattern lock's waiting callback
        // as "取消手势验证".
        page.onActivityResult(10, Activity.RESULT_CANCELED, new Intent());
        assertEquals("取消手势验证", lock.get(0).get("message"));

        List<Map<String, Object>> place = ask(page, "DHLocation", "currentLoaction");
        // The location request opens the permission fragment; denying it produces the answer read
        // below.
        deny((Activity) page.getContext());
        assertEquals("未开启定位权限", place.get(0).get("message"));
    }

    /**
     * Writes a small file, hands its file URI back as the picker's result, and waits for the
     * upload answer with a gateway files address.
     */
    @Test
    public void aChosenVideoIsUploadedAndItsAddressReachesThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WXSDKInstance page = page();
        File video = new File(page.getContext().getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(video.toPath(), "视频".getBytes("UTF-8"));
        List<Map<String, Object>> answers = ask(page, "DHPhotos", "chooseLocalVideo");
        // Request code 5 with RESULT_OK is the result chooseLocalVideo waits for; the upload runs
        // after it, so the answer comes later.
        page.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        await(() -> !answers.isEmpty());
        assertEquals("视频保存到云端成功！", answers.get(0).get("message"));
        assertTrue(String.valueOf(((Map<?, ?>) answers.get(0).get("data")).get("videoPath")).startsWith(GATEWAY.url() + "files/"));
    }

    @Test
    public void aVoiceRecordingStopsAndIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Marks external storage mounted, unlike the SDK test, so startRecord can begin rather
        // than toasting.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WXSDKInstance page = page();
        assertEquals("正在录音...", call(page, "DHVoice", "startRecord").get("message"));
        List<Map<String, Object>> answers = ask(page, "DHVoice", "stopRecord");
        await(() -> !answers.isEmpty());
        assertEquals("音频保存到云端成功！", answers.get(0).get("message"));
        assertTrue(String.valueOf(((Map<?, ?>) answers.get(0).get("data")).get("audioPath")).startsWith(GATEWAY.url() + "files/"));
    }

    /**
     * Enter and leave calls should add two rows to appStats over the count taken first; enter also
     * raises a permission request that is denied once it appears.
     */
    @Test
    public void analyticsAndBusinessModulesReportTheirResults() {
        WXSDKInstance page = page();
        int stats = GATEWAY.table("appStats").size();
        page.callModuleMethod("DHAnalytics", "sendEnterAnalytics", "{\"url\":\"" + bundle("mini") + "\"}");
        await(() -> deny((Activity) page.getContext()));
        page.callModuleMethod("DHAnalytics", "sendLeaveAnalytics", "{}");
        await(() -> GATEWAY.table("appStats").size() == stats + 2);

        List<Map<String, Object>> verified = ask(page, "business", "verifyBusiness", "id=1");
        // verifyBusiness waits for a "miniProgramCallback" event on the bus; posting "ok" should
        // come back as extMsg.
        com.eldero.android.complat.RxBus.getInstace().post("miniProgramCallback", "ok");
        assertEquals("ok", ((Map<?, ?>) verified.get(0).get("data")).get("extMsg"));
    }

    /** The device's media store: the one picture in its album. */
    public static class Album extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is created; query reads it on each call.
         */
        static String picture;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection and sort and always returns one row. MatrixCursor.addRow throws if the
         * projection does not have exactly three columns.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{picture, new File(picture).getName(), 0L});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * NATIVE graphics mode gives real pixels, so the drawn stroke can be read back from the result
     * image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureChosenFromTheAlbumAndDrawnOnReachesThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 200 by 200 white PNG in the cache dir, served as the album's only picture through the
        // provider registered under MediaStore.AUTHORITY.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/white.png");
        picture.getParentFile().mkdirs();
        Bitmap white = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.picture = picture.getPath();
        Robolectric.buildContentProvider(Album.class).create(android.provider.MediaStore.AUTHORITY);

        WXSDKInstance page = page();
        Activity screen = (Activity) page.getContext();
        List<Map<String, Object>> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Unlike ask(), the callback goes second, with the options after it; isEdit true sends the
        // chosen picture on to the editor.
        page.callModuleMethod("DHPhotos", "choosePhotosFromLibrary", "0", answering(answers), "{\"isEdit\":true}");
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        MultiImageSelectorActivity album = open(Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent)).get();
        GridView grid = album.findViewById(com.eldero.android.widget.R.id.grid);
        await(() -> grid.getAdapter().getCount() == 2); // the camera cell, then the picture
        // Position 1 skips the camera cell at 0 and selects the picture.
        grid.performItemClick(null, 1, 1);
        album.findViewById(com.eldero.android.widget.R.id.commit).performClick();
        // Hands the album's result back to the waiting screen, which should then start the editor.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        // visible() attaches and lays out the editor, so the canvas has a real width and height to
        // draw across.
        IMGEditActivity editor = open(Robolectric.buildActivity(IMGEditActivity.class, edit.intent)).visible().get();
        editor.findViewById(com.eldero.android.widget.R.id.rb_doodle).performClick();
        IMGView canvas = editor.findViewById(com.eldero.android.widget.R.id.image_canvas);
        float y = canvas.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // The first event is ACTION_DOWN at x 0; later ones are ACTION_MOVE every 10 pixels to the
        // full width, along the vertical middle. For a width of 200 that is 21 events.
        for (int x = 0, action = MotionEvent.ACTION_DOWN; x <= canvas.getWidth(); x += 10, action = MotionEvent.ACTION_MOVE) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, canvas.getWidth(), y, 0));
        editor.findViewById(com.eldero.android.widget.R.id.tv_done).performClick();
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // picPath is a list whose first entry is the edited image as Base64 JPEG.
        byte[] jpeg = android.util.Base64.decode((String) ((List<?>) ((Map<?, ?>) answers.get(0).get("data")).get("picPath")).get(0), android.util.Base64.DEFAULT);
        Bitmap result = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int middle = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // The middle pixel lies under the stroke and should be strongly red with little green; the
        // message shows its hex value if not.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 180 && Color.green(middle) < 100);
        // A corner pixel the stroke never crossed should still be close to white.
        assertTrue(Color.green(result.getPixel(5, 5)) > 200);
    }

    /**
     * Navigates by the ARouter path, then opens the started intent, since Robolectric only records
     * it.
     */
    private static org.robolectric.android.controller.ActivityController<JhmpPageActivity> jhmp(String url) {
        ARouter.getInstance().build("/weex/JhmpPageActivity").withString("url", url).withString("title", "办事").navigation();
        return open(Robolectric.buildActivity(JhmpPageActivity.class, nextStarted()));
    }

    /** A Weex page's instance, as the page's JS holds it. */
    private static WXSDKInstance page() {
        // Opens a real page on the home bundle so the instance has its activity as context and its
        // screen's views.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPageActivity.class).putExtra("url", bundle("home"));
        WXPageActivity page = open(Robolectric.buildActivity(WXPageActivity.class, intent)).get();
        try {
            // The instance is private to AbsWeexActivity, so it is read by reflection; a missing
            // field fails the test as an AssertionError.
            java.lang.reflect.Field instance = AbsWeexActivity.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            return (WXSDKInstance) instance.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> open(
            org.robolectric.android.controller.ActivityController<T> screen) {
        // Recorded before setup(), so even a screen whose setup throws is still closed by the
        // @After hook.
        OPENED.add(screen);
        return screen.setup();
    }

    /** Answers the permission request that is waiting, if any, with "denied". */
    private static boolean deny(Activity activity) {
        // Finds the permission request by its fragment tag and returns false when none waits, so
        // await keeps polling until one does.
        android.app.Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        if (asker == null) return false;
        // Answers as request code 1 with an empty permission array and one denied result.
        asker.onRequestPermissionsResult(1, new String[0], new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        return true;
    }

    /** Calls a module method by its JS names with a callback last, as a page does; gives the callback's first answer. */
    private static Map<String, Object> call(WXSDKInstance page, String module, String method, Object... args) {
        // Polls at most 50 times, running the looper and sleeping 20 ms each round, roughly one
        // second plus looper time. Returns null when nothing came, so callers that read the result
        // need an answer within that window.
        List<Map<String, Object>> answers = ask(page, module, method, args);
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** Calls a module method by its JS names with a callback last; gives the callback's answers as they come. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> ask(WXSDKInstance page, String module, String method, Object... args) {
        // Callbacks may come from other threads while the test reads; the copy-on-write list
        // allows that without locking.
        List<Map<String, Object>> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Copies the arguments into an array one longer, so the callback fills the last slot as a
        // page's call places it.
        Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
        all[args.length] = answering(answers);
        page.callModuleMethod(module, method, all);
        // Runs the main looper once so posted work and quick answers land before returning; slower
        // answers still add to the returned list later.
        idle();
        return answers;
    }

    /** A page's callback that keeps the answers. */
    @SuppressWarnings("unchecked")
    private static JSCallback answering(List<Map<String, Object>> answers) {
        // Both kinds of invoke record, so answers a method keeps alive accumulate in arrival order
        // in the same list.
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add((Map<String, Object>) data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add((Map<String, Object>) data);
            }
        };
    }

    /**
     * For example, bundle("mini") gives the gateway address followed by
     * "weex/JMP_JIM/views/mini/index.js".
     */
    private static String bundle(String name) {
        return GATEWAY.url() + "weex/JMP_JIM/views/" + name + "/index.js";
    }

    /**
     * Substring match over every shown text; returns on the first one that contains the given
     * text.
     */
    private static boolean shows(View root, String text) {
        for (String t : shownTexts(root)) {
            if (t.contains(text)) return true;
        }
        return false;
    }
}
