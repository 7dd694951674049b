/*
 * Exposes native dialogs, pickers, a loading indicator and toasts to Weex scripts, each as a
 * @JSMethod taking a string and a JSCallback. Every method except toast first checks the Weex
 * instance context and reports "Context is none" through the callback when it is null. The dialog
 * methods parse the JSON, build a dialog with the Jm widget builders and show it. Their button and
 * item listeners pass through small handler methods to one of two success overloads, which send a
 * map holding buttonIndex and, for some dialogs, a value. The preloader methods act on a
 * JmStatusView in the current Activity, and the region picker uses an OptionsPickerView.
 */
package com.eldero.android.product.module;

import android.app.Activity;
import android.graphics.Color;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.utils.GetRegionUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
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

import configure.PickerConfig;
import listener.OptionsSelectListener;

public class NotificationModule extends WXModule {
    /**
     * Button handlers ignore eventType. The two-button confirm handlers and every prompt handler
     * forward both the index and the content.
     */
    private void onPromptNegative(JSCallback callback, int i, String eventType, String content) {
        success(i, content, callback);
    }

    /**
     * The alert handler and the single-button confirm handler report only the index, with no value
     * key.
     */
    private void onAlertClick(JSCallback callback, int i, String eventType, String content) {
        success(i, callback);
    }

    private void onConfirmNegative(JSCallback callback, int i, String eventType, String content) {
        success(i, content, callback);
    }

    public void onConfirmPositive(JSCallback callback, int i, String eventType, String content) {
        success(i, content, callback);
    }

    private void onConfirmSingle(JSCallback callback, int i, String eventType, String content) {
        success(i, callback);
    }

    private void onPromptPositive(JSCallback callback, int i, String eventType, String content) {
        success(i, content, callback);
    }

    private void onPromptSingle(JSCallback callback, int i, String eventType, String content) {
        success(i, content, callback);
    }

    /**
     * Action sheet and picker handlers report the clicked position as buttonIndex and drop the
     * item text, which arrives as eventType.
     */
    private void onActionSheetItem(JSCallback callback, String eventType, int data) {
        success(data, callback);
    }

    private void onPickerItem(JSCallback callback, String eventType, int index) {
        success(index, callback);
    }

