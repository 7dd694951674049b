/*
 * Exercises the settings, about, feedback, share, analytics, fingerprint and pattern-lock
 * features, reached through their ARouter routes or Weex module calls. Tests act on views as a
 * user would and then check toasts, started intents, stored preferences and records that reached
 * the fake gateway. Before each test the configured service URLs are pointed at GATEWAY from
 * PortalTests, so network calls land there. start() follows a route to the intent it starts and
 * builds that activity from it; collect() and forResult() link Weex callbacks with the screens
 * they open.
 */
package com.eldero.android.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.eldero.android.PortalTests;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.Agreement;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.jmuba.SensorsDataAPI;
import com.eldero.android.patternlocker.PatternLockerView;
import com.eldero.android.patternlocker.SimplePatternCheckingActivity;
import com.eldero.android.patternlocker.SimplePatternSettingActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.utils.fingerprint.FingerActivity;
import com.eldero.android.product.utils.fingerprint.JssdkFingerActivity;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UserService;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** Settings, about, feedback, share, analytics, fingerprint and pattern lock, started as the portal starts them. */
public class SettingsJobsTest extends PortalTests {

    /**
     * Runs before each test because the URLs are static fields read whenever a screen calls out;
     * all three sit under the gateway's base URL.
     */
    @Before
    public void pointAtThisTest() {
        BaseConfig.ZWH_JPAAS_URL = GATEWAY.url();
        BaseConfig.STATISTICS_URL = GATEWAY.url() + "statistics/log";
        BaseConfig.JMUBA_URL = GATEWAY.url() + "jmuba/";
    }

