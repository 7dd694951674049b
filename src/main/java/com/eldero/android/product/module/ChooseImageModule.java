/*
 * Lets Weex JavaScript take or pick photos and videos, then send the result back through a
 * JSCallback. The public methods store the callback, the result type and an edit flag, ask for
 * runtime permissions through RxPermissions, and start an activity with a request code: 1 gallery,
 * 2 camera, 3 system video capture, 4 routed recorder, 5 local video picker, 6 image editor.
 * onActivityResult switches on that code. Images come back either as base64 strings or as
 * compressed files uploaded through ChooseImageModel, and videos are always uploaded. Every
 * request overwrites the shared fields, so a result is only delivered to the most recent callback.
 */
package com.eldero.android.product.module;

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
import com.eldero.android.product.R;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.weex.camera.ChooseImageModel;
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

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import router.ARouterHelper;

/**
 * 照片或视频模块
 */
public class ChooseImageModule extends WXModule {

    /**
     * The file the current flow works on: camera output, editor output, or the video to upload. It
     * is set by intentCamera, by the edit branch of request 1, and by the video result branches.
     */
    private File mTmpFile;
    /**
     * Threshold in KB for a second JPEG pass. After compressing at quality 40, a result measuring
     * 600 KB exceeds 500 and is redone at quality 30, while a 400 KB result is kept.
     */
    private Double filesize = 500.00;
    /**
     * "0" means the images are returned to JS as base64. Any other value, null included, means
     * they are compressed and uploaded.
     */
    private String resType;

    /**
     * The callback that onActivityResult and the upload callbacks answer. Each new request
     * replaces it.
     */
    private JSCallback mCallback;
    /**
     * Recreated before each compress-and-upload batch. compressImage appends to it and uploadImg
     * sends the whole list.
     */
    private ArrayList<File> filelist;
    /**
     * Read from the "isEdit" key of the ISEdit JSON. If parsing throws, the field keeps its value
     * from the previous call.
     */
    private boolean isEditImage =false;
    private boolean isEditVideo =false;

    //============

    /**
     * 拍照或从相册中获取
     */
    @JSMethod
    public void choosePhotos(final String type, final JSCallback callback,String ISEdit) {
        // Dialog index 0 goes to takePhotos and index 1 to choosePhotosFromLibrary, both through
        // handleChoosePhotos, with type and ISEdit passed on unchanged.
        final JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener((item, which) -> handleChoosePhotos(type, callback, ISEdit, item, which))
                .create();
        dialog.show();
    }

