/*
 * Shows a Weex page for the "/weex/WXLoginActivity" route, loading the injected url under the
 * fixed BaseConfig.SITEID. initView wires the top bar and status view; initData checks the CPU,
 * sets the title, starts the load and pushes the activity onto RouterTracker. Render callbacks
 * switch the status view between loading, hidden and error, and both back paths call
 * RouterTracker.pop.
 */
package com.eldero.android.weex.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

@Route(path = "/weex/WXLoginActivity")
public class WXLoginActivity extends AbsWeexActivity<ActivityWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor{
    private final static String TAG = "WXLoginActivity";
    @Autowired
    public String url = "";
    @Autowired
    public String title = "登录";

    @Override
    public ActivityWxpageBinding getBinding(LayoutInflater inflater) {
        return ActivityWxpageBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        super.initData();
        // On an unsupported CPU it stops after the toast: no title is set, nothing loads and the
        // activity is not pushed onto RouterTracker.
        if(!WXSoInstallMgrSdk.isCPUSupport()){
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        binding.topbar.setTitle(title);
        String path = "";
        // An empty url loads nothing yet still pushes an empty path; otherwise only the url's path
        // is pushed, e.g. "/a/b.js" for a url ending "/a/b.js?x=1".
        if(!StringUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            path = uri.getPath();
            loadUrl(uri.toString(), BaseConfig.SITEID);
        }
        RouterTracker.getInstance().push(this,path);
    }

    @Override
    public void initView() {
        // The status bar is always white on this page, whatever extras the intent carries.
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        mContainer = binding.wxpage.container;
        binding.topbar.setLeftView(R.drawable.backbutton_txt);
        binding.topbar.setLeftViewMargin(DensityUtils.dp2px(12), 0, 0, 0);
        binding.topbar.setOnLeftClickListener(() -> popRouter());
        // Refresh and the debug-only reload button reload the raw url field, skipping the CPU and
        // empty-url checks made in initData.
        binding.wxpage.statusView.setOnRefreshListener(() -> {
            loadUrl(url, BaseConfig.SITEID);
        });
        if(AppUtils.isDebug()){
            binding.topbar.setRightView(R.drawable.ic_refresh);
            binding.topbar.setOnRightClickListener(() -> {
                loadUrl(url, BaseConfig.SITEID);
            });
        }
    }

    @Override
    public void preRenderPage() {
        binding.wxpage.imageLoading.setVisibility(View.VISIBLE);
        binding.wxpage.statusView.showLoading();
    }

    /**
     * Loading UI stays up until render success, later than WXPageActivity, which clears it as soon
     * as the root view is created.
     */
    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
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
        // Re-sends the result to receivers registered with LocalBroadcastManager for the
        // "requestPermission" action, inside this process only.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE",requestCode);
        intent.putExtra("permissions",permissions);
        intent.putExtra("grantResults",grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // Without super.onBackPressed the default finish is skipped; the back key only pops
        // RouterTracker, as popRouter does for the top-bar button.
        RouterTracker.getInstance().pop();
    }

    public static void popRouter(){
        RouterTracker.getInstance().pop();
    }
}
