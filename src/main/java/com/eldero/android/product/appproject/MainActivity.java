/*
 * Hosts the app's main screen: it puts the fragment from the "/channel/HomeCenterFragment" route
 * into the main frame, then uses router-injected values (offlineMsg, url, jumpUrl, jumpTitle) or a
 * "shortcut" intent extra to open a further page. onResume and onPause pair registering a
 * connectivity receiver with attaching and clearing its listener, which toasts when the network
 * changes. onActivityResult dispatches by request code: 7 reloads the home fragment, 9 routes a
 * scanned code, 10 decides on login, and any other code goes to the current fragment. onNewIntent
 * resets the injected fields, injects again and reruns initData, so each new intent starts from
 * defaults. The presenter supplies lock state and shortcuts, and showShortcut applies the
 * shortcuts on a background HandlerThread.
 */
package com.eldero.android.product.appproject;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.h_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.main.MainContract;
import com.eldero.android.main.MainPresenter;
import com.eldero.android.main.Shortcut;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.LzActivityFrameCenterBinding;
import com.eldero.android.product.lzapp.agreement.AttachSideOnClick;
import com.eldero.android.product.lzapp.bean.AdvertiseBean;
import com.eldero.android.product.utils.InitUtils;
import com.eldero.android.product.utils.NetWorkStateReceiver;
import com.eldero.android.product.utils.RequestParamsUtils;
import com.eldero.android.product.utils.RongMeiTiManager;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.service.UserService;
import com.eldero.android.utils.ActivityCollects;
import com.eldero.android.utils.ListIntentMethod;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.List;

import androidx.core.content.ContextCompat;
import com.tbruyelle.rxpermissions2.RxPermissions;
import router.ARouterHelper;

/**
 * 主页面
 * 功能：1.悬浮窗点击事件
 * 2.判断网络情况
 */
