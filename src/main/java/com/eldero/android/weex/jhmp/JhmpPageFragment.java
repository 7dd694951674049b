/*
 * Renders a routed Weex page inside JhmpPageActivity's container. initData checks CPU support,
 * sets the top bar and loads the url. preRenderPage shows a loading state, which is branded with
 * icon and title on first creation, and onViewCreated or onException later replaces it. Errors
 * also go to the activity for statistics. Permission results are rebroadcast locally so other
 * receivers in the app get them.
 */
package com.eldero.android.weex.jhmp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.weex.R;
import com.eldero.android.weex.databinding.ActivityWxpageBinding;
import com.eldero.android.weex.intent.AbsWeexFragment;
import com.eldero.android.weex.login.CallbackClickListener;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.audioRecoder.Player;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

@Route(path = "/weex/JhmpPageFragment")
public class JhmpPageFragment extends AbsWeexFragment<ActivityWxpageBinding>
        implements WXSDKInstance.NestedInstanceInterceptor {
    private static final String TAG = "JhmpPageFragment";
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    @Autowired
    public String iconUrl = "";
    @Autowired
    public boolean isFirst = false;//是否是第一次创建

    /**
     * Set in initView by casting the host activity, so hosting this fragment elsewhere throws
     * ClassCastException.
     */
    private JhmpPageActivity mActivity;

    @Override
    public void initData() {
        super.initData();
        // On an unsupported CPU only a toast appears; the title and url are not set.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        // A fragment rebuilt by onNewIntent shows a back icon; the first one keeps the default
        // left view.
        if (!isFirst){
            binding.topbar.setLeftView(R.drawable.ic_back_blue);
        }
        binding.topbar.setTitle(title);
        // An empty url leaves the top bar set but loads no page.
        if (StringUtils.isEmpty(url)) return;
        loadUrl(Uri.parse(url).toString());
    }

    @Override
    public void initView(View rootView) {
        mActivity = (JhmpPageActivity) getActivity();
        // Points mContainer at the wxpage container view.
        mContainer = binding.wxpage.container;
        //设置是否有分割线
        binding.topbar.setHasLine(false);
        //设置监听
        binding.topbar.setOnLeftClickListener(new CallbackClickListener(this));
        binding.wxpage.statusView.setOnRefreshListener(
                new ArticleActionDispatcher(25, this));
    }

    /**
     * Passes this fragment to the activity's romevFragment.
     */
    public static  void onLeftClick(JhmpPageFragment fragment) {
        fragment.removeThisFragment();
    }

    private void removeThisFragment(){
        mActivity.romevFragment(this);
    }

    @Override
    public void preRenderPage() {
        // This image stays visible until onViewCreated or onException hides it.
        binding.wxpage.imageLoading.setVisibility(View.VISIBLE);
        // On first creation the loading layout is given to showLoading. Its icon and title views
        // are looked up from the status view afterwards and filled with iconUrl and title.
        if (isFirst) {
            binding.wxpage.statusView.showLoading(R.layout.layout_jhmp_loading,
                    JmStatusView.DEFAULT_LAYOUT_PARAMS);
            ImageView iv = binding.wxpage.statusView.findViewById(R.id.jhmp_loading_iv);
            TextView tv = binding.wxpage.statusView.findViewById(R.id.jhmp_loading_tv);
            new ImageLoader
                    .Builder()
                    .load(iconUrl)
                    .into(iv)
                    .show();
            tv.setText(title);
        } else {
            binding.wxpage.statusView.showLoading();
        }
    }

    @Override
    public ActivityWxpageBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ActivityWxpageBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance wxsdkInstance, NestedContainer nestedContainer) {
        JLog.d(TAG, "Nested Instance created.");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance wxsdkInstance, String s, String s1) {
        // The activity is told first, so the error is counted whichever view is shown below.
        mActivity.onException(wxsdkInstance, s, s1);
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        // Code "-2013" hides the status view entirely. Any other code shows its error view, whose
        // refresh listener is set in initView.
        if ("-2013".equals(s)) {
            binding.wxpage.statusView.hideView();
        } else {
            binding.wxpage.statusView.showError();
        }
    }

    @Override
    public void onUserInvisible() {
        // Leaving the page stops all video players and resets the shared audio player.
        Jzvd.releaseAllVideos();
        Player.getInstance().mediaPlayer.reset();
    }

    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        // A successful render removes both the loading image and the status view.
        super.onViewCreated(wxsdkInstance, view);
        binding.wxpage.imageLoading.setVisibility(View.GONE);
        binding.wxpage.statusView.hideView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A detached fragment sends nothing.
        if (getActivity() == null) return;
        // Rebroadcast as "requestPermission" with the request code, permissions and grant results
        // as extras.
        Intent ints = new Intent("requestPermission");
        ints.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        ints.putExtra("permissions", permissions);
        ints.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(ints);
    }

    @Override
    public void onUserVisible() {

    }

}
