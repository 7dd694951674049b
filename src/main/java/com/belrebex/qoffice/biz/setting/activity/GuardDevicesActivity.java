/*
 * Fetches the trusted-device list from the login manager and rebuilds the page column with one row
 * per device. Tapping a row asks for confirmation in a CommonDialog, then deletes the device by
 * its id. On success it fetches the list again, so the page shows the server's state and nothing
 * is removed locally. Both requests report failures as a toast through the shared Callback base.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.ArrayList;

/**
 * The account's trusted devices (those that log in without a code check); tapping one removes it
 * after a confirm.
 */
public class GuardDevicesActivity extends SwipeBackActivity {

    /**
     * Page column from SimplePage; every load clears and refills it.
     */
    private LinearLayout mColumn;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuardDevicesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mColumn = SimplePage.create(this, "常用设备");
        load();
    }

    private void load() {
        ServiceManager.getInstance().getLoginManager().getGuardDevice(new Callback<ArrayList<GuardDevice>>() {
            @Override
            public void onDataReceived(ArrayList<GuardDevice> devices) {
                // Clearing first keeps rows from doubling when load runs again after a delete.
                mColumn.removeAllViews();
                for (GuardDevice device : devices) {
                    SimplePage.row(mColumn, device.getDeviceName(), v -> confirmDelete(device));
                }
                // An empty list gets one inert placeholder row instead of a blank page.
                if (devices.isEmpty()) {
                    SimplePage.row(mColumn, "暂无常用设备", null);
                }
            }
        });
    }

    private void confirmDelete(GuardDevice device) {
        // The lambda is the dialog's confirm action. The delete request is sent only from there,
        // and its success reloads the list.
        CommonDialog dialog = new CommonDialog(this, () -> ServiceManager.getInstance().getLoginManager()
                .deleteGuardDevice(device.getDeviceId(), new Callback<Void>() {
                    @Override
                    public void onDataReceived(Void data) {
                        load();
                    }
                }));
        dialog.setTitle("删除后，该设备登录时需要验证手机号");
        dialog.show();
    }

    /**
     * A failure shows the server's message.
     */
    private abstract class Callback<T> implements ApiCallback<T> {
        @Override
        public void onException(int code, String message) {
            // The server's message goes straight to a toast; no retry is made.
            ToastUtil.show(GuardDevicesActivity.this, message);
        }
    }
}
