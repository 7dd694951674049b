/*
 * Handles the "chooseFileUpload" Cordova action: it gets files from a retriever chosen by
 * chooseType (image picker, camera, file chooser, audio recorder or video capture) and returns
 * them to JavaScript, either as an upload response or as a Base64 result. execute stores the
 * callback and activity, then chooseFile copies the options into fields and builds the retriever.
 * requestStorage subscribes to a Boolean tied to the storage-write permission, and on true
 * retrieveFile hands chooseFileInterface to the retriever. The retriever reports back through that
 * interface, which checks sizes, shows a loading dialog and answers mCallbackContext. Fields
 * persist between calls, so a later call can reuse an earlier call's retriever and options.
 */
package com.eldero.android.product.plugin.file;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.product.plugin.file.retriever.BaseFileRetriever;
import com.eldero.android.product.plugin.file.retriever.ChooseFileRetriever;
import com.eldero.android.product.plugin.file.retriever.ChooseImageFileRetriever;
import com.eldero.android.product.plugin.file.retriever.TakingPicturesFileRetriever;
import com.eldero.android.product.plugin.file.retriever.TakingRecordingFileRetriever;
import com.eldero.android.product.plugin.file.retriever.TakingVideoFileRetriever;
import com.eldero.android.product.plugin.file.util.ChooseFileInterface;
import com.eldero.android.product.plugin.file.util.Utils;
import com.eldero.android.widget.dialog.JmTipDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;

import v9.d_2;

public class ChooseFilePlugin extends CordovaPlugin {

    // 自定义传入参数
    protected CallbackContext mCallbackContext;
    private String url;
    private String fileKey;
    private JSONObject params;
    private JSONObject header;
    /**
     * 0 uploads the files and 1 returns them as Base64; optInt yields 0 when the key is absent, so
     * uploading is the default.
     */
    private int transmissionType;
    /**
     * Per-file limit in megabytes; when the key is absent it is 0, and then any file longer than
     * zero bytes is rejected.
     */
    private int maxSize;

    private Activity activity;
    private JmTipDialog mTipDialog;
    /**
     * Kept across calls because results arrive later through onActivityResult or the stop action,
     * and an unknown chooseType reuses it.
     */
    private BaseFileRetriever fileRetriever;
    private Disposable mDisposable;

    /**
     * 文件选择回调
     */
    private final ChooseFileInterface chooseFileInterface = new ChooseFileInterface() {
        @Override
        public void success(List<? extends File> fileList) {
            // Shown before the size check and dismissed on each path below that answers the
            // callback.
            showLoading();
            boolean isExceed = false;
            for (int i = 0; i < fileList.size(); i++) {
                // maxSize * 1024 is int arithmetic, widened to long by the final 1024L; maxSize 5
                // gives 5,242,880 bytes. One oversized file rejects the whole selection.
                if (FileUtils.getFileLength(fileList.get(i)) > maxSize * 1024 * 1024L) {
                    isExceed = true;
                    break;
                }
            }
            if (isExceed) {
                mCallbackContext.error("存在有超出最大值的文件");
                dismissLoading();
                return;
            }
            switch (transmissionType) {
                case 0:
                    // The callback is answered asynchronously from RequestCallBack, and the dialog
                    // closes only when the upload reports back.
                    Utils.INSTANCE.uploadFile(url, header, params, fileKey, fileList, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            mCallbackContext.success(data);
                            dismissLoading();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            mCallbackContext.error(errMsg);
                            dismissLoading();
                        }
                    });
                    break;
                case 1:
                    // The Base64 result is produced and returned synchronously on the calling
                    // thread.
                    String result = Utils.INSTANCE.successBase64(fileList);
                    mCallbackContext.success(result);
                    dismissLoading();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void fail(String msg) {
            mCallbackContext.error(msg);
            dismissLoading();
        }
    };

