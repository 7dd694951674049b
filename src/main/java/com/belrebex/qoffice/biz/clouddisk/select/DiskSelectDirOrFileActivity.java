/*
 * Browses one share by keeping the opened folders as a stack in mPath, with the top entry as the
 * folder shown. Every navigation step reloads that folder's list from the server: going in, going
 * back, or creating a folder. The org, type and id of the share are fixed at creation from the
 * route URI. Every result goes back through finishWith as RESULT_OK.
 */
package com.belrebex.qoffice.biz.clouddisk.select;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.clouddisk.data.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.data.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.search.DiskSearchAdapter;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place in a cloud-disk share (WMRouter "/app/diskSelectDirOrFileActivity"; query
 * parameters orgId, shareType, shareId, by default the current organisation's own share): folders
 * open on a tap, back goes up; "select here" hands back the open folder ("dirId", 0 for the
 * share's top), a tap on a file hands back that file ("fileId"), both with "name". New folders can
 * be made in the open one.
 */
public class DiskSelectDirOrFileActivity extends SwipeBackActivity {

    /**
     * The server's answer to a user who is not a member of the share's organisation.
     */
    private static final int CODE_NOT_MEMBER = 403;

    @BindView(R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.belrebex.base.R.id.emptyview)
    StandardEmptyView emptyview;
    @BindView(R.id.create_dir_tv)
    TextView createDirTv;
    @BindView(R.id.move_tv)
    TextView moveTv;
    @BindView(R.id.bottom_menu_layout)
    LinearLayout bottomMenuLayout;
    @BindView(R.id.ap_tip)
    View apTip;

    private final CloudDiskManager mManager = new CloudDiskManagerImpl();
    /**
     * Backs the adapter. Each load replaces its contents in place, so the adapter keeps holding
     * the same list.
     */
    private final List<DiskFileInfoVo> mFiles = new ArrayList<>();
    /**
     * The opened folders from the share's top downward. Empty means the top itself is open.
     */
    private final List<DiskFileInfoVo> mPath = new ArrayList<>();
    private DiskSearchAdapter mAdapter;
    private long mOrgId;
    private int mShareType;
    private long mShareId;

    @Override
    public int provideLayout() {
        return R.layout.activity_disk_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // mShareId's default is mOrgId, so orgId must be parsed first.
        mOrgId = query(uri, "orgId", AccountManager.getInstance().getCurrentOrgId());
        // The parsed value is narrowed to an int, with 1 as the default.
        mShareType = (int) query(uri, "shareType", 1);
        mShareId = query(uri, "shareId", mOrgId);
        initBack();
        emptyview.setTitle(R.string.disk_empty);
        emptyview.setMainButtonVisibility(View.GONE);
        mAdapter = new DiskSearchAdapter(this, mFiles);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DiskFileInfoVo>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, DiskFileInfoVo file, int position) {
                // A folder tap pushes it and reloads. The old rows stay visible until the new list
                // arrives.
                if (file.dir) {
                    mPath.add(file);
                    load();
                } else {
                    // A file tap ends the screen at once, returning fileId and name but no dirId.
                    finishWith(new Intent().putExtra("fileId", file.id).putExtra("name", file.name));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, DiskFileInfoVo file, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        moveTv.setOnClickListener(v -> {
            DiskFileInfoVo dir = current();
            // At the top, dirId is 0 and the name is empty, matching the parentId 0 that
            // getFileList uses for the share's top.
            finishWith(new Intent().putExtra("dirId", dir == null ? 0L : dir.id).putExtra("name", dir == null ? "" : dir.name));
        });
        load();
    }

    /**
     * Reads a long query parameter and falls back to the default when the URI or the parameter is
     * absent or the number is malformed. For example, shareId=abc gives mOrgId.
     */
    private static long query(Uri uri, String name, long defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(name);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private DiskFileInfoVo current() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    private void load() {
        DiskFileInfoVo dir = current();
        // The title follows the open folder, or shows the generic pick title at the top.
        titleBar.setTitle(dir == null ? getString(R.string.disk_select_dir) : dir.name);
        showProgressDialog();
        mCompositeSubscription.add(mManager.getFileList(mOrgId, mShareType, mShareId, dir == null ? 0 : dir.id)
                .compose(TransformUtils.schedule())
                .subscribe(files -> {
                    hideProgressDialog();
                    // The rows are replaced only on success.
                    mFiles.clear();
                    mFiles.addAll(files);
                    mAdapter.notifyDataSetChanged();
                    // The empty view shows only for an empty answer.
                    emptyview.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> {
                    hideProgressDialog();
                    ErrorCodeUtil.handleCommon(e, (code, message) -> {
                        // A non-member answer hides the bottom menu and shows the tip instead of a
                        // toast.
                        if (code == CODE_NOT_MEMBER) {
                            apTip.setVisibility(View.VISIBLE);
                            bottomMenuLayout.setVisibility(View.GONE);
                        } else {
                            showToast(message);
                        }
                    });
                }));
    }

    @OnClick(R.id.create_dir_tv)
    public void onViewClicked(View view) {
        EditText name = new EditText(this);
        name.setHint(R.string.disk_create_dir_hint);
        // The EditText is read only when the dialog confirms, so the name used is whatever was
        // typed at that moment, trimmed.
        CommonDialog dialog = new CommonDialog(this, () -> createDir(name.getText().toString().trim()));
        dialog.setTitle(getString(R.string.disk_create_dir));
        dialog.setView(name);
        dialog.show();
    }

    private void createDir(String name) {
        // A blank or whitespace-only name does nothing and shows no message.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        DiskFileInfoVo dir = current();
        // The folder is created inside the one open when the dialog confirms. On success the list
        // is reloaded for whichever folder is open then, so the created value itself goes unused.
        mCompositeSubscription.add(mManager.createDir(mOrgId, mShareType, mShareId, dir == null ? 0 : dir.id, name)
                .compose(TransformUtils.schedule())
                .subscribe(created -> load(), e -> ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message))));
    }

    private void finishWith(Intent result) {
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        // At the top, back leaves the screen with no result set, which the caller sees as
        // RESULT_CANCELED.
        if (mPath.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // Otherwise one level is popped and the parent is reloaded, so back walks up one folder
        // per press.
        mPath.remove(mPath.size() - 1);
        load();
    }
}
