/*
 * Runs the shared login sequence for login screens: a network and password check, the server
 * login, storing remembered accounts, and then routing the user to an organization. A successful
 * login leads to queryOrgList, which fetches the user's organizations. It then opens the
 * organization picker or the main screen. When LoginActivity.loginCallback is set, it loads
 * functions and invokes that callback instead. The progress dialog opened in serverLogin is closed
 * on the error path, on the hand-lock path, or when the organization query ends. Every request is
 * added to the inherited mCompositeSubscription, and the login screen finishes itself when it
 * receives EventLoginFinish.
 */
package com.belrebex.qoffice.biz.login;

import android.text.TextUtils;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.NetworkUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.utils.TwoContainer;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.eventbus.EventMessage;
import com.belrebex.core.eventbus.EventOrgChange;
import com.belrebex.core.utils.AnalyticsManager;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.push.R;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.function.data.FunctionManager;
import com.belrebex.qoffice.biz.function.model.FunctionGroup;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.qoffice.biz.work.util.WorkUtils;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.router.model.EventLoginFinish;
import com.belrebex.router.model.EventLogout;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginBaseActivity extends AppBaseActivity {

    /**
     * Compared with the logged-in name only when activityFrom is "handLock". A match sends the
     * user to lock setup instead of organization routing.
     */
    protected String mobile;
    protected ForwardMessageVo messageVo;
    /**
     * Maps a username to a stored password. An empty string means the account is listed but its
     * password is not remembered. The map is loaded lazily in onLoginSuccess.
     */
    protected HashMap<String, String> rememberedAccountsMap;
    protected String activityFrom;

    /**
     * Hides the keyboard first, so it is gone whether the login runs or only the no-network toast
     * is shown.
     */
    protected void judgeIsAllowedToLogin(String account, String passwd,
                                         boolean isAutoLogin, boolean firstLogin) {
        hideKeyBoard();
        if (NetworkUtils.isNetworkAvailable(this)) {
            serverLogin(account, passwd, isAutoLogin, firstLogin);
        } else {
            ToastUtil.show(LoginBaseActivity.this, getString(R.string.no_network));
        }
    }

    protected void serverLogin(final String account, final String pwd, boolean isAutoLogin, boolean firstLogin) {
        // An empty password stops the sequence before the progress dialog opens, so there is no
        // dialog to close on this path.
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(com.belrebex.base.R.string.password_not_null));
        } else {
            showProgressDialog(getString(com.belrebex.base.R.string.login_loading));
            login(account, pwd, isAutoLogin, firstLogin);
        }
    }

    protected void login(final String account, final String pwd, final boolean isAutoLogin, final boolean firstLogin) {
        // The login result arrives as a pair. getFirst flags a first-time login and drives the
        // organization-selection routing, while getSecond is an optional message to show as a
        // toast.
        Disposable disposable = ServiceManager.getInstance().getLoginManager().login(account, pwd)
                .compose(TransformUtils.schedule())
                .subscribeWith(new DisposableObserver<TwoContainer<Boolean, String>>() {

                    @Override
                    public void onComplete() {
                        // afterLogin runs on both onNext and onComplete. That is harmless because
                        // it only re-posts a sticky event, which replaces the earlier sticky
                        // EventMessage.
                        afterLogin();
                    }

                    @Override
                    public void onNext(TwoContainer<Boolean, String> twoContainer) {
                        if (!TextUtils.isEmpty(twoContainer.getSecond())) {
                            toast(twoContainer.getSecond());
                        }
                        final boolean firstTime = twoContainer.getFirst();
                        onLoginSuccess(account, pwd, isAutoLogin, firstTime);
                        afterLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the dialog is hidden before any error dialog or screen
                        // opens, and ErrorCodeUtil passes this lambda the code and message.
                        afterLogin();
                        hideProgressDialog();
                        ErrorCodeUtil.handleLogin(e, (code, message) -> {
                            // Each code picks its own response. 325 opens
                            // AttentionGuardDevicesActivity with the same credentials. 336 shows
                            // the message alone. 339 offers a choice, where the first button opens
                            // InputPhoneActivity in mode 2 and the second just closes. 340 allows
                            // only that first choice. Any other code shows a toast.
                            if (code == 325) {
                                AttentionGuardDevicesActivity.startActivity(LoginBaseActivity.this, account, pwd, isAutoLogin);
                            } else if (code == 336) {
                                DialogUtils.showSimpleDialog(LoginBaseActivity.this, message);
                            } else if (code == 339) {
                                DialogUtils.showSimpleDialog(LoginBaseActivity.this, message, "重置密码", () -> {
                                    InputPhoneActivity.startActivity(LoginBaseActivity.this, account, 2);
                                }, "继续尝试", null);
                            } else if (code == 340) {
                                DialogUtils.showSimpleDialogNoCancel(LoginBaseActivity.this, message, "确定", () -> {
                                    InputPhoneActivity.startActivity(LoginBaseActivity.this, account, 2);
                                });
                            } else {
                                ToastUtil.show(LoginBaseActivity.this, message);
                            }
                        });
                    }
                });
        mCompositeSubscription.add(disposable);
    }

    /**
     * Checks the account-info flag for the current username. For example, with a map of {"u1":
     * true} and current user "u1", it posts a sticky EventMessage(true). A false entry, or no
     * entry at all, posts nothing.
     */
    protected void afterLogin() {
        HashMap<String, Boolean> map = AccountManager.getInstance().getAccountMessageInfo();
        for (String key : map.keySet()) {
            if (key.equals(AccountManager.getInstance().getUserName())) {
                Boolean exit = map.get(key);
                if (exit) {
                    EventMessage eventMessage = new EventMessage(true);
                    EventBus.getDefault().postSticky(eventMessage);
                }
                break;
            }
        }
    }

    /**
     * Left empty so that a logout event does not trigger any action on a login screen.
     */
    @Override
    public void onEventMainThread(EventLogout eventLogout) {
    }

    /**
     * isRemember receives isAutoLogin from onLoginSuccess. Both remember branches end with
     * username mapped to pwd. When not remembered, the name stays in the map but with an empty
     * password.
     */
    protected void handleModifiedAccount(String username, String pwd, boolean isRemember) {
        if (isRemember) {
            if (!rememberedAccountsMap.containsKey(username)) {
                rememberedAccountsMap.put(username, pwd);
            } else {
                rememberedAccountsMap.remove(username);
                rememberedAccountsMap.put(username, pwd);
            }
        } else {
            rememberedAccountsMap.put(username, "");
        }
    }

    protected void onLoginSuccess(String name, String pwd, boolean isAutoLogin, boolean firstTime) {
        //存储记住的登录信息
        if (!TextUtils.isEmpty(name)) {
            // The map is loaded from storage only on the first success, so earlier entries are
            // merged instead of overwritten.
            if (rememberedAccountsMap == null) {
                rememberedAccountsMap = CommonUtils.loadRememberedAccountInfo();
            }
            handleModifiedAccount(name, pwd, isAutoLogin);
            CommonUtils.saveRememberedAccountInfo(rememberedAccountsMap);
            SharePrefsManager.getCommonInstance().putString("login_account", name);
        }
        WorkUtils.clearWorkVersion();
        
        // The hand-lock path hides the dialog itself. The other path leaves it open until
        // queryOrgList's doFinally closes it.
        if (activityFrom != null && activityFrom.equals("handLock") && mobile.equals(name)) {
            hideProgressDialog();
            LockSetupActivity.startActivity(this, "login");
        } else {
            setLockUnanable(true);

            queryOrgList(firstTime);
        }
    }

    /**
     * 1.获取企业列表
     * 2.默认进入一个企业
     */
    protected void queryOrgList(boolean firstTime) {
        // Long.valueOf throws NumberFormatException before any request when the stored user id is
        // not numeric.
        Disposable d = ServiceManager.getInstance().getBaasOrgManager()
                .getOrgMapByUid(Long.valueOf(AccountManager.getInstance().getUserId()))
                .compose(TransformUtils.schedule())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgressDialog();

                        DataClick.onEvent(EventConstant.caiyunapp_click);

                        EventBus.getDefault().post(new EventLoginFinish());
                        EventBus.getDefault().postSticky(new EventOrgChange());
                    }
                })
                .subscribeWith(new DisposableObserver<ArrayList<OrganizationVo>>() {

                    @Override
                    public void onComplete() {
                        afterLogin();
                        hideLoading();
                    }

                    @Override
                    public void onNext(ArrayList<OrganizationVo> organizationVos) {
                        // When a login callback is registered, organization routing is skipped
                        // entirely and the received list is not stored.
                        if (LoginActivity.loginCallback != null) {
                            getFunctions();
                        } else {
                            OrgHelper.getInstance().updateOrgList(organizationVos);

                            // For example, 3 organizations on a first login open the picker. The
                            // same 3 on a later login go straight to the main screen. One
                            // organization on a first login is selected and then the main screen
                            // opens. Zero organizations go to the main screen.
                            if (organizationVos.size() > 1 && firstTime) {
                                LoginSelectOrgActivity.startActivity(LoginBaseActivity.this, organizationVos);
                            } else {
                                if (firstTime && organizationVos.size() > 0) {
                                    // The selection is fired and forgotten; its completion and
                                    // errors are both ignored.
                                    ServiceManager.getInstance().getLoginManager().firstSelectOrg((organizationVos.get(0).id)).subscribe(() -> {}, e -> {});
                                }
                                AnalyticsManager.getInstance().sendAnalyticsDot("APP#SIGNIN#projectId");

                                EventBus.getDefault().postSticky(new EventOrgChange());
                                MainActivity.startActivity(LoginBaseActivity.this, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only AceException shows its code. Any error then falls back to the
                        // cached organization list.
                        if (e instanceof AceException) {
                            int code = ((AceException) e).getCode();
                            toast("获取企业列表失败 code：" + code);
                        }
                        queryOrgFail(firstTime);
                        hideLoading();
                    }
                });

        mCompositeSubscription.add(d);
    }

    /**
     * Repeats the routing in onNext using the organization ids OrgHelper already cached. The
     * picker opens without a list, so it fetches the organizations itself.
     */
    private void queryOrgFail(boolean firstTime) {
        if (LoginActivity.loginCallback != null) {
            getFunctions();
        } else {
            List<Long> orgIds = OrgHelper.getInstance().getAllOrgIds();
            if (orgIds.size() > 1 && firstTime) {
                LoginSelectOrgActivity.startActivity(LoginBaseActivity.this);
            } else {
                if (firstTime && orgIds.size() > 0) {
                    ServiceManager.getInstance().getLoginManager().firstSelectOrg(orgIds.get(0)).subscribe(() -> {}, e -> {});
                }
                EventBus.getDefault().postSticky(new EventOrgChange());
                MainActivity.startActivity(LoginBaseActivity.this, true);
            }
        }
    }

    /**
     * Posted from queryOrgList's doFinally, so the login screen closes once organization routing
     * has started.
     */
    public void onEventMainThread(EventLoginFinish event) {
        finish();
    }

    /**
     * Success and failure both post EventOrgChange, call the callback and finish. A stream that
     * completes without emitting leaves the screen open. The null check is repeated because the
     * callback is static and may be cleared while the request runs.
     */
    private void getFunctions() {
        FunctionManager.getInstance().getAllMiniCards(this);
        Disposable disposable = FunctionManager.getInstance().getAllFunctions()
                .compose(TransformUtils.schedule())
                .subscribeWith(new DisposableObserver<List<FunctionGroup>>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(List<FunctionGroup> functionGroups) {
                        if (LoginActivity.loginCallback != null) {
                            EventBus.getDefault().postSticky(new EventOrgChange());
                            LoginActivity.loginCallback.call();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginActivity.loginCallback != null) {
                            EventBus.getDefault().postSticky(new EventOrgChange());
                            LoginActivity.loginCallback.call();
                            finish();
                        }
                    }
                });

        mCompositeSubscription.add(disposable);
    }
}
