/*
 * Camera QR-code scanning screen. The static launchers first ask for the CAMERA permission through
 * RxPermissions and open the screen only when it is granted. Type 1 mode, used by the request-code
 * launcher, returns the first decoded text to the caller as the "data" extra. Otherwise camera
 * scans and pictures chosen from the album are passed to QrcodeResult.handleResult. QrcodeResult's
 * has-result flag stops the continuous decoder from handling the same code again, and onResume
 * clears it so scanning restarts after returning to the screen.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.thread.task.AsyncTask;
import com.belrebex.component.util.Handlers;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.biz.contacts.mycard.ShowCodeDoalogActivity;
import com.belrebex.qoffice.biz.open.OpenHelper;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class QrcodeActivity extends AppBaseActivity {
    /**
     * Launches in the default mode: no type extra is sent, so mType reads 0.
     */
    public static void startActivity(final Activity activity) {
        // The host's permission-request flag is true only while the camera prompt is showing; the
        // callback clears it whether or not permission was granted.
        if (activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).setIsRequestPermission(true);
        }
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (activity instanceof AppBaseActivity) {
                        ((AppBaseActivity) activity).setIsRequestPermission(false);
                    }
                    // On denial nothing opens and no message is shown.
                    if (aBoolean) {
                        Intent intent = new Intent(activity, QrcodeActivity.class);
                        activity.startActivity(intent);
                    }
                });
    }

    public static void startActivity(final Activity activity, final int requestCode) {
        if (activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).setIsRequestPermission(true);
        }
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (activity instanceof AppBaseActivity) {
                        ((AppBaseActivity) activity).setIsRequestPermission(false);
                    }
                    if (aBoolean) {
                        Intent intent = new Intent(activity, QrcodeActivity.class);
                        // Type 1 makes the scanner hand the text back through
                        // startActivityForResult instead of acting on it.
                        intent.putExtra("type", 1);
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
    }

    @BindView(R.id.web_url)
    TextView webUrl;
    @BindView(R.id.barcode_scanner)
    CompoundBarcodeView barcodeView;

    /**
     * Created in onCreate before decoding is registered, because the callback reads it on every
     * decoded frame.
     */
    private QrcodeResult mQrcodeResult;
    private int mType;

    @BindView(R.id.erwei_code)
    View mCodeView;

    /**
     * decodeContinuous can call barcodeResult for many successive frames, so the guards below keep
     * a code from being handled more than once.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Frames are ignored while QrcodeResult reports an existing result; onResume resets
            // this flag.
            if (mQrcodeResult.isHasResult()) {
                return;
            }
            if (result == null || TextUtils.isEmpty(result.getText())) {
                return;
            }
            // Example: launched with requestCode, mType is 1, so the first non-empty text is
            // returned as "data" with RESULT_OK and the screen closes.
            if (mType == 1) {
                Intent intent = new Intent();
                intent.putExtra("data", result.getText());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                mQrcodeResult.handleResult(result.getText(), true);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        mQrcodeResult = new QrcodeResult(this);
        barcodeView.decodeContinuous(callback);
        // A fresh intent is used instead of the launching one, so only the empty PROMPT_MESSAGE
        // configures the scanner view.
        Intent intent = new Intent();
        intent.putExtra("PROMPT_MESSAGE", "");
        barcodeView.initializeFromIntent(intent);
        // Defaults to 0 when the launcher sent no type extra.
        mType = getIntent().getIntExtra("type", 0);
        webUrl.setText(R.string.qrcode_text);
        // The code entry is hidden in personal mode and in return-result mode.
        if (OpenHelper.getInstance().isPersonal() || mType == 1) {
            mCodeView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.my_album)
    void clickAlbum() {
        // onActivityResult never checks this request code, so any RESULT_OK return carrying
        // bitmapUrls takes the album path.
        MultiPictureSelectorActivity.startSingleActivity(this, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String[] urls = data.getStringArrayExtra("bitmapUrls");
            if (urls != null && urls.length > 0) {
                // Only the first chosen path is used; decoding happens here on the calling thread,
                // and QR parsing moves to a background task.
                final Bitmap bitmap = ImageUtils.decodeBitmap(urls[0]);
                AsyncTask.start(new Runnable() {
                    @Override
                    public void run() {
                        // An image that fails to decode is dropped without any message.
                        if (bitmap != null) {
                            final Result result = AppCommonUtils.parseQRcodeBitmap(bitmap);
                            // Recycled right after parsing since nothing else reads the bitmap.
                            bitmap.recycle();
                            if (result != null && !TextUtils.isEmpty(result.getText())) {
                                // Posted back to the main thread before handleResult touches the
                                // UI.
                                Handlers.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike camera scans, album results skip the mType check,
                                        // so in type 1 mode they also go to handleResult rather
                                        // than back to the caller.
                                        mQrcodeResult.handleResult(result.getText(), true);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.erwei_code)
    void clickCode() {
        ShowCodeDoalogActivity.startActivity(this);
    }

    @Override
    public int provideLayout() {
        return R.layout.qrcode;
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
        // Re-arms the camera callback each time the screen returns to the foreground.
        mQrcodeResult.setHasResult(false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while the screen is not visible; onResume restarts it.
        barcodeView.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key event first, and default handling runs only if it does not
        // consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
