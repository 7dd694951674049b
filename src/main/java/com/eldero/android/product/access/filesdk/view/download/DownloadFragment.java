/*
 * Shows a single file's name, icon and download state, fetches the file when needed and hands its
 * local path to the host through MoreAction. onCreate reads the factory arguments. init() then
 * binds the buttons and decides, from network type and file size, whether to start autoDownLoad at
 * once or wait for a tap. autoDownLoad turns the DiskVo into a DownLoadFileInfo inside a stream.
 * It then sends that info to a cache-folder lookup, opens an already saved file, or starts a fresh
 * download. Every download first passes through check(), which records its URL, and onDestroyView
 * cancels the last recorded URL in the shared DownloadManager.
 */
package com.eldero.android.product.access.filesdk.view.download;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.ApplicationContext;
import com.eldero.android.product.access.filesdk.model.BaseFileInfo;
import com.eldero.android.product.access.filesdk.model.DiskVo;
import com.eldero.android.product.access.filesdk.model.DownLoadFileInfo;
import com.eldero.android.product.access.filesdk.util.CommonUtils;
import com.eldero.android.product.access.filesdk.util.DiskUtils;
import com.eldero.android.product.access.filesdk.util.FileIconHelper;
import com.eldero.android.product.access.filesdk.util.FileUtils;
import com.eldero.android.product.access.filesdk.util.Md5Util;
import com.eldero.android.product.access.filesdk.util.RxUtils;
import com.eldero.android.product.access.filesdk.util.TransformUtils;
import com.eldero.android.product.access.filesdk.view.widget.FileIcon;
import com.eldero.android.product.access.filesdk.view.widget.MyProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.SocketException;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

/**
 * The last URL passed to check() is kept by each instance; progress events for any other URL are
 * ignored.
 */
public class DownloadFragment extends Fragment {

  /**
   * URL of the current download, written only by check(); the cancel button and onDestroyView pass
   * it to DownloadManager to cancel the request.
   */
  private String finalDownLoadUrl;
  /**
   * diskVo is what autoDownLoad fetches; diskFileInfoVo, when present, supplies the shown name and
   * size and the id passed to openReadView for an existing saved file.
   */
  private DiskVo diskVo;
  private BaseFileInfo diskFileInfoVo;
  TextView fileName;
  TextView statusTv;
  TextView tipTv;
  TextView fileSize;
  LinearLayout statusLayout;
  Button downloadTv;
  ProgressBar progressBar;
  LinearLayout downloadLayout;
  Toolbar title;
  FileIcon fileType;
  Button stopTv;
  Button cancleTv;
  /**
   * Holds the subscriptions added by autoDownLoad and both download methods, all disposed together
   * in onDestroy.
   */
  protected CompositeDisposable mCompositeSubscription;
  private MoreAction moreAction;
  /**
   * Starts true, but onCreate overwrites it from the arguments and reads false when the key is
   * absent, as with the DiskVo factory.
   */
  private boolean isMulti = true;
  private String groupToken;
  private long groupId;
  /**
   * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so the next
   * show builds a new dialog.
   */
  private com.eldero.android.product.access.filesdk.view.widget.MyProgressDialog mProgressDialog;

  /**
   * Builds a fragment for a BaseFileInfo; it carries no DiskVo, so autoDownLoad only hides the
   * stop and cancel buttons for it.
   */
  public static DownloadFragment newInstance(String groupToken, long groupId, BaseFileInfo bean,
      boolean isMulti) {
    DownloadFragment fragment = new DownloadFragment();
    Bundle args = new Bundle();
    args.putSerializable("groupToken", groupToken);
    args.putSerializable("groupId", groupId);
    args.putSerializable("data", bean);
    args.putSerializable("isMulti", isMulti);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds a fragment for a DiskVo with no isMulti key, so onCreate sets isMulti false and init
   * runs straight from onCreateView.
   */
  public static DownloadFragment newInstance(String groupToken, long groupId, DiskVo bean) {
    DownloadFragment fragment = new DownloadFragment();
    Bundle args = new Bundle();
    args.putSerializable("groupToken", groupToken);
    args.putSerializable("groupId", groupId);
    args.putParcelable("diskVo", bean);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mCompositeSubscription =
        RxUtils.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    // Without arguments no file is set and isMulti keeps its starting value of true.
    if (getArguments() == null) {
      return;
    }
    // Each object is read only when present, so a fragment built by one factory leaves the other
    // field null.
    if (getArguments().getSerializable("data") != null) {
      diskFileInfoVo = (BaseFileInfo) getArguments().getSerializable("data");
    }
    if(getArguments().getParcelable("diskVo") != null){
      diskVo = getArguments().getParcelable("diskVo");
    }

    groupToken = getArguments().getString("groupToken");
    groupId = getArguments().getLong("groupId");
    isMulti = getArguments().getBoolean("isMulti", false);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_download, container, false);
    fileType = (FileIcon) view.findViewById(R.id.file_type);
    title = (Toolbar) view.findViewById(R.id.tb_title);
    fileName = (TextView) view.findViewById(R.id.file_name);
    statusTv = (TextView) view.findViewById(R.id.status_tv);
    tipTv = (TextView) view.findViewById(R.id.tip_tv);
    fileSize = (TextView) view.findViewById(R.id.file_size);
    statusLayout = (LinearLayout) view.findViewById(R.id.status_layout);
    downloadTv = (Button) view.findViewById(R.id.download_tv);
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    stopTv = (Button) view.findViewById(R.id.stop_tv);
    cancleTv = (Button) view.findViewById(R.id.cancle_tv);
    downloadLayout = (LinearLayout) view.findViewById(R.id.download_layout);
    // With isMulti true, init() waits for onResume, so a page of a pager loads once it is
    // resumed.
    if (!isMulti) {
      init();
    }
    return view;
  }

