package com.belrebex.qoffice.biz.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.uban.R;
import com.theartofdev.edmodo.cropper.CropImageView;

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
        // onCreate sets RESULT_OK and finishes right away, so callers get OK without the cropper
        // being shown and confirm is not reached from this path.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.right_tv)
    void confirm(View view) {
        // The listener is registered before the async crop starts so that the completion callback
        // cannot be missed.
        mCropImageView.setOnCropImageCompleteListener((view1, result) -> {
            CropActivity.this.setResult(RESULT_OK);
            CropActivity.this.finish();
        });
        mCropImageView.getCroppedImageAsync();
    }
}
