package com.eldero.android.widget.choose_image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import org.robolectric.RuntimeEnvironment;
import com.eldero.android.widget.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Picked images come back, in the order picked, under the extra the callers read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiImageSelectorActivityTest {

    static final List<String> IMAGES = new ArrayList<>();

    /** The media store: one row per image file, newest first. */
    public static class FakeMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : IMAGES) {
                cursor.addRow(new Object[]{path, new File(path).getName(), 0L});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void returnsThePickedFilesUnderSelectResult() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (String name : new String[]{"one.jpg", "two.jpg", "three.jpg"}) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) { out.write(1); }
            IMAGES.add(file.getAbsolutePath());
        }
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("max_select_count", 6);
        ActivityController<MultiImageSelectorActivity> controller =
                Robolectric.buildActivity(MultiImageSelectorActivity.class, start).setup();
        MultiImageSelectorActivity activity = controller.get();
        GridView grid = activity.findViewById(R.id.grid);
        for (int i = 0; i < 200 && grid.getAdapter().getCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("camera cell + 3 images", 4, grid.getAdapter().getCount());

        // cell 0 is the camera; pick "three" then "one"
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.commit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of(IMAGES.get(2), IMAGES.get(0)),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
