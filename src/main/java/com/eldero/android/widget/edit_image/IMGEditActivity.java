/*
 * Opens an image on an IMGView, lets the user doodle, pixelate, add text and crop it, and returns
 * the saved file's path. onCreate loads a scaled, upright bitmap through loadImage and
 * readRotation, and finishes at once if that fails. It then wires the options panel and crop
 * panel, two children of the vsOp switcher, to the canvas. The drawing mode lives in the canvas;
 * switchMode, leaveClipPanel and updateModeUi read it back to show the matching sub-panel. save
 * resolves the target file from the intent and ends the activity with the path.
 */
package com.eldero.android.widget.edit_image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.eldero.android.widget.R;
import com.eldero.android.widget.databinding.ImageColorLayoutBinding;
import com.eldero.android.widget.databinding.ImageEditActivityBinding;
import com.eldero.android.widget.databinding.ImageEditClipLayoutBinding;
import com.eldero.android.widget.databinding.ImageEditOptLayoutBinding;
import com.eldero.android.widget.databinding.ImageTextDialogBinding;
import com.eldero.android.widget.edit_image.view.IMGView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * 描述 : 图片编辑（涂鸦、马赛克、文字、裁剪）
 * 传入：IMAGE_URI 要编辑的图片（file:// 或 content://），IMAGE_SAVE_PATH 保存位置（File 或路径字符串，
 * 未给时存到缓存目录）。点"完成"保存后以 RESULT_OK 返回，IMAGE_SAVE_PATH 带回实际保存的路径；
 * "取消"或返回键为 RESULT_CANCELED。
 */
