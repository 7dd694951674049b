/*
 * Shows the users of an organization who have not activated their accounts, lets the user jump
 * through them by initial letter, and can send an activation SMS to the whole organization.
 * onCreate reads the org id from the intent and then sets up the list, adapter and letter sidebar,
 * all sharing one list. refreshData loads users through the contact manager, rebuilds the letter
 * index off the main thread, and then replaces the list on the main thread. The send-to-all action
 * is confirmed in a dialog and, after it succeeds, is disabled for the rest of the day by a
 * timestamp stored in shared preferences per org.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.exception.ErrorMessageFactory;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.thread.task.AsyncTask;
import com.belrebex.component.util.Handlers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.letter.UserLetterIndex;
import com.belrebex.qoffice.biz.contacts.adapter.InviteAdapter;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends SwipeBackActivity{

    /**
     * Backing list shared with the adapter and the letter index; it is modified only in the
     * main-thread post inside refreshData.
     */
    private List<UserVo> mList = new ArrayList<>();
    private UserLetterIndex mLetterIndex;
    private InviteAdapter mAdapter;
    /**
     * Pending send-to-all request, disposed in onDestroy so its callbacks cannot touch views after
     * the activity is gone.
     */
    private Disposable mSubscription;
    private long orgId;

    @BindView(R.id.action_all)
    View mActiveAll;
    @BindView(R.id.action_all_desc)
    View mActiveAllDesc;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.letter)
    LetterView mLetterView;
    @BindView(R.id.no_record_emptyview)
    View mEmptyView;

    /**
     * Opens the screen for the org the account manager reports as current.
     */
    public static void startActivity(Context context) {
        startActivity(context, AccountManager.getInstance().getCurrentOrgId());
    }

    public static void startActivity(Context context, long orgId) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * deptIds is passed through to getUnActiveUser; the other overloads leave it out of the
     * intent.
     */
    public static void startActivity(Context context, long orgId, long[] deptIds) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deptIds", deptIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which ends the activity before any layout is set or any data
        // is loaded.
        orgId = getIntent().getLongExtra("orgId", 0);
        if (orgId == 0) {
            finish();
            return;
        }

        setContentView(com.belrebex.uban.R.layout.activity_invite);
        ButterKnife.bind(this);

        initBack();
        init();
    }

    @Override
    protected void onDestroy() {
        // Dispose before super so an in-flight SMS request does not deliver into a destroyed
        // activity.
        RxUtils.unsubscribe(mSubscription);
        super.onDestroy();
    }

    /**
     * Sending only happens after the user confirms in the dialog.
     */
    @OnClick(R.id.action_all)
    void activeAll(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(new CommonDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                sendMsmAll();
            }
        });
        dialog.setConfirmText(getString(R.string.send));
        dialog.setTitle(getString(R.string.contacts_admin_activate_msm),
                getString(R.string.contacts_admin_activate_msm_desc));
        dialog.show();
    }

    private void sendMsmAll() {
        showProgressDialog();
        // Disabled while the request runs; it is re-enabled only on error, so after a success it
        // stays off.
        mActiveAll.setEnabled(false);
        mSubscription = ContactClientWrapper.getInstance()
                .sendActiveSmsByOrgId(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        ToastUtil.show(InviteActivity.this, R.string.active_all_success);
                        // Records the success time under a per-org key; init reads the same key to
                        // keep the button disabled until the day changes.
                        SharePrefsManager.getInstance().putLong("invite_all_" + orgId,
                                System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ToastUtil.show(InviteActivity.this, ErrorMessageFactory.create(InviteActivity.this, (Exception) e));
                        mActiveAll.setEnabled(true);
                    }
                });
    }

    private void init() {
        // If a send-to-all already succeeded today for this org, the button starts disabled.
        if (CommonUtils.isSameDay(SharePrefsManager.getInstance().getLong("invite_all_" + orgId))) {
            mActiveAll.setEnabled(false);
        }

        mListView.setEmptyView(mEmptyView);

        // Index and adapter are built over the same mList instance, so later changes to mList
        // reach both without creating them again.
        mLetterIndex = new UserLetterIndex(mList);
        mAdapter = new InviteAdapter(this, mList, mLetterIndex);
        mListView.setAdapter(mAdapter);

        mLetterView.setLetterIndex(mLetterIndex);
        mLetterView.setOnscrollListener(mListView, null);
        mLetterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (mAdapter != null) {
                    int idx = mLetterIndex.getSectionForItem(s);
                    if (idx >= 0) {

                        int position = mLetterIndex.getPositionForSection(idx);
                        if (position >= 0) {
                            // List positions count header rows, so the header count is added; for
                            // example, a letter whose section starts at item 10 with one header
                            // selects position 11.
                            mListView.setSelection(position + mListView.getHeaderViewsCount());
                        }
                    }

                }
            }
        });

        mAdapter.setOrgId(orgId);

        refreshData();
    }

    private void refreshData() {
        showProgressDialog();
        // Null when the activity was started without department ids.
        long[] deptIds = getIntent().getLongArrayExtra("deptIds");
        ServiceManager.getInstance().getContactManager().getUnActiveUser(orgId, deptIds, new DefaultCallback<List<UserVo>>(this) {
            @Override
            public void onDataSuccess(final List<UserVo> data) {
                // The letter index is rebuilt from the fetched data on a background task, and the
                // list and views are updated afterwards in a post to the main thread.
                AsyncTask.start(new Runnable() {
                    @Override
                    public void run() {
                        mLetterIndex.updateIndexer(data);

                        Handlers.postMain(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // The list is cleared first, so a null or empty result leaves it
                                // empty rather than keeping the previous entries.
                                mList.clear();
                                if (data != null && data.size() > 0) {
                                    mList.addAll(data);
                                }

                                // The send-to-all controls are shown only when at least one
                                // unactivated user is listed.
                                if (mList.size() > 0) {
                                    mActiveAll.setVisibility(View.VISIBLE);
                                    mActiveAllDesc.setVisibility(View.VISIBLE);
                                } else {
                                    mActiveAll.setVisibility(View.GONE);
                                    mActiveAllDesc.setVisibility(View.GONE);
                                }

                                // The sidebar is redrawn so it reflects the rebuilt letter index.
                                mLetterView.invalidate();
                                mAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                });

            }
        });
    }

}
