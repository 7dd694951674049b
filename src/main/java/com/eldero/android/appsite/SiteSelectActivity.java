/*
 * Lets the user pick a site from grouped lists, then fetches a matching offline Weex bundle. Site
 * groups come in through the presenter and fill the first list; clicking a group fills the second
 * list, and clicking a site saves the choice, returns RESULT_OK and starts setWeexCache.
 * setWeexCache checks the server's flag and version against a flag-to-version map kept as a string
 * in SPUtils under "FlagAndVersion", saves the new version first, then calls downloadWeex. A
 * finished download is unzipped into the downloads cache under the flag's folder and opens
 * /main/MainActivity, while each failed step calls clearVersion so that flag is fetched again next
 * time.
 */
package com.eldero.android.appsite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.appsite.adapter.SiteListAdapter;
import com.eldero.android.appsite.adapter.SiteSortListAdapter;
import com.eldero.android.appsite.bean.Site;
import com.eldero.android.appsite.bean.SiteSort;
import com.eldero.android.appsite.databinding.ActivitySiteSelectBinding;
import com.eldero.android.appupdate.TransMapUtil;
import com.eldero.android.appupdate.WeexUpdateDialog;
import com.eldero.android.base.BaseActivity;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qb.k_2;
import io.reactivex.ObservableOnSubscribe;

/**
 * Registered under this ARouter path so other modules can open it by path rather than by class.
 */
@Route(path = "/appsite/SiteSelectActivity")
public class SiteSelectActivity extends BaseActivity<SiteSelectPresenter, ActivitySiteSelectBinding> implements SiteSelectContract.View {

    private SiteSortListAdapter siteSortListAdapter;
    private SiteListAdapter siteListAdapter;
    /**
     * The group whose sites are shown; its iid goes with the chosen site, or "" when no group has
     * been set.
     */
    private SiteSort mSiteSort;

    /**
     * Looked up through ARouter by this provider path; setWeexCache calls it directly, so it must
     * be injected before a site is clicked.
     */
    @Autowired(name = "/appupdate/VersionUpdateModel")
    public UpdateModelService updateModelService;

    @Override
    public void initData() {
        // The loading state stays until one of the View callbacks below hides it or swaps it for
        // the empty or error view.
        binding.statusView.showLoading();
        presenter.requestAllSite();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(() -> {
            onBackPressed();
        });
        binding.siteSortRl.setLayoutManager(new LinearLayoutManager(this));
        binding.siteRl.setLayoutManager(new LinearLayoutManager(this));
        siteSortListAdapter = new SiteSortListAdapter();
        binding.siteSortRl.setAdapter(siteSortListAdapter);
        siteListAdapter = new SiteListAdapter();
        binding.siteRl.setAdapter(siteListAdapter);

        // A group click only swaps the second list's contents; the group list itself is not
        // refreshed here.
        siteSortListAdapter.setOnItemClickListener((sort, position) -> {
            mSiteSort = sort;
            List<Site> siteList = sort.getSiteList();
            // A group with no site list shows an empty second list instead of passing null to the
            // adapter.
            if (siteList == null) {
                siteList = new ArrayList<>();
            }
            siteListAdapter.notifyRefresh(siteList);
        });
        siteListAdapter.setOnItemClickListener((site, position) -> {
            // The site choice is saved through the presenter before the result is set, so the
            // caller sees RESULT_OK only after it is stored.
            presenter.setSite(mSiteSort != null ? mSiteSort.getIid() : "", site.getIid(), site.getName());
            setResult(Activity.RESULT_OK);
            onBackPressed();
            // 请求weex包
            setWeexCache();
        });
    }

