package com.eldero.android.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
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
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import android.app.Dialog;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import jpaas.JpaasGateway;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The portal's Weex pages and the modules they call by name, against the local JPaaS gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeexJobsTest {

    private static final JpaasGateway GATEWAY = new JpaasGateway();

    @BeforeClass
    public static void startGateway() throws Exception {
        GATEWAY.start();
        System.setProperty("eldero.jpaas.url", GATEWAY.url());
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GATEWAY.shutdown();
    }

    @Before
    public void pointAtTheGateway() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        com.eldero.android.http.HttpUtils.getInstance().setBaseUrl(GATEWAY.url());
        BaseConfig.initWeexBaseURL(GATEWAY.url() + "weex/");
        BaseConfig.APPWORD = "test-appword-16b"; // the AES key of the stored user info, a setting
    }

    @Test
    public void theHomeTabRendersItsBundleFromTheGatewayThenFromTheUnpackedOfflinePackage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.product_home_fl);
        await(() -> shows(home, GATEWAY.url() + "weex/JMP_JIM/views/home/index.js?channelid=ch-101"));
        assertFalse(home.findViewById(R.id.image_loading).isShown());

        JSONObject weex = GATEWAY.table("weex").getJSONObject(0);
        weex.put("weexOffline", GATEWAY.url() + "weex/");
        weex.put("zipUrl", GATEWAY.url() + "files/weex.zip");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            String dir = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/weex-main/weex/";
            await(() -> new File(dir, "JMP_JIM/views/home/index.js").exists());
            assertEquals("weex-main/weex/", SPUtils.init().getString("weexDir"));
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            View page = offline.findViewById(R.id.product_home_fl);
            await(() -> shows(page, dir) && shows(page, "JMP_JIM/views/home/index.js?channelid=ch-101"));
        } finally {
            weex.put("weexOffline", "");
            weex.put("zipUrl", "");
        }
    }

    @Test
    public void aWeexPageShowsItsTitleRetriesAFailedBundleShowsUpdateProgressAndGoesBack() {
        GATEWAY.failNext(500);
        ARouter.getInstance().build("/weex/WXPageActivity").withString("url", bundle("mini")).withString("title", "办事").navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), next.getComponent().getClassName());
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, next).setup().get();
        assertTrue(texts(page.findViewById(R.id.topbar)).contains("办事"));
        await(() -> page.findViewById(com.eldero.android.widget.R.id.status_refresh_tv) != null);
        page.findViewById(com.eldero.android.widget.R.id.status_refresh_tv).performClick();
        await(() -> shows(page.findViewById(R.id.container), bundle("mini")));

        View banner = page.findViewById(R.id.update_version);
        Intent progress = new Intent("INSTANCE_DOWNLOAD").putExtra("finsh", false).putExtra("progress", "更新中50%");
        broadcast.LocalBroadcaster.getInstance(page).sendBroadcast(progress);
        idle();
        assertTrue(banner.isShown());
        assertTrue(texts(banner).contains("更新中50%"));
        broadcast.LocalBroadcaster.getInstance(page).sendBroadcast(progress.putExtra("finsh", true));
        idle();
        assertFalse(banner.isShown());

        page.findViewById(com.eldero.android.widget.R.id.topbar_left_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void signInOpensTheWeexLoginPage() {
        call(page(), "DHUser", "loginApp");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class, next).setup().get();
        assertTrue(texts(login.findViewById(R.id.topbar)).contains("登录"));
        await(() -> shows(login.findViewById(R.id.container), bundle("login")));
        login.findViewById(com.eldero.android.widget.R.id.topbar_left_iv).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void aMiniProgramChecksItsKeyCountsItsExitAndAddsItselfToMyApps() {
        org.robolectric.android.controller.ActivityController<JhmpPageActivity> controller = jhmp(bundle("mini"));
        JhmpPageActivity mini = controller.get();
        await(() -> shows(mini.findViewById(R.id.container), bundle("mini")));
        call(page(), "storage", "setItem", "userInfo", "{\"uuid\":\"u-1001\",\"mobile\":\"13800000000\"}");
        mini.findViewById(R.id.jhpm_more_tv).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof JhmpOptionDialog && menu.isShowing());
        menu.findViewById(R.id.jhpm_addapp_ll).performClick();
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("app-1", GATEWAY.table("myApps").getJSONObject(0).getString("resourceid"));

        controller.pause().stop().destroy();
        await(() -> GATEWAY.table("appStats").stream().anyMatch(r -> "2".equals(((JSONObject) r).getString("statisticsType"))));

        JhmpPageActivity unknown = jhmp(bundle("home")).get();
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("此应用合法性校验失败，即将关闭"));
        ShadowDialog.getLatestDialog().findViewById(com.eldero.android.widget.R.id.dialog_positive_btn).performClick();
        assertTrue(unknown.isFinishing());
    }

    private static org.robolectric.android.controller.ActivityController<JhmpPageActivity> jhmp(String url) {
        ARouter.getInstance().build("/weex/JhmpPageActivity").withString("url", url).withString("title", "办事").navigation();
        return Robolectric.buildActivity(JhmpPageActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** A Weex page's instance, as the page's JS holds it. */
    private static WXSDKInstance page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPageActivity.class).putExtra("url", bundle("home"));
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, intent).setup().get();
        try {
            java.lang.reflect.Field instance = AbsWeexActivity.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            return (WXSDKInstance) instance.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a module method by its JS names with a callback last, as a page does; gives the callback's first answer. */
    private static Map<String, Object> call(WXSDKInstance page, String module, String method, Object... args) {
        List<Object> answers = new ArrayList<>();
        JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        };
        Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
        all[args.length] = callback;
        page.callModuleMethod(module, method, all);
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return answers.isEmpty() ? null : (Map<String, Object>) answers.get(0);
    }

    private static String bundle(String name) {
        return GATEWAY.url() + "weex/JMP_JIM/views/" + name + "/index.js";
    }

    private static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