    /**
     * Builds the result map with both keys. For index 1 and content "abc", the script receives
     * buttonIndex 1 and value "abc".
     */
    private void success(int data, String content, JSCallback callback) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("buttonIndex", data);
        result.put("value", content);
        WeexCallback.success(callback, result, "");
    }

    /**
     * Same result map without the value key.
     */
    private void success(int data, JSCallback callback) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("buttonIndex", data);
        WeexCallback.success(callback, result, "");
    }

    @JSMethod
    public void actionSheet(String json, JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject object = new JSONObject(json);
        String title = object.optString("title");
        String cancelButton = object.optString("cancelButton");

        JSONArray buttons = object.optJSONArray("otherButtons");
        String[] otherButtons = null;
        if (buttons != null && buttons.length() > 0) {
            otherButtons = new String[buttons.length()];
            for (int i = 0; i < buttons.length(); i++) {
                otherButtons[i] = buttons.optString(i);
            }
        }

        JmBottomSheetDialog bottomSheetDialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .addItems(otherButtons)
                .setItemClickListener((item, index) -> onActionSheetItem(callback, item, index))
                .create();
        bottomSheetDialog.show();
    }

    @JSMethod
    public void alert(String json, JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject object = new JSONObject(json);
        String message = object.optString("message");
        String title = object.optString("title");
        String okTitle = object.optString("buttonName");

        JmDialog dialog = new JmDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okTitle, (index, eventType, content) -> onAlertClick(callback, index, eventType, content))
                .create(false);
        dialog.show();
    }

    @JSMethod
    public void confirm(String json, JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject object = new JSONObject(json);
        String message = object.optString("message");
        String title = object.optString("title");

        JSONArray btnArr = object.optJSONArray("buttonLabels");
        String[] buttonLabels = null;
        if (btnArr != null && btnArr.length() > 0) {
            buttonLabels = new String[btnArr.length()];
            for (int i = 0; i < btnArr.length(); i++) {
                buttonLabels[i] = btnArr.optString(i);
            }
        }

        if (buttonLabels != null && buttonLabels.length >= 2) {
            JmDialog dialog = new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(buttonLabels[0], (index, eventType, content) -> onConfirmNegative(callback, index, eventType, content))
                    .setPositiveButton(buttonLabels[1], (index, eventType, content) -> onConfirmPositive(callback, index, eventType, content))
                    .create(false);
            dialog.show();
        } else if (buttonLabels != null && buttonLabels.length == 1) {
            JmDialog dialog = new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonLabels[0], (index, eventType, content) -> onConfirmSingle(callback, index, eventType, content))
                    .create(false);
            dialog.show();
        }
    }

    @JSMethod
    public void hidePreloader(String json, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        // Assumes an Activity context. Like showPreloader, it chooses the id by activity type.
        JmStatusView view = ((Activity) mWXSDKInstance.getContext()).findViewById(
                mWXSDKInstance.getContext() instanceof MainActivity ? R.id.status_view_main : R.id.status_view);
        if (view != null) {
            view.hideView();
        }
        WeexCallback.success(callback, "");
    }

    @JSMethod
    public void prompt(String json, JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject object = new JSONObject(json);
        String title = object.optString("title");
        String message = object.optString("message");

        JSONArray btnArr = object.optJSONArray("buttonLabels");
        String[] buttonLabels = null;
        if (btnArr != null && btnArr.length() > 0) {
            buttonLabels = new String[btnArr.length()];
            for (int i = 0; i < btnArr.length(); i++) {
                buttonLabels[i] = btnArr.optString(i);
            }
        }

        if (buttonLabels != null && buttonLabels.length >= 2) {
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setNegativeButton(buttonLabels[0], (index, eventType, content) -> onPromptNegative(callback, index, eventType, content))
                    .setPositiveButton(buttonLabels[1], (index, eventType, content) -> onPromptPositive(callback, index, eventType, content))
                    .create(false)
                    .show();
        } else if (buttonLabels != null && buttonLabels.length == 1) {
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttonLabels[0], (index, eventType, content) -> onPromptSingle(callback, index, eventType, content))
                    .create(false)
                    .show();
        }
    }

    @JSMethod
    public void showPicker(String json, JSCallback callback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        JSONObject object = new JSONObject(json);
        String title = object.optString("title");
        int index = object.optInt("index");
        JSONArray array = object.optJSONArray("data");
        String[] items = null;
        if (array != null && array.length() > 0) {
            items = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                items[i] = array.optString(i);
            }
        }

        new JmWheelDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setCurrentItem(index)
                .addItems(items)
                .setItemClickListener((item, position) -> onPickerItem(callback, item, position))
                .create()
                .show();
    }

    @JSMethod
    public void showPreloader(String json, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        Activity context = (Activity) mWXSDKInstance.getContext();
        JmStatusView view;
        if (context instanceof MainActivity) {
            view = context.findViewById(R.id.status_view_main);
        } else {
            view = context.findViewById(R.id.status_view);
        }
        if (view != null) {
            view.showLoading();
        }
        WeexCallback.success(callback, "");
    }

    @JSMethod
    public void showRegionPicker(String json, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(callback, "Context is none");
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            String level = object.optString("level");
            String province = object.optString("province");
            String city = object.optString("cityName");
            String region = object.optString("region");

            if (GetRegionUtils.getOptions1Items() == null || GetRegionUtils.getOptions2Items() == null || GetRegionUtils.getOptions3Items() == null) {
                GetRegionUtils.initAreaData(mWXSDKInstance.getContext());
            }
            List options1Items = GetRegionUtils.getOptions1Items();
            List options2Items = GetRegionUtils.getOptions2Items();
            List options3Items = GetRegionUtils.getOptions3Items();

            // Level "1" returns the province only, "2" adds cityName, and any other value,
            // including a missing one, adds region too. options2Items is indexed by province then
            // city, and options3Items by province, city and region. For example, picks 2, 0, 1
            // give province options1Items[2], city options2Items[2][0] and region
            // options3Items[2][0][1].
            OptionsSelectListener clickListener = (options1, options2, options3) -> {
                HashMap<String, Object> data = new HashMap<>();
                if ("1".equals(level)) {
                    data.put("province", options1Items.get(options1));
                } else if ("2".equals(level)) {
                    data.put("province", options1Items.get(options1));
                    data.put("cityName", ((List) options2Items.get(options1)).get(options2));
                } else {
                    data.put("province", options1Items.get(options1));
                    data.put("cityName", ((List) options2Items.get(options1)).get(options2));
                    data.put("region", ((List) ((List) options3Items.get(options1)).get(options2)).get(options3));
                }
                WeexCallback.success(callback,data,"");
            };

            PickerConfig config = new PickerConfig();
            config.context = mWXSDKInstance.getContext(); //上下文
            config.selectListener = clickListener;
            config.confirmText = ""; //确定
            config.buttonColor = Color.BLACK; //确定和取消颜色
            config.titleColor = Color.BLACK; //标题颜色
            config.textSize = 16; //字体大小
            config.lineSpacing = 2.5f; // item高度

            OptionsPickerView pickerView = new OptionsPickerView(config);

            // The same level split decides how many lists go to the picker and which preset
            // positions are looked up from the given province, city and region names.
            if ("1".equals(level)) {
                // 仅展示省级列表
                pickerView.e(options1Items, null, null);
                int options = GetRegionUtils.getOptions1(province);
                pickerView.c.option1 = options;
                pickerView.d();

            } else if ("2".equals(level)) {
                // 仅展示省市列表
                pickerView.e(options1Items, options2Items, null);
                int options1 = GetRegionUtils.getOptions1(province);
                int options2 = GetRegionUtils.getOptions2(city);
                pickerView.c.option1 = options1;
                pickerView.c.option2 = options2;
                pickerView.d();

            } else {
                // 默认展示省市区列表
                pickerView.e(options1Items, options2Items, options3Items);
                int options1 = GetRegionUtils.getOptions1(province);
                int options2 = GetRegionUtils.getOptions2(city);
                int options3 = GetRegionUtils.getOptions3(region);
                pickerView.c.option1 = options1;
                pickerView.c.option2 = options2;
                pickerView.c.option3 = options3;
                pickerView.d();
            }

            pickerView.c();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void toast(String message, JSCallback callback) {
        ToastUtils.showShort(message);
        WeexCallback.success(callback, "");
    }
}
