/*
 * Receives button and picker results from the app's dialogs and forwards them to a Cordova
 * callback through NotificationPlugin, so one listener class serves confirm, prompt and
 * multi-picker dialogs.
 */
package callback;

import com.alibaba.fastjson.JSONArray;
import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmMultiPickerDialog;

import org.apache.cordova.CallbackContext;

/**
 * 描述 : NotificationPlugin 的确定键/选择回调，kind 选回复：1 单键确认框，2 多列选择器，其余为输入框。
 */
public final class IndexedCallbackListener implements JmDialog.Builder.OnPositiveListener, JmMultiPickerDialog.Builder.OnItemClickListener {
    public final CallbackContext callbackContext;
    public final int kind;

    public IndexedCallbackListener(CallbackContext callbackContext, int kind) {
        this.callbackContext = callbackContext;
        this.kind = kind;
    }

    @Override
    public void onClick(int which, String text, String editText) {
        // Only kind 1 is treated as a confirm dialog; every other kind, including 2, sends the
        // result as a prompt value with the typed text.
        if (kind == 1) {
            NotificationPlugin.sendConfirmChoice(callbackContext, which, text, editText);
        } else {
            NotificationPlugin.sendPromptValue(callbackContext, which, text, editText);
        }
    }

    @Override
    public void onItemClick(JSONArray selection) {
        NotificationPlugin.sendMultiPickerResult(callbackContext, selection);
    }
}
