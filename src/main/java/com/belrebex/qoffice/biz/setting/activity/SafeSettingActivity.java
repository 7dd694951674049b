/*
 * Shows the signed-in account's phone, main account and display name, and sends taps on its rows
 * to other screens. The text is reloaded from AccountManager on every resume, so edits made on the
 * screens it opens show up when the user comes back. Most rows simply start another activity. The
 * third-party-login row passes the token from getWxToekn straight to the login SDK's social page.
 * When that token is empty, it first exchanges the stored JWT for a session token through the
 * login service and passes that token instead.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedor.login.api.OnAccessLoginSDK;
import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.protocol.baaslogin.BaasTokenExchangeReq;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.login.ModifyNicknameActivity;
import com.belrebex.qoffice.biz.login.VerifyCodeActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;

import io.reactivex.observers.DisposableObserver;

public class SafeSettingActivity extends AppBaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    public static void start(final Context context) {
        Intent intent = new Intent(context, SafeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs here rather than once in onCreate, so values changed on a screen opened from this
        // one are shown after returning.
        init();
    }

    private void init() {
        tvPhone.setText(AccountManager.getInstance().getPhone());
        tvAccount.setText(AccountManager.getInstance().getMainAccount());
        // Falls back to getName when the user name is null or "", since TextUtils.isEmpty treats
        // both as empty. For example, a null user name with name "Li" displays "Li".
        String name = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(name)) {
            name = AccountManager.getInstance().getName();
        }
        tvNickname.setText(name);
    }

    /**
     * One handler serves all seven rows and switches on the tapped view's id. VerifyCodeActivity
     * is opened from three rows, with the integer 1, 3 or 5 depending on the row.
     */
    @OnClick({R.id.layout_auth_manager, R.id.layout_modify_password, R.id.layout_modify_phone, R.id.layout_my_account, R.id.third_login_layout, R.id.layout_my_nickname, R.id.account_destroy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_auth_manager:
                AuthListActivity.startActivity(this);
                break;
            case R.id.layout_modify_phone:
                VerifyCodeActivity.startActivity(this, 1);
                break;
            case R.id.layout_my_account:
                MyAccountActivity.startActivity(this);
                break;
            case R.id.layout_modify_password:
                VerifyCodeActivity.startActivity(this, 3);
                break;
            case R.id.account_destroy:
                //注销账号
                VerifyCodeActivity.startActivity(this, 5);
                break;
            case R.id.third_login_layout:
                // A non-empty stored token skips the network exchange entirely.
                if (!TextUtils.isEmpty(AccountManager.getInstance().getWxToekn())) {
                    OnAccessLoginSDK
                            .Builder()
                            .gotoSocialPage(SafeSettingActivity.this, AccountManager.getInstance().getWxToekn());
                } else {
                    // The request carries the JWT, a device id from CommonUtils.getImei, a
                    // "manufacturer_model" string, the OS name and an app version string.
                    BaasTokenExchangeReq req = new BaasTokenExchangeReq();
                    req.setSsoToken(AccountManager.getInstance().getJwt());
                    req.setDeviceId(CommonUtils.getImei(YbApplication.getInstance()));
                    req.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
                    req.setOs("android");
                    req.setAppVersion("2.6.9");

                    // The subscription is added to mCompositeSubscription from the base class
                    // instead of being dropped, so it stays reachable after this method returns.
                    DisposableObserver<String> sub = ServiceManager.getInstance().getLoginManager().getSessionToken(req)
                            .compose(TransformUtils.<String>schedule())
                            .subscribeWith(new DisposableObserver<String>() {
                                @Override
                                public void onNext(String firstToken) {
                                    // Every emitted token opens the social page with that token.
                                    OnAccessLoginSDK.Builder().gotoSocialPage(SafeSettingActivity.this, firstToken);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure a toast is shown and no page opens. Both terminal
                                    // callbacks hide the progress dialog.
                                    ToastUtil.show(SafeSettingActivity.this, "获取ThirdToken失败");
                                    hideProgressDialog();
                                }

                                @Override
                                public void onComplete() {
                                    hideProgressDialog();
                                }
                            });
                    mCompositeSubscription.add(sub);
                }
                break;
            case R.id.layout_my_nickname:
                ModifyNicknameActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public int provideLayout() {
        // The binding class looks up ids in this layout, so every bound and clickable id must
        // exist in it.
        return R.layout.activity_account_safe;
    }
}
