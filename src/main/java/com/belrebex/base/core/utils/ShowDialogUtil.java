/*
 * Creates a new CommonDialog on each call, sets its text and shows it; no reference is kept, so
 * only the dialog itself can dismiss it.
 */
package com.belrebex.base.core.utils;

import android.content.Context;

import com.belrebex.base.core.widget.dialog.CommonDialog;

/**
 * Shows the app's confirm dialog.
 */
public class ShowDialogUtil {

    /**
     * The message with cancel and confirm; confirm runs onConfirm.
     */
    public static void showDialog(Context context, String message, CommonDialog.onConfirmListener onConfirm) {
        CommonDialog dialog = new CommonDialog(context, onConfirm);
        dialog.setContent(message);
        dialog.show();
    }
}
