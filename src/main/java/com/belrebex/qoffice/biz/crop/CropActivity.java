/*
 * The picture to crop arrives as the intent data, and the destination arrives as an output uri
 * extra. confirm installs a completion listener and then asks the cropper for the result
 * asynchronously. The listener saves the bitmap and always finishes, so the caller sees RESULT_OK
 * only when the JPEG was written and the default canceled result otherwise.
 */
package com.belrebex.qoffice.biz.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.uban.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Cuts a square out of the picture given as the intent's data; confirm writes it as JPEG to the
 * uri in MediaStore.EXTRA_OUTPUT and answers RESULT_OK.
 */
public class CropActivity extends AppCompatActivity {

    @BindView(R.id.civ_image)
    CropImageView mCropImageView;

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CropActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        mCropImageView.setFixedAspectRatio(true);
        mCropImageView.setImageUriAsync(getIntent().getData());
    }

    @OnClick(R.id.right_tv)
    void confirm(View view) {
        // The listener is set before the request below, so the asynchronous result always finds
        // it; each click replaces the previous listener.
        mCropImageView.setOnCropImageCompleteListener((view1, result) -> {
            if (save(result.getBitmap()))
                CropActivity.this.setResult(RESULT_OK);
            CropActivity.this.finish();
        });
        mCropImageView.getCroppedImageAsync();
    }

    private boolean save(Bitmap bitmap) {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A failed crop, or a caller that passed no output uri, yields false, so no RESULT_OK is
        // set.
        if (bitmap == null || output == null) {
            return false;
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // openOutputStream may return null; try-with-resources closes the stream whether
            // compress returns or throws.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
