/*
 * Starts the crop screen for a picture and names the request code its result returns with.
 */
package com.belrebex.base.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrebex.qoffice.biz.crop.CropActivity;

/**
 * Picture helpers of the camera and avatar screens.
 */
public class CameraUtils {

    /**
     * Request code of the crop; its result comes back to the activity's onActivityResult.
     */
    public static final int REQUEST_CROP = 13333;

    /**
     * Lets the user cut a square (avatar) out of the picture at input (CropActivity); it is written
     * to output.
     */
    public static void startCropImageActivityForCamera(Activity activity, Uri input, Uri output) {
        // The source picture goes in the intent data and the destination in
        // MediaStore.EXTRA_OUTPUT; the result must be matched against REQUEST_CROP in the
        // activity's onActivityResult.
        Intent intent = new Intent(activity, CropActivity.class).setData(input).putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
