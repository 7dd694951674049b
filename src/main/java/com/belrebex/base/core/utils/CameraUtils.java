package com.belrebex.base.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrebex.component.util.ToastUtil;

/**
 * Picture helpers of the camera and avatar screens.
 */
public class CameraUtils {

    /**
     * Request code of the crop; its result comes back to the activity's onActivityResult.
     */
    public static final int REQUEST_CROP = 13333;

    /**
     * Lets the system cropper cut a square (avatar) out of the picture at input and write it to
     * output.
     */
    public static void startCropImageActivityForCamera(Activity activity, Uri input, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "没有可用的图片裁剪程序");
        }
    }
}
