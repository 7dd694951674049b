/*
 * Routes a dialog button click to one of three activity handlers, chosen by the kind given at
 * construction. Each handler receives the stored flag, the dialog and the pressed button index.
 * Kinds 0 and 1 call static helpers, and every other kind calls an instance method.
 */
package com.eldero.android.jssdk.intent;

import android.content.DialogInterface;

import org.apache.cordova.CordovaActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final CordovaActivity activity;
    public final boolean flag;

    public DialogClickListener(CordovaActivity cordovaActivity, boolean flag, int kind) {
        this.kind = kind;
        this.activity = cordovaActivity;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 expects a WebviewActivity, kind 1 this package's WebviewCountActivity, and any
        // other kind the lzapp webview WebviewCountActivity. An activity of the wrong type fails
        // the cast with ClassCastException.
        switch(this.kind) {
            case 0:
                WebviewActivity.errorDialogClick((WebviewActivity) this.activity, this.flag, dialogInterface, which);
                break;
            case 1:
                WebviewCountActivity.onErrorDialogConfirm((WebviewCountActivity) this.activity, this.flag, dialogInterface, which);
                break;
            default:
                ((com.eldero.android.product.lzapp.webview.WebviewCountActivity) this.activity).onErrorDialogClick(this.flag, dialogInterface, which);
                break;
        }
    }
}
