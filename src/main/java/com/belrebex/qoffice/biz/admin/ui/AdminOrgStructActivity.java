/*
 * Lets an administrator browse an organization's department tree one level at a time. Each level
 * lists the current department's sub-departments and members and offers add, edit, delete and
 * search actions. The department on screen is held in currentDeptId. Each step down pushes the
 * previous id onto the depts stack, so back navigation walks up the same path before the screen
 * closes. buildView refreshes the title, the button visibility and the list contents, and it runs
 * again when department or user change events arrive over EventBus.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.belrebex.base.core.BaseSubscriber;
import com.belrebex.base.core.exception.NetException;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.eventbus.EventOnUpdateDeptment;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.eventbus.EventUserInfoChange;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.biz.admin.data.AdminManager;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.search.SearchActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Receives department, edit and user taps from AdminOrgStructAdapter through the MoreAction
 * callbacks.
 */
public class AdminOrgStructActivity extends SwipeBackActivity implements AdminOrgStructAdapter.MoreAction {
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView listView;
    @BindView(R.id.add_user_btn)
    TextView addUserBtn;
    @BindView(R.id.add_dept_btn)
    TextView addDeptBtn;
    @BindView(R.id.del_dept_btn)
    View delDeptBtn;
    @BindView(R.id.edit_dept_btn)
    View editDeptLayout;

    /**
     * The extras are read back in onCreate, where a missing orgId becomes -1 and a missing deptId
     * becomes 0, the id this screen treats as the top level.
     */
    public static void startActivity(Context context, long orgId, long deptId, String orgName) {
        Intent intent = new Intent(context, AdminOrgStructActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("orgName", orgName);
        context.startActivity(intent);
    }


    private AdminOrgStructAdapter adapter;
    private long orgId;
    private String orgName;
    private long currentDeptId;
    /**
     * Mixed list shared with the adapter by reference, so it is refilled in place rather than
     * replaced. A bare Object entry precedes each non-empty group of BranchVo or UserVo items; for
     * example two branches and one user give five entries: marker, branch, branch, marker, user.
     */
    private List mListdata = new ArrayList();
    /**
     * Ids of the departments above the current one, most recent on top; onDeptClick pushes and
     * onBackPressed pops.
     */
    private Stack<Long> depts = new Stack<>();
    LinearLayout editDeptBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_org_struct);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the onEventMainThread handlers fire only
        // while the activity exists.
        EventBus.getDefault().register(this);
        depts.clear();
        orgId = getIntent().getLongExtra("orgId", -1);
        long deptId = getIntent().getLongExtra("deptId", 0);
        orgName = getIntent().getStringExtra("orgName");

