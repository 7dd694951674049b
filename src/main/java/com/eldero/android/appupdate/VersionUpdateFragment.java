/*
 * Checks the server for a new app build and for a new offline Weex bundle, and drives the dialogs
 * around both. requestVersionUpdate asks the injected UpdateModelService for version data and uses
 * the hasnew code to show an optional or forced update prompt, whose button starts
 * DownloadIntentService. requestWeexFlag compares the server's flag and bundle version with a
 * flag-to-version map kept in SPUtils. When they differ it downloads <flag>.zip into the download
 * cache path and unpacks it into a folder named after the flag, showing progress in a
 * WeexUpdateDialog. requestVersionUpdate returns silently while updateModelService is null.
 */
package com.eldero.android.appupdate;

import android.annotation.SuppressLint;
import android.os.Environment;

import androidx.appcompat.widget.h_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.agreement.MultiEventListener;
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
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import base.FaceRecordFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionUpdateFragment extends FaceRecordFragment {


    /**
     * Caller tag set through setFrom; only "about" turns on the loading tip, the up-to-date toast
     * and the tip hiding on failure.
     */
    private String from;

    private JmDialog mDialog;
    private JmTipDialog mTipDialog;
    /**
     * Progress dialog shared by the download callbacks; it is created on the UI thread when the
     * download starts, so the other callbacks check it for null first.
     */
    private WeexUpdateDialog weexUpdateDialog;

    @Autowired(name = "/appupdate/VersionUpdateModel")
    public UpdateModelService updateModelService;

    public VersionUpdateFragment() {
        super();
        // router injection of the @Autowired fields
        q1.a_2.b();
        q1.a_2.c(this);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void requestVersionUpdate(){
        if (updateModelService == null) return;
        // Only a check started from the about screen shows a loading tip; other checks stay silent
        // unless an update exists.
        if ("about".equals(from)) {
            showPreloader("检查更新");
        }
        updateModelService.requestVersionUpdate(new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject == null) {
                    hidePreloader();
                    return;
                }
                if ("about".equals(from)) {
                    hidePreloader();
                }
                String hasNew = jsonObject.getString("hasnew");
                String downloadUrl = jsonObject.getString("downloadurl");
                // Without an updatemsg object the prompt falls back to the installed version name
                // and an empty log.
                String vname = BaseConfig.VERSION_NAME, vlog = "";
                JSONObject verupdatemsg = jsonObject.getJSONObject("updatemsg");
                if (verupdatemsg != null) {
                    vname = verupdatemsg.getString("newversion");
                    vlog = verupdatemsg.getString("prompt");
                }

                // A missing hasnew becomes the empty string, because a switch on a null String
                // throws NullPointerException. "1" gives a prompt with a dismiss button and "2" a
                // forced one: hasnew "2" with newversion "3.1" shows "V3.1版本更新啦～" without "以后再说".
                switch (hasNew == null ? "" : hasNew) {
                    case "0":
                        if ("about".equals(from)) {
                            ToastUtils.showShort(R.string.check_version_mostnew_app);
                        }
                        break;
                    case "1":
                        promptUser(downloadUrl, vname, vlog, false);
                        break;
                    case "2":
                        promptUser(downloadUrl, vname, vlog, true);
                        break;
                    default:
                        break;
                }

                String weeksVersion = jsonObject.getString("weeksVersion");
                String weexOffline = jsonObject.getString("weexOffline");
                String zipUrl = jsonObject.getString("zipUrl");

                String weexDir = SPUtils.init().getString("weexDir");
                String weeksVersionCache = SPUtils.init().getString("weeksVersion", "1.0.0");
                String zipPath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if ("about".equals(from)) {
                    hidePreloader();
                }
            }
        });


    }


    /**
     * Fetches the bundle only when all four data fields are present and the flag stays inside the
     * download directory. It then downloads when the stored map lacks the flag or holds a
     * different version for it; a matching version does nothing. Failures and a missing data
     * object are ignored.
     */
    public void requestWeexFlag(){
        updateModelService.requestVersionFlag(new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject o) {
                if (o == null) {
                    hidePreloader();
                    return;
                }
                JSONObject data = o.getJSONObject("data");
                if (data != null) {
                    String weexOffline = data.getString("weexOffline");
                    String flag = data.getString("flag");
                    String zipUrl = data.getString("zipUrl");
                    String weeksVersion = data.getString("weeksVersion");

                    // Stored as one string that TransMapUtil converts to and from a map of flag to
                    // bundle version.
                    String flagAndVersion = SPUtils.init().getString("FlagAndVersion");//Map<flag,weeksVersion>
                    Map<String,String> flagAndversionMap = new HashMap<>();
                    if (!StringUtils.isEmpty(weexOffline) && !StringUtils.isEmpty(flag) && !StringUtils.isEmpty(zipUrl) && !StringUtils.isEmpty(weeksVersion)
                            && isInDownloadDir(flag)) {
                        // weexDir is saved whenever the checks pass, even when no download
                        // follows. For example, flag "f1" with weexOffline "a/dist/index.js"
                        // stores "f1/dist/index.js".
                        SPUtils.init().putString("weexDir", flag+"/"+getSubStr(weexOffline));
                        if (!StringUtils.isEmpty(flagAndVersion)){
                            flagAndversionMap = TransMapUtil.transStringToMap(flagAndVersion);
                            if (flagAndversionMap.containsKey(flag)){
                                // A changed version replaces the entry and passes true, so
                                // downloadWeex first deletes the flag's old unpacked folder; the
                                // map is saved before the download runs.
                                if (!flagAndversionMap.get(flag).equals(weeksVersion)) {
                                    flagAndversionMap.replace(flag,weeksVersion);
                                    SPUtils.init().putString("FlagAndVersion",TransMapUtil.transMapToString(flagAndversionMap));
                                    downloadWeex(zipUrl,flag,true);
                                }
                            }else {
                                //第一次进入
                                flagAndversionMap.put(flag,weeksVersion);
                                SPUtils.init().putString("FlagAndVersion",TransMapUtil.transMapToString(flagAndversionMap));
                                // A flag seen for the first time downloads without deleting
                                // anything, since no folder for it is recorded yet.
                                downloadWeex(zipUrl,flag,false);
                            }
                        }else {
                            //第一次进入
                            flagAndversionMap.put(flag,weeksVersion);
                            SPUtils.init().putString("FlagAndVersion",TransMapUtil.transMapToString(flagAndversionMap));
                            downloadWeex(zipUrl,flag,false);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    /**
     * 下载并解压weex压缩文件
     * @param zipUrl
     */
    private void downloadWeex(String zipUrl, String flag, boolean isFlagExist) {
        // Clearing the flag's folder under the download cache path keeps files of the previous
        // bundle from mixing with the new unpack.
        if (isFlagExist){FileUtils.deleteDir(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/"));}
        HttpUtils.downLoad(zipUrl, new DownloadListener() {
            @Override
            public void onStartDownload(long length) {
                // Dialog creation and progress updates are posted to the UI thread;
                // requireActivity throws IllegalStateException if the fragment has detached.
                requireActivity().runOnUiThread(() -> {
                    weexUpdateDialog = new WeexUpdateDialog(requireActivity());
                    weexUpdateDialog.show();
                    weexUpdateDialog.setProgress(0);
                });
            }

            @Override
            public void onProgress(int pro) {
                requireActivity().runOnUiThread(() -> {
                    if (weexUpdateDialog != null) {
                        weexUpdateDialog.setProgress(pro);
                    }
                });
            }

            @Override
            public void onFail(String errorinfo) {
                if (weexUpdateDialog != null) {
                    weexUpdateDialog.dismiss();
                }
            }
        }).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
                .setFileName(flag + ".zip")
                .execute(this, FragmentEvent.DESTROY, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // unZip only schedules extraction on the io scheduler, so the dialog
                        // closes before the files are actually unpacked.
                        unZip(file, flag);
                        if (weexUpdateDialog != null) {
                            weexUpdateDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (weexUpdateDialog != null) {
                            weexUpdateDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 判断以name命名的解压目录和压缩文件是否位于下载目录内
     */
    private static boolean isInDownloadDir(String name) {
        // Either path from SDCardUtils may be null, and then the name is rejected.
        String basePath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS);
        String dirPath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + name + "/");
        if (basePath == null || dirPath == null) return false;
        try {
            // Canonical paths resolve ".." and symbolic links, and the appended separator stops a
            // sibling directory whose name merely starts with the base name from passing. A name
            // such as "../x" resolves outside base and returns false.
            String base = new File(basePath).getCanonicalPath() + File.separator;
            String dir = new File(dirPath).getCanonicalPath();
            String zip = new File(basePath, name + ".zip").getCanonicalPath();
            return dir.startsWith(base) && zip.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取url的后两级
     */
    private String getSubStr(String str) {
        // Keeps at most the last two '/'-separated segments. "a/b/c/d.js" builds "/d.js", then
        // "/c/d.js", and returns "c/d.js"; a string with no slash comes back unchanged.
        if (StringUtils.isEmpty(str)) return "";
        StringBuilder sb = new StringBuilder();
        String subStr = str;
        for (int i = 0; i < 2; i++) {
            int lastIndex = subStr.lastIndexOf('/');
            if (lastIndex < 0) {
                sb.insert(0, "/" + subStr);
                break;
            }
            sb.insert(0, subStr.substring(lastIndex));
            subStr = subStr.substring(0, lastIndex);
        }
        // Every inserted piece starts with '/', so dropping the first character removes the
        // leading slash.
        return sb.substring(1);
    }

    /**
     * 提示更新弹框
     */
    private void promptUser(final String downloadUrl, String vname, String vlog, boolean ifForceUp) {
        // The update button's CallbackDispatcher kind 0 calls startUpdateFromPrompt with this
        // fragment and downloadUrl. The dialog's own click values arrive as isFront, vname and
        // vlog. The built dialog is kept in mDialog so onDestroyView can dismiss it.
        JmDialog.Builder builder = new JmDialog.Builder(requireActivity())
                .setTitle("V" + vname + "版本更新啦～")
                .setMessage(vlog)
                .setPositiveButton("立即更新", new CallbackDispatcher(this, downloadUrl, 0));
        if (ifForceUp) {
            mDialog = builder.create(false);
        } else {
            mDialog = builder
                    .setNegativeButton("以后再说", null)
                    .create(true);
        }
        mDialog.show();
    }


    private void startUpdate(String downloadURL, int isFront, String vname, String vlog) {
            DownloadIntentService.startUpdateService(getActivity(), downloadURL);
    }

    /**
     * Static bridge that lets CallbackDispatcher, outside this class, reach the private
     * startUpdate.
     */
    public static void startUpdateFromPrompt(VersionUpdateFragment fragment, String downloadURL, int isFront, String vname, String vlog) {
        fragment.startUpdate(downloadURL, isFront, vname, vlog);
    }

    /**
     * 解压文件
     *
     * @param file
     */
    @SuppressLint("CheckResult")
    private void unZip(File file, String weexdirName) {
        // Extraction runs on the io scheduler and results arrive on the main thread, and
        // bindToLifecycle ties the stream to the fragment lifecycle. EventDispatcher kind 0 calls
        // unzipAndSubscribe with the file and the folder name.
        Observable.create(new EventDispatcher(file, weexdirName, 0))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiEventListener(1));
    }

    /**
     * Rethrows checked unzip exceptions unchecked so they fit the subscribe dispatch;
     * Observable.create passes a throwable from subscribe to the subscriber's onError.
     */
    public static void unzipAndSubscribe(File file, String weexdirName, ObservableEmitter emitter) {
        try {
            unzipToWeexDir(file, weexdirName, emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void onUnzipFinished(List fileList) {
        try {
            handleUnzipResult(fileList);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Emits the file list ZipUtils returns after extracting into the flag's folder under the
     * download cache path, the same folder downloadWeex clears.
     */
    private static void unzipToWeexDir(File file, String weexdirName, ObservableEmitter emitter) throws Exception {
        //文件解压
        emitter.onNext(ZipUtils.unzipFile(file, FileUtils.getFileByPath
                (SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + weexdirName + "/"))));
    }

    /**
     * Only a non-null, non-empty list of extracted files leads to the "/main/MainActivity" call;
     * an empty result does nothing.
     */
    private static void handleUnzipResult(List fileList) throws Exception {
        if (fileList != null && fileList.size() > 0) {
            h_2.m("/main/MainActivity");
        }
    }


    public void showPreloader(String msg) {
        // Closing any current tip first keeps a single tip dialog alive and tracked in mTipDialog.
        hidePreloader();
        mTipDialog = new JmTipDialog.Builder(requireActivity())
                .setIconType(1)
                .setTipWord(msg)
                .create(true);
        mTipDialog.show();
    }

    public void hidePreloader() {
        if (mTipDialog != null) {
            mTipDialog.cancel();
            // Nulling the field makes repeated calls harmless and lets showPreloader create a
            // fresh tip.
            mTipDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the unchecked cast lets the original
        // throwable propagate. Callers write throw sneakyThrow(...) so the compiler sees that the
        // statement never completes.
        throw (T) thrown;
    }
}