  /**
   * 下载文件到缓存文件夹后预览
   *
   * @param savePath 保存路径
   * @param downLoadFileInfo DownLoadFileInfo
   */
  private void downPreviewPath(File savePath, DownLoadFileInfo downLoadFileInfo) {
    // Cancels any earlier download and records this URL before subscribing, so the onNext check
    // below accepts only this stream's events.
    check(downLoadFileInfo.url);

    showProgressDialog();
    // Downloads into the cache folder behind a modal dialog; on completion openPreviewFile adds
    // the type suffix that checkLocalFile matches on a later open.
    mCompositeSubscription.add(reactive.EventStream.create(
        new DownloadSubscribe(downLoadFileInfo.url,
            savePath.getAbsolutePath()))
        .compose(TransformUtils.<DownLoadFileInfo>schedule())
        .subscribeWith(new DisposableObserver<DownLoadFileInfo>() {
          @Override public void onComplete() {

            hideProgressDialog();
            openPreviewFile(downLoadFileInfo.fId,
                savePath, downLoadFileInfo.name, downLoadFileInfo.fileSize);
          }

          @Override public void onError(Throwable e) {
            hideProgressDialog();
            Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
          }

          @Override public void onNext(DownLoadFileInfo info) {
            if (!finalDownLoadUrl.equals(info.url)) {
              return;
            }
            int currentProgress = info.currentProgress;
            // The label is rewritten only when the percentage changes; a progress of 45 shows as
            // 45%.
            if (currentProgress != progressBar.getProgress()) {
              progressBar
                  .setProgress(currentProgress);
              fileSize.setText(
                  currentProgress
                      + "%");
            }
          }
        }));
  }

  /**
   * 根据下载地址从缓存文件夹获取文件
   *
   * @param info DownLoadFileInfo
   */
  @SuppressLint("CheckResult") private void checkLocalFile(final DownLoadFileInfo info) {

    // 获取保存在缓存文件夹里面的地址
    String realUrl = info.url.split("\\?")[0];
    // Only the part of the URL before the first ? is hashed, so a changed query string keeps the
    // same cache name; file is the bare hash path used if a download is needed.
    final String fileName = Md5Util.getStringMD5(realUrl);
    final String cachePath = FileUtils.getCachePath(ApplicationContext.getInstance());
    final File file = new File(cachePath, Md5Util.getStringMD5(realUrl));
    // A path returned by the folder scan goes to openReadView, while an exception thrown in the
    // lookup sends the error consumer to downPreviewPath.
    reactive.EventStream.just(cachePath).map(new Function<String, String>() {
      @Override public String apply(String cachePath) throws Exception {
        File folder = new File(cachePath);
        // 匹配缓存文件夹里面是否有相同文件
        File[] matchedFiles = folder.listFiles(new MyFilter(fileName));

        // Only the first match is used, and a path ending in .yb makes the lookup throw, so that
        // file is downloaded again instead of opened.
        if (matchedFiles != null && matchedFiles.length > 0) {
          String temp = matchedFiles[0].getAbsolutePath();
          if (TextUtils.isEmpty(temp) || temp.endsWith(".yb")) {
            throw new Exception("");
          }
          Log.d("aaaaaaa",
              matchedFiles[0].getAbsolutePath() + "  " + info.name + "  " + info.hashval);
          return matchedFiles[0].getAbsolutePath();
        }
        return null;
      }
    }).compose(TransformUtils.<String>schedule()).subscribe(new Consumer<String>() {
      @Override public void accept(String s) throws Exception {
        openReadView(info.fId, s, info.name, info.fileSize);
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        // The download target is the bare hash name with no extension; openPreviewFile adds the
        // extension once the download completes.
        downPreviewPath(file,
            info);
      }
    });
  }

