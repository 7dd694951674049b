/*
 * Shows one cloud-disk file and either downloads it into the app's external Downloads folder or
 * opens the local copy that the disk database records for it. The file comes from the intent's
 * "fileInfo" extra; when that is missing, it is fetched from the cloud-disk manager using the
 * route's orgId and fileId. In both cases show() then looks up the local copy and sets the
 * button's label to open or download. Until mFile is set, downloadOrOpen and confirmDelete do
 * nothing, so taps made while the fetch is pending are ignored.
 */
package com.belrebex.qoffice.biz.clouddisk.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.utils.TimeUtil2;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.clouddisk.data.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.data.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.search.DiskSearchAdapter;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.io.File;
import java.util.Locale;

/**
 * A cloud-disk file: downloads it to this device (the user's files) or opens the copy there; delete
 * asks, then hands the file's id back to the caller ("del_fileid"), which deletes it. Opened with
 * the file (start), or by WMRouter "/app/downloadFileActivity" with the query parameters fileId
 * and orgId (default: the current organisation).
 */
public class DownloadFileActivity extends SwipeBackActivity {

    /**
     * One manager serves both the lookup by id in onCreate and the download in downloadOrOpen.
     */
    private final CloudDiskManager mManager = new CloudDiskManagerImpl();
    private DiskFileInfoVo mFile;
    private TextView mDownloadBtn;

    /**
     * Writes orgId, shareType and shareId into the caller's own file object before packing it. The
     * delete result comes back to the caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, long orgId, int shareType, long shareId, DiskFileInfoVo file, int requestCode) {
        file.orgId = orgId;
        file.shareType = shareType;
        file.shareId = shareId;
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("fileInfo", file);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_disk_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        mDownloadBtn = findViewById(R.id.download_btn);
        mDownloadBtn.setOnClickListener(v -> downloadOrOpen());
        findViewById(R.id.delete_btn).setOnClickListener(v -> confirmDelete());
        // A file passed in the extra takes precedence; the route's query parameters are read only
        // when it is absent.
        mFile = (DiskFileInfoVo) getIntent().getSerializableExtra("fileInfo");
        if (mFile != null) {
            show();
            return;
        }
        Uri uri = getIntent().getData();
        // orgId falls back to the current organisation and fileId to -1. For example,
        // "?fileId=abc" makes parseLong throw, and fileId is reset to -1 while orgId stays the
        // current one.
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        long fileId = -1;
        try {
            if (uri != null && uri.getQueryParameter("orgId") != null) orgId = Long.parseLong(uri.getQueryParameter("orgId"));
            if (uri != null && uri.getQueryParameter("fileId") != null) fileId = Long.parseLong(uri.getQueryParameter("fileId"));
        } catch (NumberFormatException e) {
            fileId = -1;
        }
        // When the lookup fails, the error's message is shown and the page closes, because it has
        // no file to show.
        mCompositeSubscription.add(mManager.getFileInfo(orgId, fileId)
                .compose(TransformUtils.schedule())
                .subscribe(file -> {
                    mFile = file;
                    show();
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> {
                    showToast(message);
                    finish();
                })));
    }

    private void show() {
        // A local copy is found only when all four values match: organisation, share type, share
        // id and file id. The same file reached through another share counts as a different copy.
        CloudDiskFileEntity copy = DatabaseManager.getInstance().getDbDiskManager()
                .queryFileInfo(mFile.orgId, mFile.shareType, mFile.shareId, mFile.id);
        // Any localPath carried in the intent is replaced by the database's answer.
        mFile.localPath = copy == null ? null : copy.localPath;
        ((TextView) findViewById(com.belrebex.push.R.id.title)).setText(mFile.name);
        ((FileIcon) findViewById(R.id.icon)).setIcon(DiskSearchAdapter.typeText(mFile));
        ((TextView) findViewById(R.id.title_tv)).setText(mFile.name);
        ((TextView) findViewById(R.id.size_tv)).setText(Formatter.formatShortFileSize(this, mFile.size)
                + "  " + TimeUtil2.getSimpleDateString(mFile.updateTime));
        mDownloadBtn.setText(mFile.localPath != null ? R.string.disk_open : R.string.disk_download);
    }

    private void downloadOrOpen() {
        if (mFile == null) {
            return;
        }
        // When a copy is recorded, the file opens at that path without downloading.
        if (mFile.localPath != null) {
            open(new File(mFile.localPath));
            return;
        }
        showProgressDialog();
        // The target is the same Downloads folder that FileListActivity lists. The progress dialog
        // is hidden on both the success and the error path.
        mCompositeSubscription.add(mManager.download(mFile, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                .compose(TransformUtils.schedule())
                .subscribe(file -> {
                    hideProgressDialog();
                    showToast(getString(R.string.disk_downloaded));
                    mDownloadBtn.setText(R.string.disk_open);
                }, e -> {
                    hideProgressDialog();
                    ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message));
                }));
    }

    private void open(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        try {
            // The viewer gets a content URI from the FileProvider authority
            // "<package>.fileprovider", plus a read grant so it can open the file.
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.disk_no_app));
        }
    }

    private void confirmDelete() {
        if (mFile == null) {
            return;
        }
        // The callback runs only when the dialog is confirmed. The id is returned with RESULT_OK
        // and the caller does the deleting.
        CommonDialog dialog = new CommonDialog(this, () -> {
            setResult(RESULT_OK, new Intent().putExtra("del_fileid", mFile.id));
            finish();
        });
        dialog.setTitle(getString(R.string.disk_delete), getString(R.string.disk_delete_confirm));
        dialog.show();
    }
}
