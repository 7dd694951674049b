/*
 * onCreate loads the stored EditGroup for the current organisation and component into mShow and
 * mHide. showRows then draws one row per app, shown apps first. A tap calls move, which shifts the
 * app to the other list and redraws everything. Nothing is stored until the action button, which
 * saves both lists with their count and posts EventEditGroup; leaving any other way discards the
 * changes.
 */
package com.belrebex.qoffice.biz.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.eventbus.EventEditGroup;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.qoffice.biz.homepage.model.EditGroup;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses which apps of a portal component show: a tap moves an app between shown and hidden,
 * "完成" stores the arrangement and tells the screens (EventEditGroup).
 */
public class EditCustomAppActivity extends SwipeBackActivity {

    /**
     * The order of each list is its display order; move appends to the end.
     */
    private final List<FunctionDetail> mShow = new ArrayList<>();
    private final List<FunctionDetail> mHide = new ArrayList<>();
    private String mKey;
    private LinearLayout mColumn;

    public static void startActivity(Context context, String componentId) {
        context.startActivity(new Intent(context, EditCustomAppActivity.class).putExtra("component_id", componentId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String componentId = getIntent().getStringExtra("component_id");
        // The key is per organisation and component: org 12 with component "a" gives
        // "12portal_edit_appsa".
        mKey = AccountManager.getInstance().getCurrentOrgId() + "portal_edit_apps" + componentId;
        EditGroup group = SharePrefsManager.getInstance().getBean(mKey, EditGroup.class);
        // No stored arrangement, or null lists in it, leaves the lists empty and the page without
        // rows.
        if (group != null) {
            if (group.getShowApps() != null) {
                mShow.addAll(group.getShowApps());
            }
            if (group.getHideApps() != null) {
                mHide.addAll(group.getHideApps());
            }
        }
        mColumn = SimplePage.create(this, getString(R.string.function_edit_title));
        SimplePage.action(this, getString(R.string.function_edit_done), v -> {
            EditGroup edited = new EditGroup();
            edited.setShowAppNum(mShow.size());
            edited.setShowApps(mShow);
            edited.setHideApps(mHide);
            SharePrefsManager.getInstance().setBean(mKey, edited);
            // Posted after storing, so a listener that reads the bean sees the new arrangement.
            EventBus.getDefault().post(new EventEditGroup(componentId));
            finish();
        });
        showRows();
    }

    private void showRows() {
        // Rebuilt from scratch after every move, since a row's label and its click target depend
        // on which list the app is in.
        mColumn.removeAllViews();
        for (FunctionDetail app : mShow) {
            SimplePage.row(mColumn, getString(R.string.function_shown, app.getAppName()), v -> move(app, mShow, mHide));
        }
        for (FunctionDetail app : mHide) {
            SimplePage.row(mColumn, getString(R.string.function_hidden, app.getAppName()), v -> move(app, mHide, mShow));
        }
    }

    private void move(FunctionDetail app, List<FunctionDetail> from, List<FunctionDetail> to) {
        // remove drops the first element equal to app, so with duplicates only one moves.
        from.remove(app);
        to.add(app);
        showRows();
    }
}
