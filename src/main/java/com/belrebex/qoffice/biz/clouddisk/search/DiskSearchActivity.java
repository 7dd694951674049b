/*
 * Provides a search screen for cloud-disk files. It is started with an org id and, optionally, a
 * share id and share type, which onCreate reads from the intent before focusing the search box and
 * showing the keyboard. Pressing Enter or the search button runs search, which calls smallSearch
 * when a share type was passed and bigSearch otherwise. refresh then copies the reply into mList,
 * the list shared with DiskSearchAdapter, or shows a highlighted no-result hint. Tapping a result
 * opens DownloadFileActivity with request code 500. When that screen returns OK with a del_fileid,
 * the matching item is deleted and removed from the list. All requests are added to
 * mCompositeSubscription.
 */
package com.belrebex.qoffice.biz.clouddisk.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.qoffice.biz.clouddisk.data.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.data.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class DiskSearchActivity extends MBaseActivity {

    /**
     * These fields are filled directly by DiskSearchActivity_ViewBinding, so they must stay
     * non-private and keep these names.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete)
    FontIcon imgDelete;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_result_view)
    View noResultView;
    @BindView(R.id.tv_no_result)
    TextView noResultTV;

    /**
     * Built in initView over mList, so every change to mList must be followed by
     * notifyDataSetChanged to show up.
     */
    DiskSearchAdapter mAdapter;

    private long mShareId;
    /**
     * Stays -1 when the intent has no shareType extra, which makes search use bigSearch.
     */
    private int mShareType;
    private long mOrgId;
    CloudDiskManager manager = new CloudDiskManagerImpl();

    /**
     * Click positions index straight into this list, and refresh replaces its contents in place
     * rather than swapping in a new list.
     */
    List<DiskFileInfoVo> mList = new ArrayList<>();

    /**
     * Holds the last non-empty key sent to the server and is null before the first search.
     */
    String mCurrentKey;

    /**
     * Passes no shareType, so onCreate falls back to -1 and searches go through bigSearch with
     * only the org id.
     */
    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, DiskSearchActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * Passing a shareType other than -1 makes searches go through smallSearch scoped to this
     * share.
     */
    public static void start(Context context, long shareId, int shareType, long orgId) {
        Intent intent = new Intent(context, DiskSearchActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 for the ids and -1 for the share type.
        mShareId = getIntent().getLongExtra("shareId", 0);
        mShareType = getIntent().getIntExtra("shareType", -1);
        mOrgId = getIntent().getLongExtra("orgId", 0);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
    }

    /**
     * Dereferences the bound views, so it must run after binding.
     */
    private void initView() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        showSoftKeyBoard(this, etSearch);
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        etSearch.addTextChangedListener(watcher);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP runs the search once per key press instead of on both down
                // and up. Returning false still passes the key on to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideKeyBoard();
                    String  key = etSearch.getText().toString();
                    search(key);
                }
                return false;
            }
        });
        mAdapter = new DiskSearchAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any touch on the result list closes the keyboard; returning false keeps scrolling
        // working.
        recyclerView.setOnTouchListener(_mTouchListener);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {

                // Guards against a position that no longer fits mList after the list was replaced.
                if (position >= 0 && position < mList.size()) {
                    DiskFileInfoVo folderInfo = mList.get(position);

                    // Reuse a previously downloaded copy if one is recorded locally
                    CloudDiskFileEntity entity = DatabaseManager.getInstance().getDbDiskManager().queryFileInfo(folderInfo.orgId, folderInfo.shareType, folderInfo.shareId, folderInfo.id);
                    // A null entity means there is no local record, so localPath keeps whatever
                    // value the search result carried.
                    if(entity != null){
                        folderInfo.localPath = entity.localPath;
                    }

                    // Request code 500 is the one onActivityResult checks for deletions.
                    DownloadFileActivity.start(DiskSearchActivity.this, folderInfo.orgId, folderInfo.shareType, folderInfo.shareId, folderInfo, 500);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });
    }

    private View.OnTouchListener _mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyBoard();
            return false;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard when the screen leaves the foreground.
        hideKeyBoard();
    }


    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_disk_search;
    }

    /**
     * Only toggles the clear icon and never triggers a search.
     */
    private TextWatcher watcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // Typing "a" shows the clear icon; emptying the box hides it again.
            if (s.toString().length() > 0) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.GONE);
            }

        }
    };

    private void search(String key) {
        // An empty key clears the results locally without any request, and leaves mCurrentKey
        // unchanged.
        if(TextUtils.isEmpty(key)){
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }else {
            // The dialog is dismissed in onNext or onError; onComplete does nothing.
            showProgressDialog();
            mCurrentKey = key;
            // -1 is the default share type from onCreate, so only callers that passed a share
            // reach smallSearch.
            if(mShareType != -1){
                mCompositeSubscription.add(manager.smallSearch(mOrgId, mShareId, mShareType, key)
                        .compose(TransformUtils.schedule())
                        .subscribeWith(new DisposableObserver<List<DiskFileInfoVo>>() {
                            @Override
                            public void onNext(List<DiskFileInfoVo> diskFileInfoVos) {
                                hideProgressDialog();
                                refresh(key,diskFileInfoVos);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request only dismisses the dialog, so the previous
                                // results stay on screen.
                                hideProgressDialog();
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
            }else{
                mCompositeSubscription.add(manager.bigSearch(key,mOrgId)
                        .compose(TransformUtils.schedule())
                        .subscribeWith(new DisposableObserver<List<DiskFileInfoVo>>() {
                            @Override
                            public void onNext(List<DiskFileInfoVo> diskFileInfoVos) {
                                hideProgressDialog();
                                refresh(key,diskFileInfoVos);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
            }
        }

    }

    // Ignores results for a key that is no longer the current search
    final void refresh(String key,List<DiskFileInfoVo> diskFileInfoVos){
            // mCurrentKey is set before each request. If "a" is searched and then "ab", a late
            // reply for "a" fails this check and is dropped.
            if(mCurrentKey.equals(key)){
                mList.clear();
                // Any non-empty reply replaces the list and hides the no-result view.
                if(diskFileInfoVos.size()>0){
                    mList.addAll(diskFileInfoVos);
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultView.setVisibility(View.GONE);
                }else{
                    // An empty reply for a non-empty key swaps the list for the no-result view.
                    if(!TextUtils.isEmpty(key)){
                        recyclerView.setVisibility(View.GONE);
                        noResultView.setVisibility(View.VISIBLE);
                        int mColorBlue = getResources().getColor(com.belrebex.push.R.color.c_brand);
                        SpannableString noResultHint = new SpannableString(getString(R.string.no_result_hint, key));
                        // Colours key.length characters starting at index 4 of the formatted hint,
                        // so the key "doc" colours indices 4 to 6.
                        noResultHint.setSpan(new ForegroundColorSpan(mColorBlue), 4, 4 + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        noResultTV.setText(noResultHint);
                    }else{
                        recyclerView.setVisibility(View.VISIBLE);
                        noResultView.setVisibility(View.GONE);
                    }
                }
                // Runs in every accepted case, empty or not, so the adapter always receives the
                // key that produced the rows.
                mAdapter.setKey(key);
                mAdapter.notifyDataSetChanged();
            }
    }


    /**
     * One handler serves all three views and picks the action from the clicked view's id.
     */
    @OnClick({com.belrebex.push.R.id.back, R.id.img_delete, com.belrebex.uban.R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.push.R.id.back:
                hideKeyBoard();
                finish();
                break;
            case com.belrebex.uban.R.id.search:
                String  key = etSearch.getText().toString();
                search(key);
                break;
            case R.id.img_delete:
                if (etSearch != null) {
                    // Emptying the text fires the watcher, which hides the clear icon. It does not
                    // rerun the search, so the current results stay.
                    etSearch.setText("");
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request-500 screen, with a del_fileid other than -1,
        // leads to a deletion.
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                if (data != null) {
                    long fileId = data.getLongExtra("del_fileid", -1);
                    if(fileId != -1){
                        // Matches by id and stops at the first hit, so only one item is deleted
                        // even if ids repeat.
                        for(DiskFileInfoVo vo : mList){
                            if(vo.getId() == fileId){
                                delFiles(vo);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses a new CloudDiskManagerImpl instead of the manager field. On success the same object is
     * removed from mList; on error nothing changes and the item stays listed.
     */
    private void delFiles(DiskFileInfoVo infoVo){
        if (infoVo != null) {
            mCompositeSubscription.add(new CloudDiskManagerImpl().delData(infoVo)
                    .compose(TransformUtils.completablesSchedule())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            mList.remove(infoVo);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }));
        }
    }
}
