/*
 * Page that starts a second verification. Its submit button is disabled, then
 * BCSecondaryStartVeriHttpManager gets the saved user data and mHandler. The handler reads what
 * 100 as the server's JSON reply and what 200 as failure text, coming both from the request and
 * from BCRealAuthManager.initVerify, which receives the same handler. A reply with code "0" has
 * its data turned into BCVerifyInitInfo and handed to the face SDK; any failure shows a toast and
 * enables the button again so the user can retry.
 */
package com.ixvifen.velmedor2c_realauth.authManager.starterPage.secondaryVerify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ixvifen.velmedor2c_realauth.R;
import com.ixvifen.velmedor2c_realauth.authManager.BCRealAuthManager;
import com.ixvifen.velmedor2c_realauth.authManager.httpManager.BCSecondaryStartVeriHttpManager;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCActivityUtilManager;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCBaseResponse;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCVerifyInitInfo;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCGsonUtils;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSecondaryVeriSaveManager;

import java.util.Map;

/**
 * Start of a second verification: the button asks the real-name server for the face parameters of
 * the user saved in BCSecondaryVeriSaveManager (second = true) and hands them to the face SDK.
 */
public class BCSecondaryWelcomeStartActivity extends AppCompatActivity {

    private View mSubmit;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread,
     * where the toast and button changes must run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any what other than 100 or 200 leaves failure null, so nothing is shown and the
            // button stays disabled.
            String failure = msg.what == 200 ? (String) msg.obj : null;
            if (msg.what == 100) {
                BCGsonUtils gson = new BCGsonUtils();
                BCBaseResponse response = gson.parseResponse((String) msg.obj);
                // Only the exact string "0" counts as success; e.g. a reply with code "1" and
                // message "x" shows "失败：x".
                if ("0".equals(response.getCode())) {
                    // Gson reads a JSON object in data as a Map, which mapToObject converts into
                    // the typed holder.
                    BCVerifyInitInfo info = (BCVerifyInitInfo) gson.mapToObject((Map) response.getData(), BCVerifyInitInfo.class);
                    BCRealAuthManager.getInstance().initVerify(mHandler, BCSecondaryWelcomeStartActivity.this, info.getOpen_api_app_id(),
                            info.getAgreement_no(), info.getOpen_api_sign(), info.getFace_id(), info.getOpen_api_nonce(),
                            info.getOpen_api_user_id(), info.getSdk_license(), info.getOpen_api_app_version());
                } else {
                    failure = response.getMessage();
                }
            }
            if (failure != null) {
                Toast.makeText(getApplicationContext(), "失败：" + failure, Toast.LENGTH_LONG).show();
                mSubmit.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_c_welcome_start);
        BCActivityUtilManager.getInstance().addActivity(this);
        findViewById(R.id.bcwelcomeBackBtn).setOnClickListener(v -> BCActivityUtilManager.getInstance().removeTopActivity());
        mSubmit = findViewById(R.id.welcomSubmitBtn);
        mSubmit.setOnClickListener(v -> {
            // Disabling first stops a second tap from sending a duplicate request; only the
            // failure path enables the button again.
            mSubmit.setEnabled(false);
            new BCSecondaryStartVeriHttpManager().verifyInitHttp(this, mHandler, BCSecondaryVeriSaveManager.getIdCardNo(this),
                    BCSecondaryVeriSaveManager.getPersonName(this), BCSecondaryVeriSaveManager.getUSERIDNOS(this),
                    BCSecondaryVeriSaveManager.getDomain(this), BCSecondaryVeriSaveManager.getClientId(this),
                    BCSecondaryVeriSaveManager.getSessionTicks(this), BCSecondaryVeriSaveManager.getSSLCertific(this));
        });
    }
}