    @Test
    public void settingsSetTheFontClearTheCacheCheckForUpdatesAndOpenFeedbackAndAbout() throws Exception {
        // A 2048-byte file in the image disk cache, which shows as 2.00KB below.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = start("/setting/SettingActivity", SettingActivity.class);
        TextView size = settings.findViewById(R.id.cache_size_tv);
        // The version label is built from BaseConfig.VERSION_NAME with a v prefix.
        assertEquals("当前版本v" + BaseConfig.VERSION_NAME, text(settings, R.id.check_version_tv));
        assertEquals("标准", text(settings, R.id.zhong));

        settings.findViewById(R.id.fontsize_l1).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.options)).setCurrentItem(3);
        wheel.findViewById(R.id.btnSubmit).performClick();
        assertEquals("大号", text(settings, R.id.zhong));

        // The cache size is filled in after the screen opens, so it is polled.
        await(() -> "2.00KB".equals(size.getText().toString()));
        settings.findViewById(R.id.clear_cache_l1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        // Clearing ends with a toast and an empty size label, after which the file is gone.
        await(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()) && size.getText().length() == 0);
        assertFalse(cached.exists());
        // A second clear with nothing left is answered by a toast straight away.
        settings.findViewById(R.id.clear_cache_l1).performClick();
        assertEquals("暂无可清除的缓存", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.check_update_ll).performClick();
        // The update check ends in the up-to-date toast from the app's string resources.
        await(() -> settings.getString(R.string.check_version_mostnew_app).equals(ShadowToast.getTextOfLatestToast()));
        settings.findViewById(R.id.feedback_l1).performClick();
        assertEquals(com.eldero.android.opinion.OpinionActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(R.id.ahoutus_l1).performClick();
        assertEquals(com.eldero.android.aboutus.AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushReportsTheUnavailableServiceAndLogoutSignsTheUserOut() {
        UserService users = signIn("u-1001");
        SettingActivity settings = start("/setting/SettingActivity", SettingActivity.class);
        View logout = settings.findViewById(R.id.logout_line);
        // The logout row is shown while a user is signed in and hidden after logout below.
        assertEquals(View.VISIBLE, logout.getVisibility());

        settings.findViewById(R.id.push_ll).performClick();
        // Opening push fails in this setup; the toast appears and the stored flag stays false.
        await(() -> "开启消息推送失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.init().getBoolean("issetting_pushopen", false));
        // toggled on a screen whose window has no focus yet, so no wait dialog is shown
        SettingActivity unfocused = Robolectric.buildActivity(SettingActivity.class, settings.getIntent()).create().start().resume().get();
        // Reset so the await below sees a new toast, not the one left by the first screen.
        ShadowToast.reset();
        unfocused.findViewById(R.id.push_ll).performClick();
        await(() -> "开启消息推送失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Lets work left by the second toggle finish before logging out.
        idle();

        // Logout clears the signed-in user and hides its own row.
        logout.performClick();
        assertNull(users.getUserInfo());
        assertEquals(View.GONE, logout.getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheSiteAndBothAgreements() {
        com.eldero.android.aboutus.AboutUsActivity about = start("/aboutus/AboutUsActivity", com.eldero.android.aboutus.AboutUsActivity.class);
        assertTrue(text(about, R.id.aboutvison).startsWith(BaseConfig.APP_NAME + " V"));
        about.findViewById(R.id.official_web_tv).performClick();
        Intent site = nextStarted();
        // The site link starts a screen carrying the about screen's official URL as the url extra.
        assertEquals(com.eldero.android.aboutus.AboutUsActivity.OFFICIAL_WEB_URL, site.getStringExtra("url"));

        about.findViewById(R.id.user_agreement_tv).performClick();
        // The agreement is fetched before its screen starts, so the test waits for the started
        // intent.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Agreement user = nextStarted().getParcelableExtra("agreement");
        // The agreement text comes from the gateway, passed as a Parcelable extra.
        assertEquals("用户协议正文。", user.getAgreementContent());
        about.findViewById(R.id.secret_agreement_iv).performClick();
        assertEquals("隐私政策正文。", ((Agreement) nextStarted().getParcelableExtra("agreement")).getAgreementContent());

        // Tapping the version label also runs the update check.
        about.findViewById(R.id.aboutvison).performClick();
        await(() -> about.getString(R.string.check_version_mostnew_app).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackIsSentAndListedAndAnEmptyOneIsRefused() {
        com.eldero.android.opinion.OpinionActivity opinion = start("/opinion/OpinionActivity", com.eldero.android.opinion.OpinionActivity.class);
        View send = opinion.findViewById(R.id.topbar_right_iv);
        assertTrue(shownTexts(opinion.findViewById(R.id.top_toolbar)).contains("提交"));
        // Sending with no content shows a toast and stores nothing at the gateway.
        send.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(GATEWAY.table("feedbacks").isEmpty());

        ((TextView) opinion.findViewById(R.id.et_opinion)).setText("希望增加夜间模式");
        ((TextView) opinion.findViewById(R.id.et_contact)).setText("13800000000");
        // With content and contact filled, sending posts to the gateway and the list reloads.
        send.performClick();
        ListView list = opinion.findViewById(R.id.infolist);
        // The list has header or footer views, so the adapter is unwrapped to count only feedback
        // entries.
        Adapter sent = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()) && sent.getCount() == 1);
        assertEquals("希望增加夜间模式", ((com.eldero.android.opinion.OpinionEntity) sent.getItem(0)).getContent());
        // The input is cleared after a successful send.
        assertEquals("", text(opinion, R.id.et_opinion));
        await(() -> "点击加载更多".equals(text(opinion, R.id.load_more))); // the next page is empty
    }

    @Test
    public void sharingTheAppReachesTheShareClient() {
        ShareService share = (ShareService) ARouter.getInstance().build("/share/ShareUtils").navigation();
        List<Throwable> errors = new ArrayList<>();
        // The test counts error callbacks; exactly one must arrive once the main looper has been
        // idled.
        share.onShare("标题", "", "正文", "", null, share.getDefaultImage(), "Wechat", false, new ShareCallback<Object>() {
            @Override
            public void onComplete(Object platform, int action, HashMap<String, Object> data) {
            }

            @Override
            public void onError(Object platform, int action, Throwable error) {
                errors.add(error);
            }

            @Override
            public void onCancel(Object platform, int action) {
            }
        });
        idle();
        assertEquals(1, errors.size());
    }

    @Test
    public void analyticsEventsReachTheCollectorsWithTheirOwnFields() throws Exception {
        signIn("u-1001");
        // Opening the main screen signed in logs a record of type 10 to the statistics table.
        Activity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !GATEWAY.table("statisticsLogs").isEmpty());
        assertEquals(10, ((JSONObject) GATEWAY.table("statisticsLogs").get(0)).getIntValue("type"));

        // A Weex call with type 1 sends an app-visit record carrying the user id and the device
        // UUID.
        new WXSDKInstance(page).callModuleMethod("DHAnalytics", "reportNormalAnalytics", "{\"type\":\"1\"}");
        await(() -> visit() != null);
        JSONObject visit = visit();
        assertEquals("u-1001", visit.getString("userid"));
        assertEquals(PhoneUtils.getUUID(), visit.getString("ecode"));

        SensorsDataAPI sensors = SensorsDataAPI.init(RuntimeEnvironment.getApplication());
        org.json.JSONObject screen = new org.json.JSONObject().put("page_name", "home");
        await(() -> { // screen views are kept and sent ten at a time
            // Each poll tracks one more screen view, so the loop ends once enough are kept for a
            // batch to be sent with the signed-in user id.
            sensors.trackStepData("AppViewScreen", page.getWindow().getDecorView(), screen);
            return GATEWAY.table("stepData").stream().map(JSONObject.class::cast)
                    .anyMatch(o -> "AppViewScreen".equals(o.getString("event")) && "u-1001".equals(o.getString("userid")));
        });
    }

    @Test
    public void fingerprintUnlockIsSwitchedOnThenFailsAndSucceedsOrIsCancelledForTheAccountLogin() {
        // Makes the device fingerprint-capable: hardware with one enrolled finger, the system
        // feature, the permission and a secure lock screen.
        ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.KeyguardManager.class)).setIsKeyguardSecure(true);
        SPUtils.init("user_info").putString("userinfo", "{}"); // signed in, as the web login stores it
        List<Map<String, Object>> switched = new ArrayList<>();
        // A Weex call from a plain host activity turns fingerprint unlock on; collect() keeps each
        // callback payload in order.
        new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get())
                .callModuleMethod("DHDevice", "switchFingerprintUnlock", collect(switched));
        assertEquals(true, switched.get(0).get("data"));
        assertTrue(SPUtils.init().getBoolean("isOpenFingerprint", false));

        // The screen starts a biometric session on setup; the shadow fails it once, then passes
        // it, which opens the main screen.
        FingerActivity unlock = Robolectric.buildActivity(FingerActivity.class).setup().get();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        idle();
        assertEquals("指纹验证失败，点击重试", text(unlock, R.id.try_text));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertTrue(unlock.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        UserService users = signIn("u-1001");
        SPUtils.init().putBoolean("isOpenFingerprint", true);
        FingerActivity cancelled = Robolectric.buildActivity(FingerActivity.class).setup().get();
        // A user cancel leaves the screen waiting with its retry prompt.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "取消");
        idle();
        assertEquals("点击验证指纹", text(cancelled, R.id.try_text));
        // Cancel signs the user out, clears the stored flag and opens the main screen.
        cancelled.findViewById(R.id.finger_cancel).performClick();
        assertNull(users.getUserInfo());
        assertFalse(SPUtils.init().getBoolean("isOpenFingerprint", true));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        List<Object> answers = new ArrayList<>();
        // The web-page variant answers over the RxBus topic rather than by opening a screen.
        RxBus.getInstace().toObservable("rx_jssdk_finger").subscribe(msg -> answers.add(msg.getContent()));
        JssdkFingerActivity page = Robolectric.buildActivity(JssdkFingerActivity.class).setup().get();
        page.findViewById(R.id.finger_cancel).performClick();
        assertTrue(page.isFinishing());
        // The message is JSON text whose result is the string false.
        assertEquals("false", com.alibaba.fastjson.JSON.parseObject(String.valueOf(answers.get(0))).getString("result"));
    }

    @Test
    public void aPatternIsSetTwiceThenAWrongOneIsRefusedAndTheRightOnePasses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance weex = new WXSDKInstance(host);
        List<Map<String, Object>> answers = new ArrayList<>();
        JSCallback callback = collect(answers);
        // type 1 sets a new pattern; type 0 below checks one.
        weex.callModuleMethod("patternLock", "showPatternLock", "{\"type\":1}", callback);
        SimplePatternSettingActivity set = Robolectric.buildActivity(SimplePatternSettingActivity.class, forResult(host)).setup().get();
        // Dots are indices into the grid; the same four must be drawn twice to set a pattern.
        draw(set, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", text(set, R.id.textMsg));
        draw(set, 0, 1, 2, 5);
        // The result is handed to the Weex instance under request code 10, since Robolectric does
        // not deliver it.
        weex.onActivityResult(10, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals(true, answers.get(0).get("result"));

        weex.callModuleMethod("patternLock", "showPatternLock", "{\"type\":0}", callback);
        SimplePatternCheckingActivity check = Robolectric.buildActivity(SimplePatternCheckingActivity.class, forResult(host)).setup().get();
        // A wrong pattern shows a message with the tries left and keeps the screen open.
        draw(check, 0, 1, 2, 4);
        assertEquals("图案错误，还可以再试4次", text(check, R.id.textMsg));
        assertFalse(check.isFinishing());
        draw(check, 0, 1, 2, 5);
        weex.onActivityResult(10, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals("手势验证成功", answers.get(1).get("message"));
        assertEquals(true, answers.get(1).get("result"));
    }

    /** The app-visit record among the collected analytics (the home page also sends custom events). */
    private static JSONObject visit() {
        // Returns the first analytics record with an isvisit key, or null while none has arrived,
        // which await reads as not yet.
        for (Object o : GATEWAY.table("analytics")) {
            if (((JSONObject) o).containsKey("isvisit")) return (JSONObject) o;
        }
        return null;
    }

    /**
     * invokeAndKeepAlive is routed to invoke, so both kinds of answer land in one list in call
     * order; each payload is cast to a map.
     */
    private static JSCallback collect(List<Map<String, Object>> answers) {
        return new JSCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void invoke(Object data) {
                answers.add((Map<String, Object>) data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }

    private static Intent forResult(Activity host) {
        // Checks that the module started its screen with request code 10, the code later passed to
        // onActivityResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        return started.intent;
    }

    /** Drags a finger over the given dots of the screen's pattern view. */
    private static void draw(Activity screen, int... dots) {
        drawPattern(screen.findViewById(R.id.patternLockerView), dots);
    }

    /**
     * Navigates with the application as context, takes the intent recorded by the shadow
     * application, checks that it targets the expected class, and builds that activity fully from
     * it; a wrong route fails the class-name check.
     */
    private static <T extends Activity> T start(String route, Class<T> type) {
        ARouter.getInstance().build(route).navigation(RuntimeEnvironment.getApplication());
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