  /**
   * 下载文件并显示进度，完成后打开文件
   *
   * @param info DownLoadFileInfo
   */
  private void downLoadFile(final DownLoadFileInfo info) {

    // Shows the inline progress area instead of a dialog; check() runs before subscribing so
    // events from an earlier stream are dropped.
    downloadLayout.setVisibility(View.VISIBLE);
    check(info.url);

    downloadTv.setVisibility(View.GONE);

    // Saves to info.savePath, the same path autoDownLoad tested for an existing file, and opens it
    // there on completion.
    mCompositeSubscription.add(
        reactive.EventStream.create(new DownloadSubscribe(info.url, info.savePath))
            .compose(TransformUtils.<DownLoadFileInfo>schedule())
            .subscribeWith(
                new DisposableObserver<DownLoadFileInfo>() {
                  @Override public void onComplete() {
                    openReadView(info.fId, info.savePath, info.name, info.fileSize);
                  }

                  @Override public void onError(Throwable e) {
                    // A failed download only resets the UI through error().
                    error();
                  }

                  @Override public void onNext(DownLoadFileInfo info) {
                    if (!finalDownLoadUrl.equals(info.url)) {
                      return;
                    }
                    int currentProgress = info.currentProgress;
                    if (currentProgress != progressBar.getProgress()) {
                      progressBar.setProgress(currentProgress);
                      fileSize.setText(
                          currentProgress
                              + "%");
                    }
                  }
                }));
  }

  /**
   * Restores the manual download button and hides the progress area; it runs after failures and
   * from both stop and cancel, and returns early when the views were never bound.
   */
  private void error() {

    if (downloadTv == null) {
      return;
    }
    downloadTv.setText(R.string.disk_file_download);
    setDownloadBtnClick();
    downloadLayout.setVisibility(View.GONE);
  }