    @Override
    public void setPresenter() {
        presenter = new SiteSelectPresenter();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {
        binding.statusView.showError();
    }

    /**
     * The first group in sortList is marked selected and its sites are requested, so the list must
     * hold at least one group.
     */
    @Override
    public void showSiteSortList(List<SiteSort> sortList, SiteSort mSiteSort) {
        this.mSiteSort = mSiteSort;
        binding.statusView.hideView();
        this.mSiteSort = sortList.get(0);
        this.mSiteSort.setSelected(true);
        presenter.getSiteList(this.mSiteSort);
        siteSortListAdapter.notifyRefresh(sortList);
    }

    @Override
    public void showSiteList(List<Site> siteList) {
        siteListAdapter.notifyRefresh(siteList);
    }

    @Override
    public ActivitySiteSelectBinding getBinding(LayoutInflater inflater) {
        return ActivitySiteSelectBinding.inflate(inflater);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }


    public void setWeexCache() {
        updateModelService.requestVersionFlag(new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A missing body or missing "data" object ends the check silently, and nothing is
                // saved.
                if (data == null) return;
                JSONObject dataJson = data.getJSONObject("data");
                if (dataJson == null) return;
                String weexOffline = dataJson.getString("weexOffline");
                String flag = dataJson.getString("flag");
                String zipUrl = dataJson.getString("zipUrl");
                String weeksVersion = dataJson.getString("weeksVersion");
                String flagAndVersion = SPUtils.init().getString("FlagAndVersion");
                HashMap<String, Object> flagAndVersionMap = new HashMap<>();
                // Any empty field, or a flag that is not a single folder name directly under the
                // downloads cache, stops here before any preference is written.
                if (StringUtils.isEmpty(weexOffline) || StringUtils.isEmpty(flag) || StringUtils.isEmpty(zipUrl) ||
                        StringUtils.isEmpty(weeksVersion) || !isInDownloadDir(flag)) return;
                // Stores the flag plus the last two path segments of weexOffline; for flag "shop"
                // and weexOffline "x/y/z" this gives "shop/y/z".
                SPUtils.init().putString("weexDir", flag + "/" + getSubStr(weexOffline));
                // No saved map yet, so this flag is new: record it and download without deleting
                // an older folder.
                if (StringUtils.isEmpty(flagAndVersion)) {
                    flagAndVersionMap.put(flag, weeksVersion);
                    SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(flagAndVersionMap));
                    downloadWeex(zipUrl, flag, false);
                } else {
                    //不为空
                    Map<String, Object> flagAndVersionOldMap = TransMapUtil.transStringToMap(flagAndVersion);
                    // The same version needs nothing, while a different version replaces the entry
                    // and downloads with the old folder deleted first.
                    if (flagAndVersionOldMap.containsKey(flag)) {
                        //包含key
                        if (flagAndVersionOldMap.get(flag).equals(weeksVersion)) {
                            //无需下载， 已经存在
                        } else {
                            //有更新
                            flagAndVersionOldMap.remove(flag, flagAndVersionOldMap.get(flag));
                            flagAndVersionOldMap.put(flag, weeksVersion);
                            SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(flagAndVersionOldMap));
                            downloadWeex(zipUrl, flag, true);
                        }
                    } else {
                        //不包含key
                        flagAndVersionOldMap.put(flag, weeksVersion);
                        SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(flagAndVersionOldMap));
                        downloadWeex(zipUrl, flag, false);

                    }
                }
            }

            // Errors from the version request are ignored, so the saved map and files stay as they
            // were.
            @Override
            public void onFail(int errCode, String message) {
            }
        });

    }

    /**
     * Created when a download starts and shared by the progress and finish callbacks; it stays
     * null if the download never reports a start.
     */
    private WeexUpdateDialog weexUpdateDialog;

    /**
     * isOnWeek is true only for an update to a known flag, which clears the old extracted folder
     * before the new zip arrives.
     */
    private void downloadWeex(String zipUrl, String flag, boolean isOnWeek) {
        if (isOnWeek) {
            FileUtils.deleteDir(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/"));
        }
        HttpUtils.downLoad(zipUrl, new DownloadListener() {

            @Override
            public void onStartDownload(long fileSize) {
                // Download callbacks may arrive off the main thread, so dialog work is posted to
                // it, and no dialog is shown once the activity is finishing.
                runOnUiThread(() -> {
                    if (isFinishing()) return;
                    weexUpdateDialog = new WeexUpdateDialog(SiteSelectActivity.this);
                    weexUpdateDialog.show();
                    weexUpdateDialog.setProgress(0);
                });

            }

            @Override
            public void onProgress(int progress) {
                runOnUiThread(() -> {
                    if (weexUpdateDialog != null) {
                        weexUpdateDialog.setProgress(progress);
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                // Both failure paths remove the flag's saved version, because it was written
                // before the download began and would otherwise block a retry.
                clearVersion(flag);
                if (weexUpdateDialog != null) {
                    weexUpdateDialog.dismiss();
                }
            }

        }).setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
                .setFileName(flag + ".zip")
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File data) {
                        unZip(data, flag);
                        if (weexUpdateDialog != null) {
                            weexUpdateDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        clearVersion(flag);
                        if (weexUpdateDialog != null) {
                            weexUpdateDialog.dismiss();
                        }

                    }
                });


    }

    @SuppressLint("CheckResult")
    private void unZip(File file, String flag) {
        // Extracts flag.zip into the downloads cache under a folder named after the flag, the same
        // folder downloadWeex deletes on update.
        k_2.create((ObservableOnSubscribe<List<File>>) emitter -> {
            emitter.onNext(ZipUtils.unzipFile(file, FileUtils.getFileByPath(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS + "/" + flag + "/"))));
        })
                .subscribeOn(zb.a_2.b)
                .observeOn(sb.a_2.a())
                .subscribe(files -> {
                    // Opening the main screen needs at least one extracted file; an empty result
                    // or an error rolls back the saved version instead.
                    if (files != null && files.size() > 0) {
                        ARouter.getInstance().build("/main/MainActivity").navigation();
                    } else {
                        clearVersion(flag);
                    }
                }, throwable -> clearVersion(flag));

    }

    /**
     * Does nothing when no map is saved; otherwise rewrites the map without this flag, which is
     * harmless if the flag was never present.
     */
    private void clearVersion(String flag) {
        String flagAndVersion = SPUtils.init().getString("FlagAndVersion");
        if (StringUtils.isEmpty(flagAndVersion)) return;
        Map<String, Object> versionMap = TransMapUtil.transStringToMap(flagAndVersion);
        versionMap.remove(flag);
        SPUtils.init().putString("FlagAndVersion", TransMapUtil.transMapToString(versionMap));
    }


    /**
     * Resolves both paths canonically and accepts the name only if its parent is the downloads
     * cache itself, so "a/b" and "../x" both give false, as does any I/O error.
     */
    private boolean isInDownloadDir(String name) {
        try {
            File base = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Keeps up to the last two '/'-separated segments: "a/b/c/d" builds "/d", then "/c/d", and
     * returns "c/d"; "d" alone returns "d".
     */
    private String getSubStr(String offline) {
        if (StringUtils.isEmpty(offline)) return "";
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            int index = offline.lastIndexOf('/');
            if (index < 0) {
                result.insert(0, "/" + offline);
                break;
            }
            result.insert(0, offline.substring(index));
            offline = offline.substring(0, index);
        }
        return result.substring(1);
    }

}
