/*
 * Runs two server checks from a headless fragment and acts on the replies. The app check maps the
 * hasnew code to no action, to an update dialog, or to the same dialog with its flag argument set.
 * The dialog's button installs a cached APK once progress reads "100", and otherwise starts a
 * download service. The weex check keeps a flag-to-version map in SPUtils under "FlagAndVersion"
 * and downloads a zip named after the flag when its version is new or changed. It then unzips that
 * zip off the main thread into a folder of the same name. The from marker decides whether a
 * progress tip and toasts are shown.
 */
package com.eldero.android.product.lzapp.versionUpdate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.widget.h_2;
import androidx.core.content.FileProvider;
import androidx.core.view.c0_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.appupdate.TransMapUtil;
import com.eldero.android.appupdate.WeexUpdateDialog;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.ZipUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.DownloadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.lzapp.dialog.AppUpDialog;
import com.eldero.android.product.lzapp.service.DownloadIntentService;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import base.FaceRecordFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import router.ARouterHelper;

import io.reactivex.schedulers.Schedulers;

public class VersionUpdateFragment extends FaceRecordFragment {

    /**
     * Expected to be filled by the injection in the constructor. requestVersionUpdate does nothing
     * while it is null, and requestWeexFlag needs it to be set.
     */
    @Autowired(name = "/appupdate/VersionUpdateModel")
    public UpdateModelService updateModelService;
    private AppUpDialog appUpDialog;
    /**
     * Caller marker from setFrom; only the exact value "about" changes behaviour.
     */
    private String from;
    private WeexUpdateDialog weexUpdateDialog;


    public VersionUpdateFragment() {
        ARouterHelper.getInstance();
        ARouterHelper.inject(this);
    }

