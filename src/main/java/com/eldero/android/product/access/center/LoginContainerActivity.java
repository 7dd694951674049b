/*
 * Hosts the login flow: a one-key login through OneLoginHelper, with a code-or-password fragment
 * and a verify-code fragment as the fallback. An optional overlay fragment can sit in a second
 * container. initData builds the two primary fragments, fires a one-key token request and shows
 * the first fragment. A token result reaches IDOneLoginListener, which calls getUserInfo to
 * exchange it for access and refresh tokens; any failure dismisses the one-key screen and returns
 * to fragment 0. The back key unwinds in order: a confirm dialog while verifying a code, then the
 * overlay, then the activity itself.
 */
package com.eldero.android.product.access.center;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.config.ListenerConfig;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.http.LoginHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.interfaces.OnAccessLoginListener;
import com.eldero.android.product.access.center.interfaces.onFragmentInteractionListener;
import com.eldero.android.product.access.center.util.AccessLogUtils;
import com.eldero.android.product.access.center.util.AccessToastUtils;
import com.eldero.android.product.access.center.util.OneKeyLoginUtils;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.access.center.view.ChoiceDialogFragment;
import com.sobey.tmkit.dev.track2.ClickTracer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginContainerActivity extends AccessBaseActivity implements onFragmentInteractionListener {
    /**
     * A fixed pair that switchFragment indexes into: index 0 is CodeOrPwdFragment and index 1 is
     * VerifyCodeFragment.
     */
    private AccessBaseFragment[] fragments;
    /**
     * The fragment currently shown in fl_content; null until the first switchFragment call.
     */
    private AccessBaseFragment currentFragment;
    /**
     * The overlay shown in fl_second_content, or null when none is showing; a back press removes
     * it before anything else happens.
     */
    private AccessBaseFragment secondFragment;

    @Override
    public int layoutResourcesId() {
        return R.layout.access_activity_login_container;
    }

    @Override
    public void initData() {
        findViewById(R.id.access_login_container_back).setOnClickListener(
                view -> onBackClick(this, view)
        );
        fragments = new AccessBaseFragment[]{new CodeOrPwdFragment(), new VerifyCodeFragment()};
        // If OneLogin setup has not succeeded, startOneKey does nothing and only fragment 0
        // appears.
        startOneKey();
        switchFragment(0, null);
    }

    /**
     * Exchanges the one-key result for user tokens. On code 200 or success it closes the auth
     * screen, stores both tokens in access_share_file, notifies the listener and finishes. On a
     * server error or a request failure it falls back through intentCommonLogin. The loading
     * indicator is stopped in every outcome; a null parse result does nothing beyond that.
     */
    private void getUserInfo(String processId, String token, String authCode, OnAccessLoginListener oneKeyListener) {
        LoginHttpUtils.getInstance().userOneKey(processId, token, authCode, new HttpCallback() {
            @Override
            public void startCallback() {
                HttpCallback.super.startCallback();
            }

            @Override
            public void successCallback(String jsonStr, Object o) {
                OneLoginHelper.with().stopLoading();
                Type type = new TypeToken<AccessResponse<AccessUserInfo>>() {
                }.getType();
                AccessResponse<AccessUserInfo> response = new Gson().fromJson(jsonStr, type);
                if (response != null) {
                    if (response.getCode() == 200 || response.isSuccess()) {
                        OneLoginHelper.with().dismissAuthActivity();
                        AccessUserInfo data = response.getData();
                        // Tokens are stored only when data is present, but the listener still
                        // receives loginSuccess, possibly with null data.
                        if (data != null) {
                            String refreshToken = data.getRefreshToken();
                            String accessToken = data.getAccessToken();
                            SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshToken);
                            SharedUtil.writeStringMethod("access_share_file", "access_token", accessToken);
                        }
                        if (oneKeyListener != null) {
                            oneKeyListener.loginSuccess(data, o);
                            // In every branch here, loginConfirm follows loginSuccess or
                            // loginFail.
                            oneKeyListener.loginConfirm();
                        }
                        finish();
                    } else {
                        intentCommonLogin();
                        if (oneKeyListener != null) {
                            oneKeyListener.loginFail(response.getMsg());
                            oneKeyListener.loginConfirm();
                        }
                    }
                }
            }

            @Override
            public void failCallback(Exception e) {
                OneLoginHelper.with().stopLoading();
                intentCommonLogin();
                if (oneKeyListener != null) {
                    oneKeyListener.loginFail(e.getMessage());
                    oneKeyListener.loginConfirm();
                }
            }
        });
    }

    /**
     * Shared fallback: toasts the failure, closes the one-key screen and shows fragment 0.
     */
    private void intentCommonLogin() {
        AccessToastUtils.toastMsg(getResources().getString(R.string.access_one_key_fail_txt));
        OneLoginHelper.with().dismissAuthActivity();
        switchFragment(0, null);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    public static void onBackClick(LoginContainerActivity activity, View view) {
        ClickTracer tracer = ClickTracer.INSTANCE;
        activity.handleBackClick(view);
    }

    /**
     * Lets the current fragment reset itself before returning to fragment 0; this runs only after
     * the user confirms leaving code verification.
     */
    private void resetFragmentsOnBack() {
        currentFragment.backPressed();
        switchFragment(0, null);
    }

    public static void onLeaveVerifyConfirmed(LoginContainerActivity activity) {
        activity.resetFragmentsOnBack();
    }

    /**
     * Reached from the other-login view on the one-key screen: it switches to fragment 0 first and
     * then closes the auth screen.
     */
    private void dismissOneKeyAuth(Context context) {
        switchFragment(0, null);
        OneLoginHelper.with().dismissAuthActivity();
    }

    public static void onOneKeyDismiss(LoginContainerActivity activity, Context context) {
        activity.dismissOneKeyAuth(context);
    }

    /**
     * Requests a token only when the OneLogin SDK reports a successful init. The login listener
     * from AccessCenterHelper's config may be null. IDOneLoginListener holds both the listener and
     * this activity through weak references.
     */
    private void startOneKey() {
        OneLoginHelper oneLoginHelper = OneLoginHelper.with();
        if (oneLoginHelper.isInitSuccess()) {
            ListenerConfig listenerConfig = AccessCenterHelper.get().getListenerConfig();
            OnAccessLoginListener listener = null;
            if (listenerConfig != null) {
                listener = listenerConfig.getLoginListener();
            }
            // Registers an otherLogin view on the auth screen; its click goes through
            // onOneKeyDismiss with this activity.
            oneLoginHelper.addOneLoginRegisterViewConfig("otherLogin", OneKeyLoginUtils.getOtherLoginView(context -> onOneKeyDismiss(this, context)))
                    .requestToken(OneKeyLoginUtils.getOneLoginTheme(), new IDOneLoginListener(this, listener));
        }
    }

    /**
     * On the verify-code fragment, a ChoiceDialogFragment asks for confirmation, and only a
     * confirm resets to fragment 0. Otherwise an open overlay is closed first, and only then does
     * the default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof VerifyCodeFragment) {
            ChoiceDialogFragment fragment = new ChoiceDialogFragment();
            fragment.setChoiceListener(() -> onLeaveVerifyConfirmed(this));
            fragment.show(getSupportFragmentManager(), "choice");
        } else {
            if (secondFragment != null) {
                hideSecondFragment();
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // stopAccessLogin runs after the base teardown on every destroy, including the finish that
        // follows a successful login.
        super.onDestroy();
        AccessCenterHelper.get().stopAccessLogin();
    }

    /**
     * An index past the array is ignored. Asking for the fragment already shown does nothing, so
     * its arguments are not refreshed. The fragment is added to fl_content the first time and
     * shown afterwards; the previous fragment is hidden in the same transaction.
     */
    @Override
    public void switchFragment(int index, String param) {
        if (index >= fragments.length) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AccessBaseFragment fragment = fragments[index];
        if (currentFragment != fragment) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_content, fragment, null);
                transaction.commit();
            } else {
                transaction.show(fragment);
                transaction.commit();
            }
            // Only the verify-code fragment receives the phone, both as the bundle_phone argument
            // and through setData.
            if (index == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("bundle_phone", param);
                fragment.setArguments(bundle);
                fragment.setData(param);
            }
        }
    }

    /**
     * Only type 0 is handled; it builds a new BindPhoneFragment and passes param as user_oauth_id.
     * Any other type returns without changing anything.
     */
    @Override
    public void showSecondFragment(int type, String param) {
        AccessBaseFragment fragment = null;
        switch (type) {
            case 0:
                fragment = new BindPhoneFragment();
                break;
        }
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (secondFragment != fragment) {
            if (secondFragment != null) {
                transaction.hide(secondFragment);
            }
            secondFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_second_content, fragment, null);
                transaction.commit();
            } else {
                transaction.show(fragment);
                transaction.commit();
            }
            if (type == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("user_oauth_id", param);
                fragment.setArguments(bundle);
                fragment.setData(param);
            }
        }
    }

    /**
     * Hides and removes the overlay in one transaction and clears the reference, so the next back
     * press reaches the primary fragments.
     */
    @Override
    public void hideSecondFragment() {
        AccessLogUtils.logE("hideSecondFragment：" + secondFragment);
        if (secondFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(secondFragment);
            transaction.remove(secondFragment);
            transaction.commit();
            secondFragment = null;
        }
    }

    @Override
    public void openOnKeyLogin() {
        startOneKey();
    }

    /**
     * Receives OneLogin results. The activity and the listener are read from weak references and
     * null-checked each time before use, so the callback does not keep either of them alive.
     */
    public static class IDOneLoginListener extends AbstractOneLoginListener {
        private final WeakReference<LoginContainerActivity> authActivityWeakReference;
        private final WeakReference<OnAccessLoginListener> oneKeyListener;

        public IDOneLoginListener(LoginContainerActivity authActivity, OnAccessLoginListener oneKeyListener) {
            authActivityWeakReference = new WeakReference<>(authActivity);
            this.oneKeyListener = new WeakReference<>(oneKeyListener);
        }

        @Override
        public void onResult(JSONObject jsonObject) {
            try {
                // On status 200, process_id and token are required, since getString throws
                // JSONException when either is absent. authcode is optional and comes back as an
                // empty string when missing.
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    LoginContainerActivity loginContainerActivity = authActivityWeakReference.get();
                    if (loginContainerActivity != null) {
                        loginContainerActivity.getUserInfo(
                                jsonObject.getString("process_id"),
                                jsonObject.getString("token"),
                                jsonObject.optString("authcode"),
                                oneKeyListener.get()
                        );
                    }
                } else {
                    String errorCode = jsonObject.getString("errorCode");
                    // These two error codes return without notifying the listener or falling back.
                    // Any other error sends the raw JSON to the listener and switches to the
                    // common login.
                    if (errorCode.equals("-20301") || errorCode.equals("-20302")) {
                        return;
                    }
                    if (oneKeyListener.get() != null) {
                        oneKeyListener.get().loginFail(jsonObject.toString());
                        oneKeyListener.get().loginConfirm();
                    }
                    if (authActivityWeakReference.get() != null) {
                        authActivityWeakReference.get().intentCommonLogin();
                    }
                }
            } catch (JSONException e) {
                if (authActivityWeakReference.get() != null) {
                    authActivityWeakReference.get().intentCommonLogin();
                }
                if (oneKeyListener.get() != null) {
                    oneKeyListener.get().loginFail(e.getMessage());
                    oneKeyListener.get().loginConfirm();
                }
            }
        }

        @Override
        public void onBackButtonClick() {
            OneLoginHelper.with().dismissAuthActivity();
            LoginContainerActivity loginContainerActivity = authActivityWeakReference.get();
            if (loginContainerActivity != null) {
                loginContainerActivity.finish();
            }
        }
    }
}
