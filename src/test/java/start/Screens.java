/*
 * Runs a program screen by screen under Robolectric and saves each screen as a PNG. run builds and
 * sets up the activity that its intent names, lets the main looper run, then passes the window's
 * decor view and the latest dialog to write, which draws them into one bitmap and compresses it to
 * the file. The next intent is whatever activity the app started in the meantime, so the chain
 * follows the app's own navigation until the app starts no activity or maxScreens is reached.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts a program the way a launcher does: its manifest Application is already created, its launcher activity is
 * started, the main looper runs, and every screen it reaches is written to target/screens/ and named on stdout.
 */
final class Screens {

    private Screens() {
    }

    static void run(String program, String launcher, int maxScreens, Duration perScreen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        System.out.println(program + ": application " + app.getClass().getName()
                + ", launcher " + (info == null ? launcher + " (not in the manifest)" : info.activityInfo.name));
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; n <= maxScreens && intent != null; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // With perScreen at 8 s, each of the ten steps advances the looper by 800 ms and
            // sleeps 100 ms, so a screen gets 8 s of looper time and about 1 s of wall time.
            for (int i = 0; i < 10; i++) { // background work (HTTP, image loading) gets real time too
                shadowOf(Looper.getMainLooper()).idleFor(perScreen.dividedBy(10));
                Thread.sleep(100);
            }
            Activity shown = controller.get();
            File png = new File(dir, program + "-" + n + "-" + cls.getSimpleName() + ".png");
            // The latest dialog may belong to an earlier screen, which is why write draws it only
            // while it is still showing.
            write(shown.getWindow().getDecorView(), ShadowDialog.getLatestDialog(), png);
            System.out.println(program + ": screen " + n + " " + cls.getName() + (shown.isFinishing() ? " (finishing)" : "")
                    + " -> " + png);
            // Takes the next intent the app started, from any screen; its component names the
            // activity built on the next pass.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** The screen, and a dialog that is showing over it, dimmed behind it and centred, as the user sees them. */
    private static void write(View root, Dialog dialog, File png) throws Exception {
        // A view that is not laid out has size 0, and createBitmap rejects zero sizes, so each
        // side is at least 1.
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 720 px screen and a 600 px dialog give an offset of 60 px.
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