    /**
     * 拍照
     */
    @JSMethod
    public void takePhotos(String type, JSCallback callback,String ISEdit) {
        // State is stored before the permission request because the result only arrives later, in
        // onActivityResult.
        resType = type;
        mCallback = callback;
        try {
            // A missing "isEdit" key yields false through optBoolean. A null or malformed string
            // throws, and the exception is caught here.
            JSONObject jsonObject = new JSONObject(ISEdit);
            isEditImage = jsonObject.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // Camera and storage are requested together, and RxPermissions emits one boolean that is
        // true only if both are granted. The disposable is kept so onActivityDestroy can dispose
        // it.
        tpDisposable = new RxPermissions(activity).request(Manifest.permission.
                CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new TakePhotosListener(this,activity,callback));
    }
    /**
     * Forwards the grant result to handleTakePhotos, along with the activity and callback captured
     * when the request was made.
     */
    private static class TakePhotosListener implements Consumer<Boolean> {
        private JSCallback callback;
        private Activity activity;
        private ChooseImageModule chooseImageModule;
        public TakePhotosListener(ChooseImageModule chooseImageModule,Activity activity, JSCallback callback){
            this.callback = callback;
            this.activity = activity;
            this.chooseImageModule = chooseImageModule;
        }
        @Override
        public void accept(Boolean granted) throws Exception {
            chooseImageModule.handleTakePhotos(activity,callback,granted);
        }
    }

    /**
     * 从相册中获取
     */
    @JSMethod
    public void choosePhotosFromLibrary(String type, JSCallback callback,String ISEdit) {
        resType = type;
        mCallback = callback;
        try {
            JSONObject jsonObject = new JSONObject(ISEdit);
            isEditImage = jsonObject.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // Picking from the gallery asks only for storage permission.
        caDisposable = new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PhotoLibraryListener(this,activity,callback));
    }
    /**
     * Forwards the grant result to handleChoosePhotosFromLibrary.
     */
    private static class PhotoLibraryListener implements Consumer<Boolean> {
        private JSCallback callback;
        private Activity activity;
        private ChooseImageModule chooseImageModule;
        public PhotoLibraryListener(ChooseImageModule chooseImageModule,Activity activity, JSCallback callback){
            this.callback = callback;
            this.activity = activity;
            this.chooseImageModule = chooseImageModule;
        }
        @Override
        public void accept(Boolean granted) throws Exception {
            chooseImageModule.handleChoosePhotosFromLibrary(activity,callback,granted);
        }
    }

    /**
     * 拍视频
     */
    @JSMethod
    public void takeVideos(JSCallback callback,String ISEdit) {
        mCallback = callback;
        try {
            JSONObject jsonObject = new JSONObject(ISEdit);
            // isEditVideo selects the routed recorder (code 4) over system video capture (code 3).
            isEditVideo = jsonObject.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // tvDisposable is shared with chooseLocalVideo and saveImage, so it holds only the latest
        // of those subscriptions.
        tvDisposable = new RxPermissions(activity).request(Manifest.permission.
                CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ChooseImageListener(this,activity,callback));
    }
    /**
     * Forwards the grant result to handleTakeVideos.
     */
    private static class ChooseImageListener implements Consumer<Boolean> {
        private JSCallback callback;
        private Activity activity;
        private ChooseImageModule chooseImageModule;
        public ChooseImageListener(ChooseImageModule chooseImageModule,Activity activity, JSCallback callback){
            this.callback = callback;
            this.activity = activity;
            this.chooseImageModule = chooseImageModule;
        }
        @Override
        public void accept(Boolean granted) throws Exception {
            chooseImageModule.handleTakeVideos(activity,callback,granted);
        }
    }
    /**
     * 拍视频或从设备中选择
     */
    @JSMethod
    public void chooseVideos(JSCallback callback,String s) {
        // Index 0 goes to takeVideos with s as its ISEdit JSON, and index 1 goes to
        // chooseLocalVideo.
        final JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍视频", "选取视频"})
                .setItemClickListener((item, which) -> handleChooseVideos(callback, s, item, which))
                .create();
        dialog.show();
    }

    /**
     * 从设备中选择视频
     */
    @JSMethod
    public void chooseLocalVideo(JSCallback callback) {
        // Only the callback is stored here. resType and the edit flags are left as they are.
        mCallback = callback;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        tvDisposable = new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new LocalVideoListener(this,activity,callback));
    }
    /**
     * Forwards the grant result to handleChooseLocalVideo.
     */
    private static class LocalVideoListener implements Consumer<Boolean> {
        private JSCallback callback;
        private Activity activity;
        private ChooseImageModule chooseImageModule;
        public LocalVideoListener(ChooseImageModule chooseImageModule,Activity activity, JSCallback callback){
            this.callback = callback;
            this.activity = activity;
            this.chooseImageModule = chooseImageModule;
        }
        @Override
        public void accept(Boolean granted) throws Exception {
            chooseImageModule.handleChooseLocalVideo(activity,callback,granted);
        }
    }
    /**
     * 拍视频、拍照或从相册中获取
     */
    @JSMethod
    public void chooseAll(final String type, final JSCallback callback,String s) {
        // Index 0 records video, 1 takes a photo and 2 picks from the gallery. type becomes
        // resType for the two photo paths, and s is passed as ISEdit to all three.
        final JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener((item, which) -> handleChooseAll(callback, s, type, item, which))
                .create();
        dialog.show();
    }
    /**
     * 拍照
     */
    private void intentCamera(Activity activity) {
        try {
            // The camera writes into this file, and the code-2 branch of onActivityResult reads it
            // back from mTmpFile.
            mTmpFile = com.eldero.android.widget.choose_image.utils.FileUtils.createTmpFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file could not be created, no activity is started and only a toast is shown.
        if (mTmpFile != null && mTmpFile.exists()) {
            activity.startActivityForResult(IntentUtils.getCameraIntent(mTmpFile), 2);
        } else {
            //不存在改路径相机无法使用
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(activity, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择图片
     */
    private void intentSelectImg(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // The editor handles one image, so selection is capped at 1 when editing and at 6
        // otherwise.
        if (isEditImage) {
            intent.putExtra("max_select_count", 1);
        }else
        {
            intent.putExtra("max_select_count", 6);
        }

        activity.startActivityForResult(intent, 1);
    }

    /**
     * 拍摄视频
     */
    private void intentVideo(Activity activity) {
        if (isEditVideo) {
            // The routed recorder returns through code 4 with the extras result_data_type and
            // intent_path.
            ARouterHelper.getInstance().route("/recorded/RecordedActivity").navigation(activity, 4);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // 设置视频质量 0：低质量 1：高质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
            // EXTRA_DURATION_LIMIT is in seconds, so recording stops after 15 seconds. The result
            // returns through code 3.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            activity.startActivityForResult(intent, 3);
        }
    }

    /**
     * 选取本地视频
     */
    private void intentLocalVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 6 is tested before resultCode because it handles cancellation itself. Any result
        // other than RESULT_CANCELED is treated as an edited image in mTmpFile.
        if (requestCode==6) {
            try {
                if(resultCode==Activity.RESULT_CANCELED){
                    WeexCallback.error(mCallback, "已取消");
                } else {
                    // Base64 mode returns a one-item picPath list, an empty videoPath and the
                    // message "base64".
                    if ("0".equals(resType)) {
                        ArrayList<String> baseImageList = new ArrayList<>();
                        baseImageList.add(encodeImage(mTmpFile.getAbsolutePath()));
                        HashMap<String, Object> resultMap = new HashMap<>();
                        resultMap.put("picPath", baseImageList);
                        resultMap.put("videoPath", "");
                        WeexCallback.success(mCallback, resultMap, "base64");
                    } else {
                        filelist = new ArrayList<>();
                        // The same path is both source and target. This works because the bitmap
                        // is decoded before the output stream truncates the file.
                        compressImage(mTmpFile,mTmpFile.getAbsolutePath());
                        uploadImg();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // 从相册中获取图片
                ArrayList<String> imagePathList = data.getStringArrayListExtra("select_result");

                if (isEditImage) {
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    Intent intent = new Intent(activity, IMGEditActivity.class);
                    // Editing uses only the first selected image, and the editor saves its output
                    // to a temporary file so the original stays untouched.
                    try {
                        mTmpFile = com.eldero.android.widget.choose_image.utils.FileUtils.createTmpFile(activity);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If no temporary file can be created, the error is reported and the
                        // editor is not started.
                        WeexCallback.error(mCallback, activity.getString(R.string.mis_error_image_not_exist));
                        return;
                    }
                    intent.putExtra("IMAGE_URI", Uri.parse("file://" + imagePathList.get(0)));
                    intent.putExtra("IMAGE_SAVE_PATH", mTmpFile.getAbsolutePath());
                    // The editor's result comes back as code 6, with the edited image in mTmpFile.
                    activity.startActivityForResult(intent, 6);
                }
                else {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> baseImageList = new ArrayList<>();
                            // One base64 string is added per selected path, in selection order.
                            for (String path : imagePathList) {
                                String baseImage = encodeImage(path);
                                baseImageList.add(baseImage);
                            }
                            HashMap<String, Object> resultMap = new HashMap<>();
                            resultMap.put("picPath", baseImageList);
                            resultMap.put("videoPath", "");
                            WeexCallback.success(mCallback, resultMap, "base64");
                        } else {
                            filelist = new ArrayList<>();
                            for (String path : imagePathList) {
                                File image = new File(path);
                                // The copy is named by a timestamp plus the original extension, so
                                // "IMG_01.jpg" becomes "<timestamp>.jpg". A name with no dot gives
                                // lastIndexOf -1 and substring(0), so "photo" becomes
                                // "<timestamp>.photo".
                                String localName = AudioTimeUtils.getTimestamp() + "." + image.getName().substring(image.getName().lastIndexOf(".") + 1);
                                String localPath = WeexConfig.JSSDK_UPLOADFOLDER + localName;
                                // The image is copied first so compression overwrites the copy and
                                // not the gallery file. If the copy fails, that image is skipped.
                                boolean result = FileUtils.copyFile(image.getAbsolutePath(), localPath);
                                if (result) {
                                    image = new File(localPath);
                                    // The bitmap is decoded from the original path and written to
                                    // the copy.
                                    compressImage(image,path);
                                }
                            }
                            // This runs even if every copy failed, in which case filelist is
                            // empty.
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == 2) {
                // 拍照
                if (isEditImage) {
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    Intent intent = new Intent(activity, IMGEditActivity.class);
                    // The editor reads from and saves to the same mTmpFile, and its result returns
                    // as code 6.
                    intent.putExtra("IMAGE_URI", Uri.parse("file://" + mTmpFile.getPath()));
                    intent.putExtra("IMAGE_SAVE_PATH", mTmpFile.getAbsolutePath());
                    activity.startActivityForResult(intent, 6);
                }else {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> baseImageList = new ArrayList<>();
                            String baseImage = encodeImage(mTmpFile.getAbsolutePath());
                            baseImageList.add(baseImage);
                            HashMap<String, Object> resultMap = new HashMap<>();
                            resultMap.put("picPath", baseImageList);
                            resultMap.put("videoPath", "");
                            WeexCallback.success(mCallback, resultMap, "base64");
                        } else {
                            // Without editing, the camera file is compressed in place and uploaded
                            // as a one-file list.
                            filelist = new ArrayList<>();
                            compressImage(mTmpFile,mTmpFile.getAbsolutePath());
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 3) {
                // 拍摄视频
                Uri videoUri = data.getData();
                // A null Uri sends nothing. Otherwise the content Uri is resolved to a File before
                // uploading.
                if (videoUri != null) {
                    mTmpFile = FileUtils.getFileFromUri((Activity)mWXSDKInstance.getContext(), videoUri);
                    uploadVideo();
                }
            } else if (requestCode == 4) {
                //拍摄视频
                int result_data_type = data.getIntExtra("result_data_type", 1);
                // result_data_type defaults to 1 when absent. Only type 1 uploads the file at
                // intent_path, and other values do nothing.
                if (result_data_type == 1) {
                    mTmpFile = FileUtils.getFileByPath(data.getStringExtra("intent_path"));
                    uploadVideo();
                }
            } else if (requestCode == 5) {
                //选取本地视频
                Uri videoUri = data.getData();
                // Handled the same way as code 3: the picked Uri is resolved to a File and
                // uploaded.
                if (videoUri != null) {
                    mTmpFile = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), videoUri);
                    uploadVideo();
                }
            }
        } else {
            //取消
            WeexCallback.error(mCallback, "已取消");
        }
    }

    /**
     * Decodes str at up to 480x800 and writes JPEG quality 40 into resFile. A second pass at
     * quality 30 rewrites the file from the start. The streams are not closed here. resFile is
     * added to filelist.
     */
    private void compressImage(File resFile,String str) throws FileNotFoundException {
        Bitmap loadBitmap = BitmapUtils.getBitmap(str,480, 800);
        FileOutputStream fos = new FileOutputStream(resFile);
        loadBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        // The size is measured from resFile after the first pass. A result over 500 KB reopens the
        // stream, which truncates the file, and writes it again at quality 30.
        if (FileUtils.getFileLength(resFile) / 1024 > filesize) {
            fos = new FileOutputStream(resFile);
            loadBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
        }
        filelist.add(resFile);
    }

    /**
     * Uses the same 480x800 decode and quality-40 pass as compressImage, but in memory, and
     * returns the bytes as a base64 string. The second pass is decided by the length of mTmpFile,
     * not by the size of the encoded bytes.
     */
    private String encodeImage(String str) {
        Bitmap loadBitmap = BitmapUtils.getBitmap(str, 480, 800);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        loadBitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        if (FileUtils.getFileLength(mTmpFile) / 1024 > filesize) {
            // reset drops the first-pass bytes, so the output holds only the quality-30 encoding.
            baos.reset();
            loadBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        }

        // Flag 0 is Base64.DEFAULT, which breaks the output into lines.
        return Base64.encodeToString(baos.toByteArray(), 0);
    }
    /**
     * Sends all of filelist in one call and passes the server's object and message straight to
     * mCallback.
     */
    private void uploadImg() {
        ChooseImageModel chooseImageModel = new ChooseImageModel();
        chooseImageModel.uploadImg(mWXSDKInstance.getContext(), filelist, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object obj, String msg) {
                WeexCallback.success(mCallback, obj, msg);
            }

            @Override
            public void onFail(String msg) {
                WeexCallback.error(mCallback, msg);
            }
        });
    }

    /**
     * Uploads the single video file that the code 3, 4 or 5 branch resolved into mTmpFile.
     */
    private void uploadVideo() {
        ChooseImageModel chooseImageModel = new ChooseImageModel();
        chooseImageModel.uploadVideo(mWXSDKInstance.getContext(), mTmpFile, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object obj, String msg) {
                WeexCallback.success(mCallback, obj, msg);
            }

            @Override
            public void onFail(String msg) {
                WeexCallback.error(mCallback, msg);
            }
        });
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Disposing stops pending permission subscriptions, so a grant result that arrives after
        // destruction no longer reaches the handle methods.
        if (tpDisposable != null) tpDisposable.dispose();
        if (caDisposable != null) caDisposable.dispose();
        if (tvDisposable != null) tvDisposable.dispose();
    }
    /**
     * tp belongs to takePhotos and ca to the gallery. tv is shared by video capture, local video
     * and saveImage.
     */
    private Disposable tpDisposable,caDisposable,tvDisposable;

    /**
     * 保存图片
     */
    @JSMethod
    public void saveImage(String baseCode, JSCallback callback) {
        try {
            // Expects JSON with "data" and "type". A missing type becomes 0 through optInt.
            // Malformed JSON is caught and the callback is not called.
            JSONObject params = new JSONObject(baseCode);
            String image=params.optString("data");
            int type=params.optInt("type");
            Activity activity = (Activity) mWXSDKInstance.getContext();
            // Saving answers its own callback and leaves mCallback untouched.
            tvDisposable = new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new ChooseImageResultConsumer(image,type,callback,this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Carries the parsed data, type and callback until the storage permission result arrives.
     */
    private static class ChooseImageResultConsumer implements Consumer<Boolean> {
        private String image;
        private int type;
        private JSCallback callback;
        private ChooseImageModule chooseImageModule;
        public ChooseImageResultConsumer(String image, int type, JSCallback callback,ChooseImageModule chooseImageModule){
            this.image = image;
            this.type = type;
            this.callback = callback;
            this.chooseImageModule = chooseImageModule;
        }
        @Override
        public void accept(Boolean granted) throws Exception {
            chooseImageModule.handleSaveImage(image,type,callback,granted);
        }
    }

    /**
     * which is the dialog index, and item is unused. Any index outside 0 to 2 does nothing.
     */
    void handleChooseAll(JSCallback callback, String s, String resType, String item, int which) {
        switch (which) {
            case 0:
                //拍摄视频
                takeVideos(callback, s);
                break;
            case 1:
                // 拍摄照片
                takePhotos(resType, callback, s);
                break;
            case 2:
                //从相册中获取照片
                choosePhotosFromLibrary(resType, callback, s);
                break;
        }
    }
    /**
     * Index 0 records a video and index 1 picks a local one. Other indexes do nothing.
     */
    private void handleChooseVideos(JSCallback callback, String s, String item, int which) {
        switch (which) {
            case 0:
                //拍摄视频
                takeVideos(callback, s);
                break;
            case 1:
                //选取视频
                chooseLocalVideo(callback);
                break;

        }
    }

    /**
     * Starts the picker only when storage permission was granted. Otherwise it reports the denial
     * to the callback passed in.
     */
    public void handleChooseLocalVideo(Activity activity, JSCallback callback, Boolean granted) {
        if (granted) {
            intentLocalVideo(activity);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    private void handleTakeVideos(Activity activity, JSCallback callback, Boolean granted) throws Exception {
        if (granted) {
            intentVideo(activity);
        } else {
            WeexCallback.error(callback, "未开启相机及存储权限");
        }
    }

    /**
     * On a grant it opens the multi-select gallery, whose result returns as code 1.
     */
    void handleChoosePhotosFromLibrary(Activity activity, JSCallback callback, Boolean granted) {
        if (granted) {
            intentSelectImg(activity);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    void handleSaveImage(String image, int type, JSCallback callback, Boolean granted) {
        if (granted) {
            savePic(image, type, callback);
        } else {
            WeexCallback.error(callback, "未开启存储权限");
        }
    }

    /**
     * Here resType carries the result type from choosePhotos and type carries its ISEdit JSON.
     */
    private void handleChoosePhotos(String resType, JSCallback callback, String type, String item, int which) {
        switch (which) {
            case 0:
                // 拍摄照片
                takePhotos(resType, callback, type);
                break;
            case 1:
                //从相册中获取照片
                choosePhotosFromLibrary(resType, callback, type);
                break;
        }
    }

    /**
     * On a grant it prepares the temporary file and starts the camera. Otherwise it reports the
     * denial.
     */
    private void handleTakePhotos(Activity activity, JSCallback callback, Boolean granted) throws Exception {
        if (granted) {
            intentCamera(activity);
        } else {
            WeexCallback.error(callback, "未开启相机及存储权限");
        }
    }


    /**
     * Both save routes report through the same callback, which relays the model's result to the JS
     * callback passed in.
     */
    private void savePic(String image, int type, JSCallback callback) {
        ChooseImageModel chooseImageModel = new ChooseImageModel();
        ChooseImageModel.UploadCallback uploadCallback = new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object obj, String msg) {
                WeexCallback.success(callback, obj, msg);
            }

            @Override
            public void onFail(String msg) {
                WeexCallback.error(callback, msg);
            }
        };

        // Type 0 treats image as a downloadable picture, and any other value treats it as base64
        // data.
        if (type == 0) {
            chooseImageModel.saveDownloadedPic(image, uploadCallback);
        } else {
            chooseImageModel.saveBase64Pic(image, uploadCallback);
        }
    }
}
