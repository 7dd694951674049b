package com.eldero.android.widget.edit_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.eldero.android.widget.R;
import com.eldero.android.widget.edit_image.view.IMGView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A stroke drawn in doodle mode is in the saved image, which comes back under IMAGE_SAVE_PATH. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMGEditActivityTest {

    private static void touch(IMGView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aDoodleIsSavedAndReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "white.png");
        Bitmap white = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File saved = new File(app.getCacheDir(), "edited.jpg");
        Intent start = new Intent(app, IMGEditActivity.class)
                .putExtra(IMGEditActivity.EXTRA_IMAGE_URI, Uri.fromFile(source))
                .putExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH, saved.getAbsolutePath());
        IMGEditActivity activity = Robolectric.buildActivity(IMGEditActivity.class, start).setup().visible().get();

        activity.findViewById(R.id.rb_doodle).performClick();
        IMGView canvas = activity.findViewById(R.id.image_canvas);
        assertEquals(IMGView.Mode.DOODLE, canvas.getMode());
        float y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, 0, y);
        for (int x = 0; x <= canvas.getWidth(); x += 10) {
            touch(canvas, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth(), y);
        activity.findViewById(R.id.tv_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(saved.getAbsolutePath(),
                shadowOf(activity).getResultIntent().getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH));
        Bitmap result;
        try (java.io.InputStream in = new java.io.FileInputStream(saved)) {
            result = BitmapFactory.decodeStream(in);
        }
        int middle = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 180 && Color.green(middle) < 100);
        int corner = result.getPixel(5, 5);
        assertTrue(Integer.toHexString(corner), Color.green(corner) > 200);
    }

    @Test
    public void anImageThatCannotBeReadClosesTheEditor() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, IMGEditActivity.class)
                .putExtra(IMGEditActivity.EXTRA_IMAGE_URI, Uri.fromFile(new File(app.getCacheDir(), "missing.png")));
        IMGEditActivity activity = Robolectric.buildActivity(IMGEditActivity.class, start).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.image_edit_error_open), ShadowToast.getTextOfLatestToast());
    }
}