public class IMGEditActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    /**
     * Upper bound in pixels on the longer side of the loaded image; loadImage halves the decode
     * size until that side fits.
     */
    private static final int MAX_SIDE = 2048;

    private ImageEditActivityBinding binding;
    private ImageEditOptLayoutBinding opt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading happens before the layout is set up, so a failed load finishes without inflating
        // any views.
        Bitmap bitmap = loadImage(getIntent().getParcelableExtra(EXTRA_IMAGE_URI));
        if (bitmap == null) {
            Toast.makeText(this, R.string.image_edit_error_open, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding = ImageEditActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // vsOp holds two panels: child 0 holds the editing options and child 1 the crop controls.
        // The clip buttons switch between them.
        opt = ImageEditOptLayoutBinding.bind(binding.vsOp.getChildAt(0));
        ImageEditClipLayoutBinding clip = ImageEditClipLayoutBinding.bind(binding.vsOp.getChildAt(1));
        IMGView canvas = binding.imageCanvas;
        canvas.setImageBitmap(bitmap);

        opt.cgColors.setOnCheckedChangeListener((group, checkedId) -> canvas.setPenColor(opt.cgColors.getCheckColor()));
        // Red is the starting pen colour, and its radio is checked to match.
        opt.cgColors.check(opt.crRed.getId());
        canvas.setPenColor(opt.crRed.getColor());
        opt.rbDoodle.setOnClickListener(v -> switchMode(IMGView.Mode.DOODLE));
        opt.rbMosaic.setOnClickListener(v -> switchMode(IMGView.Mode.MOSAIC));
        opt.btnText.setOnClickListener(v -> showTextDialog());
        opt.btnUndo.setOnClickListener(v -> canvas.undo());
        opt.btnClip.setOnClickListener(v -> {
            canvas.enterClip();
            // Showing child 1 hides the editing options while the crop is in progress.
            binding.vsOp.setDisplayedChild(1);
        });
        opt.tvCancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        opt.tvDone.setOnClickListener(v -> save());

        clip.ibClipRotate.setOnClickListener(v -> canvas.rotateClip());
        clip.tvClipReset.setOnClickListener(v -> canvas.resetClip());
        clip.ibClipCancel.setOnClickListener(v -> {
            canvas.cancelClip();
            // Both crop exits return to the options panel, whether the crop was kept or dropped.
            leaveClipPanel();
        });
        clip.ibClipDone.setOnClickListener(v -> {
            canvas.doneClip();
            leaveClipPanel();
        });
        // Shows or hides the sub-panel for whatever mode the canvas starts in.
        updateModeUi();
    }

    /**
     * 再点一次已选中的模式则取消该模式
     */
    private void switchMode(IMGView.Mode mode) {
        IMGView canvas = binding.imageCanvas;
        if (canvas.getMode() == mode) {
            canvas.setMode(IMGView.Mode.NONE);
            opt.rgModes.clearCheck();
        } else {
            canvas.setMode(mode);
        }
        updateModeUi();
    }

    private void leaveClipPanel() {
        binding.vsOp.setDisplayedChild(0);
        // The mode radio is cleared, and the sub-panel then follows the canvas's mode, not the
        // radio.
        opt.rgModes.clearCheck();
        updateModeUi();
    }

    private void updateModeUi() {
        IMGView.Mode mode = binding.imageCanvas.getMode();
        boolean drawing = mode == IMGView.Mode.DOODLE || mode == IMGView.Mode.MOSAIC;
        opt.layoutOpSub.setVisibility(drawing ? View.VISIBLE : View.GONE);
        if (drawing) {
            // Child 0 is the doodle sub-panel and child 1 the mosaic one.
            opt.vsOpSub.setDisplayedChild(mode == IMGView.Mode.DOODLE ? 0 : 1);
        }
    }

    private void showTextDialog() {
        Dialog dialog = new Dialog(this, R.style.ImageEditTextDialog);
        ImageTextDialogBinding text = ImageTextDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(text.getRoot());
        ImageColorLayoutBinding colors = ImageColorLayoutBinding.bind(text.getRoot().findViewById(R.id.cg_colors));
        colors.cgColors.setOnCheckedChangeListener((group, checkedId) -> text.etText.setTextColor(colors.cgColors.getCheckColor()));
        // White is the starting text colour; the listener set just above applies it to the input.
        colors.cgColors.check(colors.crWhite.getId());
        text.tvCancel.setOnClickListener(v -> dialog.dismiss());
        text.tvDone.setOnClickListener(v -> {
            binding.imageCanvas.addText(text.etText.getText().toString(), colors.cgColors.getCheckColor());
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The text dialog fills the screen and opens with the keyboard shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    private void save() {
        Serializable extra = getIntent().getSerializableExtra(EXTRA_IMAGE_SAVE_PATH);
        File file;
        // The save target is chosen in this order: a File extra; otherwise any other non-empty
        // extra, turned into a path with toString; otherwise a new timestamped JPEG in the cache
        // directory.
        if (extra instanceof File) {
            file = (File) extra;
        } else if (extra != null && !extra.toString().isEmpty()) {
            file = new File(extra.toString());
        } else {
            file = new File(getCacheDir(), "img_edit_" + System.currentTimeMillis() + ".jpg");
        }
        if (!binding.imageCanvas.saveTo(file)) {
            Toast.makeText(this, R.string.image_edit_error_save, Toast.LENGTH_SHORT).show();
            // On a failed save the activity stays open, so the user can try again.
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_SAVE_PATH, file.getAbsolutePath());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 读图：长边缩到不超过 MAX_SIDE，并按 EXIF 方向转正；读不到返回 null
     */
    private Bitmap loadImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Integer division against a doubling sample size. Example: for 4000 x 3000, 4000 >
            // 2048 gives sample 2; then 2000 ≤ 2048 stops the loop, so the image decodes at about
            // 2000 x 1500.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            options.inMutable = true;
            Bitmap bitmap;
            // The stream is opened again because the bounds pass has consumed the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degrees = readRotation(uri);
            if (degrees != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degrees);
                // Rotation creates a new, filtered bitmap; for 90 or 270 degrees, width and height
                // swap.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * EXIF 里记录的旋转角度；非 JPEG 或读不到时为 0
     */
    private int readRotation(Uri uri) {
        // A separate stream is opened just for EXIF, and a null stream counts as no rotation.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? 0 : new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
