/*
 * Shows one Weex page reached through an ARouter path. The URL, title, site id and bar options
 * arrive as autowired intent extras. initView wires the binding's container, top bar and status
 * view, and initData loads the URL and records the page in RouterTracker. The render hooks
 * preRenderPage, onViewCreated and onException switch the loading and error indicators. A separate
 * local broadcast receiver shows download progress in the updateVersion view. "versionUpdate"
 * RxBus events start the version update request when the service is present.
 */
package com.eldero.android.product.lzapp.weex;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.click.ViewEventRouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.LzActivityWxpageBinding;
import com.eldero.android.service.VersionUpdateService;
import com.eldero.android.weex.intent.AbsWeexActivity;
import com.eldero.android.weex.navigator.RouterTracker;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import io.reactivex.functions.Consumer;

@Route(
        path = "/lz/app/WXPageActivity"
)
public class WXPageActivity extends AbsWeexActivity<LzActivityWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {
    private static final String TAG = "WXPageActivity";
    /**
     * Empty by default. initData loads nothing while it stays empty.
     */
    @Autowired
    public String url = "";
    @Autowired
    public String title = "";
    /**
     * Defaults to BaseConfig.SITEID in the constructor and is passed with the URL to loadUrl.
     */
    @Autowired
    public String siteId;
    @Autowired
    public boolean hidebar;
    /**
     * Passed to BarUtils.hideStatusBar, which is called only when hidebar is true.
     */
    @Autowired
    public boolean isdark;
    private RxBus updateRxBus;
    /**
     * Receiver for download progress, replaced on each registration.
     */
    private BroadcastReceiver updateBroadcastReceiver;
    /**
     * Looked up by its route path. It may stay null, which the versionUpdate handler checks for.
     */
    @Autowired(
            name = "/appupdate/VersionUpdate"
    )
    public VersionUpdateService versionUpdateService;

    /**
     * These values are the fallbacks the injector keeps when the intent lacks the matching extras.
     */
    public WXPageActivity() {
        this.siteId = BaseConfig.SITEID;
        this.hidebar = false;
        this.isdark = true;
    }

    public static void popRouter() {
        popRouterTop();
    }

