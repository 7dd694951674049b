/*
 * Sets up the base for the portal's Robolectric tests, on a 360×640 dp xhdpi screen, against one
 * local gateway started per test class. Before each test it resets static state that outlives an
 * application: the router's context, the HTTP base URL, FileProvider's cached roots and the
 * double-tap guards. Tests then sign a user in, start screens, and use the looper helpers, which
 * poll until background HTTP results have been posted. The layout, pattern and text helpers make
 * views measurable, touchable and readable without a real display.
 */
package com.eldero.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.patternlocker.PatternLockerView;
import com.eldero.android.service.UserService;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import jpaas.JpaasGateway;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Portal jobs against the JPaaS gateway stand-in: the gateway, the resets every test needs and the helpers to work the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class PortalTests {

    /** A new gateway for each test class, with the data file's tables as they were. */
    protected static JpaasGateway GATEWAY;

    /**
     * Runs once for each class, before any test.
     */
    @BeforeClass
    public static void startGateway() throws Exception {
        GATEWAY = new JpaasGateway();
        GATEWAY.start();
        // The gateway's URL is published as a system property before any screen reads the
        // configuration.
        System.setProperty("eldero.jpaas.url", GATEWAY.url());
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        // Stops the class's gateway once all its tests have run.
        GATEWAY.shutdown();
    }

    /** Statics that outlive a test's application, or that earlier test classes in this JVM pointed elsewhere. */
    @Before
    public void resetWhatOutlivesATest() throws Exception {
        // Must come first, so that later route lookups see this test's application.
        pointRouterAtThisApplication();
        // The HTTP singleton may still point at the gateway of an earlier class.
        com.eldero.android.http.HttpUtils.getInstance().setBaseUrl(GATEWAY.url());
        // FileProvider keeps the roots it first read, in the data folder of an earlier test
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        resetDoubleTapGuard();
    }

    /** ARouter keeps the Application of its first init(); each test has a new one. */
    public static void pointRouterAtThisApplication() throws Exception {
        // ARouter's internal holder keeps the context in a static field, which is replaced
        // directly.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The double-tap guards (the app's, the picture selector's) keep their last tap time, read on a clock that each test starts anew. */
    public static void resetDoubleTapGuard() throws Exception {
        java.lang.reflect.Field lastTap = com.eldero.android.complat.DoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Zero puts the last tap as early as the clock can go, so the first tap of a test is not
        // taken for a repeat.
        lastTap.setLong(null, 0);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
    }

    /** Signs in as the user u-1001 or another (zhangsan, 张三), as the app's user store keeps a login. */
    public static UserService signIn(String uuid) {
        // The user service is found through the router, so pointRouterAtThisApplication must have
        // run first.
        UserService users = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
        UserInfoBean user = new UserInfoBean();
        user.setUuid(uuid);
        user.setLoginname("zhangsan");
        user.setName("张三");
        // Saving the user is what the app reads as being logged in.
        users.saveUserInfo(user);
        return users;
    }

    public static Intent nextStarted() {
        // Takes the oldest queued started intent, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        // Runs every main-looper task that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done (HTTP calls run on background threads); the machine may be loaded. */
    public static void await(BooleanSupplier done) {
        // A 20-second wall-clock deadline, after which the test fails with "timed out".
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling each round delivers results that background threads have posted to the main
            // looper.
            idle();
            try {
                // Sleeping 20 ms lets the background threads progress between checks. An interrupt
                // fails the test.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Dialog> T awaitDialog(Class<T> type) {
        // Waits until the latest dialog is of the wanted type and is showing, then returns it
        // cast.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Drags a finger over the given dots (0-8, row by row) of a pattern view. */
    public static void drawPattern(PatternLockerView view, int... dots) {
        // Dots sit at the centres of a 3×3 grid. For example, dot 5 is column 5 % 3 = 2 and row 5
        // / 3 = 1, so it lies at (2.5·cell, 1.5·cell).
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // The first dot sends down, the last sends up and the dots between send move. A single
            // dot sends only down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times step by 1 ms per dot.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, cell * (dots[i] % 3 + .5f), cell * (dots[i] / 3 + .5f), 0));
        }
    }

    /** Lays the view out at the screen's size, so that a list's rows exist. */
    public static View layout(View v) {
        // 720×1280 px is 360×640 dp at xhdpi's factor of 2, which matches the configured screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        return v;
    }

    /** The texts under v, depth first. */
    public static List<String> texts(View v) {
        return texts(v, false);
    }

    /** The texts under v that are shown. */
    public static List<String> shownTexts(View v) {
        return texts(v, true);
    }

    private static List<String> texts(View v, boolean shownOnly) {
        List<String> out = new ArrayList<>();
        // Empty texts are skipped, and hidden ones are skipped only when shownOnly is set.
        if (v instanceof TextView && (!shownOnly || v.isShown()) && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // The instanceof check makes plain views end the recursion.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), shownOnly));
        }
        return out;
    }
}
