/*
 * Runs a camera scan screen that returns the first code decoded, either from the live preview or
 * from a gallery image, as a string extra with RESULT_OK. The preview's framing size is set from
 * the screen so the camera's decode area and the custom viewfinder overlay match. The preview is
 * resumed and paused with the activity lifecycle. Both decode paths end in returnResult, which
 * sets the result and finishes.
 */
package com.eldero.android.widget.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.JssdkQrcodeBinding;
import com.eldero.android.widget.databinding.JssdkQrcodeTopBinding;
import com.eldero.android.widget.qrcode.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.Size;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 描述 : 扫一扫
 * 相机连续取景，识别到第一个码即结束，以 RESULT_OK 返回，文本放在 extra "SCAN_RESULT"；
 * 右上角"相册"可选一张图片识别。返回键或左上角返回为 RESULT_CANCELED。
 * 相机权限由调用方在打开前申请。
 */
public class CaptureActivity extends AppCompatActivity {

    /**
     * Extra key under which the decoded text is returned.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Request code for the gallery pick; only results carrying it are decoded.
     */
    private static final int REQUEST_ALBUM = 100;

    private JssdkQrcodeBinding binding;
    private BarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JssdkQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        JssdkQrcodeTopBinding top = JssdkQrcodeTopBinding.bind(findViewById(R.id.qrcode_top));
        top.tvTitle.setText(R.string.jssdk_qrcode_title);
        top.btnRight.setText(R.string.jssdk_qrcode_album);
        // Both title buttons share one handler that dispatches on the view id.
        View.OnClickListener click = v -> onCaptureViewClick(this, v);
        top.btnLeft.setOnClickListener(click);
        top.btnRight.setOnClickListener(click);

        barcodeView = findViewById(R.id.barcode_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Square side of 70% of the screen's short side. Example: 1080x2340 gives 756.
        int side = (int) (Math.min(dm.widthPixels, dm.heightPixels) * ViewfinderView.FRAME_RATIO);
        barcodeView.setFramingRectSize(new Size(side, side));
        // The overlay takes its frame position from this preview.
        binding.viewfinderView.setCameraPreview(barcodeView);
        barcodeView.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
            }

            @Override
            public void previewStarted() {
            }

            @Override
            public void previewStopped() {
            }

            @Override
            public void cameraError(Exception error) {
                // A camera error only shows a toast; the screen stays open.
                Toast.makeText(CaptureActivity.this, R.string.jssdk_qrcode_camera_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cameraClosed() {
            }
        });
        // Decodes once and stops, so the activity finishes with the first result.
        barcodeView.decodeSingle(result -> returnResult(result.getText()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    /**
     * 左上角返回、右上角相册的点击
     */
    public static void onCaptureViewClick(CaptureActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.btnLeft) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else if (id == R.id.btnRight) {
            // Opens the system image picker; the choice comes back in onActivityResult under
            // REQUEST_ALBUM.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data is ignored and the screen stays on the camera.
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String text = decodeImage(data.getData());
            if (text == null) {
                Toast.makeText(this, R.string.jssdk_qrcode_not_found, Toast.LENGTH_SHORT).show();
            } else {
                returnResult(text);
            }
        }
    }

    private void returnResult(String text) {
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, text);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 识别图片中的码，缩到长边不超过 1024 再识别；无码或读图失败返回 null
     */
    private String decodeImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; a failed read leaves them at -1, so the
            // loop below doesn't run and the second decode returns null.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample size until the long side fits in 1024. Example: a 4000x3000 image
            // gives sample 4, decoding to 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // The pixels are converted to luminance and binarised before decoding; TRY_HARDER
            // spends more time searching, and text is read as UTF-8.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException | java.io.IOException | SecurityException e) {
            return null;
        }
    }
}
