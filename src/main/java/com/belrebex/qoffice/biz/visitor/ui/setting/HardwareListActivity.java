/*
 * Lists the organisation's access hardware by fetching the visitor settings from the network
 * through VisitorManager. Once they arrive, it adds one row per device, with the name above the
 * code. The fetch also refreshes the settings VisitorManager keeps on the device, and errors
 * appear as a toast through ErrorCodeUtil.handleVisitor.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.qoffice.biz.visitor.data.VisitorManager;
import com.belrebex.uban.R;

/**
 * The access hardware bound to the organisation: name and device code of each.
 */
public class HardwareListActivity extends SwipeBackActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HardwareListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, getString(R.string.visitor_hardware_access));
        // VisitorManager holds no fields, so making a new one per screen loses nothing.
        mCompositeSubscription.add(new VisitorManager().getVisitConf()
                .compose(TransformUtils.schedule())
                .subscribe(conf -> {
                    // An empty device list leaves the page with only its title; no empty notice is
                    // added.
                    for (VisitEquInfo equ : conf.getEquinfoList()) {
                        SimplePage.row(column, equ.getStrEquName() + "\n" + equ.getStrEquSn(), null);
                    }
                }, e -> ErrorCodeUtil.handleVisitor(e, (errno, str) -> showToast(str))));
    }
}
