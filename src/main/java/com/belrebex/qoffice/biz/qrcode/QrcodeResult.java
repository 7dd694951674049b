/*
 * Handles each scanned text by one of two paths. Text containing the web-login host asks the login
 * manager for a confirm token and opens QrcodeLoginActivity with it. Any other text, or a refused
 * token request, is shown in a CommonDialog. mHasResult is the flag the scanner reads through
 * isHasResult. handleResult sets it, and only dismissing the dialog clears it.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.app.Activity;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.utils.BaseConstants;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.common.ServiceManager;

/**
 * What the scanner does with a code it read: a PC's login code (an address of the web login)
 * opens the login confirmation with the token the server gives for it; any other text, and a code
 * the server refuses, is shown. While a code is handled no other code is taken; closing the text
 * lets the scanner go on.
 */
public class QrcodeResult {

    private final Activity mActivity;
    /**
     * The login-page path never clears this flag, so it keeps the value hold gave it until
     * setHasResult is called.
     */
    private boolean mHasResult;

    public QrcodeResult(Activity activity) {
        mActivity = activity;
    }

    public boolean isHasResult() {
        return mHasResult;
    }

    public void setHasResult(boolean hasResult) {
        mHasResult = hasResult;
    }

    /**
     * Handles the code as above; hold keeps the scanner from taking another code meanwhile.
     */
    public void handleResult(String text, boolean hold) {
        // The flag is set before either path starts, so the scanner sees it while the token
        // request is still running.
        mHasResult = hold;
        // This is a plain substring test: text containing the host anywhere takes the login path.
        if (!text.contains(BaseConstants.HOST_WEB_LOGIN)) {
            show(text);
            return;
        }
        ServiceManager.getInstance().getLoginManager().getConfirmToken(text, "", new ApiCallback<String>() {
            @Override
            public void onDataReceived(String confirmToken) {
                QrcodeLoginActivity.startActivity(mActivity, text, confirmToken);
            }

            @Override
            public void onException(int code, String message) {
                // A refused or failed token request falls back to showing the raw text, so the
                // user still sees what was scanned.
                show(text);
            }
        });
    }

    private void show(String text) {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTitle(mActivity.getString(com.belrebex.base.R.string.qrcode_result), text);
        // Any dismissal clears the flag, whether or not hold was true.
        dialog.setOnDismissListener(d -> mHasResult = false);
        dialog.show();
    }
}
