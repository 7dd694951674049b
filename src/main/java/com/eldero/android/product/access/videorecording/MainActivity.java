/*
 * Activity that does nothing on creation beyond the superclass and only reads a returned recording
 * result. When a launched activity finishes with RESULT_OK and a data intent, it pulls the
 * duration, video path, file size, cover path, width and height from the extras under the
 * IntentParameter keys and logs each one.
 */
package com.eldero.android.product.access.videorecording;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Missing extras fall back to 0 for the numbers and null for the paths.
            int duration = data.getIntExtra(IntentParameter.DURATION, 0);
            String videoPath = data.getStringExtra(IntentParameter.VIDEO_PATH);
            long viewSize = data.getLongExtra(IntentParameter.VIDEO_SIZE, 0);
            String coverPath = data.getStringExtra(IntentParameter.COVER_PATH);
            int videoWidth = data.getIntExtra(IntentParameter.VIDEO_WIDTH, 0);
            int videoHeight = data.getIntExtra(IntentParameter.VIDEO_HEIGHT, 0);
            Log.e("recorder", "onActivityResult duration: " + duration);
            Log.e("recorder", "onActivityResult videoPath: " + videoPath);
            Log.e("recorder", "onActivityResult viewSize: " + viewSize);
            Log.e("recorder", "onActivityResult coverPath: " + coverPath);
            Log.e("recorder", "onActivityResult videWidth: " + videoWidth);
            Log.e("recorder", "onActivityResult videHeight: " + videoHeight);
        }
    }
}
