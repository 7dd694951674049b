/*
 * Shows each address from the organisation's visitor settings as a row, fetched afresh through
 * VisitorManager, which also saves the settings on the device. A failed fetch leaves only the
 * title and shows a toast through ErrorCodeUtil.handleVisitor.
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
import com.belrebex.qoffice.biz.visitor.data.VisitorManager;
import com.belrebex.uban.R;

/**
 * The places visitors of the organisation may come to.
 */
public class VisitorAddressActivity extends SwipeBackActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VisitorAddressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, getString(R.string.visitor_address));
        mCompositeSubscription.add(new VisitorManager().getVisitConf()
                .compose(TransformUtils.schedule())
                .subscribe(conf -> {
                    // Rows follow the list's order; an empty list adds no row and no notice.
                    for (String address : conf.getAddressList()) {
                        SimplePage.row(column, address, null);
                    }
                }, e -> ErrorCodeUtil.handleVisitor(e, (errno, str) -> showToast(str))));
    }
}
