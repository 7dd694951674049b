/*
 * Shows an organization's name as the screen title and offers two actions: contact the
 * organization's admin, or call the assistant. Callers open it through start(), which packs the id
 * and name into the intent that onCreate() reads back.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.uban.R;

public class OrgProblemActivity extends SwipeBackActivity {
    @BindView(sansec.saas.R.id.title)
    TextView title;
    @BindView(R.id.connect_admin)
    TextView connectAdmin;
    @BindView(R.id.connect_service)
    TextView connectService;
    private long orgId;
    private String orgName;

    /**
     * These extra keys must match the ones read in onCreate().
     */
    public static void start(Context context, long orgId, String oranName) {
        Intent intent = new Intent(context, OrgProblemActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", oranName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If orgId is missing it becomes -1, and that value is passed unchanged to
        // ContactAdminActivity.
        orgId = getIntent().getLongExtra("orgId", -1);
        orgName = getIntent().getStringExtra("orgName");
        setContentView(R.layout.activity_org_problem);
        // Binding must come after setContentView() because the views are looked up in the inflated
        // layout. title can only be used after this call.
        ButterKnife.bind(this);
        initBack();
        title.setText(orgName);
    }

    @OnClick({R.id.connect_admin, R.id.connect_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.connect_admin:
                ContactAdminActivity.startActivity(this, orgId);
                break;
            case R.id.connect_service:
                AppCommonUtils.callAssistant(this);
                break;
            default:
                break;
        }
    }
}