    /**
     *  接受文件选择参数
     *
     *  chooseType        chooseImageUpload  takingPicturesUpload  chooseFileUpload
     *                    startRecordingUpload  takingVideoUpload  stopAndTakingRecordingUpload
     *  transmissionType  0 上传   1 base64
     *  maxSize           单个文件大小上限（MB）
     *  url  fileKey  params  header   上传参数
     *  maxSelectNum  minTime  maxTime
     *
     * @param data 参数数组
     */
    private void chooseFile(JSONArray data) {
        // When the first argument is not a JSON object this is null, so the next line throws;
        // execute catches that and reports the message as an error.
        JSONObject jsonObject = data.optJSONObject(0);
        String chooseType = jsonObject.optString("chooseType");
        // Returns before any option is read, so the later upload or Base64 step uses the options
        // given with startRecordingUpload; it does nothing unless the current retriever is a
        // recorder.
        if ("stopAndTakingRecordingUpload".equals(chooseType)) {
            if (fileRetriever instanceof TakingRecordingFileRetriever) {
                activity.runOnUiThread(this::stopRecording);
            }
            return;
        }
        url = jsonObject.optString("url");
        fileKey = jsonObject.optString("fileKey");
        params = jsonObject.optJSONObject("params");
        header = jsonObject.optJSONObject("header");
        transmissionType = jsonObject.optInt("transmissionType");
        maxSize = jsonObject.optInt("maxSize");
        int maxSelectNum = jsonObject.optInt("maxSelectNum");
        int minTime = jsonObject.optInt("minTime");
        int maxTime = jsonObject.optInt("maxTime");
        // An unknown chooseType leaves the previous retriever in place, and the permission request
        // below still runs with it. If there was none, the call is answered with an error.
        switch (chooseType) {
            case "chooseImageUpload":
                fileRetriever = new ChooseImageFileRetriever(activity, maxSelectNum);
                break;
            case "takingPicturesUpload":
                fileRetriever = new TakingPicturesFileRetriever(activity);
                break;
            case "chooseFileUpload":
                fileRetriever = new ChooseFileRetriever(activity, this);
                break;
            case "startRecordingUpload":
                fileRetriever = new TakingRecordingFileRetriever(activity, maxTime);
                break;
            case "takingVideoUpload":
                fileRetriever = new TakingVideoFileRetriever(activity, minTime, maxTime, this);
                break;
            default:
                if (fileRetriever == null) {
                    mCallbackContext.error("不支持的选择类型");
                    return;
                }
                break;
        }
        activity.runOnUiThread(this::requestStorage);
    }

    private void stopRecording() {
        TakingRecordingFileRetriever takingRecordingFileRetriever = (TakingRecordingFileRetriever) fileRetriever;
        takingRecordingFileRetriever.stopAndTakingRecording();
    }

    private void retrieveFile() {
        fileRetriever.retrieveFile(chooseFileInterface);
    }

    private void dismissLoading() {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    private void requestStorage() {
        // Kept so onDestroy can dispose the subscription; its Boolean is passed to
        // onPermissionResult.
        mDisposable = new d_2(activity)
                .a(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> onPermissionResult(this, aBoolean));
    }

    /**
     * False answers with an error and retrieves nothing; true posts retrieveFile to the UI thread.
     */
    public static void onPermissionResult(ChooseFilePlugin plugin, Boolean granted) {
        if (granted) {
            plugin.activity.runOnUiThread(plugin::retrieveFile);
        } else {
            plugin.mCallbackContext.error("无权限");
        }
    }

    private void showLoadingDialog() {
        if (mTipDialog != null) {
            mTipDialog.show();
        } else {
            // Built lazily on first use with the Cordova activity and reused afterwards.
            mTipDialog = new JmTipDialog.Builder(cordova.getActivity()).setIconType(1).setTipWord("请稍后").create();
        }
        mTipDialog.show();
    }

    private void showLoading() {
        // Posted to the UI thread so the dialog is only touched there, whichever thread calls
        // success.
        activity.runOnUiThread(this::showLoadingDialog);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // With the media flag off, the call only shows a toast and returns true without answering
        // the callback.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        this.mCallbackContext = callbackContext;
        this.activity = cordova.getActivity();
        // Other actions are accepted (true is returned) but do nothing.
        if (action.equals("chooseFileUpload")) {
            try {
                chooseFile(args);
            } catch (Exception e) {
                mCallbackContext.error(e.getMessage());
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (fileRetriever != null) {
            // Forwards results of activities started by the retriever; skipped when there is no
            // retriever.
            fileRetriever.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog, disposes the pending subscription and lets the retriever release its
        // resources before the superclass cleanup; nulling the retriever makes later
        // onActivityResult calls skip it.
        dismissLoading();
        mTipDialog = null;
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (fileRetriever != null) {
            fileRetriever.onDestroy();
            fileRetriever = null;
        }
        super.onDestroy();
    }
}
