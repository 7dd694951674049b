package com.belrebex.qoffice.biz.qrcode;

import android.app.Activity;

import com.belrebex.base.core.widget.dialog.CommonDialog;

/**
 * What the scanner does with a code it read: shows its text. While the text is shown no other
 * code is taken; closing it lets the scanner go on.
 */
public class QrcodeResult {

    private final Activity mActivity;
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
     * Shows the text of the code; hold keeps the scanner from taking another code meanwhile.
     */
    public void handleResult(String text, boolean hold) {
        mHasResult = hold;
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTitle(mActivity.getString(com.belrebex.base.R.string.qrcode_result), text);
        dialog.setOnDismissListener(d -> mHasResult = false);
        dialog.show();
    }
}
