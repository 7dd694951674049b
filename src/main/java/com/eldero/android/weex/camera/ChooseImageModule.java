/*
 * Exposes Weex JS methods that capture or pick photos and videos and return them to JavaScript,
 * either as Base64 strings or as uploads. Each JS call stores its callback, result type and edit
 * flag in fields, then requests Android permissions through RxPermissions. The permission
 * consumers pass the granted flag through the static dispatch methods to the handle methods, which
 * start an activity with a request code. onActivityResult matches that code, can route images
 * through the editor (code 6), then encodes or compresses and uploads, and reports to the stored
 * callback. Because these fields are shared, a newer call overwrites the state of a call that is
 * still pending.
 */
package com.eldero.android.weex.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.IntentUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jissdk.CallbackDispatcher;
import com.eldero.android.product.module.ChooseImageCallbackHandler;
import com.eldero.android.product.module.ChooseImageResultConsumer;
import com.eldero.android.weex.R;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.edit_image.IMGEditActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import router.ARouterHelper;

/**
 * 录像 拍照
 */
public class ChooseImageModule extends WXModule {

    /**
     * Rebuilt for each image result before compressImage appends to it, and then sent as a whole
     * by uploadImg.
     */
    private ArrayList<File> filelist;

    /**
     * Threshold in KB. A 700 KB file gives 700 > 500.0, so the image is encoded again at JPEG
     * quality 30 instead of 40.
     */
    private Double filesize = 500.0;
    /**
     * Set before the camera or editor is started and read back in onActivityResult. encodeImage
     * also measures this file.
     */
    private File mTmpFile;//拍摄的视频或图片文件
    /**
     * Set by takePhotos, choosePhotosFromLibrary, takeVideos and chooseLocalVideo.
     * onActivityResult and the uploads report here, so only the latest of those calls gets an
     * answer.
     */
    private JSCallback mCallback;
    /**
     * "0" returns Base64 strings in the callback. Any other value, including null, compresses and
     * uploads the files.
     */
    private String resType;

