/*
 * Drives the splash screen: it fetches the splash picture and settings, checks the agreement
 * state, and looks for a new offline Weex package, reporting each outcome to the view. The Weex
 * path runs updateWeex, then downloadWeex, then unZip. They share a flag-to-version map kept in
 * SPUtils under "FlagAndVersion". A version is written before its download starts, and
 * clearWeexVersion removes it on any failure, so the next check downloads again. Every branch of
 * that path ends in showWeex, and every view call first checks getView() for null.
 */
package com.eldero.android.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;

import androidx.core.view.c0_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.appupdate.TransMapUtil;
import com.eldero.android.appupdate.WeexUpdateDialog;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ZipUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.DownloadListener;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.service.UserService;
import com.eldero.android.splash.bean.SplashEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qb.k_2;

public class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> implements SplashContract.Preserent {

    /**
     * Filled by SplashPresenter$$ARouter$$Autowired.inject from this same route path; the services
     * below are filled the same way.
     */
    @Autowired(name = "/agreement/AgreementModel")
    public AgreementService agreementService;

    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;

    @Autowired(name = "/splash/SplashModel")
    public SplashService splashService;

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Autowired(name = "/appupdate/VersionUpdateModel")
    public UpdateModelService updateModelService;

    /**
     * Created on the UI thread when a Weex download starts, and shared by all the download
     * callbacks. Those callbacks check it for null because it is only set later, through
     * runOnUiThread.
     */
    private WeexUpdateDialog weexUpdateDialog;