@Route(path = "/lz/app/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter, LzActivityFrameCenterBinding> implements MainContract.View {

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    /**
     * handleClick forwards floating-button clicks to this injected service and skips the call when
     * it is null.
     */
    @Autowired(name = "/lz/app/AttachSideOnClick")
    public AttachSideOnClick attachSideService;

    /**
     * Fragment last placed in the main frame; onActivityResult forwards request codes it does not
     * handle itself to this fragment.
     */
    private Fragment fragment;
    private NetWorkStateReceiver netWorkStateReceiver; // 网络变化广播接收者
    /**
     * When true, initData opens url in the web view page instead of handling a shortcut extra.
     */
    @Autowired
    public boolean offlineMsg = false;

    @Autowired
    public String url = "";

    /**
     * mHandler and mRunnable are set by showShortcut so that onDestroy can remove the pending
     * shortcut task.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * When non-empty, initData opens this address with jumpTitle after its other navigation.
     */
    @Autowired
    public String jumpUrl = "";
    @Autowired
    public String jumpTitle = "";
    /**
     * showGuidePages shows these images in order; each click advances the index from 0 up to 3,
     * and the click after image 3 hides the guide.
     */
    private int[] userGuideImages = {R.drawable.user_guide_0, R.drawable.user_guide_1, R.drawable.user_guide_2, R.drawable.user_guide_3};
    /**
     * Index into userGuideImages; it only grows, and the guard on 3 keeps it within the
     * four-element array.
     */
    private int curGuideImagesIndex = 0;

    @Override
    public void setPresenter() {
        presenter = new MainPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        //退出登录
        RxBus.getInstace().toObservable("logout").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> {
            JLog.vTag("MainActivity", "logout");
            // 退出登录后重新加载首页
            runOnUiThread(() -> {
                fragment = (Fragment) androidx.activity.d_2.c("/channel/HomeCenterFragment");
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(fragmentManager, fragmentManager);
                transaction.f(fragment, R.id.main_fram);
                // 可能在别的页面里退出，此时本页已保存状态
                transaction.i();
            });
        });
        // Initial home fragment; onNewIntent calls initData again, so this placement is repeated
        // for each new intent.
        fragment = (Fragment) ARouterHelper.getInstance().build("/channel/HomeCenterFragment").navigation();
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(fragmentManager, fragmentManager);
        transaction.f(fragment, R.id.main_fram);
        transaction.h();

        //获取锁开启状态
        presenter.isLockOpen(this);

        // 快捷方式
        presenter.getShortcut();

        // The offline-message branch takes priority over the shortcut extra, but the jumpUrl check
        // below runs in either case, so both pages can open.
        if (offlineMsg) {
            //如果是离线消息
            if (StringUtils.isEmpty(url)) {
                // Default page used when an offline message arrives without an injected url.
                url = "https://portal.example/jmopenpub/jmopen_files/webapp/html5/wdxxkuvkx/index.html";
            }
            androidx.activity.d_2.b("/jssdk/WebviewActivity").withString("url", url).navigation();
        } else {
            //动态快捷方式传值
            if (getIntent() != null) {
                // A non-empty extra is turned into a Shortcut bean, and intentActivity dispatches
                // on its selectorType.
                String shortcut = getIntent().getStringExtra("shortcut");
                if (!StringUtils.isEmpty(shortcut)) {
                    Shortcut bean = com.alibaba.fastjson.a_2.m(Shortcut.class, shortcut);
                    intentActivity(bean);
                }
            }
        }
        //跳转指定页面
        if (!StringUtils.isEmpty(jumpUrl)) {
            androidx.activity.d_2.b("/lz/app/WebviewActivity").withString("url", jumpUrl).withString("title", jumpTitle).withString("topType", "0").navigation();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Hides the status bar for this screen.
        BarUtils.hideStatusBar(this, true);
        getLifecycle().addObserver(new RongMeiTiManager(this));
        // Debug builds show the floating button wired to handleClick; other builds leave its
        // visibility to the server answer in requestIsShowGif.
        if (AppUtils.isDebug()) {
            binding.asBtnDebug.setVisibility(View.VISIBLE);
            binding.asBtnDebug.setOnClickListener(this::handleClick);
        } else {
            //请求是否显示Gif
            requestIsShowGif();
        }
    }

    /**
     * 悬浮窗点击事件
     */
    public void handleClick(View view) {
        com.sobey.tmkit.dev.track2.g_2 tracker = com.sobey.tmkit.dev.track2.g_2.n;
        // The injected service may be absent, so the null check keeps the click from failing.
        if (attachSideService != null) {
            attachSideService.onClick(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7 reloads the home fragment only on RESULT_OK; any other result code leaves the
        // frame as it is.
        if (requestCode == 7) {
            if (resultCode != RESULT_OK) return;
            fragment = (Fragment) androidx.activity.d_2.c("/channel/HomeCenterFragment");
            // 切换fragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(fragmentManager, fragmentManager);
            transaction.f(fragment, R.id.main_fram);
            transaction.h();
        } else if (requestCode == 9) {
            if (resultCode != RESULT_OK) return;
            // Receive the analysis result.
            String result = data.getStringExtra("SCAN_RESULT");
            // The analysis result is an HmsScan object.
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            // The parcelable scan result's originalValue replaces the plain string extra whenever
            // it is present.
            if (hmsScan != null) {
                result = hmsScan.originalValue;
            }
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("已取消");
            } else {
                if (result.startsWith("jumba://")) {
                    presenter.initWebSocket(this, result);
                } else if (result.contains(".js") || result.contains(".wx")) {
                    if (result.contains(".html")) {
                        ARouterHelper.getInstance().build("/jssdk/WebviewActivity").withString("url", result).navigation();
                    } else {
                        ARouterHelper.getInstance().build("/weex/WXPageActivity").withString("url", result).navigation();
                    }
                } else {
                    ARouterHelper.getInstance().build("/jssdk/WebviewActivity").withString("url", result).navigation();
                }
            }

        } else if (requestCode == 10) {
            // Code 10 opens login when the result is OK but ISOK is false or missing, or when no
            // data came back; a non-OK result that carries data does nothing.
            if (resultCode == RESULT_OK && data != null) {
                boolean isOk = data.getBooleanExtra("ISOK", false);
                if (!isOk) {
                    intentLogin();
                }
            } else if (data == null) {
                intentLogin();
            }
        } else {
            // Results for other codes go to the current fragment, which may have started the
            // request itself.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 网络监听
     */
    public void setNetListener() {
        // Needs netWorkStateReceiver to be non-null; onResume creates it before calling this.
        netWorkStateReceiver.setNetStateListener(state -> handleNetState(state));
    }

    /**
     * 取消网络监听
     */
    public void removeNetListener() {
        netWorkStateReceiver.setNetStateListener(null);
    }

    // 网络状态变化时提示
    private static void handleNetState(String state) {
        if (BaseConfig.NET_STATE.equals(state)) {
            return;
        }
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                ToastUtils.showShort("手机网络切换至WIFI");
            } else {
                ToastUtils.showShort("手机网络切换至移动数据流量");
            }
        } else {
            ToastUtils.showShort("手机网络已断开");
        }
        // Saved after the toast so that the next identical state returns early.
        BaseConfig.NET_STATE = state;
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册广播接收者
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 注册广播接收者
        registerReceiver(netWorkStateReceiver, intentFilter);
        //设置网络状态监听
        setNetListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        //解绑广播接收者
        unregisterReceiver(netWorkStateReceiver);

        //去除网络状态监听
        removeNetListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in initData read the new intent's shortcut extra.
        setIntent(intent);
        // Resets the fields before injection so that values missing from the new intent do not
        // keep the old ones.
        offlineMsg = false;
        url = jumpUrl = jumpTitle = "";
        ARouterHelper.getInstance().inject(this);
        initData();
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first and ends here when it consumes the press.
        if (Jzvd.backPress()) {
            return;
        }
        if (binding != null && binding.statusViewMain != null) {
            binding.statusViewMain.hideView();
        }
        // While the home fragment shows its update_version view, back is swallowed so that the
        // update prompt cannot be skipped.
        Fragment baseFragment = getSupportFragmentManager().findFragmentById(R.id.main_fram);
        if (baseFragment instanceof HomeCenterFragment) {
            View containerView = ((HomeCenterFragment) baseFragment).getView();
            View viewById = containerView.findViewById(R.id.update_version);
            if (viewById != null && viewById.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // A second press counted as a double click within the 2000 interval finishes the activity;
        // a first press only shows the exit hint.
        if (DoubleClickUtils.isDoubleClick(2000)) {
            ToastUtils.cancel();
            finish();
        } else {
            ToastUtils.showShort(R.string.apply_exit);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the shortcut task if it has not run yet.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // Leaving the main screen also clears all activities held by ActivityCollects.
        ActivityCollects.getInstance().removeAllActivities();
    }

    /**
     * 展示快捷方式
     */
    @Override
    public void showShortcut(final List<Shortcut> list) {
        // Each call starts a new HandlerThread, so the shortcut work runs off the main thread.
        HandlerThread thread = new HandlerThread("setShortcutThread");
        thread.start();//创建一个HandlerThread并启动它
        mRunnable = () -> postShortcuts(list);
        mHandler = new Handler(thread.getLooper());//使用HandlerThread的looper对象创建Handler
        mHandler.post(mRunnable);//将线程post到Handler中
    }

    /**
     * 跳转到快捷方式应该打开的页面
     *
     * @param shortcut 快捷方式对象
     */
    private void intentActivity(Shortcut shortcut) {
        // Dispatch on selectorType: 1 opens a weex column template, 2 opens an info item through
        // ListIntentMethod, 4 picks a built-in function by the text of jumpName, and any other
        // value opens jumpUrl in the web view.
        int selectorType = shortcut.getSelectorType();
        String jumpName = shortcut.getJumpName();
        String weexDir = SPUtils.init().getString("weexDir");
        // The weex base path is the download cache directory, then the stored weexDir, then "/";
        // with weexDir "w1" the template path ends in "/w1/JMP_JIM/views/...".
        String weexFilePath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir + "/";
        if (selectorType == 1) {
            // weex路由配置
            String weexPath = weexFilePath + "JMP_JIM/views/product_common_template/layout.js?colId=" + shortcut.getJumpUrl() + "&VIEW_TITLE=" + jumpName;
            String siteId = shortcut.getSiteId();
            ARouterHelper.getInstance().build("/weex/WXPageActivity").withString("url", weexPath).withString("siteId", siteId).navigation();
        } else if (selectorType == 2) {
            InfoBean bean = new InfoBean();
            bean.setInfoId(shortcut.getJumpUrl());
            bean.setResourceId(shortcut.getColId());
            bean.setInfoType(shortcut.getInfoType());
            ListIntentMethod.intentActivity(bean, shortcut.getSiteId(), "");
        } else if (selectorType == 4) {
            // The checks run in order, so the first matching text wins, and a name that matches
            // none does nothing.
            if (jumpName.contains("扫一扫")) {
                intentQRCode();
            } else if (jumpName.contains("搜索")) {
                String weexPath = weexFilePath + "JMP_JIM/businessModule/jmportal/searchBar.js?searchText=&VIEW_TITLE=" + jumpName;
                String siteId = shortcut.getSiteId();
                ARouterHelper.getInstance().build("/weex/WXPageActivity").withString("url", weexPath).withString("title", shortcut.getTitle()).withString("siteId", siteId).navigation();
            } else if (jumpName.contains("我的消息")) {
                h_2.m("/message/MessageActivity");
            } else if (jumpName.contains("我的收藏")) {
                h_2.m("/collect/CollectActivity");
            }
        } else {
            androidx.activity.d_2.b("/jssdk/WebviewActivity").withString("url", shortcut.getJumpUrl()).withString("title", shortcut.getTitle()).withString("appId", shortcut.getAppId()).navigation();
        }
    }

    /**
     * Opens the weex login page at BaseConfig.LOGIN_WEEX_URL.
     */
    private void intentLogin() {
        androidx.activity.d_2.b("/weex/WXLoginActivity").withString("url", BaseConfig.LOGIN_WEEX_URL).withString("title", "登录").navigation();
    }

    /**
     * 扫码二维码并且申请权限
     */
    @SuppressLint("CheckResult")
    private void intentQRCode() {
        // Camera and storage are requested together; the subscriber gets a single boolean that is
        // true only when both permissions are granted.
        RxPermissions requester = new RxPermissions(this);
        requester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Request code 9 ties the scan result to its branch in onActivityResult.
                        ScanUtil.startScan(this, 9, new HmsScanAnalyzerOptions.Creator().create());
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                    }
                });
    }

    private void initAccessSdk() {
        // Passes this activity to InitUtils.initAccessCenterSdk.
        InitUtils.initAccessCenterSdk(this);
    }

    /**
     * Empty: this screen shows nothing for the presenter's empty, error and toast callbacks.
     */
    @Override
    public void showEmptyView() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void toastMessage(String tip) {
    }

    @Override
    public LzActivityFrameCenterBinding getBinding(LayoutInflater inflater) {
        // Inflates the layout binding that BaseActivity uses as the binding field.
        return LzActivityFrameCenterBinding.inflate(inflater);
    }

    private void postShortcuts(final List<Shortcut> list) {
        // Dynamic shortcuts need API level 25 (N_MR1), so on older devices the task does nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            presenter.setShortcuts(this, list);
        }
    }

    /**
     * 判断是否展示Gif
     */
    private void requestIsShowGif() {
        RequestCallBack<AdvertiseBean> callBack = new RequestCallBack<AdvertiseBean>() {
            @Override
            public void onSuccess(AdvertiseBean result) {
                // A non-null advertisement shows the floating button and binds its click; a null
                // result or a failed request hides it.
                if (result != null) {
                    binding.asBtnDebug.setVisibility(View.VISIBLE);
                    runOnUiThread(() -> bindAdClick(result));
                } else {
                    binding.asBtnDebug.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int msg, String result) {
                binding.asBtnDebug.setVisibility(View.GONE);
            }
        };
        RequestParamsUtils.requestGifInfos(callBack);
    }

    /**
     * 给debug跳转按钮添加点击事件
     *
     * @param result 广告实体类
     */
    private void bindAdClick(AdvertiseBean result) {
        // Clicks counted as double clicks are ignored. When AttachSideButton.isStand is set, the
        // listener posts "SMART_ROBOT" and opens the ad's jumpUrl if it has one; otherwise it
        // posts "toStand" and opens nothing.
        binding.asBtnDebug.setOnClickListener(view -> {
            com.sobey.tmkit.dev.track2.g_2 tracker = com.sobey.tmkit.dev.track2.g_2.n;
            if (DoubleClickUtils.isDoubleClick()) return;
            //悬浮窗点击判断
            if (AttachSideButton.isStand) {
                RxBus.getInstace().post("SMART_ROBOT", null);
                if (!StringUtils.isEmpty(result.getJumpUrl())) {
                    androidx.activity.d_2.b("/lz/app/WebviewActivity").withString("title", result.getName()).withString("url", result.getJumpUrl()).withBoolean("hasShare", false).navigation();
                }
            } else {
                RxBus.getInstace().post("toStand", null);
            }
        });
    }

    /**
     * 控制是否弹出引导页:
     * 仅第一次时弹出
     */
    private void showGuidePages() {
        // The preference defaults to true, so the guide shows until the last image has been
        // clicked once.
        boolean isFirsShowGuidePages = SPUtils.init().getBoolean("isFirsShowGuidePages", true);
        binding.userGuideIv.setVisibility(isFirsShowGuidePages ? View.VISIBLE : View.GONE);
        if (isFirsShowGuidePages) {
            binding.userGuideIv.setImageDrawable(ContextCompat.getDrawable(this, userGuideImages[curGuideImagesIndex]));
            binding.userGuideIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.sobey.tmkit.dev.track2.g_2 tracker = com.sobey.tmkit.dev.track2.g_2.n;
                    // Below 3 the click shows the next image; for example, at index 2 the click
                    // shows image 3, and the click after that hides the guide and saves false.
                    if (curGuideImagesIndex < 3) {
                        binding.userGuideIv.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, userGuideImages[++curGuideImagesIndex]));
                    } else {
                        binding.userGuideIv.setVisibility(View.GONE);
                        SPUtils.init().putBoolean("isFirsShowGuidePages", false);
                    }
                }
            });
        }
    }

}