    /**
     * Registers the progress receiver and subscribes to "versionUpdate", only on the supported-CPU
     * path of initData. The subscription ends with the activity lifecycle.
     */
    @SuppressLint({"CheckResult"})
    private void initRxbus() {
        this.registerBroadcastReceiver(this.updateBroadcastReceiver, null);
        this.updateRxBus = RxBus.getInstace();
        this.updateRxBus.toObservable("versionUpdate")
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<RxEventMsg>() {
                    public void accept(RxEventMsg msg) throws Exception {
                        if (WXPageActivity.this.versionUpdateService == null) {
                            return;
                        }

                        // Each event asks the service to make its request on this activity's
                        // fragment manager, with "about" as the second argument.
                        WXPageActivity.this.versionUpdateService.request(WXPageActivity.this.getSupportFragmentManager(), "about");
                    }
                });
    }

    private static void popRouterTop() {
        RouterTracker.getInstance().pop();
    }

    /**
     * super.initData runs after the status bar color is set. On an unsupported CPU only a toast is
     * shown: no page loads, nothing is pushed to RouterTracker, and no RxBus subscription or
     * receiver is set up.
     */
    public void initData() {
        BarUtils.setStatusBarColor(this, -1, true);
        super.initData();
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
        } else {
            this.binding.topbar.setTitle(this.title);
            if (this.hidebar) {
                this.binding.topbar.setVisibility(View.GONE);
                BarUtils.hideStatusBar(this, this.isdark);
            }

            String routerPath = "";
            if (!StringUtils.isEmpty(this.url)) {
                JLog.i("weexur=" + this.url);
                Uri uri = Uri.parse(this.url);
                String path = uri.getPath();
                routerPath = path;
                this.loadUrl(uri.toString(), this.siteId);
            }

            // The push happens even when url is empty, using an empty path.
            RouterTracker.getInstance().push(this, routerPath);
            this.initRxbus();
        }
    }

    public void initView() {
        // The Weex container is taken from the binding here, so rendering has a view to attach to.
        this.mContainer = this.binding.wxpage.container;
        this.binding.topbar.setLeftView(R.drawable.backbutton_txt);
        this.binding.topbar.setLeftViewMargin(DensityUtils.dp2px(12.0F), 0, 0, 0);
        this.binding.topbar.setOnLeftClickListener(() -> popRouter());
        this.binding.wxpage.statusView.setOnRefreshListener(new ViewEventRouter(14, this));
        // Debug builds get a refresh button that loads the same url and siteId again.
        if (AppUtils.isDebug()) {
            this.binding.topbar.setRightView(R.drawable.ic_refresh);
            this.binding.topbar.setOnRightClickListener(() -> loadUrl(url, siteId));
        }

    }

    /**
     * super.onBackPressed is not called, so back navigation from this screen goes only through
     * RouterTracker.pop.
     */
    public void onBackPressed() {
        // Back is ignored while the update progress is shown.
        if (this.binding.updateVersion.getVisibility() != View.VISIBLE) {
            RouterTracker.getInstance().pop();
        }
    }

    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        JLog.d("WXPageActivity", "Nested Instance created.");
    }

    /**
     * On destroy the update receiver is unregistered and the progress view hidden. The RxBus field
     * is only dropped; its subscription ends through bindToLifecycle.
     */
    public void onDestroy() {
        super.onDestroy();
        this.unregisterBroadcastReceiver();
        if (this.updateRxBus != null) {
            this.updateRxBus = null;
        }

        if (this.binding.updateVersion != null) {
            this.binding.updateVersion.setVisibility(View.GONE);
        }

    }

    @SuppressLint({"SetTextI18n"})
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        this.binding.wxpage.imageLoading.setVisibility(View.GONE);
        // Error code "-2013" hides the status view instead of showing the error state; any other
        // code shows it.
        if ("-2013".equals(errCode)) {
            this.binding.wxpage.statusView.hideView();
        } else {
            this.binding.wxpage.statusView.showError();
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are rebroadcast locally under the "requestPermission" action,
        // carrying the request code, permissions and grant results as extras.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Once the page view exists, the loading image and status view are hidden.
     */
    public void onViewCreated(WXSDKInstance instance, View view) {
        super.onViewCreated(instance, view);
        this.binding.wxpage.imageLoading.setVisibility(View.GONE);
        this.binding.wxpage.statusView.hideView();
    }

    /**
     * Shows the loading image and loading state before rendering. onViewCreated or onException
     * turns them off.
     */
    public void preRenderPage() {
        this.binding.wxpage.imageLoading.setVisibility(View.VISIBLE);
        this.binding.wxpage.statusView.showLoading();
    }

    public void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // The previous update receiver is unregistered first, so repeated calls leave only one
        // registered.
        this.unregisterBroadcastReceiver();
        this.updateBroadcastReceiver = receiver == null ? new DefaultBroadcastReceiver() : receiver;
        if (filter == null) {
            filter = new IntentFilter();
        }

        // "INSTANCE_DOWNLOAD" is added to every filter, including one the caller supplies.
        filter.addAction("INSTANCE_DOWNLOAD");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.updateBroadcastReceiver, filter);
    }

    public void unregisterBroadcastReceiver() {
        if (this.updateBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.updateBroadcastReceiver);
            this.updateBroadcastReceiver = null;
        }

    }

    public LzActivityWxpageBinding getBinding(LayoutInflater inflater) {
        return LzActivityWxpageBinding.inflate(inflater);
    }

    /**
     * Mirrors download progress into updateVersion. While that view is visible, onBackPressed does
     * nothing.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        public DefaultBroadcastReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String progress = intent.getStringExtra("progress");
                // The "finsh" default is true, so a broadcast without that extra counts as
                // finished. For example, finsh=false with progress "42%" shows the view with that
                // text, and a later broadcast with no flag hides it.
                boolean finsh = intent.getBooleanExtra("finsh", true);
                if (finsh) {
                    if (WXPageActivity.this.binding.updateVersion != null) {
                        WXPageActivity.this.binding.updateVersion.setVisibility(View.GONE);
                    }
                } else if (WXPageActivity.this.binding.updateVersion != null) {
                    WXPageActivity.this.binding.updateVersion.setVisibility(View.VISIBLE);
                    WXPageActivity.this.binding.updateVersion.setText(progress);
                }

            }
        }
    }
}
