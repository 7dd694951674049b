/*
 * Robolectric tests that open the web containers through their ARouter routes, or start them
 * directly, and load pages from a local MockWebServer. The static flag Pages.offline makes the
 * next simulated load fail, and the error view, refresh, back and close buttons are checked
 * against it. The class also covers plugins, use statistics, sharing, downloads and the sign-in
 * prompt. The server is shared by every test and runs from startPages to stopPages. Pages.offline
 * and the GATEWAY tables are shared static state, so each test restores what it changes.
 */
package com.eldero.android.jssdk;

import static com.eldero.android.jssdk.Pages.browse;
import static com.eldero.android.jssdk.Pages.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.PortalTests;
import com.eldero.android.product.R;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The H5 containers, opened by their routes, load pages from a local server and show the error view when a load fails. */
public class WebContainersTest extends PortalTests {
    /**
     * One server serves every test in the class. It is started once before the first test and shut
     * down after the last one.
     */
    private static final MockWebServer PAGES = new MockWebServer();
    /**
     * This is evaluated for each test instance, which JUnit creates after startPages has run.
     */
    private final String url = PAGES.url("/guide.html").toString();

    @BeforeClass
    public static void startPages() throws Exception {
        // Any path starting with /missing gets a 404. Every other path, including /other.html,
        // /signed-in.html and /files/form.docx, gets the same small titled HTML page.
        PAGES.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/missing") ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody("<html><head><title>办事指南</title></head><body>指南</body></html>");
            }
        });
        PAGES.start();
    }

    @AfterClass
    public static void stopPages() throws Exception {
        PAGES.shutdown();
    }

    @After
    public void online() throws Exception {
        // This is reset after every test, so a test that stops between toggles cannot leave later
        // tests failing their loads.
        Pages.offline = false;
        resetDoubleTapGuard(); // for the test classes after this one
    }

    @Test
    public void aPageLoadsAndAFailedLoadShowsTheErrorViewUntilRefreshLoadsIt() throws Exception {
        // The route resolves to the product's activity, as the next assertion checks. The title
        // extra is what the title bar shows below.
        Activity page = open(ARouter.getInstance().build("/jssdk/WebviewActivity").withString("url", url).withString("title", "办事"));
        assertEquals(com.eldero.android.product.lzapp.webview.WebviewActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.cordova_webview);
        View error = page.findViewById(R.id.error_rl);
        // The URL is requested as soon as the activity is set up. The loading layer stays visible
        // until browse finishes the load.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loadingRl).getVisibility());
        browse(web);
        assertEquals(View.GONE, page.findViewById(R.id.loadingRl).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("办事", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());

        // From here a refresh reloads the current URL, and browse makes that load fail, which
        // shows the error view with its message.
        Pages.offline = true;
        page.findViewById(R.id.top_refresh_iv).performClick();
        browse(web);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(texts(error).contains(page.getString(R.string.portal_webview_error)));

        // Back online, refresh requests the same URL again, and the completed load hides the error
        // view.
        Pages.offline = false;
        page.findViewById(R.id.top_refresh_iv).performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        browse(web);
        assertEquals(View.GONE, error.getVisibility());
        // Back history is only reported from now on, so another browse pass is needed before the
        // close button appears.
        shadowOf(web).setCanGoBack(true);
        browse(web);
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_close_iv).getVisibility());
        page.findViewById(R.id.top_back_iv).performClick();
        // With history present, the back button steps the web view back once instead of finishing
        // the activity.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        page.findViewById(R.id.top_close_iv).performClick();
        assertTrue(page.isFinishing());
        Pages.opened.destroy(); // a closed page no longer takes the share settings sent on the bus
        com.eldero.android.complat.RxBus.getInstace().post("shareParams", "{\"showOrHiden\":\"1\"}");
        assertFalse(((com.eldero.android.product.lzapp.webview.WebviewActivity) page).needShare);

        // no route reaches the jssdk copies (their paths go to the product's): started directly
        for (Class<? extends Activity> copy : List.of(com.eldero.android.jssdk.intent.WebviewActivity.class, com.eldero.android.jssdk.intent.WebviewCountActivity.class)) {
            // Each copy gets only the url extra. Its load is awaited rather than asserted at once.
            Activity other = Robolectric.buildActivity(copy, new Intent().putExtra("url", url)).setup().get();
            WebView otherWeb = other.findViewById(R.id.cordova_webview);
            await(() -> url.equals(shadowOf(otherWeb).getLastLoadedUrl()));
            Pages.offline = true;
            browse(otherWeb);
            assertEquals(View.VISIBLE, other.findViewById(R.id.error_rl).getVisibility());
            Pages.offline = false;
            // The error view is not sticky: a later successful load of a different page hides it
            // again.
            otherWeb.loadUrl(PAGES.url("/other.html").toString()); // the next page loads
            browse(otherWeb);
            // The class name labels the failure so it is clear which copy it came from.
            assertEquals(copy.getName(), View.GONE, other.findViewById(R.id.error_rl).getVisibility());
        }
    }

    @Test
    public void theCountContainerChecksItsAppKeySwitchesPluginsAndReportsUseAndExit() throws Exception {
        // This registers a light app whose appUrl matches the page, with its network module
        // switched off (isopen 0).
        JSONObject app = new JSONObject();
        app.put("appUrl", url);
        app.put("key", "app-key");
        app.put("secret", "app-secret");
        app.put("modules", com.alibaba.fastjson.JSON.parseArray("[{\"unicodeId\":\"network\",\"isopen\":0}]"));
        GATEWAY.table("lightApps").add(app);
        // The finally block removes the app and restores GOT_REQUEST_PLUGIN, so later tests see
        // neither the app nor the switched-off plugin.
        try {
            Activity page = open(ARouter.getInstance().build("/jssdk/WebviewCountActivity").withString("url", url));
            assertEquals(com.eldero.android.product.lzapp.webview.WebviewCountActivity.class, page.getClass());
            // The count container refuses mixed HTTP/HTTPS content.
            assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.cordova_webview)).getSettings().getMixedContentMode());
            // Clearing the flag is how the container records that the app's module list turned the
            // request plugin off.
            await(() -> !JssdkConfig.GOT_REQUEST_PLUGIN);
            // The arguments are the URL followed by two empty strings. The plugin answers with a
            // toast instead of making the request.
            Pages.exec(page, "RequestPlugin", "request", "[\"" + url + "\",\"\",\"\"]");
            assertEquals("网络请求组件未被开启", ShadowToast.getTextOfLatestToast());

            // Each await below holds until appStats has a record of that type. The types arrive in
            // the order 1, then 3 after the 404 page, then 2 after destroy.
            browse(page.findViewById(R.id.cordova_webview));
            Pages.denyPermissions(page);
            await(() -> statistics().contains("1"));
            ((WebView) page.findViewById(R.id.cordova_webview)).loadUrl(PAGES.url("/missing.html").toString());
            browse(page.findViewById(R.id.cordova_webview));
            await(() -> statistics().contains("3"));
            Pages.opened.destroy();
            await(() -> statistics().contains("2"));
            // The first statistics record carries the key of the registered app that matched the
            // page URL.
            assertEquals("app-key", ((JSONObject) GATEWAY.table("appStats").get(0)).getString("key"));
        } finally {
            GATEWAY.table("lightApps").remove(app);
            JssdkConfig.GOT_REQUEST_PLUGIN = true;
        }
    }

    @Test
    public void theFragmentContainerLoadsItsPageAndShowsTheErrorView() throws Exception {
        // The route hands back the product's fragment, not the jssdk one.
        Fragment routed = (Fragment) ARouter.getInstance().build("/jssdk/WebviewFragment").withString("loadUrl", url).navigation();
        assertEquals(com.eldero.android.product.lzapp.webview.WebviewFragment.class, routed.getClass());
        // no route reaches the jssdk fragment (its path goes to the product's copy): made directly
        Fragment plain = new com.eldero.android.jssdk.intent.WebviewFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("loadUrl", url);
        plain.setArguments(args);
        // the count fragment's page is no registered app: it loads once the gateway says so
        Fragment counted = (Fragment) ARouter.getInstance().build("/jssdk/WebviewCountFragment").withString("loadUrl", url).navigation();
        // The storage permission is granted once for the whole application, before any fragment is
        // attached.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Fragment fragment : new Fragment[]{routed, plain, counted}) {
            Pages.offline = false;
            // Every fragment gets a fresh host, with a container that has a generated id.
            // commitNow attaches the fragment synchronously, so requireView works on the next
            // line.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            android.widget.FrameLayout frame = new android.widget.FrameLayout(host);
            frame.setId(View.generateViewId());
            host.setContentView(frame);
            host.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
            WebView web = fragment.requireView().findViewById(R.id.cordova_webview);
            await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
            // Only the routed product fragment is checked for the mixed-content setting.
            if (fragment == routed) {
                assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
            }
            browse(web);
            assertEquals(View.GONE, fragment.requireView().findViewById(R.id.error_rl).getVisibility());
            Pages.offline = true;
            fragment.requireView().findViewById(R.id.top_refresh_iv).performClick();
            browse(web);
            assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.error_rl).getVisibility());
            Pages.offline = false;
            web.loadUrl(PAGES.url("/other.html").toString()); // the next page loads
            browse(web);
            assertEquals(fragment.getClass().getName(), View.GONE, fragment.requireView().findViewById(R.id.error_rl).getVisibility());
            // a plugin's picker answers; the host hands the result to the fragment on screen
            String upload = Pages.exec(host, "UploadPlugin", "onSubmit", "[]");
            org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
            fragment.onActivityResult(picker.requestCode, Activity.RESULT_CANCELED, null);
            // A cancelled pick is reported as an OK status carrying a cancel result and a message.
            assertEquals("OK {\"result\":\"cancel\",\"message\":\"用户已取消\"}", Pages.answer(host, upload));
            if (fragment == routed) {
                ((com.eldero.android.product.lzapp.webview.WebviewFragment) fragment).loadUrl = PAGES.url("/signed-in.html").toString();
                host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow(); // its view goes: its web view and plugins end, a sign-in no longer reloads it
                assertTrue(shadowOf(web).wasDestroyCalled());
                com.eldero.android.complat.RxBus.getInstace().post("login", null);
                // idle runs the login event's queued work before the last loaded URL is checked.
                idle();
                assertEquals(PAGES.url("/other.html").toString(), shadowOf(web).getLastLoadedUrl());
            }
        }
        // a location result that comes once the count fragment is gone is dropped
        java.lang.reflect.Constructor<com.eldero.android.jssdk.intent.WebviewCountFragment.LocationHandler> locations =
                com.eldero.android.jssdk.intent.WebviewCountFragment.LocationHandler.class.getDeclaredConstructor(com.eldero.android.jssdk.intent.WebviewCountFragment.class);
        // The inner handler's constructor takes the enclosing fragment. Passing null stands for a
        // fragment that is gone, and the test passes if handleMessage returns without throwing.
        locations.setAccessible(true);
        locations.newInstance((Object) null).handleMessage(android.os.Message.obtain(null, 456));
    }

    @Test
    public void theLightAppStarAsksWhoeverIsNotSignedInToSignIn() throws Exception {
        // The app id and name extras are set so the collect star is shown on this page.
        Activity page = open(ARouter.getInstance().build("/lightapp/AppWebviewActivity").withString("url", url)
                .withString("appId", "app-1").withString("appName", "公积金"));
        View star = page.findViewById(R.id.top_collect_iv);
        assertTrue(star.isShown());
        star.performClick();
        // With no one signed in, tapping the star starts the login activity instead of collecting
        // the app.
        Intent next = nextStarted();
        assertEquals(com.eldero.android.weex.intent.WXLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anArticleLinkSharesTheArticle() {
        com.eldero.android.bean.InfoBean info = new com.eldero.android.bean.InfoBean();
        // This article is routed by ListIntentMethod, and the started intent is then used to build
        // the article activity.
        info.setInfoType("5");
        info.setInfoId("info-1");
        info.setInfotitle("新政解读");
        info.setUrl(url);
        info.setImageurl("http://img.example/a.png,http://img.example/b.png");
        com.eldero.android.utils.ListIntentMethod.intentActivity(info, "site", "list");
        Intent next = nextStarted();
        com.eldero.android.article.ArticleWebviewActivity page =
                Robolectric.buildActivity(com.eldero.android.article.ArticleWebviewActivity.class, next).setup().get();
        List<Object[]> shares = new ArrayList<>();
        // The share service is swapped for a recorder that stores each call's arguments, so the
        // button's effect can be read back.
        page.shareService = Pages.recorder(com.eldero.android.service.ShareService.class, shares);
        page.findViewById(R.id.top_share_iv).performClick();
        assertEquals(1, shares.size());
        assertEquals("新政解读", shares.get(0)[0]);
        assertEquals(url, shares.get(0)[1]);
        // The share text is the title followed directly by the URL. The image passed is the first
        // entry of the comma-separated image list, so ".../a.png" is used and ".../b.png" is
        // dropped.
        assertEquals("新政解读" + url, shares.get(0)[2]);
        assertEquals("http://img.example/a.png", shares.get(0)[4]);
    }

    @Test
    public void attachmentsAskBeforeDownloadingAndMapLinksWithoutTheirAppSaySo() throws Exception {
        Activity page = open(ARouter.getInstance().build("/jssdk/WebviewActivity").withString("url", url));
        WebView web = page.findViewById(R.id.cordova_webview);
        String doc = PAGES.url("/files/form.docx").toString();
        // A link to a .docx file is intercepted rather than loaded, and a confirmation dialog is
        // raised first.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, doc));
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否下载此附件？"));
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work queued by the positive button before the started view intent is read.
        idle();
        assertEquals(doc, shadowOf(page).getNextStartedActivity().getDataString());

        // A download started by the page also opens the file's URL with ACTION_VIEW.
        shadowOf(web).getDownloadListener().onDownloadStart(doc, "agent", "attachment", "application/msword", 3);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(doc, download.getDataString());

        Activity lightApp = open(ARouter.getInstance().build("/lightapp/AppWebviewActivity").withString("url", url));
        WebView appWeb = lightApp.findViewById(R.id.cordova_webview);
        // In the light-app container a map-app link is intercepted. Without the app installed, a
        // dialog tells the user to install it.
        assertTrue(shadowOf(appWeb).getWebViewClient().shouldOverrideUrlLoading(appWeb, "baidumap://map/direction?destination=政务中心"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未检测到百度地图客户端，请安装后重试。"));
    }

    /**
     * Returns every statisticsType in appStats, in record order. The awaits above poll it with
     * contains.
     */
    private static List<String> statistics() {
        List<String> types = new ArrayList<>();
        for (Object o : GATEWAY.table("appStats")) types.add(((JSONObject) o).getString("statisticsType"));
        return types;
    }
}
