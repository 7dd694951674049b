/*
 * Shows the organisations passed in as a list of names, and a tap picks one by position and
 * returns it as "orgId" with RESULT_OK. With a groupId extra, it first calls changeGroupType for
 * that group and returns only after that call completes. Without one, it returns at once.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Picks the organisation an internal group belongs to and returns its "orgId". For an existing
 * group (groupId) the group is made internal to it first.
 */
public class SelectCreateGroupOrgActivity extends AppBaseActivity {

    /**
     * Only the organisation list is put in the intent, so groupId reads as 0 and a tap returns
     * without changing any group.
     */
    public static void startActivity(Activity act, List<OrganizationVo> orgList, ArrayList<UserVo> users, int requestCode) {
        Intent intent = new Intent(act, SelectCreateGroupOrgActivity.class);
        IntentWrapper.putExtra(intent, "orgList", orgList);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * groupId must be non-zero, because 0 is read as the no-group case.
     */
    public static void startActivity(Activity act, List<OrganizationVo> orgList, long groupId, int requestCode) {
        Intent intent = new Intent(act, SelectCreateGroupOrgActivity.class);
        IntentWrapper.putExtra(intent, "orgList", orgList);
        intent.putExtra("groupId", groupId);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        ((TextView) findViewById(sansec.saas.R.id.title)).setText(R.string.select_group_org);
        List<OrganizationVo> orgList = (List<OrganizationVo>) IntentWrapper.getExtra(getIntent(), "orgList");
        // 0, the default when no groupId was passed, means there is no existing group to change.
        long groupId = getIntent().getLongExtra("groupId", 0);
        List<String> names = new ArrayList<>();
        // Names are added in orgList order, so a row's position indexes orgList directly.
        for (OrganizationVo vo : orgList) {
            names.add(vo.name);
        }
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            long orgId = orgList.get(position).id;
            if (groupId == 0) {
                done(orgId);
                return;
            }
            showProgressDialog();
            // The call's subscription is kept in mCompositeSubscription along with the activity's
            // other subscriptions.
            mCompositeSubscription.add(ServiceManager.getInstance().getConversationManager().changeGroupType(groupId, 5, orgId, new ArrayList<>())
                    .compose(TransformUtils.completablesSchedule())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            hideProgressDialog();
                            done(orgId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the dialog closes and the screen stays open with no
                            // result set, so another organisation can be tapped.
                            hideProgressDialog();
                        }
                    }));
        });
    }

    private void done(long orgId) {
        // The caller gets the id in onActivityResult, under the requestCode it passed.
        setResult(RESULT_OK, new Intent().putExtra("orgId", orgId));
        finish();
    }
}
