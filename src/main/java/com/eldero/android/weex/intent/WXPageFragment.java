/*
 * Renders a Weex page inside a fragment on the "/weex/WXPageFragment" route, loading the url taken
 * from its arguments. initView hands the base class the container and wires refresh, initData
 * checks the CPU and loads the url, and the render callbacks hide the loading image once the view
 * exists or on any error. Leaving the user's view stops video and audio playback.
 */
package com.eldero.android.weex.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.weex.databinding.FragmentWxpageBinding;
import com.eldero.android.widget.audioRecoder.Player;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

@Route(path = "/weex/WXPageFragment")
public class WXPageFragment extends AbsWeexFragment<FragmentWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor{
    private final static String TAG = "WXPageFragment";
    @Autowired
    public String url = "";

    @Override
    public FragmentWxpageBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWxpageBinding.inflate(inflater,container,false);
    }

    @Override
    public void initView(View view) {
        mContainer = binding.container;
        // Refresh reloads the url field directly, skipping the CPU and empty-url checks done in
        // initData.
        binding.statusView.setOnRefreshListener(() ->{
            loadUrl(url);
        });
    }

    @Override
    public void initData() {
        super.initData();
        if(!WXSoInstallMgrSdk.isCPUSupport()){
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        // Unlike the activities, the fragment passes no site id to loadUrl and pushes nothing onto
        // RouterTracker.
        if(!StringUtils.isEmpty(url)){
            JLog.i("weexurl=="+url);
            Uri uri = Uri.parse(url);
            loadUrl(uri.toString());
        }
    }

    @Override
    public void preRenderPage() {
        binding.imageLoading.setVisibility(View.VISIBLE);
        binding.statusView.showLoading();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        super.onViewCreated(instance, view);
        binding.imageLoading.setVisibility(View.GONE);
        binding.statusView.hideView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        binding.imageLoading.setVisibility(View.GONE);
        // Every error code just hides the status view; the fragment never shows an error page,
        // unlike the activities.
        binding.statusView.hideView();
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        JLog.d(TAG, "Nested Instance created.");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A detached fragment has no context for LocalBroadcastManager, so the result is dropped
        // rather than broadcast.
        if(getActivity() == null){
            return;
        }
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE",requestCode);
        intent.putExtra("permissions",permissions);
        intent.putExtra("grantResults",grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // Stops all Jzvd video players and resets the audio player's mediaPlayer so playback does
        // not continue while the fragment is hidden.
        Jzvd.releaseAllVideos();
        Player.getInstance().mediaPlayer.reset();
    }

}
