/*
 * The app id and the two callbacks travel to the screen in the intent; the callbacks are stored
 * with IntentWrapper. Agree calls grantAuth on the app centre API. Once the grant succeeds, the
 * page closes and the agree callback runs. Refuse closes the page at once and runs the refuse
 * callback. A failed grant leaves the page open with a toast, so agree can be tapped again.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.Callback;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.function.data.AppCenterApiWrapper;
import com.belrebex.uban.R;

/**
 * Asks the user whether app appId may read the user's identity: agreeing grants it at the app
 * centre, then onAgree runs; refusing runs onRefuse.
 */
public class MiniAuthorityActivity extends SwipeBackActivity {

    public static void startActivity(Context context, int appId, Callback onAgree, Callback onRefuse) {
        Intent intent = new Intent(context, MiniAuthorityActivity.class).putExtra("appId", appId);
        IntentWrapper.putExtra(intent, "agree", onAgree);
        IntentWrapper.putExtra(intent, "refuse", onRefuse);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing appId reads as 0.
        int appId = getIntent().getIntExtra("appId", 0);
        Callback agree = (Callback) IntentWrapper.getExtra(getIntent(), "agree");
        Callback refuse = (Callback) IntentWrapper.getExtra(getIntent(), "refuse");
        LinearLayout column = SimplePage.create(this, getString(R.string.authority_title));
        SimplePage.row(column, getString(R.string.authority_content), null);
        SimplePage.row(column, getString(R.string.authority_agree), v -> {
            showProgressDialog();
            // The request is held in mCompositeSubscription with the activity's other requests;
            // TransformUtils.schedule sets the threads it runs and reports on.
            mCompositeSubscription.add(AppCenterApiWrapper.getInstance().grantAuth(appId)
                    .compose(TransformUtils.schedule())
                    .subscribe(granted -> {
                        hideProgressDialog();
                        finish();
                        agree.call();
                    }, e -> {
                        hideProgressDialog();
                        // The progress dialog is hidden on both outcomes; on an error neither
                        // callback runs.
                        ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message));
                    }));
        });
        SimplePage.row(column, getString(R.string.authority_refuse), v -> {
            finish();
            refuse.call();
        });
    }
}
