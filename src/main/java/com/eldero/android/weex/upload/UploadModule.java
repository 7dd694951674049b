/*
 * Lets a Weex page choose a file and upload it. chooseFile stores the callback and asks for
 * storage-write permission. The permission result goes to a dispatcher, and the static
 * invokeChooseFileCallback passes the granted flag to handleChooseFile, which opens the system
 * picker. onActivityResult turns the picked Uri into the shared file field and calls uploadFile.
 * uploadFile checks the extension, posts a multipart request, and reports the parsed server data
 * to the stored mCallback. The permission subscription is disposed when the activity is destroyed.
 */
package com.eldero.android.weex.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.d_2;

import com.eldero.android.appupdate.CallbackDispatcher;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexConfig;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class UploadModule extends WXModule {

    private File file;
    private JSCallback mCallback;
    private Disposable mDisposable;

    /**
     * Any exception from handleChooseFile is rethrown unchecked through sneakyThrow, so this
     * static method needs no throws clause.
     */
    public static void invokeChooseFileCallback(UploadModule module, JSCallback extra, Boolean aBoolean) {
        try {
            module.handleChooseFile(extra, aBoolean);
        }
        catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void intentSelectFile(){
        // The instance context must be an Activity, or the cast throws.
        Activity activity = (Activity)mWXSDKInstance.getContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 must match the check in onActivityResult, or the picked file is ignored.
        activity.startActivityForResult(intent, 1);
    }

    private void handleChooseFile(JSCallback extra, Boolean aBoolean) throws Exception {
        // The Boolean is unboxed here, so a null flag throws instead of being read as a denial.
        if(aBoolean){
            intentSelectFile();
        }else{
            WeexCallback.error(extra,"未开启存储权限");
        }
    }

    private void uploadFile(){
        // The timestamp code and an MD5 token built from it, fixed text and WeexConfig.UUID are
        // sent together as form fields. They are computed even when the file check below returns
        // early.
        long uniquecode = d_2.a();
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + WeexConfig.UUID);
        // With no file or a deleted file the method returns silently, and the JS callback gets no
        // reply.
        if (file == null || !file.exists()) {
            return;
        }
        String filename = file.getName().toLowerCase();
        // The name is lower-cased first, so "PHOTO.JPG" is accepted. Only the listed suffixes
        // pass: ".jpeg", for example, is rejected.
        if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".gif") || filename.endsWith(".mp3") || filename.endsWith(".mp4")
                || filename.endsWith(".3gp") || filename.endsWith(".doc") || filename.endsWith(".docx") || filename.endsWith(".xls") || filename.endsWith(".xlsx")
                || filename.endsWith(".ppt") || filename.endsWith(".pptx") || filename.endsWith(".pdf")) {
            HttpUtils.upload(HttpUtils.getBaseUrl() + "newfileup.do")
                    .addParam("udid", WeexConfig.UUID)
                    .addParam("uniquecode", String.valueOf(uniquecode))
                    .addParam("tokenuuid", tokenuuid)
                    .addFile("file", file)
                    .execute(new RequestCallBack<String>() {

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            ToastUtils.showShort("文件保存到云端失败！");
                        }

                        @Override
                        public void onSuccess(String object) {
                            if (StringUtils.isEmpty(object)) {
                                ToastUtils.showShort("文件保存到云端失败");
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(object);
                                // The code defaults to "0" when absent, so only an exact "200"
                                // counts as success.
                                String code = jsonObject.optString("code", "0");
                                if (code.equals("200")) {
                                    String resultValue = jsonObject.optString("data", "");
                                    // JS is called only when "data" is non-blank and parses as a
                                    // JSON object. A parse failure is only logged, and other
                                    // responses reach JS through no callback.
                                    if (!StringUtils.isSpace(resultValue)){
                                        JSONObject jb= new JSONObject(resultValue);
                                        WeexCallback.success(mCallback, jb, "文件保存到云端成功");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("不支持该类型文件上传");
        }
    }

    @JSMethod
    public void chooseFile(JSCallback callback) {
        // The callback is kept in a field for onActivityResult and the upload reply. A second
        // chooseFile replaces it.
        this.mCallback = callback;
        Activity activity = (Activity)mWXSDKInstance.getContext();
        // The subscription is kept so that onActivityDestroy can dispose it.
        mDisposable = new RxPermissions(activity).request(
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new CallbackDispatcher(this,callback,6));
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, whatever its request code, reports a cancel to the stored callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // An OK result is expected to carry a non-null Intent here.
                Uri uri = data.getData();
                if (uri != null) {
                    file = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(),uri);
                }
                // uploadFile runs even when the Uri was null, in which case it uses whatever file
                // field was set before, or returns if none.
                uploadFile();
            }
        } else {
            WeexCallback.error(mCallback,"用户已取消");
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
