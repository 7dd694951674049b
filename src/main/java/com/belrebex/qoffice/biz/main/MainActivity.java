/*
 * Hosts MyselfFragment in a container built in code and keeps it supplied with the organisation
 * list. Each launch intent is checked first: isLogout sends the user to LoginActivity and closes
 * this screen. Otherwise, afterLogin with a real login loads the organisations by user id, stores
 * them in OrgHelper and posts EventOrgLoaded. The activity registers with EventBus for sticky
 * events, reloading on EventOrgChange and leaving on EventLogout. It also forwards activity
 * results to the fragments that implement OnActivityResultListener.
 */
package com.belrebex.qoffice.biz.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.eventbus.EventOrgChange;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.enterpriseserve.MyselfFragment;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.router.model.EventLogout;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * The main screen after the splash, guide or login: it hosts the "me" tab (MyselfFragment).
 * Opened right after a login, or after the organisation changed, it loads the user's
 * organisations and tells the tab (EventOrgLoaded). An intent with isLogout (and fromWhere, phone)
 * sends the user to the login screen instead. Results of screens that the tab starts through this
 * activity are handed on to it.
 */
public class MainActivity extends AppBaseActivity {

    public static void startActivity(Context context) {
        startActivity(context, false);
    }

    /**
     * afterLogin: the user has just logged in, so the organisations are fetched again.
     */
    public static void startActivity(Context context, boolean afterLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running instance, which then receives the
        // intent in onNewIntent instead of a new onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity, such as the
            // application, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("afterLogin", afterLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView and the EventBus registration; this is why onDestroy
        // checks isRegistered before unregistering.
        if (handleLogout(getIntent())) {
            return;
        }
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.main_container);
        setContentView(content);
        // After recreation, the fragment manager has already restored the tab, and adding it again
        // would stack a second one. commitNow adds it before onCreate continues.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MyselfFragment()).commitNow();
        }

        // Sticky registration immediately delivers an EventOrgChange that was posted before this
        // screen existed.
        EventBus.getDefault().registerSticky(this);
        // A guest login (a token but no login id) is not real, so no organisations are fetched for
        // it.
        if (getIntent().getBooleanExtra("afterLogin", false) && AccountManager.getInstance().isRealLogin()) {
            loadOrgs();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent() calls see this intent and not the one the activity was
        // created with.
        setIntent(intent);
        if (!handleLogout(intent)) {
            if (intent.getBooleanExtra("afterLogin", false) && AccountManager.getInstance().isRealLogin()) {
                loadOrgs();
            }
        }
    }

    private boolean handleLogout(Intent intent) {
        if (!intent.getBooleanExtra("isLogout", false)) {
            return false;
        }
        LoginActivity.startActivity(this, intent.getStringExtra("fromWhere"), intent.getStringExtra("phone"));
        finish();
        return true;
    }

    private void loadOrgs() {
        // The user id must parse as a long; when it does not, Long.valueOf throws before any
        // request is made.
        mCompositeSubscription.add(ServiceManager.getInstance().getBaasOrgManager()
                .getOrgMapByUid(Long.valueOf(AccountManager.getInstance().getUserId()))
                .compose(TransformUtils.schedule())
                .subscribe(orgs -> {
                    OrgHelper.getInstance().updateOrgList(orgs);
                    // The event is posted on success and on failure alike, so the tab always hears
                    // back; only isSuccess differs.
                    postOrgLoaded(true);
                }, e -> postOrgLoaded(false)));
    }

    /**
     * Tells the tab that the organisations are loaded; on failure the stored ones stay.
     */
    private void postOrgLoaded(boolean success) {
        EventOrgLoaded event = new EventOrgLoaded();
        event.orgList = OrgHelper.getInstance().getOrgList();
        event.isSuccess = success;
        EventBus.getDefault().post(event);
    }

    /**
     * Posted sticky by the screens that changed the account or organisation (logout, account
     * deletion, switching organisation) before they come back here.
     */
    public void onEventMainThread(EventOrgChange event) {
        // Removed so that the same sticky event is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (AccountManager.getInstance().isRealLogin()) {
            loadOrgs();
        } else {
            // Without a real login nothing is fetched; the tab gets the stored list, marked as a
            // success.
            postOrgLoaded(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment that implements OnActivityResultListener receives every result, so each
        // one must filter by requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnActivityResultListener) {
                ((OnActivityResultListener) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Logged out elsewhere (e.g. the session expired): back to the login screen.
     */
    @Override
    public void onEventMainThread(EventLogout eventLogout) {
        if (!TextUtils.isEmpty(eventLogout.errorMsg)) {
            ToastUtil.show(this, eventLogout.errorMsg);
        }
        // When isFinish is true, this screen only closes; otherwise the login screen opens first.
        if (!eventLogout.isFinish) {
            LoginActivity.startActivity(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The activity may never have registered, when onCreate returned early for a logout
        // intent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
