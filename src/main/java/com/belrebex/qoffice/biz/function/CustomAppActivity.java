/*
 * Shows a four-column grid of function entries for one portal component. The entries come either
 * from the apps passed in at launch or from a shown/hidden grouping saved in shared preferences.
 * Every preference key is the current org id, a fixed tag and the component id, so each org and
 * component has its own settings. onCreate reads the intent extras and a saved-group snapshot,
 * then loadData fills mContentList and installs a new adapter. The settings button may save a
 * grouping before opening the editor, and an EventEditGroup for the same component reloads the
 * grid.
 */
package com.belrebex.qoffice.biz.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.core.eventbus.EventEditGroup;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.qoffice.biz.homepage.adapter.PortalFunctionAdapter;
import com.belrebex.qoffice.biz.homepage.model.EditGroup;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomAppActivity extends SwipeBackActivity {
    @BindView(R.id.rv_apps)
    RecyclerView rvFunction;

    /**
     * Backing list for the adapter: it is cleared on each load and may be replaced by the
     * reordered list when frequency ordering is on.
     */
    private ArrayList<FunctionDetail> mContentList = new ArrayList<>();
    private String mComponentId;
    /**
     * Snapshot of the saved group taken once in onCreate; its show count is used to split the list
     * when no group is found under the key later.
     */
    private EditGroup mSavedGroup;
    private List<FunctionDetail> scopeApps;


    /**
     * The apps travel through IntentWrapper under "scope_apps", the same key onCreate reads them
     * back from.
     */
    public static void startActivity(Context context, String componentId, List<FunctionDetail> scopeApps) {
        Intent intent = new Intent(context, CustomAppActivity.class);
        intent.putExtra("component_id", componentId);
        IntentWrapper.putExtra(intent, "scope_apps", scopeApps);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread gets edit events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        initBack();
        mComponentId = getIntent().getStringExtra("component_id");
        // Unchecked cast: the extra must hold a List of FunctionDetail or later reads of scopeApps
        // fail.
        scopeApps = (List<FunctionDetail>) IntentWrapper.getExtra(getIntent(), "scope_apps");
        mSavedGroup = SharePrefsManager.getInstance().
                getBean(AccountManager.getInstance().getCurrentOrgId() + "portal_edit_apps" + mComponentId,
                        EditGroup.class);
        loadData();
    }

    /**
     * Source order: with frequency ordering on, the scope apps; otherwise the saved group's shown
     * apps followed by its hidden ones; otherwise the scope apps, saved as a new group when the
     * snapshot gives a show count.
     */
    private void loadData() {
        mContentList.clear();
        boolean frequence = SharePrefsManager.getInstance().getBoolean(AccountManager.getInstance().getCurrentOrgId() + "portal_function_frequence" + mComponentId);
        if (frequence) {
            if (CollectionsUtil.isNotEmpty(scopeApps)) {
                mContentList.addAll(scopeApps);
            }
        } else {
            EditGroup editGroup = SharePrefsManager.getInstance().
                    getBean(AccountManager.getInstance().getCurrentOrgId() + "portal_edit_apps" + mComponentId,
                            EditGroup.class);
            if (editGroup != null) {
                if (CollectionsUtil.isNotEmpty(editGroup.getShowApps())) {
                    mContentList.addAll(editGroup.getShowApps());
                }
                if (CollectionsUtil.isNotEmpty(editGroup.getHideApps())) {
                    mContentList.addAll(editGroup.getHideApps());
                }
            } else {
                if (CollectionsUtil.isNotEmpty(scopeApps)) {
                    mContentList.addAll(scopeApps);
                    if (mSavedGroup != null) {
                        editGroup = new EditGroup();
                        editGroup.setShowAppNum(mSavedGroup.getShowAppNum());
                        // Math.min keeps both bounds inside the list: with a show count of 3 and 5
                        // apps, items 0–2 are shown and 3–4 hidden; with a count of 8 and 5 apps,
                        // all 5 are shown and none hidden.
                        editGroup.setShowApps(mContentList.subList(0, Math.min(mSavedGroup.getShowAppNum(), mContentList.size())));
                        editGroup.setHideApps(mContentList.subList(Math.min(mSavedGroup.getShowAppNum(), mContentList.size()), mContentList.size()));
                        SharePrefsManager.getInstance().
                                setBean(AccountManager.getInstance().getCurrentOrgId() + "portal_edit_apps" + mComponentId,
                                        editGroup);
                    }
                }
            }
        }

        // Same flag as the branch above, read again; when set, mContentList is replaced by
        // FunctionUtils.orderByFrequence's result.
        boolean orderByFrequence = SharePrefsManager.getInstance().getBoolean(AccountManager.getInstance().getCurrentOrgId() + "portal_function_frequence" + mComponentId);
        if (orderByFrequence) {
            mContentList = FunctionUtils.orderByFrequence(mContentList);
        }
        // A new layout manager and adapter are set on every load, so a reload after an edit event
        // shows the rebuilt list.
        rvFunction.setLayoutManager(new GridLayoutManager(this, 4));
        PortalFunctionAdapter adapter = new PortalFunctionAdapter(this, R.layout.item_function_icon, mContentList);
        rvFunction.setAdapter(adapter);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_custom_app;
    }

    @OnClick(R.id.fi_setting)
    public void onViewClicked() {
        EditGroup editGroup = SharePrefsManager.getInstance().
                getBean(AccountManager.getInstance().getCurrentOrgId() + "portal_edit_apps" + mComponentId,
                        EditGroup.class);
        // With no group saved yet but a positive show count in the snapshot, the current list is
        // split by that count and saved under the component's key before the editor opens.
        if (editGroup == null && mSavedGroup != null && mSavedGroup.getShowAppNum() > 0) {
            mSavedGroup.setShowApps(mContentList.subList(0, Math.min(mSavedGroup.getShowAppNum(), mContentList.size())));
            mSavedGroup.setHideApps(mContentList.subList(Math.min(mSavedGroup.getShowAppNum(), mContentList.size()), mContentList.size()));
            SharePrefsManager.getInstance().
                    setBean(AccountManager.getInstance().getCurrentOrgId() + "portal_edit_apps" + mComponentId,
                            mSavedGroup);
        }
        EditCustomAppActivity.startActivity(this, mComponentId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(EventEditGroup eventEditGroup) {
        // TextUtils.equals compares the ids without throwing on null, so events for other
        // components are ignored.
        if (TextUtils.equals(mComponentId, eventEditGroup.getComponentId())) {
            loadData();
        }
    }

}
