package com.belrebex.qoffice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import aaceserver.AaceServer;
import butterknife.internal.DebouncingOnClickListener;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Office screens against the RPC server stand-in: the server, a signed-in user and the helpers to work the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = YbApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class OfficeScreenTest {

    protected AaceServer server;
    /** How far each idle() moves the main looper's clock; zero runs only what is due. */
    protected static Duration idleStep;

    @Before
    public void startServer() throws Exception {
        idleStep = Duration.ZERO;
        server = AaceServer.start();
        System.setProperty("belrebex.aace.host", server.getHost());
        System.setProperty("belrebex.aace.port", String.valueOf(server.getPort()));
        // singletons that outlive a test's application: the settings, the database, ButterKnife's click debouncer, the managers,
        // FileProvider's roots (in the data folder of an earlier test)
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(SharePrefsManager.class, "sCommon", null);
        ReflectionHelpers.setStaticField(SharePrefsManager.class, "sUser", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DatabaseManager.class, "sInstance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ServiceManager.getInstance().recycle();
    }

    @After
    public void stopServer() throws Exception { server.close(); }

    protected static void login(String account, String password) {
        ServiceManager.getInstance().getLoginManager().login(account, password).blockingFirst();
    }

    /** Signs in and works in the organisation, as chosen at login. */
    protected static void login(String account, String password, long orgId) {
        login(account, password);
        AccountManager.getInstance().setCurrentOrgId(orgId);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static void click(View view) {
        assertTrue(view + " is shown", view.isShown());
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ShadowToast.reset();
        view.performClick();
        idle();
    }

    /** The view under root showing the text. */
    protected static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until what() answers (RPC and HTTP calls run on background threads); fails when it never does. */
    protected static <T> T await(java.util.function.Supplier<T> what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000; // the machine may be loaded
        T value;
        while ((value = what.get()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            Thread.sleep(10);
        }
        return value;
    }

    /** The next screen started, of the expected class (null: any, e.g. another app's). */
    protected static Intent nextScreen(Class<?> expected) throws InterruptedException {
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        if (expected != null) assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String awaitToast() throws InterruptedException { return await(ShadowToast::getTextOfLatestToast); }

    /** The view of the text id in the dialog that shows it with a text (a progress dialog's own message view is empty). */
    protected static TextView awaitDialogText(int textId) throws InterruptedException {
        return await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            TextView text = latest != null && latest.isShowing() ? latest.findViewById(textId) : null;
            return text != null && text.length() > 0 ? text : null;
        });
    }

    /** The first view under root that matches (depth first). */
    protected static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The text at the right of a settings row. */
    protected static String right(Activity screen, int row) {
        return ((TextView) ((ItemMenuView) screen.findViewById(row)).getChildAt(1)).getText().toString();
    }

    /** The app's scanner reads the code, as its camera would. */
    protected static void decode(QrcodeActivity scanner, String code) {
        BarcodeCallback decoded = ReflectionHelpers.getField(((CompoundBarcodeView) scanner.findViewById(R.id.barcode_scanner)).getBarcodeView(), "callback");
        decoded.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
    }

    /** Lays the list out at the screen's size, so that its rows exist. */
    protected static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    protected static void idle() {
        if (idleStep.isZero()) {
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(idleStep);
        }
    }
}
