/*
 * Every public overload passes its arguments to show(), which builds an AlertDialog with a
 * message, a positive button and an optional negative button, shows it at once and returns it.
 * Button actions are optional Runnables run from the click listeners, and AlertDialog closes
 * itself after either button is tapped.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Plain message dialogs. A null action only closes the dialog.
 */
public class DialogUtils {

    /**
     * A message with one button that closes it.
     */
    public static AlertDialog showSimpleDialog(Activity activity, String message) {
        // The only label is the Confirm text; no negative text is passed, so no second button
        // appears.
        return show(activity, message, "确定", null, null, null, true);
    }

    /**
     * A message with Cancel and Confirm; Confirm runs onConfirm.
     */
    public static AlertDialog showSimpleDialog(Activity activity, String message, Runnable onConfirm) {
        return show(activity, message, "确定", onConfirm, "取消", null, true);
    }

    public static AlertDialog showSimpleDialog(Activity activity, String message, String positiveText, Runnable onPositive,
                                               String negativeText, Runnable onNegative) {
        return show(activity, message, positiveText, onPositive, negativeText, onNegative, true);
    }

    /**
     * A message the user can only leave through its one button.
     */
    public static AlertDialog showSimpleDialogNoCancel(Activity activity, String message, String positiveText, Runnable onPositive) {
        // With cancelable false, neither the back key nor a touch outside the dialog closes it.
        return show(activity, message, positiveText, onPositive, null, null, false);
    }

    private static AlertDialog show(Activity activity, String message, String positiveText, Runnable onPositive,
                                    String negativeText, Runnable onNegative, boolean cancelable) {
        // A missing or finishing activity gets no dialog, only a null result, so callers must
        // handle null before using the return value.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (onPositive != null) {
                        onPositive.run();
                    }
                });
        // The negative button is added only when it has a label, so an onNegative given without
        // negativeText is never run.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (onNegative != null) {
                    onNegative.run();
                }
            });
        }
        return builder.show();
    }
}
