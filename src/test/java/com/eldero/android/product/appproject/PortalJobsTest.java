/*
 * Drives the portal's start-up screens in Robolectric against gateway tables that the tests edit
 * in place. The screens covered are the splash with its privacy dialog, the home tabs and their
 * layout, deep links, updates, the help guide, mini-programs and site choice. Each test that
 * changes a shared table (splash pics, channels, releases, weex) puts it back before it ends, in a
 * finally block or as its last steps, because later tests read the same rows. Consent and
 * first-run flags live in SPUtils, so the order of steps inside a test decides what each screen
 * shows. Work posted to the main looper runs only when a test idles or advances it, which is why
 * idle() and await() sit between actions and checks.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.PortalTests;
import com.eldero.android.appsite.SiteSelectActivity;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.lzapp.dialog.AppUpDialog;
import com.eldero.android.product.lzapp.dialog.PrivateDialog;
import com.eldero.android.product.lzapp.service.DownloadIntentService;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The portal's jobs, started as the program starts them, against the local JPaaS gateway. */
public class PortalJobsTest extends PortalTests {

    /**
     * Completing the postcard looks the path up in ARouter's route table, so getting MainActivity
     * back shows the route was registered when the application started.
     */
    @Test
    public void startUpRegistersRoutesAndTheUnsignedSplashToastsAndCloses() {
        Postcard main = ARouter.getInstance().build("/lz/app/MainActivity");
        LogisticsCenter.completion(main);
        assertEquals(MainActivity.class, main.getDestination());

        // The first splash row's pics array is the advert list the banner shows; the clone added
        // next is removed again in the last step so later splash screens see one page.
        JSONArray pics = ((JSONObject) GATEWAY.table("splash").get(0)).getJSONArray("pics");
        pics.add(pics.getJSONObject(0).clone()); // a second advert page, turned to when the first one's time is up
        // Starts the splash with the MAIN action and LAUNCHER category, as the home screen would
        // launch it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        ActivityController<SplashActivity> started = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        SplashActivity splash = started.get();
        // The toast is already shown at setup while the activity stays open; the finish only comes
        // once the main looper has been moved on two seconds.
        assertTrue(ShadowToast.showedToast("非法应用，两秒后退出！"));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // The banner's ViewPager2 holds its pages in a RecyclerView as its first child, so the
        // layout manager gives the page on screen; reaching position 2 with no swipe shows the
        // banner turned pages on its own.
        RecyclerView adverts = (RecyclerView) ((com.youth.banner.Banner) splash.findViewById(R.id.banner)).getViewPager2().getChildAt(0);
        await(() -> ((androidx.recyclerview.widget.LinearLayoutManager) adverts.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 2);
        started.destroy(); // stops its advert banner's page timer, which would fire in a later test
        pics.remove(1);
    }

    /**
     * Two rounds on the same preference. First, agreeing stores agreePolicy true and closes the
     * dialog. Then the flag is reset, the dialog shows again, and refusing finishes the splash
     * while the flag stays false.
     */
    @Test
    public void privacyDialogAgreeStoresConsentRefuseClosesSplash() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        PrivateDialog dialog = awaitDialog(PrivateDialog.class);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户协议与隐私政策"));
        dialog.findViewById(R.id.agree_tv).performClick();
        idle();
        assertTrue(SPUtils.init().getBoolean("agreePolicy", false));
        assertFalse(dialog.isShowing());
        first.destroy();

        SPUtils.init().put("agreePolicy", false);
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity refused = again.get();
        PrivateDialog second = awaitDialog(PrivateDialog.class);
        second.findViewById(R.id.cancel_tv).performClick();
        idle();
        assertTrue(refused.isFinishing());
        assertFalse(SPUtils.init().getBoolean("agreePolicy", false));
        again.destroy();
    }

