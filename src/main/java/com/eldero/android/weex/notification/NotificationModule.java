/*
 * Bridges Weex JavaScript calls to native Android UI. Each @JSMethod parses a JSON parameter
 * string, then shows a bottom sheet, dialog, wheel or region picker, or toggles a status view, and
 * answers through its JSCallback. Every method except toast first checks that the Weex instance
 * has a context and reports "Context is none" if it does not. Dialog listeners pass through small
 * private result methods into the two success overloads, so button results reach JavaScript as a
 * map with "buttonIndex" and, for some buttons, "value". The region picker reads list data held
 * statically by GetRegionUtils, loads it on first use, and maps the chosen indexes back to list
 * entries.
 */
package com.eldero.android.weex.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.utils.GetRegionUtils;
import com.eldero.android.weex.R;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; every call takes its context from the inherited mWXSDKInstance, so
 * calls share state only through GetRegionUtils.
 */
public class NotificationModule extends WXModule {

    /**
     * Shows a bottom sheet titled by "title" listing the "otherButtons" labels; a tap is reported
     * through actionSheetResult as the item's index only, without its text.
     */
    @JSMethod
    public void actionSheet(String paramsJson, final JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        // Malformed JSON makes this constructor throw, and the JSONException leaves the method
        // before any UI is shown; missing keys fall back to the opt defaults instead of failing.
        JSONObject paramsObject = new JSONObject(paramsJson);
        String title = paramsObject.optString("title");
        String cancelButtonTitle = paramsObject.optString("cancelButton");
        JSONArray otherButtonsArray = paramsObject.optJSONArray("otherButtons");
        String[] items = null;
        // A missing or empty array leaves items null, and that null is passed to addItems
        // unchanged.
        if (otherButtonsArray != null && otherButtonsArray.length() > 0) {
            items = new String[otherButtonsArray.length()];
            for (int i = 0; i < otherButtonsArray.length(); i++) {
                items[i] = otherButtonsArray.optString(i);
            }
        }
        new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext()).setTitle(title).addItems(items).setItemClickListener(
                (itemText, which) -> actionSheetResult(callback, itemText, which)).create().show();
    }

    /**
     * Single-button alert; the listener's text and value arguments are dropped, so JavaScript
     * receives only the position.
     */
    @JSMethod
    public void alert(String paramsJson, final JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject paramsObject = new JSONObject(paramsJson);
        String message = paramsObject.optString("message");
        String title = paramsObject.optString("title");
        String okTitle = paramsObject.optString("buttonName");
        new JmDialog.Builder(mWXSDKInstance.getContext()).setTitle(title).setMessage(message).setPositiveButton(okTitle,
                (which, text, value) -> alertResult(callback, which, text, value)).create(false).show();
    }

    /**
     * Label order decides roles: the first label becomes the negative button and the second the
     * positive one.
     */
    @JSMethod
    public void confirm(String paramsJson, final JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject paramsObject = new JSONObject(paramsJson);
        String message = paramsObject.optString("message");
        String title = paramsObject.optString("title");
        JSONArray buttonLabelsArray = paramsObject.optJSONArray("buttonLabels");
        String[] buttons = null;
        if (buttonLabelsArray != null && buttonLabelsArray.length() > 0) {
            buttons = new String[buttonLabelsArray.length()];
            for (int i = 0; i < buttonLabelsArray.length(); i++) {
                buttons[i] = buttonLabelsArray.optString(i);
            }
        }
        // With two or more labels only the first two are used; for ["No","Yes","Maybe"], "No" is
        // negative, "Yes" is positive and "Maybe" is ignored. Both buttons report the position
        // together with the listener's third argument as "value".
        if (buttons != null && buttons.length >= 2) {
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(buttons[0], (which, text, value) -> confirmNegative(callback, which, text, value))
                    .setPositiveButton(buttons[1], (which, text, value) -> confirmResult(callback, which, text, value))
                    .create(false).show();
        } else if (buttons != null && buttons.length == 1) {
            // A single label gives one positive button routed through confirmDismiss, which
            // reports only the position. With no labels nothing is shown and the callback is never
            // invoked.
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (which, text, value) -> confirmDismiss(callback, which, text, value))
                    .create(false).show();
        }
    }

    @JSMethod
    public void hidePreloader(String paramsJson, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here; the view is looked up by R.id.status_view in that Activity's layout.
        JmStatusView mStatusView = ((Activity) mWXSDKInstance.getContext()).findViewById(R.id.status_view);
        if (mStatusView != null) {
            mStatusView.hideView();
        }
        // Success is reported whether or not the status view was found.
        WeexCallback.success(callback, "");
    }

    /**
     * Same button rules as confirm, but the dialog also contains an edit text.
     */
    @JSMethod
    public void prompt(String paramsJson, final JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject paramsObject = new JSONObject(paramsJson);
        String title = paramsObject.optString("title");
        String message = paramsObject.optString("message");
        JSONArray buttonLabelsArray = paramsObject.optJSONArray("buttonLabels");
        String[] buttons = null;
        if (buttonLabelsArray != null && buttonLabelsArray.length() > 0) {
            buttons = new String[buttonLabelsArray.length()];
            for (int i = 0; i < buttonLabelsArray.length(); i++) {
                buttons[i] = buttonLabelsArray.optString(i);
            }
        }
        // Both buttons send the listener's third argument back as "value".
        if (buttons != null && buttons.length >= 2) {
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setNegativeButton(buttons[0], (which, text, value) -> promptDefault(callback, which, text, value))
                    .setPositiveButton(buttons[1], (which, text, value) -> promptResult(callback, which, text, value))
                    .create(false).show();
        } else if (buttons != null && buttons.length == 1) {
            // Unlike the one-button confirm, the single prompt button also returns "value" through
            // promptAction.
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttons[0], (which, text, value) -> promptAction(callback, which, text, value))
                    .create(false).show();
        }
    }

    @JSMethod
    public void showPicker(String paramsJson, final JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject paramsObject = new JSONObject(paramsJson);
        String title = paramsObject.optString("title");
        // optInt yields 0 for a missing or non-numeric "index", so the wheel then starts at the
        // first item.
        int cItem = paramsObject.optInt("index");
        JSONArray otherButtonsArray = paramsObject.optJSONArray("data");
        String[] items = null;
        if (otherButtonsArray != null && otherButtonsArray.length() > 0) {
            items = new String[otherButtonsArray.length()];
            for (int i = 0; i < otherButtonsArray.length(); i++) {
                items[i] = otherButtonsArray.optString(i);
            }
        }
        new JmWheelDialog.Builder(mWXSDKInstance.getContext()).setTitle(title).setCurrentItem(cItem).addItems(items).setItemClickListener(
                (itemText, which) -> pickerResult(callback, itemText, which)).create().show();
    }

    @JSMethod
    public void showPreloader(String paramsJson, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JmStatusView mStatusView = ((Activity) mWXSDKInstance.getContext()).findViewById(R.id.status_view);
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        WeexCallback.success(callback, "");
    }

    /**
     * Region picker with one, two or three columns chosen by "level"; the preselection comes from
     * the names passed in "province", "cityName" and "region".
     */
    @JSMethod
    public void showRegionPicker(String paramsJson, final JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        // Only parse errors are caught here; they are printed and the callback is never invoked.
        try {
            JSONObject paramsObject = new JSONObject(paramsJson);
            String level = paramsObject.optString("level");
            String provinceParam = paramsObject.optString("province");
            String cityNameParam = paramsObject.optString("cityName");
            String regionParam = paramsObject.optString("region");

            // Area data is loaded only when at least one of the three lists is still null; later
            // calls reuse the lists GetRegionUtils already holds.
            if (GetRegionUtils.getOptions1Items() == null || GetRegionUtils.getOptions2Items() == null || GetRegionUtils.getOptions3Items() == null) {
                GetRegionUtils.initAreaData(mWXSDKInstance.getContext());
            }

            // Nested shapes: options2Items holds one city list per province, and options3Items
            // holds, per province, one region list per city.
            List options1Items = GetRegionUtils.getOptions1Items();
            List options2Items = GetRegionUtils.getOptions2Items();
            List options3Items = GetRegionUtils.getOptions3Items();

            final Context context = mWXSDKInstance.getContext();
            // Reports the selected province, city and region depending on the requested level
            listener.OptionsSelectListener listener = (options1, option2, options3) -> {
                HashMap<String, Object> response = new HashMap<>();
                // Example: with level "2", options1 = 3 and option2 = 1, the response holds
                // options1Items[3] as "province" and options2Items[3][1] as "cityName".
                if ("1".equals(level)) {
                    response.put("province", options1Items.get(options1));
                } else if ("2".equals(level)) {
                    response.put("province", options1Items.get(options1));
                    response.put("cityName", ((List) options2Items.get(options1)).get(option2));
                } else {
                    response.put("province", options1Items.get(options1));
                    response.put("cityName", ((List) options2Items.get(options1)).get(option2));
                    response.put("region", ((List) ((List) options3Items.get(options1)).get(option2)).get(options3));
                }
                WeexCallback.success(callback, response, "");
            };
            // Listener and styling go into this configure.PickerConfig before the picker is built
            // from it.
            configure.PickerConfig pickerOptions = new configure.PickerConfig();
            pickerOptions.context = context;
            pickerOptions.selectListener = listener;
            pickerOptions.confirmText = "";
            pickerOptions.buttonColor = Color.BLACK;
            pickerOptions.titleColor = Color.BLACK;
            pickerOptions.textSize = 16;
            pickerOptions.lineSpacing = 2.5f;

            OptionsPickerView provincePicker = new OptionsPickerView(pickerOptions);
            // The column lists passed to e match the level branches of the listener; unused
            // columns get null.
            if ("1".equals(level)) {
                provincePicker.e(options1Items, null, null);
                // Preselection uses the names passed by the caller; the province index comes from
                // GetRegionUtils, and the city and region indexes are looked up within the chosen
                // province and city.
                int a1 = GetRegionUtils.getOptions1(provinceParam);
                // The preselected indexes are written into the picker's config object c before d()
                // is called.
                configure.PickerConfig c = provincePicker.c;
                c.option1 = a1;
                provincePicker.d();

            } else if ("2".equals(level)) {
                provincePicker.e(options1Items, options2Items, null);
                int a1 = GetRegionUtils.getOptions1(provinceParam);
                // indexOfName returns 0 when a1 is out of range or the city name is absent, so the
                // first city is preselected in those cases.
                int a2 = indexOfName(options2Items, a1, cityNameParam);
                configure.PickerConfig c = provincePicker.c;
                c.option1 = a1;
                c.option2 = a2;
                provincePicker.d();

            } else {
                provincePicker.e(options1Items, options2Items, options3Items);
                int a1 = GetRegionUtils.getOptions1(provinceParam);
                int a2 = indexOfName(options2Items, a1, cityNameParam);
                // Example: with a1 = 2 and a2 = 4, the region is looked up in element 4 of
                // options3Items[2]. An out-of-range a1 skips the lookup and uses 0.
                int a3 = a1 >= 0 && a1 < options3Items.size() ? indexOfName((List) options3Items.get(a1), a2, regionParam) : 0;
                configure.PickerConfig c = provincePicker.c;
                c.option1 = a1;
                c.option2 = a2;
                c.option3 = a3;
                provincePicker.d();
            }
            // Called only after the branch for the level has set the columns and preselection.
            provincePicker.c();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw parameter string is shown as the toast text without JSON parsing, and success
     * follows at once.
     */
    @JSMethod
    public void toast(String paramsJson, final JSCallback callback) {
        ToastUtils.showShort(paramsJson);
        WeexCallback.success(callback, "");
    }

    /**
     * Adapters from the dialog listeners to the success overloads. Some keep the text argument as
     * "value" and others drop it.
     */
    private void actionSheetResult(JSCallback callback, String dfButtonTitle, int index) {
        success(index, callback);
    }

    private void alertResult(JSCallback callback, int position, String title, String okButtonTitle) {
        success(position, callback);
    }

    private void confirmResult(JSCallback callback, int position, String title, String okButtonTitle) {
        success(position, okButtonTitle, callback);
    }

    private void confirmNegative(JSCallback callback, int position, String title, String cancelButtonTitle) {
        success(position, cancelButtonTitle, callback);
    }

    private void promptResult(JSCallback callback, int position, String title, String okButtonTitle) {
        success(position, okButtonTitle, callback);
    }

    private void promptDefault(JSCallback callback, int position, String title, String cancelButtonTitle) {
        success(position, cancelButtonTitle, callback);
    }

    private void promptAction(JSCallback callback, int position, String title, String okButtonTitle) {
        success(position, okButtonTitle, callback);
    }

    /**
     * Reports only the position, so the one-button confirm returns no "value".
     */
    private void confirmDismiss(JSCallback callback, int position, String title, String okButtonTitle) {
        success(position, callback);
    }

    private void pickerResult(JSCallback callback, String itemText, int index) {
        success(index, callback);
    }

    /**
     * Index of name in the sub-list at parentIndex, or 0 when it is not there.
     */
    private static int indexOfName(List lists, int parentIndex, String name) {
        // A null list or a parentIndex outside the list gives 0 instead of throwing.
        if (lists == null || parentIndex < 0 || parentIndex >= lists.size()) {
            return 0;
        }
        // indexOf compares with equals, so the name must match the stored entry exactly.
        int index = ((List) lists.get(parentIndex)).indexOf(name);
        // An absent name and a match on the first entry both return 0, so callers cannot tell them
        // apart.
        return index >= 0 ? index : 0;
    }

    /**
     * Sends {"buttonIndex": n} as a success result.
     */
    private void success(int buttonIndex, JSCallback callback) {
        HashMap<String, Object> invokeMap = new HashMap<String, Object>();
        invokeMap.put("buttonIndex", buttonIndex);
        WeexCallback.success(callback, invokeMap, "");
    }

    /**
     * Same as the one-argument form but adds "value"; a null data is put into the map as is.
     */
    private void success(int buttonIndex, String data, JSCallback callback) {
        HashMap<String, Object> invokeMap = new HashMap<String, Object>();
        invokeMap.put("buttonIndex", buttonIndex);
        invokeMap.put("value", data);
        WeexCallback.success(callback, invokeMap, "");
    }
}
