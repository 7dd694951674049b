/*
 * Confirms moving an account's data from an old phone number to a new one. onCreate shows the
 * passed tip and a fixed notice whose trailing service number can be tapped to place a call, and
 * it stores both numbers. The save button sends the user id and both numbers to transferData. On
 * success, handleSuccess logs out, clears the last login account and any remembered password for
 * the current phone, and posts EventLogout.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.widget.gesture.LinkMovementClickMethod;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.core.widget.TextHandler;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.router.model.EventLogout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import sansec.saas.R;

public class DataTranslateActivity extends SwipeBackActivity {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.input_phone_text3)
    TextView inputPhoneText3;

    /**
     * Uses plain startActivity, not for a result; tips, oldPhone and newPhone travel as string
     * extras.
     */
    public static final void startAcitivity(Context context, String tips, String oldPhone, String newPhone) {
        Intent intent = new Intent(context, DataTranslateActivity.class);
        intent.putExtra("tips", tips);
        intent.putExtra("oldPhone", oldPhone);
        intent.putExtra("newPhone", newPhone);
        context.startActivity(intent);
    }

    /**
     * Set from the intent in onCreate and read only when the save button is clicked.
     */
    private String oldPhone;
    private String newPhone;

    @Override
    public int provideLayout() {
        return R.layout.activity_data_translate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        inputPhoneText3.setVisibility(View.VISIBLE);
        // The click span set below relies on this movement method to receive taps on the text.
        inputPhoneText3.setMovementMethod(LinkMovementClickMethod.getInstance());
        // The same string is appended to the notice and dialled on tap, so the span covers exactly
        // its characters.
        final String phoneNum = getString(R.string.phone_num);
        // The number starts right after the fixed text; with an 11-character phone_num, the span
        // below runs from 54 to 65.
        SpannableString spannableString = new SpannableString("温馨提示:\n1.修改成功后，新手机号码将会和旧手机号码账号进行关联\n2.如果旧手机号码不再使用，请联系客服：" + phoneNum);
        // 54 is the length of the tip text before the phone number
        spannableString.setSpan(new TextHandler.NoLineClickSpan() {
            public void onClick(View view) {
                AppCommonUtils.doAPhoneCall(DataTranslateActivity.this, phoneNum);
            }
        }, 54, phoneNum.length() + 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputPhoneText3.setText(spannableString);
        String tips = getIntent().getStringExtra("tips");
        oldPhone = getIntent().getStringExtra("oldPhone");
        newPhone = getIntent().getStringExtra("newPhone");
        content.setText(tips);
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        showProgressDialog();
        // The user id is read at click time, while oldPhone and newPhone are the values captured
        // in onCreate.
        mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().transferData(AccountManager.getInstance().getUserId(), oldPhone, newPhone)
                .subscribeWith(new DefaultDataSubscriber<Object>() {
                    @Override
                    public void onData(Object simpleResult) {
                        hideProgressDialog();
                        handleSuccess();
                    }

                    @Override
                    public boolean isAutoHandleError() {
                        return true;
                    }

                    @Override
                    public void onException(int errorCode, String msg) {
                        hideProgressDialog();
                        // Every failure shows msg, whatever its errorCode.
                        showToast(msg);
                    }
                }));
    }

    /**
     * The phone is fetched before logout(true) runs, then used as the key for dropping that
     * account's remembered password.
     */
    final void handleSuccess() {
        String phoneNum = AccountManager.getInstance().getPhone();
        AccountManager.getInstance().logout(true);
        SharePrefsManager.getCommonInstance().putString("lastestLoginAccount",
                "");
        HashMap<String, String> checkedAccounts = CommonUtils.loadRememberedAccountInfo();
        // A null map, or a phone with no stored entry, leaves saved accounts untouched; the map is
        // written back only after a removal.
        if (checkedAccounts != null) {
            String pwd = checkedAccounts.get(phoneNum);
            if (pwd != null) {
                checkedAccounts.remove(phoneNum);
                CommonUtils.saveRememberedAccountInfo(checkedAccounts);
            }
        }

        // Posted last, after local account data has been cleared, to any subscriber of
        // EventLogout.
        EventLogout eventLogout = new EventLogout();
        EventBus.getDefault().post(eventLogout);
    }
}