    @Test
    public void mainShowsHomeTabsFromTheGatewayAndExitsOnSecondBack() {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof HomeCenterFragment);
        // Only channels whose siteId equals BaseConfig.SITEID are expected as tabs, in table
        // order; the gateway data holds five of them.
        List<String> wanted = new ArrayList<>();
        for (Object o : GATEWAY.table("channels")) {
            JSONObject ch = (JSONObject) o;
            if (com.eldero.android.base.BaseConfig.SITEID.equals(ch.getString("siteId"))) wanted.add(ch.getString("name"));
        }
        assertEquals(5, wanted.size());
        // Tabs are built after the gateway answers, so the count is awaited before the titles are
        // compared in order.
        await(() -> tabTitles(main).size() == wanted.size());
        assertEquals(wanted, tabTitles(main));

        // the tab bar sits at the bottom of the screen, the selected tab's page fills the space above it,
        // and the third channel's icon stands over the middle tab
        View shell = main.findViewById(R.id.main_fram);
        View bar = shell.findViewById(R.id.home_bottom_ll);
        ViewGroup page = shell.findViewById(R.id.product_home_fl);
        View approval = shell.findViewById(R.id.rl_approval);
        // The tab layout's first child is the strip that holds the tab views; child 2 is the third
        // of five, the middle one.
        View middleTab = ((ViewGroup) ((ViewGroup) shell.findViewById(R.id.home_tablayout)).getChildAt(0)).getChildAt(2);
        // Waits for the first channel's page to load and be laid out with a height; before that
        // every position check would compare zero-sized views.
        await(() -> texts(page).toString().contains("channelid=ch-101") && page.getChildAt(0).getHeight() > 0);
        // The bar's bottom edge equals the window height, so the bar touches the bottom of the
        // screen.
        assertEquals(main.getWindow().getDecorView().getHeight(), at(bar)[1] + bar.getHeight());
        // The page's bottom edge meets the bar's top edge with no gap or overlap.
        assertEquals(at(bar)[1], at(page)[1] + page.getHeight());
        assertTrue(page.getHeight() > bar.getHeight() && page.getChildAt(0).isShown());
        assertTrue(approval.isShown());
        // Compares centres within 1 px: a middle tab at x 432 and width 216 has its centre at 540,
        // and the approval icon's centre must also fall at 540.
        assertEquals(at(middleTab)[0] + middleTab.getWidth() / 2f, at(approval)[0] + approval.getWidth() / 2f, 1f);
        // The icon starts above the bar's top edge and ends below it, so it straddles the edge.
        assertTrue(at(approval)[1] < at(bar)[1] && at(approval)[1] + approval.getHeight() > at(bar)[1]);

        // a push, then a shortcut, reach the running screen: each opens its own page
        started.newIntent(new Intent().putExtra("offlineMsg", true).putExtra("url", GATEWAY.url() + "pages/notice.html"));
        assertEquals(GATEWAY.url() + "pages/notice.html", nextStarted().getStringExtra("url"));
        started.newIntent(new Intent().putExtra("shortcut", "{\"selectorType\":3,\"jumpUrl\":\"" + GATEWAY.url() + "pages/vendor.html\"}"));
        assertEquals(GATEWAY.url() + "pages/vendor.html", nextStarted().getStringExtra("url"));
        ActivityController<com.eldero.android.main.MainActivity> other = Robolectric.buildActivity(com.eldero.android.main.MainActivity.class).setup();
        other.newIntent(new Intent().putExtra("offlineMsg", true).putExtra("url", GATEWAY.url() + "pages/notice.html"));
        assertEquals(GATEWAY.url() + "pages/notice.html", nextStarted().getStringExtra("url"));
        other.newIntent(new Intent().putExtra("shortcut", "{\"selectorType\":3,\"jumpUrl\":\"" + GATEWAY.url() + "pages/vendor.html\"}"));
        assertEquals(GATEWAY.url() + "pages/vendor.html", nextStarted().getStringExtra("url"));
        idle();

