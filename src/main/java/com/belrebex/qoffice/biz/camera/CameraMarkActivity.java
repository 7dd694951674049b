/*
 * Shows a live camera preview with a watermark strip laid over it and takes a watermarked photo.
 * The static start methods ask for the camera permission and launch the screen for a result.
 * onCreate reads the watermark info and output path and fills the strip, while onResume and
 * onPause open and close the camera through the shared CameraPreviewManager, whose callbacks put
 * the preview surface in the container. A shot hands the strip's drawing cache to the manager, and
 * onCapture opens the preview screen.
 */
package com.belrebex.qoffice.biz.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.Size;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ApplicationContext;
import com.belrebex.component.util.Handlers;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.qoffice.biz.camera.model.Item;
import com.belrebex.qoffice.biz.camera.model.WaterInfo;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CameraMarkActivity extends SwipeBackActivity implements OnCaptureCallback, CameraPreviewManager.CameraListener , CameraPreviewManager.CameraCloseListener {

    @BindView(R.id.previewContainer)
    AspectFrameLayout previewContainer;
    @BindView(R.id.water_view)
    LinearLayout waterView;
    @BindView(R.id.tv_camera_flash)
    TextView tvCameraFlash;
    @BindView(R.id.camera_shot_btn)
    ImageView cameraShotBtn;
    private CameraPreviewManager cameraManager;
    private String filepath;
    /**
     * Watermark content from the waterdata extra; it may be null, in which case no strip is built
     * and the position defaults below apply.
     */
    private WaterInfo info;
    /**
     * 0:自动闪光
     * 1:开启闪光
     * 2:关闭闪光
     */
    private int mode;
    /**
     * mode always holds one of these three values, and changeFlash moves it through 0, 1, 2 and
     * back to 0.
     */
    private final int FLASH_AUTO = 0;
    private final int FLASH_START = 1;
    private final int FLASH_CLOSE = 2;

    public CameraMarkActivity() {
    }

    /**
     * Packs the watermark info and output path into the extras that onCreate reads back, then goes
     * through the permission check in start.
     */
    public static void startActivityWithWaterMark(Activity air, WaterInfo info, String filepath, int
            requestCode) {
        Intent i = new Intent(air, CameraMarkActivity.class);
        i.putExtra("waterdata", info);
        i.putExtra("filepath", filepath);
        start(air, i, requestCode);
    }

    /**
     * Marks an AppBaseActivity caller as requesting permission while the camera prompt is up and
     * clears the mark when the answer arrives; if permission is denied the screen is not opened
     * and the caller gets no result.
     */
    public static void start(final Activity air, final Intent i, final int requestCode) {
        if (air instanceof AppBaseActivity) {
            ((AppBaseActivity) air).setIsRequestPermission(true);
        }
        new RxPermissions(air).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (air instanceof AppBaseActivity) {
                ((AppBaseActivity) air).setIsRequestPermission(false);
            }
            if (granted) {
                air.startActivityForResult(i, requestCode);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Devices without a camera get a toast and the screen closes at once; returning here skips
        // all setup below.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_back_camera), Toast
                    .LENGTH_LONG).show();
            super.finish();
            return;
        }

        // The manager is one shared instance, so it is initialized with this activity here and
        // released in onDestroy.
        cameraManager = CameraPreviewManager.getInstance();
        cameraManager.initializeCameraManager(this);
        previewContainer.setCameraManager(cameraManager);

        filepath = getIntent().getStringExtra("filepath");
        info = getIntent().getParcelableExtra("waterdata");

        // Starting at 0, the auto state, means the first tap on the flash button switches the
        // flash on.
        mode = 0;
        addWater();
    }

    /**
     * Builds one row for each non-null item, showing the item's Base64 icon decoded to a bitmap
     * and the item's text; when decoding returns null the icon is hidden. With no info or an empty
     * list, the strip keeps its layout and stays empty.
     */
    private void addWater() {
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Position 0 pins the strip to the top of its RelativeLayout parent; any other value
            // pins it to the bottom.
            if (info.getPosition() == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            waterView.setLayoutParams(layoutParams);
            for (int i = 0; i < info.getList().size(); i++) {
                final Item item = info.getList().get(i);
                if (item != null) {
                    View view = getLayoutInflater().inflate(R.layout.camera_water_item, null);
                    ImageView icon = (ImageView) view.findViewById(sansec.saas.R.id.icon);
                    TextView textView = (TextView) view.findViewById(sansec.saas.R.id.text);
                    Bitmap bitmap = ImageUtils.base642Bitmap(item.getIcon());
                    if (bitmap != null) {
                        icon.setImageBitmap(bitmap);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                    textView.setText(item.getData());
                    waterView.addView(view);
                }
            }
            waterView.setTag(info.getPosition());
        }
    }

    /**
     * Each tap applies the next state and labels it. From auto (0) it sets ON and mode becomes 1,
     * from on (1) it sets OFF and mode becomes 2, and from off (2) it sets AUTO and mode wraps to
     * (2 + 1) % 3 = 0.
     */
    private void changeFlash() {
        switch (mode) {
            case FLASH_AUTO:
                cameraManager.setFlashlight(CameraPreviewManager.Flashlight.ON);
                tvCameraFlash.setText(R.string.camera_flash_start);
                break;
            case FLASH_START:
                cameraManager.setFlashlight(CameraPreviewManager.Flashlight.OFF);
                tvCameraFlash.setText(R.string.camera_flash_close);
                break;
            case FLASH_CLOSE:
                cameraManager.setFlashlight(CameraPreviewManager.Flashlight.AUTO);
                tvCameraFlash.setText(R.string.camera_flash_auto);
                break;
        }
        mode = (mode + 1) % 3;
    }

    @Override
    public void onCapture(boolean result, String filePath, int width, int height) {
        if (result) {
            WaterPictureShowActivity.startActivityForResult(this, info != null ? info.getPosition() :
                            1,
                    filePath,
                    width, height, 10086);
        }
        Handlers.postMain(new Runnable() {
            @Override
            public void run() {
                cameraShotBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 matches the code passed in onCapture. Only an OK result from that screen closes
        // this one with OK; any other result leaves the camera open for another shot.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause frees the camera while the screen is hidden, and onResume opens it
        // again.
        cameraManager.closeCamera(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview gets the full screen width and the screen height minus 100dp, e.g. 1920 -
        // 300 = 1620 pixels where 100dp is 300 pixels.
        int height = getResources().getDisplayMetrics().heightPixels - CommonUtils.dip2px(this,
                100f);
        cameraManager.openCamera(getResources().getDisplayMetrics().widthPixels, height, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate may have finished early without a camera manager
        if (cameraManager != null) {
            cameraManager.releaseCameraManager();
        }
    }

    @Override
    public void onCameraOpened(SurfaceView surface, Size previewSize) {
        if (previewContainer == null) {
            return;
        }
        // The old surface is removed so the container holds one preview. The ratio is height over
        // width, e.g. 1080 / 1920 = 0.5625 for a 1920x1080 preview.
        previewContainer.removeAllViews();
        previewContainer.addView(surface);
        previewContainer.setAspectRatio(previewSize.getHeight() / (double) previewSize.getWidth
                ());
    }

    @Override
    public void onCameraOpenFail() {
        ToastUtil.show(ApplicationContext.getInstance(), R.string.open_camera_fail_permission);
        finish();
    }

    @Override
    public void onCameraClosed() {
        if (previewContainer != null) {
            previewContainer.removeAllViews();
        }
    }

    @OnClick({R.id.camera_cancel_button, R.id.camera_shot_btn, R.id.change, R.id.tv_camera_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_cancel_button:
                finish();
                break;
            case R.id.tv_camera_flash:
                changeFlash();
                break;
            case R.id.camera_shot_btn:
                // The button stays disabled until onCapture runs, so a second tap cannot start
                // another capture while one is in progress.
                cameraShotBtn.setEnabled(false);
                waterView.setDrawingCacheEnabled(true);
                waterView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                int position = info != null ? info.getPosition() : 0;
                // The strip's drawing cache is the watermark bitmap, passed with the position (0
                // when there is no info), the output path and this activity as both callbacks.
                cameraManager.takePictureWithWater(waterView.getDrawingCache(), position,filepath,  this, this);
                break;
            case R.id.change:
                // Switching waits for the current camera to finish closing. Only in the close
                // callback is the preview cleared, the camera switched and a new one opened at the
                // same size as in onResume.
                cameraManager.closeCamera(new CameraPreviewManager.CameraCloseListener() {
                    @Override
                    public void onCameraClosed() {
                        if (previewContainer != null) {
                            previewContainer.removeAllViews();
                        }
                        cameraManager.changeCamera();
                        int height = getResources().getDisplayMetrics().heightPixels - CommonUtils.dip2px
                                (CameraMarkActivity.this, 100f);
                        cameraManager.openCamera(getResources().getDisplayMetrics().widthPixels,
                                height,
                                CameraMarkActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_camera_main;
    }
}
