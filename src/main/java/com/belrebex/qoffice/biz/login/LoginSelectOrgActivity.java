/*
 * Lets the user choose an organization after login, then always continues to the main screen. The
 * list comes from the launching intent or, if that is empty, from a server fetch by user id.
 * Tapping a row stores that organization as current. Any exit, whether from a tap, the back button
 * or a failed fetch, goes through onBackPressed. onBackPressed reports the current organization,
 * opens MainActivity and finishes, so this screen never returns to the login screen.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.adapter.LoginSelectOrgAdapter;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.common.ServiceManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class LoginSelectOrgActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.select_title)
    TitleTopBar selectTitle;

    @BindView(R.id.select_list)
    ListView selectList;

    private LoginSelectOrgAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter, so appending to it and calling
     * notifyDataSetChanged refreshes the rows.
     */
    List<OrganizationVo> mOrgList = new ArrayList<>();

    /**
     * Starting without a list makes onCreate fetch the organizations itself.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginSelectOrgActivity.class);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, ArrayList<OrganizationVo> orgList) {
        Intent intent = new Intent(activity, LoginSelectOrgActivity.class);
        // Passed as a Serializable extra, so OrganizationVo must be serializable for this to work.
        intent.putExtra("orgList", orgList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectTitle.setTitle(R.string.select_company);

        ArrayList<OrganizationVo> organizationVos = (ArrayList<OrganizationVo>) getIntent().getSerializableExtra("orgList");
        // A null or empty extra triggers the fetch; a non-empty one is shown as is.
        if (CollectionsUtil.isNotEmpty(organizationVos)) {
            mOrgList.addAll(organizationVos);
        } else {
            String uid = AccountManager.getInstance().getUserId();
            Disposable d = ServiceManager.getInstance().getBaasOrgManager().getOrgMapByUid(Long.valueOf(uid))
                    .compose(TransformUtils.schedule())
                    .subscribeWith(new DisposableObserver<List<OrganizationVo>>() {

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(List<OrganizationVo> organizationVos) {
                            // An empty fetch result or an error leaves through onBackPressed,
                            // which still opens the main screen with whatever organization is
                            // current.
                            if (organizationVos.size() > 0) {
                                mOrgList.addAll(organizationVos);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            onBackPressed();
                        }
                    });
            mCompositeSubscription.add(d);
        }

        mAdapter = new LoginSelectOrgAdapter(this, mOrgList);
        selectList.setAdapter(mAdapter);

        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against stale positions. Even an out-of-range tap still
                // leaves the screen.
                if (position >= 0 && position < mOrgList.size()) {
                    OrganizationVo vo = mOrgList.get(position);
                    AccountManager.getInstance().setCurrentOrgId(vo.id);
                }
                onBackPressed();
            }
        });
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_select_org;
    }

    @OnClick(R.id.back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The call is fire-and-forget. Both handlers are empty, so a failed report is silently
        // dropped and navigation still proceeds.
        ServiceManager.getInstance().getLoginManager().firstSelectOrg(AccountManager.getInstance().getCurrentOrgId()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
            }
        });
        MainActivity.startActivity(this, true);
        finish();
    }
}