    /**
     * 请求更新
     */
    public void requestVersionUpdate() {
        if (updateModelService == null) {
            return;
        }
        // From the about screen a "检查更新" tip is shown, and each callback hides it again.
        if ("about".equals(from)) {
            showPreloader("检查更新");
        }
        updateModelService.requestVersionUpdate(new RequestCallBack<JSONObject>() {
            @Override
            public void onFail(int errType, String errmsg) {
                if ("about".equals(from)) {
                    hidePreloader();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (object == null) {
                    hidePreloader();
                    return;
                }
                if ("about".equals(from)) {
                    hidePreloader();
                }
                // The reply carries hasnew and downloadurl at top level and an optional updatemsg
                // holding newversion and prompt. Without updatemsg the prompt stays empty and the
                // version falls back to BaseConfig.VERSION_NAME.
                String hasNew = object.getString("hasnew");
                String downloadUrl = object.getString("downloadurl");
                String newVersion = BaseConfig.VERSION_NAME;
                String prompt = "";
                JSONObject updateMsg = object.getJSONObject("updatemsg");
                if (updateMsg != null) {
                    newVersion = updateMsg.getString("newversion");
                    prompt = updateMsg.getString("prompt");
                }
                // A null hasnew becomes "" because switching on a null String throws
                // NullPointerException. That value, and any code other than "0", "1" or "2", falls
                // through with no action. Codes "1" and "2" differ only in the last argument to
                // promptUser, which goes on to AppUpDialog.setMsg.
                switch (hasNew == null ? "" : hasNew) {
                    case "0":
                        if ("about".equals(from)) {
                            ToastUtils.showShort(R.string.check_version_mostnew_app);
                        }
                        break;
                    case "1":
                        promptUser(downloadUrl, newVersion, prompt, false);
                        break;
                    case "2":
                        promptUser(downloadUrl, newVersion, prompt, true);
                        break;
                }
            }
        });
    }

    /**
     * 验证weex是否更新
     */
    public void requestWeexFlag() {
        updateModelService.requestVersionFlag(new RequestCallBack<JSONObject>() {
            @Override
            public void onFail(int errType, String errmsg) {

            }

            @Override
            public void onSuccess(JSONObject object) {
                if (object == null) {
                    hidePreloader();
                    return;
                }
                JSONObject data = object.getJSONObject("data");
                if (data != null) {
                    String weexOffline = data.getString("weexOffline");
                    String flag = data.getString("flag");
                    String zipUrl = data.getString("zipUrl");
                    String weeksVersion = data.getString("weeksVersion");
                    String saveJson = SPUtils.init().getString("FlagAndVersion");
                    Map json = new HashMap<>();
                    // Nothing is saved or downloaded unless all four fields are non-empty and flag
                    // resolves inside the download cache. weexDir is stored as flag plus the last
                    // two segments of weexOffline: flag "home" with "a/b/index.js" gives
                    // "home/b/index.js".
                    if (!StringUtils.isEmpty(weexOffline) && !StringUtils.isEmpty(flag) && !StringUtils.isEmpty(zipUrl) && !StringUtils.isEmpty(weeksVersion)
                            && isInDownloadDir(flag)) {
                        //保存本地weex项目的访问地址
                        SPUtils.init().putString("weexDir", flag + "/" + getSubStr(weexOffline));
                        // With no saved map, a new map holding just this flag is written. With a
                        // saved map, the stored version decides: equal means nothing happens,
                        // different means the old folder is deleted before downloading, and absent
                        // means a plain download.
                        if (!StringUtils.isEmpty(saveJson)) {
                            Map map = TransMapUtil.transStringToMap(saveJson);
                            if (map.containsKey(flag)) { //判断本地是否存在该flag的项目
                                if (!((String) map.get(flag)).equals(weeksVersion)) { //存在，则对比版本号是否相同，不相同则更新weex项目
                                    c0_2.k(map, flag, map.get(flag));
                                    // The new version is saved before the download starts, so a
                                    // failed download still leaves it recorded.
                                    map.put(flag, weeksVersion);
                                    SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(map));
                                    downloadWeex(zipUrl, flag, true);
                                }
                            } else { //不存在判断为新项目，put到本地数据中，并开始下载
                                map.put(flag, weeksVersion);
                                SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(map));
                                downloadWeex(zipUrl, flag, false);
                            }
                        } else {
                            json.put(flag, weeksVersion);
                            SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(json));
                            downloadWeex(zipUrl, flag, false);
                        }
                    }
                }
            }
        });

    }

    /**
     * 下载更新weex内容
     *
     * @param zipUrl     更新地址
     * @param fileName   weex项目的文件名
     * @param deleteOldZip 是否删掉旧版本解压目录
     */
    private void downloadWeex(String zipUrl, String fileName, boolean deleteOldZip) {
        // Checked again here, so the delete and the zip path stay under the download cache
        // whatever name is passed.
        if (!isInDownloadDir(fileName)) {
            return;
        }
        if (deleteOldZip) {
            // Removes the unpacked folder of the previous version before the new zip is fetched
            // and extracted.
            FileUtils.deleteDir(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + fileName + "/"));
        }
        HttpUtils.downLoad(zipUrl, new DownloadListener() {
            @Override
            public void onStartDownload(long length) {
                // Posting to the UI thread lets the listener be called from any thread.
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached by then.
                requireActivity().runOnUiThread(() -> {
                    weexUpdateDialog = new WeexUpdateDialog(requireActivity());
                    weexUpdateDialog.show();
                    weexUpdateDialog.setProgress(0);
                });
            }

            @Override
            public void onProgress(int progress) {
                requireActivity().runOnUiThread(() -> {
                    if (weexUpdateDialog != null)
                        weexUpdateDialog.setProgress(progress);
                });
            }

            @Override
            public void onFail(String errorInfo) {
                if (weexUpdateDialog != null) {
                    weexUpdateDialog.dismiss();
                }
            }
        }).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
                .setFileName(fileName + ".zip")
                .execute(this, FragmentEvent.DESTROY, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        unZip(file, fileName);
                        if (weexUpdateDialog != null) weexUpdateDialog.dismiss();
                    }

                    @Override
                    public void onFail(int errType, String errmsg) {
                        if (weexUpdateDialog != null) weexUpdateDialog.dismiss();
                    }
                });
    }

    /**
     * 判断名称对应的路径是否位于下载缓存目录之内
     */
    private static boolean isInDownloadDir(String name) {
        try {
            // Canonical paths resolve "." and "..", so a name such as "../x" lands outside base
            // and the check returns false. Both the folder and its .zip must start with the base
            // path plus a separator, and an IOException counts as outside.
            File base = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            File zip = new File(base, name + ".zip").getCanonicalFile();
            String prefix = base.getPath() + File.separator;
            return target.getPath().startsWith(prefix) && zip.getPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取URL中要处理的目录
     */
    private String getSubStr(String url) {
        // Keeps the last two slash-separated segments: "a/b/index.js" gives "b/index.js", and
        // input with one or two segments comes back unchanged. Empty input gives "".
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            int r = url.lastIndexOf('/');
            if (r < 0) {
                sb.insert(0, "/" + url);
                break;
            }
            sb.insert(0, url.substring(r));
            url = url.substring(0, r);
        }
        // Every inserted piece starts with a slash, so the first character is dropped.
        return sb.substring(1);
    }

    private void promptUser(final String downloadUrl, String newVersion, final String prompt, final boolean flag) {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appUpDialog = new AppUpDialog(requireActivity());
                appUpDialog.show();
                appUpDialog.setMsg(prompt, flag);
                appUpDialog.setOnClickListener(() -> {
                    // Only a dialog progress of exactly "100", which setProgress updates, counts
                    // as finished and leads to install. Anything else, empty included, starts
                    // DownloadIntentService with downloadUrl.
                    String progress = appUpDialog.getProgress();
                    if (!StringUtils.isEmpty(progress) && progress.equals("100")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        // The APK is looked for in the download cache directory under the app name
                        // plus ".apk".
                        File file = new File(SDCardUtils.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + ".apk");
                        // 判断版本大于等于7.0
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(file);
                        } else {
                            // 授予临时读取该URI的权限
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // From Android 7.0 a plain file URI cannot be handed to another app,
                            // so the file goes through FileProvider. The authority is the package
                            // name plus ".fileprovider" and must match the provider declared in
                            // the manifest.
                            String authority = requireContext().getPackageName() + ".fileprovider";
                            uri = FileProvider.getUriForFile(requireContext(), authority, file);
                        }
                        // 设置安装的路径
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    } else {
                        DownloadIntentService.startUpdateService(requireActivity(), downloadUrl);
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void unZip(final File file, final String versionName) {
        // Extraction runs on the io scheduler and reports on the main thread, and bindToLifecycle
        // ends the stream as the fragment's lifecycle moves on. Any error is turned into
        // onUnZipFinished(null).
        Observable.<List>create(emitter -> unZipTo(file, versionName, emitter))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VersionUpdateFragment::onUnZipFinished, throwable -> onUnZipFinished(null));
    }

    public static void unZipTo(File zipFile, String versionName, ObservableEmitter subscriber) throws Exception {
        // Extracts into the download-cache folder named after the flag and emits the list ZipUtils
        // returns. An exception thrown here reaches the subscriber as an error.
        subscriber.onNext(ZipUtils.unzipFile(zipFile, FileUtils.getFileByPath(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + versionName + "/"))));
    }

    public static void onUnZipFinished(List list) {
        // 如果list大于0，则表示解压成功，否则解压失败
        if (null != list && list.size() > 0) {
            // Reached only for a non-empty list, passing the "/main/MainActivity" route path.
            h_2.m("/main/MainActivity");
        }
    }


    private JmTipDialog mTipDialog;

    /**
     * 显示进度条
     *
     * @param msg 进度条显示内容
     */
    public void showPreloader(String msg) {
        // Clearing first keeps a single tip on screen; a second showPreloader call cancels the
        // earlier dialog before creating a new one.
        hidePreloader();
        mTipDialog = new JmTipDialog.Builder(requireActivity())
                .setIconType(1)
                .setTipWord(msg)
                .create(true);
        mTipDialog.show();
    }

    public void hidePreloader() {
        // Nulling the field makes repeat calls do nothing.
        if (mTipDialog != null) {
            mTipDialog.cancel();
            mTipDialog = null;
        }
    }

    /**
     * 更新进度
     */
    public void setProgress(String progress) {
        // Callable from any thread. Values are ignored until promptUser has created the dialog.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appUpDialog != null) {
                    appUpDialog.setProgress(progress);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Dismisses the tip still showing when the view goes, so it does not outlive the window.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    private JmDialog mDialog;

}
