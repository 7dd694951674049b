/*
 * Shows a Weex page for the "/weex/WXPageActivity" route, with url, title, site id and bar options
 * taken from injected intent extras. initView wires the top bar and status view; initData checks
 * the CPU, applies title and bar options, loads the url under siteId and pushes the activity onto
 * RouterTracker. Render callbacks move the status view between loading, hidden and error, both
 * back paths call RouterTracker.pop, and permission results are re-sent as a local broadcast.
 */
package com.eldero.android.weex.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.weex.R;
import com.eldero.android.weex.databinding.ActivityWxpageBinding;
import com.eldero.android.weex.navigator.RouterTracker;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

@Route(path = "/weex/WXPageActivity")
public class WXPageActivity extends AbsWeexActivity<ActivityWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor{
    private final static String TAG = "WXPageActivity";
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    @Autowired
    public String siteId = BaseConfig.SITEID;
    @Autowired
    public boolean hidebar = false;
    @Autowired
    public boolean isdark = true;

    @Override
    public ActivityWxpageBinding getBinding(LayoutInflater inflater) {
        return ActivityWxpageBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        super.initData();
        // On an unsupported CPU the method stops after the toast, so no title, no bar change, no
        // load and no RouterTracker push happen.
        if(!WXSoInstallMgrSdk.isCPUSupport()){
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        binding.topbar.setTitle(title);
        // hidebar removes the top bar and hides the status bar, passing isdark, which is true by
        // default, to BarUtils.
        if(hidebar){
            binding.topbar.setVisibility(View.GONE);
            BarUtils.hideStatusBar(this, isdark);
        }
        String path = "";
        // An empty url loads nothing yet still pushes an empty path; otherwise only the path part
        // is pushed, e.g. "/a/b.js" from a url ending in "/a/b.js?x=1".
        if(!StringUtils.isEmpty(url)){
            JLog.i("weexur="+url);
            Uri uri = Uri.parse(url);
            path = uri.getPath();
            loadUrl(uri.toString(), siteId);
        }
        RouterTracker.getInstance().push(this,path);
    }

    @Override
    public void initView() {
        mContainer = binding.wxpage.container;
        binding.topbar.setLeftView(R.drawable.backbutton_txt);
        binding.topbar.setLeftViewMargin(DensityUtils.dp2px(12), 0, 0, 0);
        binding.topbar.setOnLeftClickListener(() -> popRouter());
        // Refresh and the debug-only reload button both reload the raw url field under siteId,
        // skipping the checks made in initData.
        binding.wxpage.statusView.setOnRefreshListener(() -> {
            loadUrl(url, siteId);
        });
        if(AppUtils.isDebug()){
            binding.topbar.setRightView(R.drawable.ic_refresh);
            binding.topbar.setOnRightClickListener(() -> {
                loadUrl(url, siteId);
            });
        }
    }

    @Override
    public void preRenderPage() {
        binding.wxpage.imageLoading.setVisibility(View.VISIBLE);
        binding.wxpage.statusView.showLoading();
    }

    /**
     * Clears the loading UI as soon as the root view is created, rather than waiting for render
     * success as WXLoginActivity does.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        super.onViewCreated(instance, view);
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        binding.wxpage.statusView.hideView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        //错误码-2013时隐藏状态页，其余错误显示错误页
        if("-2013".equals(errCode)){
            binding.wxpage.statusView.hideView();
        }else{
            binding.wxpage.statusView.showError();
        }
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        JLog.d(TAG, "Nested Instance created.");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and both arrays to receivers registered with
        // LocalBroadcastManager for the "requestPermission" action, inside this process only.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE",requestCode);
        intent.putExtra("permissions",permissions);
        intent.putExtra("grantResults",grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // Without super.onBackPressed the default finish is skipped; the back key only pops
        // RouterTracker, the same call the top-bar button makes through popRouter.
        RouterTracker.getInstance().pop();
    }

    public static void popRouter(){
        RouterTracker.getInstance().pop();
    }
}
