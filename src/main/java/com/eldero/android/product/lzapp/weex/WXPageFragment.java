/*
 * Hosts a Weex page opened through the router and loads the injected url once the device CPU is
 * supported. The inherited base drives rendering: preRenderPage shows the loading indicators, and
 * onViewCreated or onException clears them. When the fragment becomes invisible it stops all Jzvd
 * videos and resets the shared audio player. Permission results are wrapped in an Intent and
 * passed on through the host activity.
 */
package com.eldero.android.product.lzapp.weex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.product.databinding.LzFragmentWxpageBinding;
import com.eldero.android.widget.audioRecoder.Player;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

/**
 * WeexFragment
 */
@Route(path = "/lz/app/WXPageFragment")
public class WXPageFragment extends AbsWeexFragment<LzFragmentWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {

    private static final String TAG = "WXPageFragment";
    /**
     * Filled in by ARouter injection when the route opens; the empty default makes initData skip
     * loading.
     */
    @Autowired
    public String url = "";

    @Override
    public void initView(View view) {
        // Gives the inherited mContainer the layout's container view, so it must run before any
        // page is loaded.
        mContainer = binding.container;
        binding.statusView.setOnRefreshListener(new ArticleActionDispatcher(16, this));
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        super.initData();
        // 检查cpu是否支持
        boolean cpuSupport = WXSoInstallMgrSdk.isCPUSupport();
        // On an unsupported CPU only a toast is shown and loading is skipped, so the status view
        // keeps whatever state it already has.
        if (!cpuSupport) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            StringBuilder sb = new StringBuilder();
            JLog.i(sb.append("weexurl==").append(url).toString());
            Uri uri = Uri.parse(url);
            String text = uri.toString();
            loadUrl(text);
        }
    }

    @Override
    public void preRenderPage() {
        // Both indicators set here are cleared by either onViewCreated or onException, so a failed
        // render leaves neither a spinner nor an error view.
        binding.imageLoading.setVisibility(View.VISIBLE);
        binding.statusView.showLoading();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        super.onViewCreated(instance, view);
        binding.imageLoading.setVisibility(View.GONE);
        binding.statusView.hideView();
    }

    @Override
    public void onUserVisible() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        binding.imageLoading.setVisibility(View.GONE);
        binding.statusView.hideView();
    }

    @Override
    public LzFragmentWxpageBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return LzFragmentWxpageBinding.inflate(inflater, container, false);
    }

    @Override
    public void onUserInvisible() {
        Jzvd.releaseAllVideos();
        // Resets the MediaPlayer of the shared Player singleton, so audio started on this page
        // does not keep playing once it is hidden.
        Player.getInstance().mediaPlayer.reset();
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        JLog.d(TAG, "Nested Instance created.");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns before forwarding when the fragment is detached, because the Intent is
        // dispatched through the activity.
        if (getActivity() == null) {
            return;
        }
        // The action "requestPermission" and the extra keys below must match whatever reads this
        // Intent.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        o0.a_2.a(getActivity()).c(intent);
    }
}
