/*
 * Serves as both a dialog negative-button listener and a bottom-sheet item listener. Each click is
 * forwarded to NotificationPlugin with the stored Cordova CallbackContext, so the JavaScript
 * caller gets the result.
 */
package listener;

import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.CallbackContext;

/**
 * 描述 : NotificationPlugin 的点击回调：确认框的取消键回 confirm 的结果，底部菜单的选项回 actionSheet 的结果。
 */
public final class CallbackClickListener implements JmDialog.Builder.OnNegativeListener, JmBottomSheetDialog.Builder.OnItemClickListener {
    public final CallbackContext callbackContext;

    public CallbackClickListener(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public void onClick(int which, String text, String editText) {
        NotificationPlugin.sendConfirmResult(callbackContext, which, text, editText);
    }

    @Override
    public void onItemClick(String item, int position) {
        // The argument order flips here: position goes before item in the plugin call.
        NotificationPlugin.sendActionSheetResult(callbackContext, position, item);
    }
}