  private void init() {
    String name = "";
    String hashVal = "";
    long fileSize = 0;
    // diskFileInfoVo takes priority over diskVo for the shown name and size; with neither, the
    // name is empty and the size 0, which counts as a small file below.
    if (diskFileInfoVo != null) {
      name = diskFileInfoVo.name;
      fileSize = diskFileInfoVo.getFileSize();
    } else if (diskVo != null) {
      name = diskVo.getFileName();
      fileSize = diskVo.getFileSize();
    }

    // fileName is bound in onCreateView; without it init leaves before touching any view.
    if (fileName == null) {
      return;
    }
    fileName.setText(name);

    title.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        com.sobey.tmkit.dev.track2.ClickTracker tracker =
            com.sobey.tmkit.dev.track2.ClickTracker.INSTANCE;
        getActivity().finish();
      }
    });
    // Stop only resets the UI, while cancel also cancels the recorded request in DownloadManager.
    stopTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        com.sobey.tmkit.dev.track2.ClickTracker tracker =
            com.sobey.tmkit.dev.track2.ClickTracker.INSTANCE;
        error();
      }
    });
    cancleTv.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            com.sobey.tmkit.dev.track2.ClickTracker tracker =
                com.sobey.tmkit.dev.track2.ClickTracker.INSTANCE;
            if (!TextUtils.isEmpty(finalDownLoadUrl)) {
              DownloadManager.getInstance().cancel(finalDownLoadUrl);
            }
            error();
          }
        });

    FileIconHelper.setFileIconRes(fileType, name, hashVal);
    if (CommonUtils.isNetAvailable()) {
      if (!CommonUtils.isWifi()) {
        // 非 wifi 下超过 10MB 的文件需要手动下载
        if (fileSize > 10 * 1024 * 1024) {
          downloadLayout.setVisibility(View.GONE);
          setDownloadBtnClick();
        } else {
          autoDownLoad();
        }
      } else {
        autoDownLoad();
      }
    } else {
      // Offline, only the manual button is offered; tapping it calls autoDownLoad without checking
      // the network again.
      Toast.makeText(getContext(), R.string.net_not_work, Toast.LENGTH_SHORT).show();
      setDownloadBtnClick();
    }
  }

  /**
   * Hands the local path to the host only while the activity is alive and a MoreAction has been
   * set; otherwise the result is dropped.
   */
  private void openReadView(long fId, final String originPath, String name, long fileSize) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      if (!isMulti || isMulti) {
        if (moreAction != null) {
          moreAction.openReadView(fId, originPath, name, fileSize);
        }
      }
    }
  }

  /**
   * 重命名文件名
   */
  @SuppressLint("CheckResult") private void openPreviewFile(final long fId, File file,
      final String name, final long fileSize) {
    // The map returns the suffixed file: a cache file named by its hash, with type pdf, becomes
    // hash.pdf, the form MyFilter finds on the next open.
    reactive.EventStream.just(file).map(new Function<File, File>() {
      @Override public File apply(File newFile) throws Exception {
        //创建重命名名字
        String type = FileUtils.getTypeByFile(newFile);
        String absPath = newFile.getAbsolutePath();
        File newFile2 = new File(absPath + "." + type);
        try {
          newFile.renameTo(newFile2);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return newFile2;
      }
    }).compose(TransformUtils.<File>schedule()).subscribe(new Consumer<File>() {
      @Override public void accept(File f) throws Exception {
        openReadView(fId, f.getAbsolutePath(), name, fileSize);
      }
    });
  }

  private void autoDownLoad() {

    // Without a DiskVo there is nothing to fetch, so only the stop and cancel buttons are hidden.
    if (diskVo == null) {
      stopTv.setVisibility(View.GONE);
      cancleTv.setVisibility(View.GONE);
      return;
    } else {

      // createDownLoadInfo runs inside map, so any exception it throws reaches onError below.
      mCompositeSubscription.add(
          reactive.EventStream.just(diskVo).map(vo -> createDownLoadInfo(vo))
          .compose(TransformUtils.<DownLoadFileInfo>schedule())
          .subscribeWith(new DisposableObserver<DownLoadFileInfo>() {
            @Override public void onComplete() {
            }

            @Override public void onError(Throwable e) {
              // A GetDownLoadUrlException replaces the progress area with its message in tipTv and
              // returns before error(), so the download button is not re-armed.
              if (e instanceof GetDownLoadUrlException) {
                tipTv.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                tipTv.setText(((GetDownLoadUrlException) e).errorMsg);
                return;
              }

              if (e instanceof SocketException) {
                //错误原因：网络断开或读取超时
              } else if (e instanceof IOException) {
              }

              error();
            }

            @Override public void onNext(DownLoadFileInfo info) {
              // fileType 1 is looked up in the cache folder by URL hash; other files use savePath
              // and are opened directly if that file exists, downloaded otherwise.
              if (info.fileType
                  == 1) {
                checkLocalFile(info);
              } else {
                //普通文件
                if (!TextUtils.isEmpty(info.savePath)) {
                  File file = new File(info.savePath);
                  if (file.exists()) {
                    // The id comes from diskFileInfoVo, or is 0 when the fragment was built from a
                    // DiskVo.
                    openReadView(diskFileInfoVo != null ? diskFileInfoVo.id
                            : 0, info.savePath,
                        info.name, info.fileSize);
                  } else {
                    downLoadFile(info);
                  }
                } else {
                  downLoadFile(info);
                }
              }
            }
          }));
    }
  }

  /**
   * The overloads all end in the three-argument form with an empty title, and that form checks
   * again that the fragment is attached.
   */
  public void showProgressDialog() {
    if (getActivity() == null || this.isDetached()) {
      return;
    }
    this.showProgressDialog(getString(R.string.loading));
  }

  public void showProgressDialog(boolean sign) {
    this.showProgressDialog(getString(R.string.loading), sign);
  }

  public void showProgressDialog(String message) {
    if (getActivity() == null || this.isDetached()) {
      return;
    }
    this.showProgressDialog(message, true);
  }

  public void showProgressDialog(String message, boolean showAlways) {
    if (this.getActivity() == null || this.isDetached()) {
      return;
    }
    this.showProgressDialog("", message, showAlways);
  }

  public void showProgressDialog(String title, String message, boolean showAlways) {
    if (this.getActivity() == null || this.isDetached()) {
      return;
    }
    // An existing dialog is reused and only shown again; its cancel listener dismisses it without
    // clearing the field, so the next call takes the reshow branch.
    if (this.mProgressDialog == null) {
      this.mProgressDialog =
          com.eldero.android.product.access.filesdk.view.widget.MyProgressDialog.show(getActivity(),
              title, message, true, showAlways, new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {

                  mProgressDialog.dismiss();
                }
              });
    } else if (!this.mProgressDialog.isShowing()) {
      this.mProgressDialog.show();
    }
  }

  /**
   * Makes the download button visible; a tap hides it and reruns autoDownLoad, and each call
   * replaces the previous listener.
   */
  private void setDownloadBtnClick() {
    downloadTv.setVisibility(View.VISIBLE);
    downloadTv.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            com.sobey.tmkit.dev.track2.ClickTracker tracker =
                com.sobey.tmkit.dev.track2.ClickTracker.INSTANCE;
            downloadTv.setVisibility(View.GONE);
            autoDownLoad();
          }
        });
  }

  /**
   * 转换DownLoadFileInfo对象
   *
   * @param vo DiskVo
   * @return DownLoadFileInfo
   */
  private static DownLoadFileInfo createDownLoadInfo(DiskVo vo) throws Exception {
    // Builds the info from the DiskVo alone, so it needs no fragment state and can run inside the
    // stream's map; the save path comes from the file name and download URL.
    DownLoadFileInfo info =
        new DownLoadFileInfo(0, vo.getFileName(), vo.getFileSize(),
            vo.getMd5(), vo.getDownloadUrl());
    String saveFilePath =
        DiskUtils.getFilePathByUrl(vo.getFileName(), vo.getDownloadUrl());
    info.setSavePath(saveFilePath);
    return info;
  }

  /**
   * The save path is read from the fragment's diskFileInfoVo, not from info, and is set only when
   * non-empty, keeping the constructor's value otherwise.
   */
  private DownLoadFileInfo buildDiskDownLoadInfo(BaseFileInfo info, String url) {
    DownLoadFileInfo fileInfo =
        new DownLoadFileInfo(info.id, info.name, info.fileSize, info.hashval, url);
    String savePath = diskFileInfoVo.getFilePath();
    if(!TextUtils.isEmpty(savePath)){
      fileInfo.setSavePath(savePath);
    }
    return fileInfo;
  }

  /**
   * Cancels whatever download this instance last recorded.
   */
  private void check(String downloadUrl) {
    // Hides any open dialog and cancels the previous request before the URL is replaced; the first
    // call, with nothing recorded, only records the URL.
    if (!TextUtils.isEmpty(finalDownLoadUrl)) {

      hideProgressDialog();
      DownloadManager.getInstance().cancel(finalDownLoadUrl);
    }
    finalDownLoadUrl = downloadUrl;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Disposes the subscriptions after onDestroyView has already cancelled the last recorded
    // request.
    RxUtils.unsubscribe(mCompositeSubscription);
  }

  @Override public void onDestroyView() {
    // Cancels the last recorded request when the view goes away; the subscriptions themselves stay
    // until onDestroy.
    if (!TextUtils.isEmpty(finalDownLoadUrl)) {
      DownloadManager.getInstance().cancel(finalDownLoadUrl);
    }
    super.onDestroyView();
  }

  public void setMoreAction(MoreAction moreAction) {
    this.moreAction = moreAction;
  }

  public void hideProgressDialog() {
    if (this.getActivity() == null || this.isDetached()) {
      return;
    }
    // Clearing the field after dismiss makes the next showProgressDialog build a new dialog.
    if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
      this.mProgressDialog.dismiss();
      this.mProgressDialog = null;
    }
  }

  /**
   * Caught in autoDownLoad's onError, which shows errorMsg in tipTv.
   */
  public class GetDownLoadUrlException extends Exception {
    private String errorMsg;

    public GetDownLoadUrlException(String errorMsg) {
      this.errorMsg = errorMsg;
    }
  }

  public class MyFilter implements FileFilter {
    String fileName = "";

    public MyFilter(String fileName) {
      this.fileName = fileName;
    }

    /**
     * Accepts names that start with the hash plus a dot: for hash abc, abc.pdf matches but abc and
     * abcd.pdf do not.
     */
    @Override public boolean accept(File pathname) {
      if (pathname.getName()
          .startsWith(fileName + ".")) {
        return true;
      }
      return false;
    }
  }

  @Override public void onResume() {
    super.onResume();
    // With isMulti true, init runs on every resume, so the listeners are set again and the
    // download decision is made again.
    if (isMulti) {
      init();
    }
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * Implemented by the host to receive the local path once a file is ready to open.
   */
  public interface MoreAction {
    void openReadView(long fId, String originPath, String name, long fileSize);
  }
}
