/*
 * Shows a bottom-sheet menu of developer actions and runs the one tapped: switching between online
 * and local page debugging, reloading, scanning a code, opening the SDK demo page, or toggling
 * fingerprint unlock. Debug mode and the local base path are kept in SPUtils. After a change,
 * refreshHomeCenter re-applies the home fragment.
 */
package com.eldero.android.product.lzapp.agreement;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.d_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.fingerprint.FingerprintUnlockManager;
import com.eldero.android.service.AttachSideService;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import router.Router;

@Route(path = "/lz/app/AttachSideOnClick")
public class AttachSideOnClick implements AttachSideService {

    @Override
    public void onClick(View v) {
        // Assumes the view belongs to an Activity; any other context makes this cast throw.
        Activity act = (Activity) v.getContext();
        new JmBottomSheetDialog.Builder(act)
                .setTitle("")
                .addItems(new String[]{"线上调试", "本地调试", "刷新页面", "扫一扫", "jssdkDemo","开关指纹解锁"})
                .setItemClickListener((item, index) -> handleDebugItem(act, item, index))
                .create()
                .show();
    }

    public void handleDebugItem(Activity act, String item, int index) {
        // The index follows the order of the menu labels in onClick, so adding or reordering
        // labels needs these cases changed to match.
        switch (index) {
            case 0:
                // Clears the local-debug flag that applyWeexDebug sets, then refreshes the home
                // fragment.
                SPUtils.init().putBoolean("weeDebug", false);
                refreshHomeCenter(act);
                break;
            case 1:
                debugWeexLocal(act);
                break;
            case 2:
                // Sent only through the local broadcast manager, so only receivers registered with
                // it for this action react.
                LocalBroadcastManager.getInstance(act)
                        .sendBroadcast(new Intent("INSTANCE_RELOAD"));
                break;
            case 3:
                intentQRCode(act);
                break;
            case 4:
                Router.getInstance().build("/lz/app/WebviewCountActivity").withString("url", BaseConfig.JSSDK_DEMO_URL).navigation();
                break;
            case 5:
                FingerprintUnlockManager manager = new FingerprintUnlockManager(act);
                manager.setListener(isOpen -> {
                    if (isOpen) {
                        ToastUtils.showShort("已打开");
                    } else {
                        ToastUtils.showShort("已关闭");
                    }
                    // The listener must return a value; null is all it gives back.
                    return null;
                });
                manager.switchFingerprintUnlock();
                break;
        }
    }


    private void debugWeexLocal(Context act) {
        new JmDialog.Builder(act)
                .setTitle("")
                .setMessage("请输入weex的根路径")
                .setEditText(SPUtils.init().getString("WEEXBASEURL", ""))
                .setNegativeButton("取消", (index, btnText, editText) -> {

                })
                .setPositiveButton("确定", (index, btnText, editText) -> {
                    applyWeexDebug(act, index, btnText, editText);
                })
                .create()
                .show();
    }

    @SuppressLint("CheckResult")
    private void intentQRCode(Context context) {
        // The scan starts only if the camera and storage permissions are both granted; a denial
        // shows a toast instead.
        new RxPermissions((Activity) context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The scan result goes back to this Activity with request code 9, so the
                        // Activity must handle that code.
                        ScanUtil.startScan((Activity) context, 9, new HmsScanAnalyzerOptions.Creator().create());
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                    }
                });
    }

    /**
     * Saves the flag and the trimmed path before refreshing, so the refreshed fragment reads the
     * new values.
     */
    public void applyWeexDebug(Context context, int index, String btnText, String editText) {
        //重新赋值
        SPUtils.init().putBoolean("weeDebug", true);
        SPUtils.init().putString("WEEXBASEURL", editText.trim());
        BaseConfig.initWeexBaseURL(editText.trim());
        refreshHomeCenter(context);
    }

    private void refreshHomeCenter(Context act) {
        // It returns early when the context is not a FragmentActivity, because only a
        // FragmentActivity has a support fragment manager.
        if (!(act instanceof FragmentActivity)) {
            return;
        }
        Fragment homeFragment = (Fragment) d_2.c("/channel/HomeCenterFragment");
        FragmentManager fm = ((FragmentActivity) act).getSupportFragmentManager();
        a_2 ft = new a_2(fm);
        ft.f(homeFragment, R.id.main_fram);
        ft.h();
    }

    @Override
    public void init(Context context) {

    }

}
