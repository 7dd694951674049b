/*
 * Bridges Cordova JavaScript calls to native dialogs. execute matches the action string and
 * usually posts the matching builder method to the UI thread. Each dialog gets a listener that
 * holds the CallbackContext, so the user's choice is reported later through the static send*
 * methods. Each send* method forwards to a private reply* helper that builds a small JSON payload
 * and completes the callback. Two fields keep dialogs reachable between calls: the tip dialog, so
 * hidePreloader can dismiss it, and the media bottom sheet, so onDestroy can close it.
 */
package com.eldero.android.jssdk.notification;

import callback.IndexedCallbackListener;

import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.jissdk.CallbackDispatcher;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.login.CallbackRouter;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmMultiPickerDialog;
import com.eldero.android.widget.dialog.JmTipDialog;

import listener.CallbackClickListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

    /**
     * Set only by showMediaAlert. The action sheet's dialog is not stored, so onDestroy closes
     * only the media sheet.
     */
    private JmBottomSheetDialog jmBottomSheetDialog;
    /**
     * Holds the most recent preloader. A second showPreloader overwrites it, so hidePreloader then
     * dismisses only the newer one.
     */
    private JmTipDialog mTipDialog;

    /**
     * Arguments are positional: title, message, button label. optString yields an empty string for
     * a missing index, so a short argument array still builds a dialog.
     */
    private void alert(JSONArray data, final CallbackContext callbackContext) {
        String title = data.optString(0);
        String message = data.optString(1);
        String buttonLabel = data.optString(2);
        new JmDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonLabel, new CallbackRouter(callbackContext, 2))
                .create()
                .show();
    }

    /**
     * Only the first two labels are used. For ["No","Yes","Maybe"], "No" becomes the negative
     * button, "Yes" the positive one, and "Maybe" is dropped.
     */
    private void confirm(JSONArray data, final CallbackContext callbackContext) {
        String title = data.optString(0);
        String message = data.optString(1);
        String[] buttons = null;
        JSONArray buttonLabels = data.optJSONArray(2);
        // A missing or empty label array leaves buttons null, so neither branch below runs: no
        // dialog appears and no reply is sent.
        if (buttonLabels != null && buttonLabels.length() > 0) {
            buttons = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i++) {
                String value = buttonLabels.optString(i);
                buttons[i] = value;
            }
        }
        if (buttons != null && buttons.length >= 2) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(buttons[0], new CallbackClickListener(callbackContext))
                    .setPositiveButton(buttons[1], new CallbackRouter(callbackContext, 1))
                    .create()
                    .show();
        } else if (buttons != null && buttons.length == 1) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], new IndexedCallbackListener(callbackContext, 1))
                    .create()
                    .show();
        }
    }

    /**
     * Uses the same positional layout as confirm, plus a text field from setEditText. The button
     * count picks the branch the same way.
     */
    private void prompt(JSONArray data, final CallbackContext callbackContext) {
        String title = data.optString(0);
        String message = data.optString(1);

        String[] buttons = null;
        JSONArray buttonLabels = data.optJSONArray(2);
        if (buttonLabels != null && buttonLabels.length() > 0) {
            buttons = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i++) {
                String value = buttonLabels.optString(i);
                buttons[i] = value;
            }
        }
        // Each branch wires a different listener type with its own integer, so moving a button
        // between branches changes how its click is reported.
        if (buttons != null && buttons.length >= 2) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setNegativeButton(buttons[0], new CallbackRouter(callbackContext, 3))
                    .setPositiveButton(buttons[1], new IndexedCallbackListener(callbackContext, 3))
                    .create()
                    .show();
        } else if (buttons != null && buttons.length == 1) {
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttons[0], new ArticleActionDispatcher(4, callbackContext))
                    .create()
                    .show();
        }
    }

    /**
     * The cancel label is read but never passed to the builder. If the label array is missing or
     * empty, addItems receives null.
     */
    private void actionSheet(JSONArray data, CallbackContext callbackContext) {
        String title = data.optString(0);
        String cancelButtonLabel = data.optString(1);
        JSONArray buttonLabels = data.optJSONArray(2);
        String[] buttons = null;
        if (buttonLabels != null && buttonLabels.length() > 0) {
            buttons = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i++) {
                String value = buttonLabels.optString(i);
                buttons[i] = value;
            }
        }
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .addItems(buttons)
                .setItemClickListener(new CallbackClickListener(callbackContext))
                .create()
                .show();
    }

    /**
     * Replies as soon as the dialog is shown, so the page learns the preloader is up rather than
     * waiting for it to be hidden.
     */
    private void showPreloader(JSONArray data, CallbackContext callbackContent) {
        String message = data.optString(0);
        mTipDialog = new JmTipDialog.Builder(cordova.getActivity())
                .setIconType(1)
                .setTipWord(message)
                .create();
        mTipDialog.show();
        callbackContent.success("success");
    }

    /**
     * The cancel label is ignored. The payload is {"buttonIndex":n,"value":text}, sent as a JSON
     * string rather than as an object.
     */
    private static void replyPromptResult(CallbackContext callbackContext, int buttonIndex, String cancelButtonLabel, String returnString) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            jo.put("value", returnString);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the index, e.g. {"buttonIndex":2}; the cancel label is unused.
     */
    private static void replyActionSheet(CallbackContext callbackContext, String cancelButtonLabel, int buttonIndex) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other dialogs, this reply is a JSONObject, not a string. The item listener and
     * the cancel handler share the same jsonobject, so whichever fires fills it and sends it.
     */
    private void showMediaAlert(JSONArray data, CallbackContext callbackContext) {
        JSONArray buttonsarray = data.optJSONArray(0);
        int size = buttonsarray.length();
        String[] buttons = new String[size];
        for (int i = 0; i < size; i++) {
            String value = buttonsarray.optString(i);
            buttons[i] = value;
        }
        JSONObject jsonobject = new JSONObject();
        jmBottomSheetDialog = new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(buttons)
                .setItemClickListener(new CallbackDispatcher(1, jsonobject, buttons, callbackContext))
                .create();
        // Dismissing the sheet without a choice reports index -1 with a fixed cancel title, so the
        // page hears back on cancel as well.
        jmBottomSheetDialog.setOnCancelListener(dialog -> {
            try {
                jsonobject.put("index", -1);
                jsonobject.put("title", "取消");
            } catch (Exception e) { }
            callbackContext.success(jsonobject);
        });
        jmBottomSheetDialog.show();
    }

    /**
     * The title and message parameters are not included; only buttonIndex reaches the page.
     */
    private static void replyAlert(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as replyAlert: title and message are accepted but only buttonIndex is sent.
     */
    private static void replyConfirmResult(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Again only buttonIndex is serialised; the two string parameters are not used.
     */
    private static void replyConfirmAnswer(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only buttonIndex is serialised; title and message are dropped.
     */
    private static void replyConfirmChoice(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the confirm replies, the message parameter is sent as the value, e.g.
     * {"buttonIndex":1,"value":"abc"}.
     */
    private static void replyPromptAnswer(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            jo.put("value", message);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as replyPromptAnswer: message becomes "value" and title is unused.
     */
    private static void replyPromptValue(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("buttonIndex", buttonIndex);
            jo.put("value", message);
            callbackContext.success(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Entry points invoked by the dialog listeners to report the user's choice.
    public static void sendPromptResult(CallbackContext callbackContext, int buttonIndex, String cancelButtonLabel, String returnString) {
        replyPromptResult(callbackContext, buttonIndex, cancelButtonLabel, returnString);
    }

    public static void sendActionSheetResult(CallbackContext callbackContext, int buttonIndex, String cancelButtonLabel) {
        replyActionSheet(callbackContext, cancelButtonLabel, buttonIndex);
    }

    public static void sendAlertResult(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        replyAlert(callbackContext, buttonIndex, title, message);
    }

    public static void sendConfirmResult(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        replyConfirmResult(callbackContext, buttonIndex, title, message);
    }

    public static void sendConfirmAnswer(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        replyConfirmAnswer(callbackContext, buttonIndex, title, message);
    }

    public static void sendConfirmChoice(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        replyConfirmChoice(callbackContext, buttonIndex, title, message);
    }

    public static void sendPromptAnswer(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        replyPromptAnswer(callbackContext, buttonIndex, title, message);
    }

    public static void sendPromptValue(CallbackContext callbackContext, int buttonIndex, String title, String message) {
        replyPromptValue(callbackContext, buttonIndex, title, message);
    }

    /**
     * Fills the object shared from showMediaAlert. For buttons ["Camera","Album"] and index 1, it
     * sends {"index":1,"title":"Album"}. An index outside the array throws inside the try, so
     * title is left unset but the reply still goes out.
     */
    public static void sendMediaAlertResult(JSONObject jo, String[] buttons, CallbackContext callbackContext, String cancelButtonLabel, int buttonIndex) {
        try {
            jo.put("index", buttonIndex);
            jo.put("title", buttons[buttonIndex]);
        } catch (Exception e) { }
        callbackContext.success(jo);
    }

    /**
     * The first argument is a JSON string parsed with fastjson. If parsing yields null, no picker
     * is shown and no reply is sent.
     */
    private void showMultiPicker(JSONArray data, CallbackContext callbackContext) {
        String argStr = data.optString(0);
        com.alibaba.fastjson.JSONObject args = com.alibaba.fastjson.JSON.parseObject(argStr);
        if (args != null) {
            int columns = args.getIntValue("numbersOfComponents");
            com.alibaba.fastjson.JSONArray array = args.getJSONArray("data");
            new JmMultiPickerDialog.Builder(cordova.getActivity())
                    .setComponents(columns)
                    .setArray(array)
                    .setItemClickListener(new IndexedCallbackListener(callbackContext, 2))
                    .create()
                    .show();
        }
    }

    /**
     * A fastjson JSONArray is a List, so the org.json constructor copies it element by element
     * before it is returned as an array result.
     */
    private static void replyMultiPicker(CallbackContext callbackContext, com.alibaba.fastjson.JSONArray data) {
        JSONArray array = new JSONArray(data);
        callbackContext.success(array);
    }

    public static void sendMultiPickerResult(CallbackContext callbackContext, com.alibaba.fastjson.JSONArray array) {
        replyMultiPicker(callbackContext, array);
    }

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {
        // When the feature is off, a toast is shown and true is returned, so Cordova treats the
        // call as handled but the callback is never completed.
        if (!JssdkConfig.GOT_NOTIFICATION_PLUGIN) {
            ToastUtils.showShort("页面控件组件未被开启");
            return true;
        } else {
            if ("alert".equals(action)) {
                cordova.getActivity().runOnUiThread(() -> alert(data, callbackContext));
                return true;
            }
            if ("confirm".equals(action)) {
                cordova.getActivity().runOnUiThread(() -> confirm(data, callbackContext));
                return true;
            }
            if ("prompt".equals(action)) {
                cordova.getActivity().runOnUiThread(() -> prompt(data, callbackContext));
                return true;
            }
            if ("actionSheet".equals(action)) {
                cordova.getActivity().runOnUiThread(() -> actionSheet(data, callbackContext));
                return true;
            }
            if ("showPreloader".equals(action)) {
                // The preloader and the dialogs above are built on the UI thread here; the picker
                // and media sheet are built on the thread that calls execute.
                cordova.getActivity().runOnUiThread(() -> showPreloader(data, callbackContext));
                return true;
            }
            if ("hidePreloader".equals(action)) {
                cordova.getActivity().runOnUiThread(() -> {
                    // If no preloader was ever shown, nothing is dismissed and no reply is sent.
                    if (mTipDialog != null) {
                        mTipDialog.dismiss();
                        callbackContext.success("success");
                    }
                });
                return true;
            }
            // Runs on the calling thread and replies at once, without posting to the UI thread.
            if ("toast".equals(action)) {
                String message = data.optString(0);
                ToastUtils.showShort(message);
                callbackContext.success("success");
                return true;
            }
            if ("showMultiPicker".equals(action)) {
                showMultiPicker(data, callbackContext);
                return true;
            }
            if ("showMediaAlert".equals(action)) {
                showMediaAlert(data, callbackContext);
                return true;
            }
        }
        // Returning false makes Cordova report the action as invalid to the page.
        return false;
    }

    @Override
    public void onDestroy() {
        // Closes the media sheet so it does not outlive the plugin, then clears the field to drop
        // the reference.
        if (jmBottomSheetDialog != null) {
            jmBottomSheetDialog.dismiss();
            jmBottomSheetDialog = null;
        }
        super.onDestroy();
    }
}
