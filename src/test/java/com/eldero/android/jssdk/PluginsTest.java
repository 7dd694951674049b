/*
 * Drives each Cordova plugin the way a page would. Every test opens a WebviewActivity through the
 * router at a page on a local mock server. exec sends a service, an action and a JSON argument
 * array, and answer reads the reply for that call, written as a status name followed by its JSON
 * message. Most tests check a normal reply and also that missing arguments give JSON_EXCEPTION.
 * Dialogs, started activities, permission requests and activity results are driven through
 * Robolectric shadows, so plugins that answer later can still be answered inside the test.
 */
package com.eldero.android.jssdk;

import static com.eldero.android.PortalTests.await;
import static com.eldero.android.PortalTests.idle;
import static com.eldero.android.PortalTests.pointRouterAtThisApplication;
import static com.eldero.android.PortalTests.texts;
import static com.eldero.android.jssdk.Pages.answer;
import static com.eldero.android.jssdk.Pages.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.lzapp.webview.WebviewActivity;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.apache.cordova.engine.SystemExposedJsApi;
import org.apache.cordova.engine.SystemWebView;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each Cordova plugin named in config.xml, called by a page through exec; its answer reaches the page's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PluginsTest {
    /**
     * Started once for the whole class and shared by every test, so a test that makes a fetch
     * enqueues its own response before the call.
     */
    private static final MockWebServer SERVER = new MockWebServer();
    /**
     * A new container for each test, opened in openPage; exec and call reach the plugins through
     * it.
     */
    private WebviewActivity page;

    @BeforeClass
    public static void startServer() throws Exception {
        SERVER.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        SERVER.shutdown();
    }

    @Before
    public void openPage() throws Exception {
        pointRouterAtThisApplication();
        // The container gets its page URL from the shared server and is built through the
        // /jssdk/WebviewActivity route, as the app would open it.
        page = Pages.open(ARouter.getInstance().build("/jssdk/WebviewActivity").withString("url", SERVER.url("/page.html").toString()));
    }

    /**
     * Sends one call without waiting for its reply and returns the string that answer and sent use
     * to find that reply. Tests use it directly when something must happen first, such as clicking
     * a dialog or delivering an activity result.
     */
    private String exec(String service, String action, String args) {
        return Pages.exec(page, service, action, args);
    }

    /**
     * For actions that reply with no further interaction: sends the call and reads its reply at
     * once.
     */
    private String call(String service, String action, String args) {
        return answer(page, exec(service, action, args));
    }

    @Test
    public void unknownActionsAndSuffixesOfActionsAreInvalid() {
        // Every listed service rejects an unknown action with the same INVALID_ACTION reply,
        // whatever its arguments.
        for (String service : new String[]{"RequestPlugin", "HumanFacePlugin", "NotificationPlugin", "BusinessPlugin", "VoicePlugin",
                "ViberatePlugin", "SharePlugin", "UploadPlugin", "LauncherPlugin", "LoginPlugin", "CommunicationPlugin", "QRCodePlugin",
                "WebviewUrlPlugin", "ChooseImagePlugin", "UUIDPlugin", "NetworkTypePlugin", "DevicePlugin", "VideoPlugin",
                "DownloadPlugin", "OcrPlugin", "FilePlugin"}) {
            // The service name is the assertion message, so a failure names the plugin that
            // accepted the action.
            assertEquals(service, "INVALID_ACTION \"Invalid action\"", call(service, "nope", "[\"x\"]"));
        }
        // whole names only: a suffix of an action is no action
        assertEquals("INVALID_ACTION \"Invalid action\"", call("RequestPlugin", "quest", "[\"x\",\"\",\"\"]"));
        // Each string here is part of a real action of its plugin (quest of request, Voice of
        // playVoice, Video of chooseVideo, WebView of closeWebView), so matching on part of a name
        // would wrongly accept it.
        assertEquals("INVALID_ACTION \"Invalid action\"", call("VoicePlugin", "Voice", "[]"));
        assertEquals("INVALID_ACTION \"Invalid action\"", call("VideoPlugin", "Video", "[]"));
        assertEquals("INVALID_ACTION \"Invalid action\"", call("WebviewUrlPlugin", "WebView", "[]"));
    }

    @Test
    public void requestFetchesForThePageAndMissingArgumentsAreAJsonError() throws Exception {
        // The body is handed to the page as the JSON message itself, unquoted, as the OK reply
        // shows.
        SERVER.enqueue(new MockResponse().setBody("{\"count\":2}"));
        String url = SERVER.url("/api/list").toString();
        // Arguments are the URL, a JSON string of parameters, a JSON string of headers and the
        // method. For get, the parameters become the query, as the recorded path /api/list?page=1
        // shows.
        assertEquals("OK {\"count\":2}", call("RequestPlugin", "request", "[\"" + url + "\",\"{\\\"page\\\":\\\"1\\\"}\",\"{\\\"X-Token\\\":\\\"t1\\\"}\",\"get\"]"));
        RecordedRequest request = SERVER.takeRequest();
        assertEquals("/api/list?page=1", request.getPath());
        assertEquals("t1", request.getHeader("X-Token"));
        SERVER.enqueue(new MockResponse().setBody("{}"));
        call("RequestPlugin", "request", "[\"" + url + "\",\"\",\"\"]"); // no method given: a post
        assertEquals("POST", SERVER.takeRequest().getMethod());
        // No response is enqueued for this call, because an empty argument array is reported as
        // JSON_EXCEPTION rather than as a failed fetch.
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("RequestPlugin", "request", "[]"));
    }

    @Test
    public void storageKeepsRemovesAndEncryptsItems() {
        // setItem and removeItem reply with fixed text strings, and getItem returns the stored
        // value as a JSON string.
        assertEquals("OK \"保存成功\"", call("StoragePlugin", "setItem", "[\"city\",\"杭州\"]"));
        assertEquals("OK \"杭州\"", call("StoragePlugin", "getItem", "[\"city\"]"));
        assertEquals("OK \"删除成功\"", call("StoragePlugin", "removeItem", "[\"city\"]"));
        // After removal, getItem does not reply with null or an error. It replies with JSON object
        // text that maps the key to the string undefind.
        assertEquals("OK \"{\\\"city\\\":\\\"undefind\\\"}\"", call("StoragePlugin", "getItem", "[\"city\"]"));
        // substring(3) drops the leading "OK " so the sealed value can go back into an argument
        // array unchanged. The check only shows that the plain number no longer appears in it.
        String sealed = call("StoragePlugin", "encrypt", "[{\"idcard\":\"330100\"}]").substring(3);
        assertTrue(sealed, !sealed.contains("330100"));
        // decrypt gives back the original object, not a string holding it.
        assertEquals("OK {\"idcard\":\"330100\"}", call("StoragePlugin", "decrypt", "[" + sealed + "]"));
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("StoragePlugin", "getItem", "[]"));
    }

    @Test
    public void cookiesAreSetReadAndRemoved() {
        // setCookie replies with the text true as a JSON string, not a boolean.
        assertEquals("OK \"true\"", call("CookiePlugin", "setCookie", "[\"http://gov.example/\",\"sid=42\"]"));
        assertEquals("OK \"sid=42\"", call("CookiePlugin", "getCookie", "[\"http://gov.example/\"]"));
        // The reply to removeallCookie is never read; the following getCookie shows its effect.
        exec("CookiePlugin", "removeallCookie", "[]");
        // With no cookie left for the URL, the reply message is JSON null.
        assertEquals("OK null", call("CookiePlugin", "getCookie", "[\"http://gov.example/\"]"));
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("CookiePlugin", "setCookie", "[]"));
    }

    @Test
    public void deviceInformationVibrationAndInstalledApps() {
        // ANDROID_ID is set first, so getUUID and the uuid field of getSystemInformation can both
        // be compared with a known value.
        Settings.Secure.putString(page.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("OK \"a1b2c3\"", call("UUIDPlugin", "getUUID", "[]"));
        // The expected type is read from NetworkUtils.getNetworkType at test time, not written as
        // a fixed value, so it follows whatever connection Robolectric reports.
        String network = com.eldero.android.complat.NetworkUtils.getNetworkType();
        assertEquals("OK \"" + network + "\"", call("NetworkTypePlugin", "getNetworkType", "[]"));
        String device = call("DevicePlugin", "getSystemInformation", "[]");
        assertTrue(device, device.contains("\"uuid\":\"a1b2c3\"") && device.contains("\"deviceType\":\"android\"")
                && device.contains("\"appName\":\"" + BaseConfig.APP_NAME + "\""));

        assertEquals("OK \"OK\"", call("ViberatePlugin", "shock", "[]"));
        // The shadow vibrator shows that shock really started a vibration rather than only
        // answering OK.
        assertTrue(shadowOf((android.os.Vibrator) page.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());

        // Under Robolectric the package is not installed, so the installed list is empty and the
        // launch reports false.
        assertEquals("OK {\"installed\":[]}", call("LauncherPlugin", "checkInstalledApps", "[[\"com.baidu.BaiduMap\"]]"));
        assertEquals("OK {\"result\":false}", call("LauncherPlugin", "launchApp", "[\"com.baidu.BaiduMap\"]"));
    }

    @Test
    public void notificationDialogsAnswerWithTheButtonAndText() throws Exception {
        // toast replies at once, and its text is the latest toast.
        assertEquals("OK \"success\"", call("NotificationPlugin", "toast", "[\"已提交\"]"));
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());

        // The arguments are title, message and button label. The reply arrives only after the
        // dialog button is clicked, so it is read with answer after the click.
        String alert = exec("NotificationPlugin", "alert", "[\"提示\",\"办理成功\",\"好的\"]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("办理成功"));
        dialog.findViewById(com.eldero.android.widget.R.id.dialog_btn).performClick();
        // A single button gives buttonIndex 1. The message is JSON text inside a JSON string,
        // hence the double escaping.
        assertEquals("OK \"{\\\"buttonIndex\\\":1}\"", answer(page, alert));

        // prompt takes a title, a hint and an array of button labels. The text typed before the
        // positive button is clicked comes back as value.
        String prompt = exec("NotificationPlugin", "prompt", "[\"姓名\",\"请输入\",[\"取消\",\"确定\"]]");
        dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.eldero.android.widget.R.id.dialog_et)).setText("张三");
        dialog.findViewById(com.eldero.android.widget.R.id.dialog_positive_btn).performClick();
        assertTrue(answer(page, prompt), answer(page, prompt).contains("\\\"value\\\":\\\"张三\\\""));

        // actionSheet takes a title, a cancel label and the item labels. pick(1) clicks the item
        // at list position 1, and the reply's buttonIndex is also 1.
        String sheet = exec("NotificationPlugin", "actionSheet", "[\"办理方式\",\"取消\",[\"线上\",\"线下\"]]");
        assertEquals(List.of("线上", "线下"), pick(1));
        assertEquals("OK \"{\\\"buttonIndex\\\":1}\"", answer(page, sheet));

        // a real page calls from the web view's JavaBridge thread, which has no looper
        SystemExposedJsApi bridge = (SystemExposedJsApi) shadowOf((SystemWebView) page.findViewById(R.id.cordova_webview)).getJavascriptInterface("_cordovaNative");
        // The call id bridge-alert is passed straight to the bridge from a plain thread, as a
        // page's call would be.
        Thread bridgeThread = new Thread(() -> bridge.exec("NotificationPlugin", "alert", "bridge-alert", "[\"提示\",\"已受理\",\"好的\"]"));
        bridgeThread.start();
        // join makes sure exec has returned before idle runs the main looper, so any work the
        // plugin posted there has run before the dialog is checked.
        bridgeThread.join();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已受理"));
    }

    @Test
    public void communicationOpensDialerMessagesAndMail() {
        // callPhone opens the dialer with a tel: URI; it does not place the call.
        exec("CommunicationPlugin", "callPhone", "[\"12345\"]");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        // Started intents are taken from the shadow's queue in order, so each check reads the one
        // just started.
        exec("CommunicationPlugin", "sendMessage", "[\"12345\"]");
        assertEquals("smsto:12345", shadowOf(page).getNextStartedActivity().getDataString());
        exec("CommunicationPlugin", "sendEmail", "[\"office@gov.example\"]");
        assertEquals("mailto:office@gov.example", shadowOf(page).getNextStartedActivity().getDataString());
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("CommunicationPlugin", "callPhone", "[]"));
    }

    @Test
    public void loginAnswersForWhoeverIsNotSignedIn() {
        // With nobody signed in, both calls reply with plain text strings instead of user data.
        assertEquals("OK \"未登录\"", call("LoginPlugin", "getUserInfo", "[]"));
        assertEquals("OK \"暂无用户登录信息\"", call("LoginPlugin", "logout", "[]"));
        // The gateway comes back as a JSON string whose encoder escapes each slash, so the
        // expected value escapes them the same way.
        assertEquals("OK \"" + BaseConfig.JIS_API.replace("/", "\\/") + "\"", call("LoginPlugin", "getGateway", "[]"));
        // loginApp starts the sign-in screen for a result and replies when that result comes back.
        // A cancelled sign-in gives the same reply as getUserInfo.
        String login = exec("LoginPlugin", "loginApp", "[]");
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(com.eldero.android.weex.intent.WXLoginActivity.class.getName(), signIn.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("OK \"未登录\"", answer(page, login));
    }

    @Test
    public void faceVerificationAndTextRecognitionReportTheirFailure() {
        // A three-digit id number fails the plugin's own check, so the reply comes at once, with
        // result as the string false and an empty data field.
        assertEquals("OK {\"result\":\"false\",\"data\":\"\",\"message\":\"身份证号码不合法\"}",
                call("HumanFacePlugin", "authWithFace", "[{\"name\":\"张三\",\"idcard\":\"123\"}]"));
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("HumanFacePlugin", "authWithFace", "[]"));
        // Text recognition replies with the same result, data and message shape, carrying its own
        // message.
        assertEquals("OK {\"result\":\"false\",\"data\":\"\",\"message\":\"文字识别不可用\"}", call("OcrPlugin", "toOcr", "[{\"type\":\"idcard\"}]"));
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("OcrPlugin", "toOcr", "[]"));
    }

    @Test
    public void businessVerificationAnswersWithTheMiniProgramsReply() {
        // verifyBusiness does not reply at first: sent stays empty until a reply arrives on the
        // RxBus topic miniProgramCallback.
        String verify = exec("BusinessPlugin", "verifyBusiness", "[\"r1\",\"政务\"]");
        assertEquals("", sent(page, verify));
        RxBus.getInstace().post("miniProgramCallback", "{\"ok\":1}");
        // idle delivers the posted event on the main looper before the reply is read.
        idle();
        // The event text is wrapped as the string extMsg, with errCode 0 and an empty errStr.
        assertEquals("OK {\"extMsg\":\"{\\\"ok\\\":1}\",\"errCode\":0,\"errStr\":\"\"}", answer(page, verify));
    }

    @Test
    public void voiceSaysWhenThereIsNoAudio() {
        // An empty audio argument gets a text reply, while a missing argument is a JSON error.
        assertEquals("OK \"没有音频\"", call("VoicePlugin", "playVoice", "[\"\"]"));
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("VoicePlugin", "playVoice", "[]"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodeScannedFromAnAlbumPictureReachesThePageAndARefusedCameraIsReported() throws Exception {
        // With camera and storage already granted, the plugin starts the scanner without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        String scan = exec("QRCodePlugin", "getQRCode", "[]");
        org.robolectric.shadows.ShadowActivity.IntentForResult scanner = shadowOf(page).getNextStartedActivityForResult();
        // The scanner is built from the intent the plugin started, so its result can be handed
        // back as the system would.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        capture.findViewById(com.eldero.android.widget.R.id.btnRight).performClick();
        Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
        // A real QR image is drawn pixel by pixel from ZXing's matrix and saved as a PNG. NATIVE
        // graphics mode keeps real bitmap pixels, so the scanner can decode the file.
        BitMatrix code = new QRCodeWriter().encode("https://gov.example/item/7", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        File png = new File(capture.getCacheDir(), "code.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the picked file makes the scanner decode it and finish with the code as its
        // result.
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        assertTrue(capture.isFinishing());
        // The scanner's result code and intent are passed to the page by hand, because Robolectric
        // does not carry results between activities.
        shadowOf(page).receiveResult(scanner.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The URL comes back as a JSON string with escaped slashes.
        assertEquals("OK \"https:\\/\\/gov.example\\/item\\/7\"", answer(page, scan));

        // With the camera now denied, the plugin asks for permission, and Pages.denyPermissions
        // answers that request with a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        String refused = exec("QRCodePlugin", "getQRCode", "[]");
        Pages.denyPermissions(page);
        assertEquals("OK {\"result\":\"未开启相机及存储权限\"}", answer(page, refused));
    }

    @Test
    public void windowsOpenInANewContainerAndCloseThisOne() {
        // showOrHiddenNav takes four strings: the second is the URL of the new container and the
        // third its title.
        String other = SERVER.url("/other.html").toString();
        assertEquals("OK \"打开新容器成功\"", call("WebviewUrlPlugin", "showOrHiddenNav", "[\"0\",\"" + other + "\",\"新窗口\",\"0\"]"));
        // The new container is read from the application's shadow, not the page's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("url"));
        assertEquals("新窗口", next.getStringExtra("title"));
        // One argument is too few and gives JSON_EXCEPTION.
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("WebviewUrlPlugin", "showOrHiddenNav", "[\"0\"]"));
        // closeWebView replies first, then this container is finishing.
        assertEquals("OK \"关闭容器成功\"", call("WebviewUrlPlugin", "closeWebView", "[]"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePagesShareSettingsShowTheShareButtonAndAMiniProgramShareNeedsWeChat() {
        View share = page.findViewById(R.id.top_share_iv);
        // The share button starts INVISIBLE, keeping its space in the bar, until a page asks for
        // it.
        assertEquals(View.INVISIBLE, share.getVisibility());
        // showOrHiden 1 with showType shareMini makes the button visible. A click then tries the
        // mini program share, which here only shows the toast that the client must be installed.
        exec("SharePlugin", "showOrHidenShare", "[{\"showOrHiden\":\"1\",\"showType\":\"shareMini\",\"gh_id\":\"gh_123\",\"pathStr\":\"pages/index\"}]");
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // A string where an object is expected gives JSON_EXCEPTION.
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("SharePlugin", "showOrHidenShare", "[\"no object\"]"));
    }

    @Test
    public void aRefusedLocationIsReported() {
        // No location permission is granted in this test, so the plugin asks, and the refusal is
        // sent as a result message.
        String distance = exec("GetLocationPlugin", "getDistance", "[\"30.25,120.16\"]");
        Pages.denyPermissions(page);
        assertEquals("OK {\"result\":\"未开启定位权限\"}", answer(page, distance));
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("GetLocationPlugin", "getDistance", "[]"));
    }

    @Test
    public void getLocationAndGetDistanceAnswerFromTheDevicesPosition() {
        // Both location permissions are granted so the SDK can start without asking.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.updatePrivacyShow(page, true, true); // as the splash does once the user agrees
        AMapLocationClient.updatePrivacyAgree(page, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the device is on for longer than the SDK's 2 s interval, before which it hands on no GPS fix
        // the GPS fix 30.25,120.16 in the SDK's GCJ-02 coordinates; no address without the SDK's server
        assertEquals("OK {\"latitude\":30.247665078988792,\"longitude\":120.16467732643142,\"detailAddress\":\"\",\"province\":\"\",\"cityName\":\"\",\"region\":\"\"}",
                located(exec("GetLocationPlugin", "getLocation", "[]")));
        // The distance is measured from the converted position. It differs by 0.009035 degrees of
        // latitude (about 1.005 km) and almost no longitude, and is shown with two decimals as
        // 1.00km.
        assertEquals("OK \"1.00km\"", located(exec("GetLocationPlugin", "getDistance", "[\"30.2567,120.1647\"]")));
    }

    /**
     * The device reports its GPS position 30.25,120.16 to whoever listens until the call is answered. The clock stands still
     * meanwhile, so the position reaches the SDK before its network attempt (due seconds later) can answer.
     */
    private String located(String call) {
        // Each pass of await reports the position again, so a listener registered at any point
        // during the wait still receives it. The wait ends once the reply has been sent.
        LocationManager device = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        await(() -> {
            shadowOf(device).simulateLocation(here);
            return !sent(page, call).isEmpty();
        });
        return sent(page, call);
    }

    @Test
    public void aDownloadedFileIsSavedAndReported() throws Exception {
        // A short text body, whose saved bytes are compared at the end.
        SERVER.enqueue(new MockResponse().setBody("通知全文"));
        // The ?v=2 query is not part of the saved name; the file is stored as notice.txt, as the
        // later check shows.
        String download = exec("DownloadPlugin", "downloadFiles", "[\"" + SERVER.url("/files/notice.txt?v=2") + "\"]");
        // The download finishes off the test thread, so await waits until its JmDialog is the
        // latest dialog, and the reply is read after its button is clicked.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.eldero.android.widget.dialog.JmDialog);
        ShadowDialog.getLatestDialog().findViewById(com.eldero.android.widget.R.id.dialog_btn).performClick();
        String reply = answer(page, download);
        assertTrue(reply, reply.startsWith("OK {\"result\":\"true\",\"msg\":\"下载成功\""));
        // The file lands in external storage under Download and the app's package name.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Download/" + page.getPackageName() + "/notice.txt");
        assertEquals("通知全文", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertEquals("JSON_EXCEPTION \"JSON error\"", call("DownloadPlugin", "downloadFiles", "[]"));
    }

    @Test
    public void filePickersAskAndACancelledPickIsReported() {
        // With storage write granted, onSubmit goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String upload = exec("UploadPlugin", "onSubmit", "[]");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // For UploadPlugin, a cancelled pick replies OK with result cancel. ChooseFilePlugin below
        // reports the same cancel as ERROR.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("OK {\"result\":\"cancel\",\"message\":\"用户已取消\"}", answer(page, upload));

        String choose = exec("ChooseFilePlugin", "chooseFileUpload", "[{\"chooseType\":\"chooseFileUpload\",\"transmissionType\":1}]");
        picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("ERROR \"取消\"", answer(page, choose));
        // Here an empty argument array gives an ERROR reply, not JSON_EXCEPTION.
        assertTrue(call("ChooseFilePlugin", "chooseFileUpload", "[]").startsWith("ERROR "));

        // openMiniProgram reports the missing client inside an OK reply, with result false.
        assertEquals("OK {\"result\":\"false\",\"data\":\"\",\"message\":\"请先安装微信客户端\"}",
                call("FilePlugin", "openMiniProgram", "[\"wx1\",\"gh_1\",\"pages/index\"]"));
    }

    @Test
    public void imageAndVideoChoosersOfferTheirSources() {
        // Both choosers show a bottom sheet of sources. pick(-1) only reads the items, so no
        // camera or album is started.
        exec("ChooseImagePlugin", "chooseImage", "[5,\"1\",3]");
        assertEquals(List.of("拍照", "从相册中获取"), pick(-1));
        exec("VideoPlugin", "chooseVideo", "[\"2\"]");
        assertEquals(List.of("拍视频", "选取视频"), pick(-1));
    }

    /** The items of the bottom sheet shown last; clicks the one at position (none when negative). */
    private static List<String> pick(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(com.eldero.android.widget.R.id.dialog_list_rv);
        // The list is measured and laid out by hand, because until then the RecyclerView has bound
        // no rows to read or click. 720 by 1280 is the w360dp-h640dp-xhdpi screen of the class
        // configuration in pixels.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        List<String> items = texts(list);
        // The row is found only because the layout above bound it; the position counts from zero.
        if (position >= 0) list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // idle runs the work the click posted, so the plugin's reply is sent before the caller
        // reads it.
        idle();
        return items;
    }
}