    /**
     * 更新信息处理
     */
    @Override
    public void updateWeex(Activity activity) {

        // There are four outcomes: with no stored map, or a flag missing from it, the package
        // downloads without deleting anything; with a different stored version, the old directory
        // is deleted and the package downloads; with the same version, the current Weex is shown.
        // For example, if the stored map holds shop→3 and the response gives flag "shop" with
        // weeksVersion "4", the map becomes shop→4 and downloadWeex runs with delete set to true.
        updateModelService.requestVersionFlag(new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject s) {
                if (s != null) {
                    JSONObject dataObj = s.getJSONObject("data");
                    if (dataObj != null) {
                        String weexOffLine = dataObj.getString("weexOffline");
                        String flag = dataObj.getString("flag");
                        String zipUrl = dataObj.getString("zipUrl");
                        String weeksVersion = dataObj.getString("weeksVersion");
                        String spFlagAndVersion = SPUtils.init().getString("FlagAndVersion");
                        Map<String, String> map = new HashMap<>();
                        // All four fields must be non-empty, and the flag must resolve inside the
                        // downloads cache, because the flag becomes both a directory name and the
                        // zip file name. Otherwise nothing is downloaded and the current Weex is
                        // shown.
                        if (!StringUtils.isEmpty(weexOffLine) && !StringUtils.isEmpty(flag) && !StringUtils.isEmpty(zipUrl) && !StringUtils.isEmpty(weeksVersion) && isInsideDownloads(flag)) {
                            // weexDir is the flag plus the last two path parts of weexOffline. For
                            // example, flag "shop" with ".../pages/home/index.js" gives
                            // "shop/home/index.js".
                            SPUtils.init().putString("weexDir", flag + "/" + getSubStr(weexOffLine));
                            if (StringUtils.isEmpty(spFlagAndVersion)) {
                                map.put(flag, weeksVersion);
                                SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(map));
                                downloadWeex(activity, zipUrl, flag, false);
                            } else {
                                map = TransMapUtil.transStringToMap(spFlagAndVersion);
                                if (!map.containsKey(flag)) {
                                    map.put(flag, weeksVersion);
                                    SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(map));
                                    downloadWeex(activity, zipUrl, flag, false);
                                } else {
                                    String spVersion = map.get(flag);
                                    // The comparison uses plain equals, so any different version,
                                    // not only a higher one, triggers a fresh download.
                                    if (!(spVersion.equals(weeksVersion))) {
                                        c0_2.k(map, flag, map.get(flag));
                                        map.put(flag, weeksVersion);
                                        SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(map));
                                        downloadWeex(activity, zipUrl, flag, true);
                                    } else {
                                        if (getView() != null) {
                                            getView().showWeex();
                                        }
                                    }
                                }
                            }

                        } else {
                            if (getView() != null) {
                                getView().showWeex();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showWeex();
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showWeex();
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                // A failed version check leaves the stored versions unchanged and shows the Weex
                // already present.
                if (getView() != null) {
                    getView().showWeex();
                }

            }
        });
    }


    /**
     * 截取url的最后两级路径,作为weex离线包中的目录
     */
    private String getSubStr(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        // Walks back from the end at most twice, each time moving the part after the last '/'
        // (with its slash) to the front of the result, then drops the leading slash. "a/b/c.js"
        // gives "b/c.js". "c.js" has no slash, so the first pass prepends "/c.js", stops, and the
        // result is "c.js".
        StringBuilder weexDir = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            int lastP = url.lastIndexOf('/');
            if (lastP < 0) {
                weexDir.insert(0, "/" + url);
                break;
            }
            weexDir.insert(0, url.substring(lastP));
            url = url.substring(0, lastP);
        }
        return weexDir.substring(1);
    }

    private boolean isInsideDownloads(String flag) {
        // Rejects any flag whose canonical path leaves the downloads cache directory. For example,
        // "../other" resolves beside that directory and fails the prefix test.
        File base = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS));
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, flag).getCanonicalPath();
            // The trailing separator also rejects a sibling that merely shares the prefix, such as
            // base ".../Download" and a flag "../Download2" that resolves to ".../Download2".
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // If a canonical path cannot be resolved, the flag is rejected and updateWeex shows
            // the current Weex.
            return false;
        }
    }

    private void downloadWeex(Activity activity, String weexZipUrl, String flag, boolean delete) {
        // This is the same directory unZip extracts into, so files from the previous version are
        // not left beside the new ones.
        if (delete) {//删除该flag下已解压的离线包目录
            FileUtils.deleteDir(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/"));
        }

        HttpUtils.downLoad(weexZipUrl, new DownloadListener() {
            @Override
            public void onFail(String message) {
                // The listener's failure clears the version recorded in updateWeex and closes the
                // progress dialog.
                clearWeexVersion(flag);
                if (weexUpdateDialog != null) {
                    weexUpdateDialog.dismiss();
                }
            }

            @Override
            public void onStartDownload(long totalSize) {
                // A new dialog is built for each download start, on the UI thread, with its
                // progress reset to 0.
                activity.runOnUiThread(() -> {
                    weexUpdateDialog = new WeexUpdateDialog(activity);
                    weexUpdateDialog.show();
                    weexUpdateDialog.setProgress(0);
                });
            }

            @Override
            public void onProgress(int progress) {
                activity.runOnUiThread(() -> {
                    if (weexUpdateDialog != null) {
                        weexUpdateDialog.setProgress(progress);
                    }
                });
            }
        }).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)).setFileName(flag + ".zip").execute(new RequestCallBack<File>() {
            @Override
            public void onSuccess(File s) {
                // showWeex is not called here; it is left to unZip's handlers.
                unZip(s, flag);
                if (weexUpdateDialog != null) {
                    weexUpdateDialog.dismiss();
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Clearing the recorded version makes the next updateWeex see the flag as new and
                // download again.
                clearWeexVersion(flag);
                if (weexUpdateDialog != null) {
                    weexUpdateDialog.dismiss();
                }
                // This failure path also tells the view to show the Weex already present.
                if (getView() != null) {
                    getView().showWeex();
                }
            }
        });
    }

    private void clearWeexVersion(String flag) {
        String sp = SPUtils.init().getString("FlagAndVersion");
        // If nothing is stored, there is nothing to remove. Otherwise only this flag's entry is
        // dropped, and other flags keep their versions.
        if (StringUtils.isEmpty(sp)) {
            return;
        }
        Map<String, String> map = TransMapUtil.transStringToMap(sp);
        map.remove(flag);
        SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(map));
    }

    @SuppressLint("CheckResult")
    private void unZip(File downFile, String flag) {
        // ZipUtils.unzipFile extracts the downloaded zip into the flag's directory under the
        // downloads cache. Its file list, or any error thrown, reaches the two handlers passed to
        // subscribe.
        k_2.<List<File>>create(emitter -> emitter.onNext(ZipUtils.unzipFile(downFile, FileUtils.getFileByPath(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/")))))
                .subscribeOn(zb.a_2.b)
                .observeOn(sb.a_2.a())
                .subscribe(files -> {
                    // A null or empty list counts as a failed unpack: the version is cleared so
                    // the next check downloads again, yet showWeex is still called.
                    if (files == null || files.size() == 0) {
                        clearWeexVersion(flag);
                    }
                    if (getView() != null) {
                        getView().showWeex();
                    }
                }, throwable -> {
                    // Any error thrown while unpacking is treated the same as an empty result.
                    clearWeexVersion(flag);
                    if (getView() != null) {
                        getView().showWeex();
                    }
                });
    }

    @Override
    public void getLocalPic() {
        // The view gets the cached splash picture path straight from the service, with no request
        // made.
        if (getView() != null && splashService != null) {
            getView().showLocalPic(splashService.getLocalPic());
        }
    }

    @Override
    public void getSplash() {
        if (splashService == null) {
            return;
        }
        splashService.requestSplash(new RequestCallBack<SplashEntity>() {
            @Override
            public void onSuccess(SplashEntity splash) {
                if (splash != null) {
                    // login_type and the grayscale switch are stored only when the response
                    // carries them. Grayscale is on only when opengjr is exactly "1", so "0" or
                    // any other value turns it off.
                    if (splash.getLogintype() != null) {
                        SPUtils.init().put("login_type", splash.getLogintype());
                    }
                    if (splash.getOpengjr() != null) {
                        ElderoUtils.setGrayscale("1".equals(splash.getOpengjr()));//置灰逻辑
                    }
                    // Only the first picture is downloaded to the local cache, but the whole
                    // entity goes to showSplash. A splash with no pictures shows nothing new.
                    if (splash.getPics() != null && splash.getPics().size() > 0) {//下载第一张图片,缓存到本地
                        downloadSplashImg(splash.getPics().get(0).getPic());
                    }
                    if (splash.getPics() != null && splash.getPics().size() > 0) {
                        if (getView() != null) {
                            getView().showSplash(splash);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                // A failed splash request only shows the error text; nothing is stored or
                // downloaded.
                if (getView() != null) {
                    getView().toastMessage(error);
                }
            }
        });
    }

    private void downloadSplashImg(String picUrl) {
        if (splashService == null) {
            return;
        }
        // The picture is saved into the directory from getLocalpic under the fixed name
        // SplashModel.picName, so every download targets the same file. The lifecycle and
        // ActivityEvent.DESTROY are passed to execute.
        HttpUtils.downLoad(picUrl).setDirName(splashService.getLocalpic()).setFileName(SplashModel.picName).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<File>() {
            @Override
            public void onSuccess(File s) {
                if (getView() != null) {
                    getView().showLocalPic(s.getPath());
                }
            }

            @Override
            public void onFail(int code, String error) {
                // On failure the view falls back to the path from getLocalPic.
                if (getView() != null) {
                    getView().showLocalPic(splashService.getLocalPic());
                }
            }
        });
    }

    @Override
    public void downloadPic() {
        if (splashService == null) {
            return;
        }
        // The boolean from copySplashImg alone decides whether the view hears success or failure.
        if (splashService.copySplashImg()) {
            if (getView() != null) {
                getView().downloadSuccess();
            }
        } else {
            if (getView() != null) {
                getView().downloadFailed();
            }
        }
    }

    @Override
    public void getAgreement() {
        // Without the agreement service, the countdown starts at once.
        if (agreementService == null) {
            if (getView() != null) {
                getView().startMyCount();
            }
            return;
        }
        agreementService.requestAgreement(new RequestCallBack<AgreementBean>() {
            @Override
            public void onSuccess(AgreementBean agreement) {
                // A null agreement shows the error view. Its refresh, handled by
                // SplashActivityListener, calls SplashActivity.invokeGetAgreement.
                if (agreement == null) {
                    if (getView() != null) {
                        getView().showErrorView();
                    }
                } else {
                    if (getView() != null) {
                        getView().hideStatusView();
                        // The value read is the stored "agreePolicy" flag, false when never set:
                        // true starts the countdown, and false shows the agreement.
                        boolean isFirstLogin = SPUtils.init().getBoolean("agreePolicy", false);
                        if (isFirstLogin) {
                            getView().startMyCount();
                        } else {
                            getView().showAgreement();
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                // A failed request does not hold up the splash; the countdown starts anyway.
                if (getView() != null) {
                    getView().startMyCount();
                }
            }
        });
    }

    @Override
    public void sendNormalAnalytics(String eventType, String eventParam) {
        // Without both services, nothing is sent.
        if (analyticsService == null || userService == null) {
            return;
        }
        String openId;
        String cardId;
        String name;
        UserInfoBean userInfo = userService.getUserInfo();
        // Without a user, name and cardId are empty and openId is the device UUID. With a user,
        // usertype 2 sends cardid, and any other type sends papersnumber.
        name = userInfo == null ? "" : userInfo.getName();
        openId = userInfo == null ? PhoneUtils.getUUID() : userInfo.getUuid();
        cardId = userInfo == null ? "" : userInfo.getUsertype() == 2 ? userInfo.getCardid() : userInfo.getPapersnumber();
        // The device UUID is always sent as the third argument, whether or not a user exists.
        analyticsService.reqeustNormalAnalytics(name,openId, PhoneUtils.getUUID(),
                eventType,eventParam,
                "1",cardId);
    }

}
