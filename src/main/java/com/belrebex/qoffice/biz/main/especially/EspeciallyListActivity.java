/*
 * Lists the user's especially members and lets the user add or remove them. The list is reloaded
 * from EspeciallyMemberManager on each onResume(). Additions come back from SelectPersonActivity
 * through onActivityResult() with request code 111. Removals start from a long press and go
 * through a one-item dialog. Both kinds of change go through the manager with a progress dialog
 * shown meanwhile, and the adapter reports taps and long presses back through the MoreAction
 * callbacks.
 */
package com.belrebex.qoffice.biz.main.especially;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.rx.BaseSubscriber;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.widget.dialog.ListDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.main.especially.adapter.EspeciallyMemberListAdapter;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.List;

public class EspeciallyListActivity extends MBaseActivity implements EspeciallyMemberListAdapter.MoreAction{

    @BindView(R.id.list)
    RecyclerView recyclerList;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(com.belrebex.push.R.id.back)
    FontIcon back;

    EspeciallyMemberListAdapter adapter;
    /**
     * Obtained in onCreate(); each load, add and delete goes through it.
     */
    private EspeciallyMemberManager manager;
    /**
     * Kept in a field so the item listener created alongside it can dismiss it.
     */
    private ListDialog dialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EspeciallyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setPushAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_especially_list);
        ButterKnife.bind(this);
        manager = ServiceManager.getInstance().getEspeciallyMemberManager();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate() has built the adapter. It runs again each time the screen returns
        // to the foreground, so coming back from another screen reloads the list from the manager.
        List<MemberVo> data = manager.getAllEspeciallyUser();
        adapter.setData(data);
    }

    private void initView() {
        setOnClickListener(addBtn, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // When the list already holds 50 entries, a toast is shown and the picker is not
                // launched.
                if (adapter.getItemCount() == 50) {
                    toast(R.string.especially_max);
                    return;
                }

                // The current members are converted to the picker's user type and passed along
                // with request code 111, which onActivityResult() checks.
                List data = WorkbenchMapper.INSTANCE.memberVoToUserVos(adapter.getData());
                SelectPersonActivity.startCommonActivityForResult(EspeciallyListActivity.this, 0, 1, 50, 1, 19, data, 0, 111);
            }
        });
        // The adapter starts with null data, and onResume() fills it. The activity itself is the
        // MoreAction callback for item taps and long presses.
        adapter = new EspeciallyMemberListAdapter(this, null, emptyView, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
    }

    @Override
    @OnClick({com.belrebex.push.R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.belrebex.push.R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 111) {
            // The picked users arrive under the "userList" extra and are mapped back to MemberVo
            // before saving.
            List users = (List) IntentWrapper.getExtra(data, "userList");
            addEspecially(WorkbenchMapper.INSTANCE.userVotoMemberVos(users));
        }
    }

    private void addEspecially(final List<MemberVo> users){
        // Nothing is sent and no progress dialog appears when the mapped list is empty.
        if (!CollectionsUtil.isEmpty(users)) {
            showProgressDialog();
            // The adapter changes only on success; the progress dialog is hidden on success and on
            // error.
            manager.addEspecially(users).subscribe(new BaseSubscriber<Object>(){
                @Override
                protected void onRespSuccess(Object resp) {
                    hideProgressDialog();
                    adapter.addData(users);
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                    // super.onError() still runs after the dialog is hidden, so the base
                    // subscriber's error handling is kept.
                    super.onError(e);
                }
            });
        }
    }

    /**
     * Asks the manager to delete by uid. The row leaves the adapter only on success, and the
     * progress dialog is hidden on either outcome.
     */
    private void rmEspecially(final MemberVo vo) {
        showProgressDialog();
        manager.delEspecially(vo.getUid()).subscribe(new BaseSubscriber<Object>(){
            @Override
            protected void onRespSuccess(Object resp) {
                hideProgressDialog();
                adapter.removeData(vo);
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                super.onError(e);
            }
        });
    }

    @Override
    public void onItemClick(MemberVo memberVo) {
        PersonDetailActivity.startActivity(this, memberVo.getName(), memberVo.getUid(), "", null);
    }

    @Override
    public void onItemLongclick(final MemberVo memberVo) {
        showDialog(memberVo);
    }

    private void showDialog(final MemberVo memberVo) {
        dialog = new ListDialog(this, new String[]{getString(R.string.cancel_especially)},
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Index 0 is the dialog's only entry, cancel_especially, and the dialog is
                        // dismissed only after that choice.
                        if (position == 0) {
                            rmEspecially(memberVo);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.show();
    }

}
