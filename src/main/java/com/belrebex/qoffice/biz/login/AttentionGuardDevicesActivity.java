/*
 * Screen that asks for a check code for the phone number it was given, then hands off to code
 * entry. On submit it calls getCheckCode for that phone. On success it forwards the phone,
 * password and checked flag to GuardDevicesCheckCodeActivity. It closes from the top close
 * control, or when an EventLoginFinish is posted on the default EventBus while it is registered,
 * from onCreate until onDestroy.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.ILoginManager;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.router.model.EventLoginFinish;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class AttentionGuardDevicesActivity extends SwipeBackActivity implements View.OnClickListener {

    private ILoginManager mLoginManager;
    private TextView tvCloseOnTheTop;
    private Button btnStartCheck;
    /**
     * Phone number from the launching intent; it is passed both to getCheckCode and to the next
     * screen.
     */
    String phoneNum;

    /**
     * Intent extra keys: startActivity writes them and onCreate reads them, so both sides must use
     * the same constants.
     */
    private static final String PHONE_NUM_TO_GET_CODE = "phoneNumToGetCode";
    private static final String PASSWD_TO_GET_CODE = "passWdToGetCode";
    private static String IS_CHECKED = "isChecked";
    private boolean isChecked;
    private String passWd;

    /**
     * Starts for a result with request code 111, so the caller receives this screen's outcome in
     * onActivityResult under that code.
     */
    public static void startActivity(Activity mActivity, String stringExtra, String passWd, boolean isChecked) {
        Intent intent = new Intent(mActivity, AttentionGuardDevicesActivity.class);
        intent.putExtra(PHONE_NUM_TO_GET_CODE, stringExtra);
        intent.putExtra(PASSWD_TO_GET_CODE, passWd);
        intent.putExtra(IS_CHECKED, isChecked);
        mActivity.startActivityForResult(intent,111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set, so from here until onDestroy any EventLoginFinish
        // on the default bus finishes this screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_attention_commonly_devices);
        phoneNum = getIntent().getStringExtra(PHONE_NUM_TO_GET_CODE);
        passWd = getIntent().getStringExtra(PASSWD_TO_GET_CODE);
        // A missing isChecked extra reads as false.
        isChecked = getIntent().getBooleanExtra(IS_CHECKED, false);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_submit:
                showProgressDialog();
                // The request runs through TransformUtils.schedule and is added to
                // mCompositeSubscription. Only its success path is handled here: it hides the
                // dialog and opens the code-entry screen with the same phone, password and flag.
                mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().getCheckCode(phoneNum)
                        .compose(TransformUtils.<String>schedule())
                        .subscribeWith(new DefaultDataSubscriber<String>() {
                            @Override
                            public void onData(String checkCodeToken) {
                                hideProgressDialog();
                                GuardDevicesCheckCodeActivity.startActivity(AttentionGuardDevicesActivity.this, phoneNum,passWd,isChecked);
                            }
                        }));
                break;
            case R.id.close_on_top:
                finish();
                break;
            default:
                break;
        }
    }

    public void initViews() {
        mLoginManager = ServiceManager.getInstance().getLoginManager();
        tvCloseOnTheTop = (TextView) findViewById(R.id.close_on_top);
        tvCloseOnTheTop.setOnClickListener(this);
        btnStartCheck = (Button) findViewById(R.id.ib_submit);
        btnStartCheck.setOnClickListener(this);
    }
    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, closing this
     * screen the same way CheckPasswordActivity closes.
     */
    public void onEventMainThread(EventLoginFinish event){
        finish();
    }
}
