/*
 * Preview screen for a photo just taken. The caller launches it through startActivityForResult
 * with the file path and picture size, and the screen decodes that file straight into the image
 * view. Its two buttons settle what the caller sees: use returns RESULT_OK with the path, and
 * retake closes the screen with no result set.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

/**
 * Shows a watermarked shot: "use" hands RESULT_OK back, "retake" goes back without it.
 */
public class WaterPictureShowActivity extends SwipeBackActivity {

    /**
     * The answer arrives in the calling activity's onActivityResult under the requestCode given
     * here.
     */
    public static void startActivityForResult(Activity activity, int position, String filePath, int width, int height, int requestCode) {
        Intent intent = new Intent(activity, WaterPictureShowActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("filePath", filePath);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_water_picture_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ImageView) findViewById(R.id.iv_picture)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filePath")));
        findViewById(R.id.tv_retake).setOnClickListener(v -> finish());
        findViewById(R.id.tv_use).setOnClickListener(v -> {
            // The path is copied from the launching intent, so the caller gets back the same
            // string it passed in. Retake finishes without setResult, which leaves the default
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("filePath", getIntent().getStringExtra("filePath")));
            finish();
        });
    }
}