    /**
     * Each field holds only the latest subscription. saveImage, chooseLocalVideo and takeVideos
     * all write tvDisposable, so a later call replaces the earlier reference.
     */
    private Disposable tpDisposable, caDisposable, tvDisposable;
    /**
     * Both are read from the "isEdit" option. isEditImage limits selection to one image and sends
     * it through the editor. isEditVideo chooses the routed recorder over system capture.
     */
    private boolean isEditImage = false, isEditVideo = false;

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Disposing here stops a permission result that arrives late from starting an activity or
        // invoking a callback after the activity is destroyed.
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
        if (tvDisposable != null) {
            tvDisposable.dispose();
        }
    }

    /**
     * 从相机中获取图片
     *
     * @param activity
     */
    private void intentCamera(Activity activity) {
        try {
            mTmpFile = com.eldero.android.widget.choose_image.utils.FileUtils.createTmpFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The camera starts only if the temp file exists, since the capture is written into it. If
        // the file is missing, the user sees a message and no callback is made.
        if (mTmpFile != null && mTmpFile.exists()) {
            // Request code 2. onActivityResult reads the photo back from mTmpFile.
            activity.startActivityForResult(IntentUtils.getCameraIntent(mTmpFile), 2);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(activity, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取视频文件
     *
     * @param activity
     */
    private void intentVideo(Activity activity) {
        if (isEditVideo) {
            ARouterHelper.getInstance();
            // Request code 4. The result carries "result_data_type" and "intent_path".
            ARouterHelper.build("/recorded/RecordedActivity").navigation(activity, 4);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Quality 1 asks for high quality. The duration limit is given in seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
            //限制时长
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            // Request code 3. The video arrives as a Uri from data.getData().
            activity.startActivityForResult(intent, 3);
        }
    }

    private void intentSelectImg(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // The editor path in onActivityResult uses only the first selected path, so selection is
        // limited to one.
        if (isEditImage) {
            intent.putExtra("max_select_count", 1);
        } else {
            intent.putExtra("max_select_count", 6);
        }
        activity.startActivityForResult(intent, 1);
    }

    private void intentLocalVideo(Activity activity) {
        Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
        localIntent.setType("video/*");
        // Request code 5. The chooser is shown with no title.
        activity.startActivityForResult(Intent.createChooser(localIntent, null), 5);
    }

    @JSMethod
    public void saveImage(String options, JSCallback callback) {
        try {
            // If parsing fails, the error is only printed and the callback is never answered. A
            // missing "type" gives 0, which savePic treats as a downloaded picture.
            JSONObject json = new JSONObject(options);
            String data = json.optString("data");
            int type = json.optInt("type");

            Activity activity = (Activity) this.mWXSDKInstance.getContext();
            tvDisposable = new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                    new ChooseImageResultConsumer(this, data, type, callback, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void chooseVideos(JSCallback callback, String option) {
        new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍视频", "选取视频"})
                .setItemClickListener(new CallbackDispatcher(
                        4,
                        ChooseImageModule.this,
                        callback,
                        option
                )).create().show();
    }

    @JSMethod
    public void chooseLocalVideo(JSCallback callback) {
        this.mCallback = callback;
        Activity activity = (Activity) this.mWXSDKInstance.getContext();
        // Mode 1 makes VideoPermissionConsumer open the local video picker. Request 5 later
        // reports to mCallback.
        tvDisposable = new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                new VideoPermissionConsumer(this, activity, callback, 1));
    }

    @JSMethod
    public void takeVideos(JSCallback callback, String option) {
        this.mCallback = callback;
        try {
            JSONObject json = new JSONObject(option);
            // A missing "isEdit" gives false. If parsing fails, the flag keeps its value from an
            // earlier call.
            isEditVideo = json.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) this.mWXSDKInstance.getContext();
        // Mode 0 leads to the capture path, which needs both camera and storage permission.
        tvDisposable = new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                new VideoPermissionConsumer(this, activity, callback, 0));
    }

    /**
     * 从相册中获取图片
     */
    @JSMethod
    public void choosePhotosFromLibrary(String ResType, JSCallback callback, String option) {
        this.resType = ResType;
        this.mCallback = callback;
        try {
            JSONObject json = new JSONObject(option);
            // As in takeVideos, a parse failure leaves isEditImage at its earlier value.
            isEditImage = json.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) this.mWXSDKInstance.getContext();
        caDisposable = new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                new PhotoPermissionConsumer(this, activity, callback, 0));
    }

    @JSMethod
    public void choosePhotos(String resType, JSCallback callback, String option) {
        new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener(new ChooseImageCallbackHandler(
                        this,
                        callback,
                        resType,
                        option
                )).create().show();
    }

    @JSMethod
    public void takePhotos(String ResType, JSCallback callback, String option) {
        this.resType = ResType;
        this.mCallback = callback;
        try {
            JSONObject json = new JSONObject(option);
            isEditImage = json.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) this.mWXSDKInstance.getContext();
        tpDisposable = new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                new PhotoPermissionConsumer(this, activity, callback, 1));
    }

    @JSMethod
    public void chooseAll(String resType, JSCallback callback, String option) {
        // The item order must match the cases in handleChooseAll, because ChooseAllItemListener
        // passes the clicked index through unchanged.
        new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener(new ChooseAllItemListener(
                        this,
                        callback,
                        option,
                        resType
                )).create().show();
    }

    /**
     * Called by ChooseAllItemListener. Note that the argument order differs from handleChooseAll.
     */
    public static void dispatchChooseAll(int index, ChooseImageModule module, JSCallback callback, String option, String resType, String itemText) {
        module.handleChooseAll(callback, option, resType, itemText, index);
    }

    /**
     * Index 0 takes a photo and 1 opens the library. Any other index is ignored.
     */
    public static void dispatchChoosePhotos(int index, ChooseImageModule module, JSCallback callback, String resType, String option, String itemText) {
        module.handleChoosePhotos(resType, callback, option, itemText, index);
    }

    public static void dispatchChooseVideos(ChooseImageModule module, JSCallback callback, String option, String itemText, int index) {
        module.handleChooseVideos(callback, option, itemText, index);
    }

    public static void dispatchTakeVideos(ChooseImageModule module, Activity activity, JSCallback callback, Boolean granted) {
        try {
            module.handleTakeVideos(activity, callback, granted);
        } catch (Throwable t) {
            // rethrow never returns. The throw only satisfies the compiler, and the original
            // throwable, checked or not, reaches the caller of accept unchanged.
            throw rethrow(t);
        }
    }

    public static void dispatchChooseLocalVideo(ChooseImageModule module, Activity activity, JSCallback callback, Boolean granted) {
        try {
            module.handleChooseLocalVideo(activity, callback, granted);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void dispatchChoosePhotosFromLibrary(ChooseImageModule module, Activity activity, JSCallback callback, Boolean granted) {
        try {
            module.handleChoosePhotosFromLibrary(activity, callback, granted);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void dispatchTakePhotos(ChooseImageModule module, Activity activity, JSCallback callback, Boolean granted) {
        try {
            module.handleTakePhotos(activity, callback, granted);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void dispatchSaveImage(ChooseImageModule module, String data, int type, JSCallback callback, Boolean granted) {
        try {
            module.handleSaveImage(data, type, callback, granted);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at each call site, checked exceptions pass
        // through the consumers' accept methods, which declare none.
        throw (T) thrown;
    }

    private void handleTakePhotos(Activity activity, JSCallback callback, Boolean granted) throws Exception {
        if (granted) {
            intentCamera(activity);
        } else {
            // At this point the callback passed in is the same one stored in mCallback.
            WeexCallback.error(callback, "未开启相机及存储权限");
        }
    }

    private void handleChoosePhotosFromLibrary(Activity activity, JSCallback callback, Boolean granted) throws Exception {
        if (granted) {
            intentSelectImg(activity);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    private void handleChoosePhotos(String resType, JSCallback callback, String option, String itemText, int dialogItemIndex) {
        if (dialogItemIndex == 0) {
            takePhotos(resType, callback, option);
        } else if (dialogItemIndex == 1) {
            choosePhotosFromLibrary(resType, callback, option);
        }
    }

    private void handleChooseAll(JSCallback callback, String option, String resType, String itemText, int dialogItemIndex) {
        // There is no default, so an index outside 0–2 starts nothing and leaves the callback
        // unanswered.
        switch (dialogItemIndex) {
            case 0:
                takeVideos(callback, option);
                break;
            case 1:
                takePhotos(resType, callback, option);
                break;
            case 2:
                choosePhotosFromLibrary(resType, callback, option);
                break;
        }
    }

    private void handleTakeVideos(Activity activity, JSCallback callback, Boolean granted) throws Exception {
        if (granted) {
            intentVideo(activity);
        } else {
            WeexCallback.error(callback, "未开启相机及存储权限");
        }
    }

    private void handleChooseLocalVideo(Activity activity, JSCallback callback, Boolean granted) throws Exception {
        if (granted) {
            intentLocalVideo(activity);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    private void handleSaveImage(String data, int type, JSCallback callback, Boolean granted) throws Exception {
        if (granted) {
            // savePic reports to this call's own callback, not to mCallback.
            savePic(data, type, callback);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    private void handleChooseVideos(JSCallback callback, String option, String itemText, int dialogItemIndex) {
        if (dialogItemIndex == 0) {
            takeVideos(callback, option);
        } else if (dialogItemIndex == 1) {
            // Index 1 requests permissions again through chooseLocalVideo.
            chooseLocalVideo(callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, the request code chooses the flow. Codes 3 and 5 both resolve a content
        // Uri to a file.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // "select_result" holds the file paths of the chosen images, in selection order.
                ArrayList<String> temp = data.getStringArrayListExtra("select_result");
                if (isEditImage) {
                    Activity activity = (Activity) this.mWXSDKInstance.getContext();
                    Intent intent = new Intent(activity, IMGEditActivity.class);
                    // The editor saves into a copy in the upload folder, so the selected original
                    // stays untouched.
                    String editPath = WeexConfig.JSSDK_UPLOADFOLDER + AudioTimeUtils.getTimestamp() + ".jpg";
                    FileUtils.copyFile(temp.get(0), editPath);
                    mTmpFile = FileUtils.getFileByPath(editPath);
                    intent.putExtra("IMAGE_URI", Uri.parse("file://" + temp.get(0)));
                    intent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    // The edited image comes back as request 6 and is written to the copy's path,
                    // which is now in mTmpFile.
                    activity.startActivityForResult(intent, 6);
                } else {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> imgs = new ArrayList<>();
                            for (String path : temp) {
                                // Each selected image is encoded separately, so picPath keeps the
                                // selection order.
                                String imgBase = encodeImage(path);
                                imgs.add(imgBase);
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("picPath", imgs);
                            // An empty videoPath keeps the result shape the same as for videos.
                            map.put("videoPath", "");
                            WeexCallback.success(mCallback, map, "base64");
                        } else {
                            // A fresh list ensures that only this result's files are uploaded.
                            filelist = new ArrayList<>();
                            for (String path : temp) {
                                File mTmpFile = new File(path);
                                // The extension is the text after the last dot. "IMG_1.png" gives
                                // "png". A name with no dot gives the whole name, because
                                // lastIndexOf returns -1 and substring(0) is used.
                                String fileType = mTmpFile.getName().substring(mTmpFile.getName().lastIndexOf(".") + 1);
                                String outPath = WeexConfig.JSSDK_UPLOADFOLDER + AudioTimeUtils.getTimestamp() + "." + fileType;
                                File outFile = new File(outPath);
                                // compressImage reads the original path and rewrites the copy.
                                // Images whose copy fails are left out of the upload.
                                if (FileUtils.copyFile(mTmpFile.getAbsolutePath(), outPath)) {
                                    compressImage(outFile, path);
                                }
                            }
                            // Runs even when every copy failed, in which case the list is empty.
                            uploadImg();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 2) {
                if (isEditImage) {
                    Activity activity = (Activity) this.mWXSDKInstance.getContext();
                    Intent intent = new Intent(activity, IMGEditActivity.class);
                    // The editor reads and saves the same file, so the edited image replaces the
                    // captured one.
                    intent.putExtra("IMAGE_URI", Uri.parse("file://" + mTmpFile.getPath()));
                    intent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    activity.startActivityForResult(intent, 6);
                } else {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> imgs = new ArrayList<>();
                            // A single capture is still wrapped in a list, matching the
                            // multi-select result.
                            String imgBase = encodeImage(mTmpFile.getAbsolutePath());
                            imgs.add(imgBase);
                            Map<String, Object> map = new HashMap<>();
                            map.put("picPath", imgs);
                            map.put("videoPath", "");
                            WeexCallback.success(mCallback, map, "base64");
                        } else {
                            filelist = new ArrayList<>();
                            // Compresses in place: the captured file is both the source and the
                            // target.
                            compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 3) {
                Uri mVideoUri = data.getData();
                // A null Uri ends the flow silently, and the callback is not answered.
                if (mVideoUri != null) {
                    Activity activity = (Activity) this.mWXSDKInstance.getContext();
                    mTmpFile = FileUtils.getFileFromUri(activity, mVideoUri);
                    uploadVideo();
                }
            } else if (requestCode == 4) {
                // The type defaults to 1 when the extra is missing. Any other type uploads
                // nothing.
                int dataType = data.getIntExtra("result_data_type", 1);
                if (dataType == 1) {
                    mTmpFile = FileUtils.getFileByPath(data.getStringExtra("intent_path"));
                    uploadVideo();
                }
            } else if (requestCode == 5) {
                Uri mVideoUri = data.getData();
                if (mVideoUri != null) {
                    Activity activity = (Activity) this.mWXSDKInstance.getContext();
                    mTmpFile = FileUtils.getFileFromUri(activity, mVideoUri);
                    uploadVideo();
                }
            }
        } else if (requestCode == 6) {
            try {
                if ("0".equals(resType)) {
                    ArrayList<String> imgs = new ArrayList<>();
                    String imgBase = encodeImage(mTmpFile.getAbsolutePath());
                    imgs.add(imgBase);
                    Map<String, Object> map = new HashMap<>();
                    map.put("picPath", imgs);
                    map.put("videoPath", "");
                    WeexCallback.success(mCallback, map, "base64");
                } else {
                    filelist = new ArrayList<>();
                    compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                    uploadImg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other result that is not OK reports a cancellation message as an error to
            // mCallback.
            WeexCallback.error(mCallback, "已取消");
        }
    }

    /**
     * 将图片转换成base64编码
     */
    private String encodeImage(String filePath) {
        // The bitmap is obtained from BitmapUtils.getBitmap with 480 and 800, then encoded as JPEG
        // at quality 40.
        Bitmap bitmap = BitmapUtils.getBitmap(filePath, 480, 800);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
        // The size checked is mTmpFile's length in whole KB, not the encoded bytes. For example,
        // 1,228,800 bytes / 1024 = 1200, which is over 500, so the image is encoded again.
        long length = FileUtils.getFileLength(mTmpFile) / 1024;
        if (length > filesize) {
            // The second pass replaces the first, so the output holds a single JPEG.
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        }

        byte[] bytes = stream.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private void compressImage(File mTmpFile, String filePath) throws FileNotFoundException {
        Bitmap bitmap = BitmapUtils.getBitmap(filePath, 480, 800);
        // Opening the stream truncates the target. Decoding the bitmap first is what lets the
        // source and target be the same file.
        FileOutputStream out = new FileOutputStream(mTmpFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        // Measured after the first write, so the size is that of the quality-40 JPEG.
        long length = FileUtils.getFileLength(mTmpFile) / 1024;
        if (length > filesize) {
            // A new stream empties the file, so the second JPEG replaces the first.
            out = new FileOutputStream(mTmpFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
        }
        // filelist must already exist. onActivityResult creates it before each call.
        filelist.add(mTmpFile);
    }

    /**
     * 上传视频的方法
     */
    private void uploadVideo() {
        ChooseImageModel model = new ChooseImageModel();
        // The upload result is passed straight to mCallback, either as data and message or as an
        // error message.
        model.uploadVideo(mWXSDKInstance.getContext(), mTmpFile, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                WeexCallback.success(mCallback, data, msg);
            }

            @Override
            public void onFail(String msg) {
                WeexCallback.error(mCallback, msg);
            }
        });
    }

    /**
     * 上传图片的方法
     */
    private void uploadImg() {
        ChooseImageModel model = new ChooseImageModel();
        // Sends every file collected in filelist in one upload and reports to mCallback.
        model.uploadImg(mWXSDKInstance.getContext(), filelist, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                WeexCallback.success(mCallback, data, msg);
            }

            @Override
            public void onFail(String msg) {
                WeexCallback.error(mCallback, msg);
            }
        });
    }

    /**
     * 保存图片的方法
     */
    private void savePic(String src, int type, final JSCallback jsCallback) {
        ChooseImageModel model = new ChooseImageModel();
        ChooseImageModel.UploadCallback callback = new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                WeexCallback.success(jsCallback, data, msg);
            }

            @Override
            public void onFail(String msg) {
                WeexCallback.error(jsCallback, msg);
            }
        };
        // Type 0 treats src as the source of a downloaded picture. Any other type treats src as
        // Base64 image data.
        if (type == 0) {
            model.saveDownloadedPic(src, callback);
        } else {
            model.saveBase64Pic(src, callback);
        }
    }

}
