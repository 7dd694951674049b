package com.belrebex.core.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import aaceserver.RealAuthServer;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.uban.Constants;
import com.belrebex.qoffice.biz.setting.activity.MiniAuthorityActivity;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.BCVerifyStarterActivity;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify.BCSecondaryVerifyStarterActivity;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify.BCSecondaryWelcomeStartActivity;
import com.sankuai.waimai.router.Router;
import com.ixvifen.velmedor2c_realauth.R;
import com.ixvifen.velmedor2c_realauth.authManager.starterPage.BCWelcomeStartActivity;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSaveManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real-name verification (com.ixvifen pages) against the real-name server stand-in, and the web pages' bridge to it. */
public class OfficeWebBridgeTest extends OfficeScreenTest {

    /**
     * Created for each test, after OfficeScreenTest has started its RPC server.
     */
    private RealAuthServer realAuth;

    @Before
    public void startRealAuth() throws Exception {
        // The address goes into a system property before any screen starts, the same way
        // OfficeScreenTest publishes the RPC host and port.
        realAuth = RealAuthServer.start(server);
        System.setProperty("belrebex.realauth.url", realAuth.url());
    }

    @After
    public void stopRealAuth() throws Exception { realAuth.close(); }

    @Test
    public void ownPagesHaveTheUsersCookiesAndAnAppsPageAsksForTheGrantBeforeTheRealNameChecks() throws Exception {
        // zhangsan works in organisation 20001, and both ids are expected in the cookies of the
        // app's own page.
        login("zhangsan", "Zs123456", 20001);
        page(Constants.URL_CONFIGURATION_CENTER);
        String cookies = CookieManager.getInstance().getCookie(Constants.URL_CONFIGURATION_CENTER);
        assertTrue(cookies, cookies.contains("userId=10001") && cookies.contains("orgId=20001"));
        WebView web = page("https://apps.example/attendance");
        // A page on another site receives none of the user's session cookies.
        assertNull("no session for another site", CookieManager.getInstance().getCookie("https://apps.example/attendance"));

        // The first authentication call asks for the grant. Refusing answers the page's callback
        // with "用户拒绝授权".
        bridge(web, "qoffice://authentication?callbackId=cb1&domain=" + realAuth.url());
        MiniAuthorityActivity ask = start(nextScreen(MiniAuthorityActivity.class));
        click(text(ask.getWindow().getDecorView(), "拒绝"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("用户拒绝授权"));

        // After the user agrees, a user without a real name goes on to the starter page.
        bridge(web, "qoffice://authentication?callbackId=cb2&domain=" + realAuth.url());
        ask = start(nextScreen(MiniAuthorityActivity.class));
        click(text(ask.getWindow().getDecorView(), "同意"));
        nextScreen(BCVerifyStarterActivity.class); // 张三 has no real name yet
        bridge(web, "qoffice://authentication?callbackId=cb3&domain=" + realAuth.url());
        nextScreen(BCVerifyStarterActivity.class); // granted once: not asked again
        // After a link leads to another site, the client still consumes qoffice URLs but never
        // passes them to the bridge. No script carrying cb5 runs.
        web.loadUrl("https://other.example/"); // a link led to another site: its calls get no answer
        bridge(web, "qoffice://none?callbackId=cb5");
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("cb5"));
        // Returning to the site the view was opened at lets the next call reach the bridge again.
        web.loadUrl("https://apps.example/attendance");

        // The second check of an unverified user starts on the secondary starter page. There the
        // name and ID number are entered, then the welcome page's submit leads to the licence
        // failure.
        bridge(web, "qoffice://secondVerify?callbackId=cb4"); // a second check of 张三 starts as his first
        BCSecondaryVerifyStarterActivity starter = start(nextScreen(BCSecondaryVerifyStarterActivity.class));
        type(starter, R.id.bc_name, "张三");
        type(starter, R.id.bc_id_number, "11010119900101123X");
        click(starter.findViewById(R.id.bc_next));
        click(start(nextScreen(BCSecondaryWelcomeStartActivity.class)).findViewById(R.id.welcomSubmitBtn));
        assertEquals("失败：传入keyLicence不可用", awaitToast());
    }

    @Test
    public void secondVerificationOfAVerifiedUserEndsAtTheFaceSdk() throws Exception {
        // lisi is taken as already verified, so after the grant the second check goes straight to
        // the welcome page.
        login("lisi", "Ls123456", 20001);
        WebView web = page("https://apps.example/attendance");
        bridge(web, "qoffice://secondVerify?callbackId=cb1");
        MiniAuthorityActivity ask = start(nextScreen(MiniAuthorityActivity.class));
        click(text(ask.getWindow().getDecorView(), "同意"));
        BCSecondaryWelcomeStartActivity welcome = start(nextScreen(BCSecondaryWelcomeStartActivity.class));
        click(welcome.findViewById(R.id.welcomSubmitBtn));
        assertEquals("失败：传入keyLicence不可用", awaitToast());
    }

    /** The web page of app 101 at url, opened by its route. */
    private static WebView page(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.encode keeps the page address's own "?" and "&" inside the url parameter instead of
        // splitting the route's query.
        assertTrue(Router.startUri(app, "/app/commonWebViewActivity?h5appid=101&url=" + Uri.encode(url)));
        CommonWebViewActivity page = start(nextScreen(CommonWebViewActivity.class));
        // The route's page is started, and its WebView is found by type in the view tree.
        return (WebView) find(page.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /** The page calls the app's bridge. */
    private static void bridge(WebView web, String call) {
        // True means the client consumed the URL instead of loading it. idle() then runs whatever
        // the bridge posted.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, call));
        idle();
    }

    @Test
    public void starterPageTakesTheNameAndIdNumberThenTheWelcomePageGetsTheFaceParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the start of a verification saved for an unverified user before it opened the starter page
        BCSaveManager.saveDomainName(app, realAuth.url());
        BCSaveManager.saveClientId(app, "qoffice-android");
        BCSaveManager.saveSSLCertific(app, true);
        BCSaveManager.saveUserID(app, "10001");
        BCVerifyStarterActivity starter = start(new Intent(app, BCVerifyStarterActivity.class));
        type(starter, R.id.bc_name, "张三");
        click(starter.findViewById(R.id.bc_next));
        // With only the name filled in, the starter page stays and asks for both fields.
        assertEquals("请填写姓名和身份证号码", ShadowToast.getTextOfLatestToast());
        // An ID number of "12345" passes the starter page but is rejected after submit. The submit
        // button is enabled again so the user can retry.
        type(starter, R.id.bc_id_number, "12345");
        click(starter.findViewById(R.id.bc_next));
        BCWelcomeStartActivity page = start(nextScreen(BCWelcomeStartActivity.class));
        click(page.findViewById(R.id.welcomSubmitBtn));
        assertEquals("失败：姓名或身份证号码不正确", awaitToast());
        assertTrue(page.findViewById(R.id.welcomSubmitBtn).isEnabled());

        // The starter activity is still alive, so a corrected number is typed on it, and a new
        // welcome page is opened.
        type(starter, R.id.bc_id_number, "11010119900101123X"); // back on the starter page
        click(starter.findViewById(R.id.bc_next));
        click(start(nextScreen(BCWelcomeStartActivity.class)).findViewById(R.id.welcomSubmitBtn));
        assertEquals("失败：传入keyLicence不可用", awaitToast());
    }
}