        adapter = new AdminOrgStructAdapter(this, mListdata);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        // Passing an empty name makes buildView take the title from the local database.
        buildView(deptId, "");
        currentDeptId = deptId;
    }

    /**
     * Rebuilds the screen for one department. A non-empty deptName is used as the title directly;
     * otherwise the name is looked up locally, with a fixed string when the department is not
     * found. The list is loaded asynchronously, so its contents change only when the query emits.
     */
    private void buildView(long deptId, String deptName) {
        if (TextUtils.isEmpty(deptName)) {
            BranchVo branchVo = DatabaseManager.getInstance().getContactManager().getDepartment(orgId, deptId);
            if (branchVo != null) {
                title.setText(branchVo.name);
            } else {
                title.setText(getString(R.string.admin_dept_and_member));
            }
        } else {
            title.setText(deptName);
        }

        // The top level, id 0, hides the edit control, which every other department shows.
        if (deptId == 0) {
            editDeptLayout.setVisibility(View.GONE);
        } else {
            editDeptLayout.setVisibility(View.VISIBLE);
        }

        mCompositeSubscription.add(ServiceManager.getInstance().getContactManager().queryOrgItems(orgId, deptId).compose(TransformUtils
                .schedule()).subscribe(orgItems -> {
            // Clearing inside the callback keeps the old entries visible until the new data
            // arrives, then replaces them completely.
            mListdata.clear();
            if (CollectionsUtil.isNotEmpty(orgItems.branchVoList)) {
                mListdata.add(new Object());
                mListdata.addAll(orgItems.branchVoList);
            }

            if (CollectionsUtil.isNotEmpty(orgItems.userVoList)) {
                mListdata.add(new Object());
                mListdata.addAll(orgItems.userVoList);
            }
            adapter.notifyDataSetChanged();
            // Delete is offered only when the query returned no sub-departments and no members.
            if (CollectionsUtil.isEmpty(mListdata)) {
                //没有任何信息就可以删除这个部门
                delDeptBtn.setVisibility(View.VISIBLE);
            } else {
                delDeptBtn.setVisibility(View.GONE);
            }
        }));
    }

    @OnClick({R.id.back, R.id.add_dept_btn, R.id.img_search, R.id.add_user_btn, R.id.del_dept_btn, R.id.edit_dept_btn})
    public void onViewClicked(View view) {
        String currentDeptName = orgName;
        // At the root the organization name stands in for the department name. Otherwise the
        // name is read from the local database when the department is found there.
        if (currentDeptId != 0) {
            BranchVo branchVo = DatabaseManager.getInstance().getContactManager().getDepartment(orgId, currentDeptId);
            if (branchVo != null) {
                currentDeptName = branchVo.name;
            }
        }
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.img_search:
                SearchActivity.startForManage(this, 14, Lists.<Long>newArrayList(orgId));
                break;
            case R.id.add_user_btn:
                // Every action runs against currentDeptId, the department now displayed, not the
                // one the activity was started with.
                AppCommonUtils.addPeople(this, orgId, currentDeptId, currentDeptName);
                break;
            case R.id.del_dept_btn:
                showDelDialog(currentDeptId, currentDeptName);
                break;
            case R.id.add_dept_btn:
                AddOrEditDeptmentActivity.startActivity(this, orgId, currentDeptId, currentDeptName, false);
                break;
            case R.id.edit_dept_btn:
                AddOrEditDeptmentActivity.startActivity(this, orgId, currentDeptId, currentDeptName, true);
                break;
            default:
                break;
        }
    }

    /**
     * Deletion runs only from the confirm button; cancel has no listener and just closes the
     * dialog.
     */
    private void showDelDialog(long deptId, String deptName) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(() -> {
            DataClick.onEvent(EventConstant.contacts_department_delete_department_confirm_click);
            delDept(deptId);
        });
        dialog.setTitle("", getString(R.string.admin_del_dept_confirm,deptName));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setCancelListener(null);
        dialog.setConfirmText(getString(R.string.delete));
        dialog.show();
    }

    /**
     * The result is observed on the main thread so the toasts can be shown. On success
     * EventQueryOrgItems is posted for orgId, and this method does not rebuild the screen itself.
     */
    private void delDept(long deptId) {
        new AdminManager().delDept(orgId, deptId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                BaseSubscriber<Boolean>() {
                    @Override
                    public void onError(NetException e) {
                        ToastUtil.showToast(e.getErrorDescription());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastUtil.showToast(R.string.op_success);
                        EventBus.getDefault().post(new EventQueryOrgItems(orgId));
                    }
                });
    }

    @Override
    public void onDeptClick(BranchVo branchVo) {
        // The contains check keeps any id from being pushed twice. Trace: at root 0, tapping
        // department 5 pushes 0, and tapping department 9 then pushes 5. Back pops 5, then 0, and
        // a third back closes the activity.
        if (!depts.contains(currentDeptId)) {
            depts.push(currentDeptId);
        }
        // The title comes from the tapped item, so no database lookup is made. currentDeptId is
        // updated afterwards, which is fine because buildView does not read it.
        buildView(branchVo.departmentId, branchVo.name);
        currentDeptId = branchVo.departmentId;
    }

    @Override
    public void onEditClick(long timeStamp) {
        // The timestamp is passed in the same argument slot that onUserClick fills with a user's
        // uid.
        EditUserActivity.startActivity(this, orgId, String.valueOf(timeStamp));
    }

    @Override
    public void onUserClick(UserVo vo) {
        EditUserActivity.startActivity(this, vo.orgId, String.valueOf(vo.uid));
    }


    /**
     * Both events reload the current department with an empty name, so the title is re-read from
     * the database and picks up a rename.
     */
    public void onEventMainThread(EventOnUpdateDeptment eventOnUpdateDeptment) {
        buildView(currentDeptId, "");
    }

    public void onEventMainThread(EventUserInfoChange eventUserInfoChange) {
        buildView(currentDeptId, "");
    }


    @Override
    public void onBackPressed() {
        // Walks back up the stack one department at a time; the activity closes only once the
        // stack is empty.
        if (depts.size() > 0) {
            currentDeptId = depts.pop();
            buildView(currentDeptId, "");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