        // The first back press only toasts, after idling lets the toast post; the second press,
        // with no idle between, finishes.
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aShortHexTabColourStillShowsTheTabs() {
        JSONObject first = (JSONObject) GATEWAY.table("channels").get(0);
        String saved = first.getString("propertyContent");
        // The first channel's tab colour is shortened to three hex digits; the saved text goes
        // back in the finally block whatever the outcome.
        first.put("propertyContent", saved.replace("#666666", "#666"));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> tabTitles(main).size() == 5);
        } finally {
            first.put("propertyContent", saved);
        }
    }

    @Test
    public void anEmptyChannelListShowsTheEmptyState() {
        // Keeps a copy of the rows so that clearing the shared table can be undone by addAll in
        // the finally block.
        JSONArray saved = (JSONArray) GATEWAY.table("channels").clone();
        GATEWAY.table("channels").clear();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View status = main.findViewById(R.id.main_fram).findViewById(R.id.status_view);
            String empty = main.getString(com.eldero.android.widget.R.string.jmw_status_empty);
            // With no channels, the status view turns visible with the library's empty text and no
            // tab layout titles appear.
            await(() -> status.getVisibility() == View.VISIBLE && texts(status).contains(empty));
            assertTrue(tabTitles(main).isEmpty());
        } finally {
            GATEWAY.table("channels").addAll(saved);
        }
    }

    @Test
    public void aNewerReleaseIsOfferedAndItsApkDownloadedOrTheFailureReported() throws Exception {
        // Responses are served in queue order: the first download gets the APK bytes and the
        // second gets a 500.
        MockWebServer files = new MockWebServer();
        files.enqueue(new MockResponse().setBody("APK-BYTES"));
        files.enqueue(new MockResponse().setResponseCode(500));
        files.start();
        // Version 99.0.0 with a prompt and a download URL on the local file server; the row is
        // removed in the finally block.
        JSONObject release = new JSONObject();
        release.put("newversion", "99.0.0");
        release.put("updatetype", "1");
        release.put("downloadurl", files.url("/app.apk").toString());
        release.put("prompt", "修复了若干问题");
        GATEWAY.table("releases").add(release);
        // A copy-on-write list lets the await loop read while broadcasts add to it; the receiver
        // keeps every INSTANCE_DOWNLOAD broadcast, and the finsh extra marks the last one.
        List<Intent> progress = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                progress.add(i);
            }
        }, new IntentFilter("INSTANCE_DOWNLOAD"));
        try {
            Robolectric.buildActivity(MainActivity.class).setup().get();
            AppUpDialog up = awaitDialog(AppUpDialog.class);
            assertTrue(texts(up.getWindow().getDecorView()).contains("修复了若干问题"));
            up.findViewById(R.id.tv_progress).performClick();
            // The click only queues the service start, so runService builds and starts
            // DownloadIntentService by hand with that same intent.
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownloadIntentService.class.getName(), start.getComponent().getClassName());

            // The APK is expected in the downloads cache under the app_name string plus ".apk".
            File apk = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS),
                    RuntimeEnvironment.getApplication().getString(R.string.app_name) + ".apk");
            runService(start);
            await(() -> !progress.isEmpty() && progress.get(progress.size() - 1).getBooleanExtra("finsh", false));
            assertEquals("APK-BYTES", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
            // The installer intent has no component, so startedActivities lists it by its MIME
            // type.
            assertTrue(startedActivities().contains("application/vnd.android.package-archive"));

            // Second run: the progress list is cleared and the file deleted, so the 500 response
            // must end with a final broadcast at 0% and leave no non-empty file.
            progress.clear();
            apk.delete();
            runService(start);
            await(() -> !progress.isEmpty() && progress.get(progress.size() - 1).getBooleanExtra("finsh", false));
            assertEquals("更新中0%", progress.get(progress.size() - 1).getStringExtra("progress"));
            assertFalse(apk.exists() && apk.length() > 0);
        } finally {
            GATEWAY.table("releases").remove(release);
            files.shutdown();
        }
    }

    @Test
    public void theGuideEndsOnItsLastPageAndOpensMain() {
        // The enter button stays hidden until the last page. Jumping there with smooth scroll off
        // makes the switch immediate, and the click then finishes the guide, starts MainActivity
        // and stores isFirst as false.
        com.eldero.android.product.lzapp.helpguide.HelpGuideActivity guide =
                Robolectric.buildActivity(com.eldero.android.product.lzapp.helpguide.HelpGuideActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.guidePages);
        View enter = guide.findViewById(R.id.go_step);
        assertFalse(enter.isShown());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        assertTrue(enter.isShown());
        enter.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPUtils.init().getBoolean("isFirst", true));
    }

    @Test
    public void aMiniProgramOpensWithItsStatisticsInfo() {
        // The module is called as a Weex page would call it, with JSON options and no callback.
        // The intent it starts is then fed to JhmpPageActivity, which is only created, to check
        // that analyticsInfo carried over.
        new com.eldero.android.weex.navigator.WXNavigatorModule().pushJhmp(
                "{\"url\":\"https://mini.example/index.js\",\"title\":\"办事\",\"analyticsInfo\":{\"appId\":\"app-1\"}}", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.eldero.android.weex.jhmp.JhmpPageActivity page =
                Robolectric.buildActivity(com.eldero.android.weex.jhmp.JhmpPageActivity.class, next).create().get();
        assertEquals("app-1", page.analyticsInfo.optString("appId"));
    }

    @Test
    public void siteSelectListsTheGatewaySitesAndSavesTheChosenOne() {
        ActivityController<SiteSelectActivity> shown = Robolectric.buildActivity(SiteSelectActivity.class).setup();
        SiteSelectActivity sites = shown.get();
        // Two lists: site sorts (city level, district) and the sites of the chosen sort.
        RecyclerView sorts = sites.findViewById(com.eldero.android.appsite.R.id.siteSort_rl);
        RecyclerView list = sites.findViewById(com.eldero.android.appsite.R.id.site_rl);
        await(() -> texts(layout(sorts)).contains("区县") && texts(layout(list)).contains("市本级"));
        assertTrue(texts(sorts).contains("市级"));
        GATEWAY.failNext(500); // offline, the sites stored from the first listing are shown
        SiteSelectActivity offline = Robolectric.buildActivity(SiteSelectActivity.class).setup().get();
        await(() -> texts(layout(offline.findViewById(com.eldero.android.appsite.R.id.site_rl))).contains("市本级"));
        // Points the weex row at the local gateway so choosing a site downloads its package from
        // there; both fields are emptied again at the end.
        JSONObject weex = GATEWAY.table("weex").getJSONObject(0);
        weex.put("weexOffline", GATEWAY.url() + "weex/");
        weex.put("zipUrl", GATEWAY.url() + "files/weex.zip");
        // Clicks the first row of the first, online screen, not the offline one.
        View item = list.getChildAt(0);
        item.performClick();
        idle();
        assertEquals("市本级", SPUtils.init().getString(com.eldero.android.appsite.SiteSelectConfig.SITENAME));
        assertEquals(Activity.RESULT_OK, shadowOf(sites).getResultCode());
        assertTrue(sites.isFinishing());
        shown.pause().stop().destroy(); // as the system does with the closed screen; the site's Weex package still arrives
        // The package is unpacked under weex-main in the downloads cache even after the screen is
        // destroyed. MainActivity is then started, and the last dialog is not a Weex update
        // prompt.
        await(() -> new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/weex-main/weex/JMP_JIM/views/home/index.js").exists());
        // nextStarted hands out one intent per call, so the await keeps draining until
        // MainActivity's intent turns up.
        await(() -> { Intent next = nextStarted(); return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()); });
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.eldero.android.appupdate.WeexUpdateDialog);
        weex.put("weexOffline", "");
        weex.put("zipUrl", "");
    }

    private static void runService(Intent start) {
        // Creates the service and delivers one start with flags 0 and start id 1, as the system
        // would for a first start.
        Robolectric.buildService(DownloadIntentService.class, start).create().startCommand(0, 1);
    }

    private static List<String> startedActivities() {
        List<String> names = new ArrayList<>();
        // Drains every started intent; one with no component is named by its type, and a null type
        // becomes the text "null".
        for (Intent i; (i = nextStarted()) != null; ) {
            names.add(i.getComponent() == null ? String.valueOf(i.getType()) : i.getComponent().getClassName());
        }
        return names;
    }

    /** x and y of the view in its window */
    private static int[] at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy;
    }

    private static List<String> tabTitles(Activity main) {
        View tabs = main.findViewById(R.id.main_fram).findViewById(R.id.home_tablayout);
        // Gives an empty list while the tab layout is not yet in the view tree, so callers can
        // await on the size.
        return tabs == null ? new ArrayList<>() : texts(tabs);
    }
}
