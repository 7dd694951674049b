/*
 * Registered with ARouter as an AttachSideService, it opens a bottom-sheet debug menu when
 * clicked. The chosen index selects online mode, a prompt for a local Weex base URL, a page-reload
 * broadcast, or QR scanning. The debug flag and base URL are persisted through SPUtils under
 * "weeDebug" and "WEEXBASEURL". The two mode changes then swap a fresh home fragment into
 * R.id.main_fram so the setting takes effect. Scanning first requests camera and storage
 * permissions and opens CaptureActivity only when they are granted.
 */
package com.eldero.android.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.service.AttachSideService;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * ARouter finds this implementation by this path string.
 */
@Route(path = "/main/AttachSideOnClick")
public class AttachSideOnClick implements AttachSideService {

    /**
     * Nothing needs setting up before onClick, so init is left empty.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void onClick(View view) {
        // The order here must match the indexes checked in onDebugItemClick: 0 online, 1 local, 2
        // reload, 3 scan.
        String[] items = new String[]{"线上调试", "本地调试", "刷新页面", "扫一扫"};
        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(view.getContext())
                .setTitle("")
                .addItems(items)
                .setItemClickListener((itemName, position) -> onDebugItemClick(view, itemName, position))
                .create();
        dialog.show();
    }

    /**
     * 调试菜单点击处理
     *
     * @param view     点击视图
     * @param itemName 点击项的名字
     * @param position 点击项的索引
     */
    private void onDebugItemClick(View view, String itemName, int position) {
        // Dispatch goes by index rather than by name, so reordering items changes which action
        // runs.
        if (position == 0) {//线上
            // Only the flag is cleared here; WEEXBASEURL stays saved and prefills the next local
            // prompt.
            SPUtils.init().putBoolean("weeDebug", false);
            //刷新首页，更新UI
            refreshHomeCenter(view.getContext());
        } else if (position == 1) {//本地
            debugWeexLocal(view.getContext());
        } else if (position == 2) {//刷新页面
            // Only receivers registered through LocalBroadcastManager in this process for action
            // INSTANCE_RELOAD get this.
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("INSTANCE_RELOAD"));
        } else if (position == 3) {//扫一扫
            intentQRCode(view.getContext());
        }
    }

    /**
     * 动态调试WEEX用户输入的BASE
     *
     * @param context 上下文
     */
    private void debugWeexLocal(Context context) {
        JmDialog.Builder builder = new JmDialog.Builder(context);
        JmDialog dialog = builder.setTitle("")
                .setMessage("请输入weex的根路径")
                .setEditText(SPUtils.init().getString("WEEXBASEURL", ""))
                .setNegativeButton("取消", (resId, itemName, editText) -> {
                })
                .setPositiveButton("确定", (resId, itemName, editText) -> saveWeexDebugUrl(context, resId, itemName, editText))
                .create();
        dialog.show();
    }

    /**
     * 保存用户输入的Weex调试链接
     */
    void saveWeexDebugUrl(Context context, int resId, String itemName, String editText) {
        // The input is trimmed both for storage and for BaseConfig, so "  abc  " becomes "abc". An
        // empty entry is saved as an empty string while debug is still turned on.
        SPUtils.init().putBoolean("weeDebug", true);
        SPUtils.init().putString("WEEXBASEURL", editText.trim());
        //更新APP请求的BaseURLS
        BaseConfig.initWeexBaseURL(editText.trim());
        //刷新首页，更新UI
        refreshHomeCenter(context);
    }

    /**
     * 刷新首页，使Weex调试设置生效
     */
    private void refreshHomeCenter(Context context) {
        // For any other context the refresh is skipped, but the settings saved before this call
        // are kept.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        // Each call builds a new home fragment instance, which replaces whatever fragment the
        // container currently shows.
        Fragment homeFragment = (Fragment) ARouter.getInstance().build("/channel/HomeCenterFragment").navigation();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.main_fram, homeFragment);
        // commit runs the replacement asynchronously, and it throws IllegalStateException if the
        // activity has already saved its state.
        transaction.commit();
    }

    /**
     * 跳转二维码的页面
     */
    @SuppressLint("CheckResult")
    private void intentQRCode(Context context) {
        // The context is cast straight to Activity, so a non-Activity context throws here instead
        // of returning early. @SuppressLint hides the warning about the ignored subscription.
        RxPermissions requester = new RxPermissions((Activity) context);
        // RxPermissions emits a single true only when both permissions are granted.
        requester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> openCaptureIfGranted(context, granted));
    }

    /**
     * 进入二维码扫描页面
     *
     * @param context 上下文
     * @param granted 是否已授予权限
     */
    private static void openCaptureIfGranted(Context context, Boolean granted) throws Exception {
        if (granted) {
            // Request code 9 lets the activity's onActivityResult recognise the scan result; a
            // denial only shows a short toast.
            Intent intent = new Intent(context, CaptureActivity.class);
            ((Activity) context).startActivityForResult(intent, 9);
        } else {
            //权限被禁止
            ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
        }
    }

}
