/*
 * Hosts the app's main screen and turns each launch into navigation. initData places the home
 * fragment, asks the presenter for the lock state and shortcut list, and then follows a push
 * message, a shortcut extra or a jump link. The scan flow asks for permissions and starts the
 * capture screen with request code 9. onActivityResult sends the result on by prefix and
 * substring. onNewIntent clears the injected fields, re-injects them and reruns initData.
 * showShortcut posts the presenter's shortcut update to a background thread and keeps the handler
 * and runnable so onDestroy can remove a pending update.
 */
package com.eldero.android.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.d_2;
import androidx.appcompat.widget.h_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.DoubleClickUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.main.databinding.ActivityFrameCenterBinding;
import com.eldero.android.service.AttachSideService;
import com.eldero.android.utils.ListIntentMethod;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.sobey.tmkit.dev.track2.Track2;

import com.tbruyelle.rxpermissions2.RxPermissions;
import router.Router;

import java.util.List;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter, ActivityFrameCenterBinding> implements MainContract.View {
    /**
     * Both are set together in showShortcut and read in onDestroy. They stay null until the
     * presenter delivers shortcuts, which is why onDestroy checks them.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    //是否为推送消息
    @Autowired
    public boolean offlineMsg = false;
    /**
     * url is read only when offlineMsg is true. An empty url sends the push to the message page
     * instead of a web view.
     */
    @Autowired
    public String url = "";
    @Autowired
    public String jumpUrl = "";
    @Autowired
    public String jumpTitle = "";
    /**
     * Replaced on each initData call and on a request-code-7 OK result. Request codes this
     * activity does not handle are forwarded to it.
     */
    private Fragment fragment;
    /**
     * May stay null, so forwardAttachSideClick checks it before delegating the click.
     */
    @Autowired(name = "/main/AttachSideOnClick")
    public AttachSideService attachSideService;

    @Override
    public ActivityFrameCenterBinding getBinding(LayoutInflater inflater) {
        return ActivityFrameCenterBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new MainPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // Runs on every initData call, including re-entry from onNewIntent, so a new home fragment
        // is created each time.
        fragment = (Fragment) d_2.c("/channel/HomeCenterFragment");
        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(manager, manager);
        transaction.f(fragment, R.id.main_fram);
        transaction.h();
        presenter.isLockOpen(this);
        //获取动态快捷方式配置
        presenter.getShortcut();
        //推送消息时跳转到消息页或对应链接
        if (offlineMsg) {
            if (StringUtils.isEmpty(url)) {
                h_2.m("/message/MessageActivity");
            } else {
                d_2.b("/jssdk/WebviewActivity").withString("url", url).navigation();
            }
        } else {
            // Reached only for non-push launches. A missing or empty shortcut extra skips parsing;
            // otherwise the JSON text becomes a Shortcut and is dispatched.
            if (getIntent() != null) {
                String intentDataStr = getIntent().getStringExtra("shortcut");
                if (!StringUtils.isEmpty(intentDataStr)) {
                    Shortcut c = com.alibaba.fastjson.a_2.m(Shortcut.class, intentDataStr);
                    intentActivity(c);
                }
            }
        }
        //如果jumpUrl不为空，跳转详情等信息页
        if (!StringUtils.isEmpty(jumpUrl)) {
            // Independent of the push and shortcut branches above, so one intent can trigger two
            // navigations.
            d_2.b("/lz/app/WebviewActivity")
                    .withString("url", jumpUrl)
                    .withString("title", jumpTitle)
                    .withString("topType", "0")
                    .navigation();
        }
    }

    /**
     * Dispatches on selectorType. Type 1 builds a local list page URL and type 2 builds an
     * InfoBean for ListIntentMethod. Type 4 picks a built-in feature by substring of jumpName, and
     * any other value treats jumpUrl as a link. A type-4 name that matches none of the four labels
     * does nothing.
     */
    private void intentActivity(Shortcut c) {
        int selectorType = c.getSelectorType();
        String jumpName = c.getJumpName();
        String weexDir = SPUtils.init().getString("weexDir");
        // With a saved weexDir of w1, the root becomes the downloads cache path followed by /w1/,
        // and the local script paths below are built on it.
        String weexRootPath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS) + "/" + weexDir + "/";
        if (selectorType == 1) {//默认列表
            // The column id travels in jumpUrl. For jumpUrl 12 and name News, the URL ends in
            // layout.js?colId=12&VIEW_TITLE=News.
            String default_url = weexRootPath + "JMP_JIM/views/product_common_template/layout.js?colId=" + c.getJumpUrl() + "&VIEW_TITLE=" + jumpName;
            Router.getInstance().build("/weex/WXPageActivity").withString("url", default_url).withString("siteId", c.getSiteId()).navigation();
        } else if (selectorType == 2) {//文章
            InfoBean infoBean = new InfoBean();
            // For articles, jumpUrl carries the info id and colId carries the resource id.
            infoBean.setInfoId(c.getJumpUrl());
            infoBean.setResourceId(c.getColId());
            infoBean.setInfoType(c.getInfoType());
            ListIntentMethod.intentActivity(infoBean, c.getSiteId(), "");
        } else if(selectorType == 4){
            // The checks use contains and run in order, so a name holding both the scan and search
            // labels opens the scanner.
            if (jumpName.contains("扫一扫")) {
                intentQRCode();
            } else if(jumpName.contains("搜索")){
                String searchUrl = weexRootPath + "JMP_JIM/businessModule/jmportal/searchBar.js?searchText=&VIEW_TITLE=" + jumpName;
                Router.getInstance().build("/weex/WXPageActivity").withString("url", searchUrl).withString("title", c.getTitle()).withString("siteId", c.getSiteId()).navigation();
            }else if(jumpName.contains("我的消息")){
                h_2.m("/message/MessageActivity");
            }else if(jumpName.contains("我的收藏")){
                h_2.m("/collect/CollectActivity");
            }
        } else {//外链
            d_2.b("/jssdk/WebviewActivity")
                    .withString("url", c.getJumpUrl()).withString("title", c.getTitle()).withString("appId",c.getAppId()).navigation();
        }
    }

    /**
     * Called from the login result branch whenever the returned result does not confirm success.
     */
    private void intentLogin() {
        String url = BaseConfig.LOGIN_WEEX_URL;
        d_2.b("/weex/WXLoginActivity")
                .withString("url", url).withString("title", "登录").navigation();
    }

    @SuppressLint("CheckResult")
    private void intentQRCode() {
        // Both permissions must be granted for the boolean to be true. Code 9 is the request code
        // onActivityResult matches for scan results.
        RxPermissions requester = new RxPermissions(this);
        requester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                startActivityForResult(new Intent(MainActivity.this, CaptureActivity.class), 9);
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
            }
        });
    }

    //双击返回
    @Override
    public void onBackPressed() {
        // If the video player consumes back, nothing else happens. Only otherwise does the
        // double-press exit logic run.
        if (Jzvd.backPress()) {
            return;
        }
        // When isDoubleClick(2000) reports a repeat press, the pending toast is cancelled and the
        // activity finishes. A single press only shows the exit hint.
        if (DoubleClickUtils.isDoubleClick(2000)) {
            ToastUtils.cancel();
            this.finish();
        } else {
            ToastUtils.showShort(R.string.apply_exit);
        }
    }

    @Override
    public void initView() {
        BarUtils.hideStatusBar(this,true);
        // The button is shown only in debug builds, but its click listener is attached in every
        // build.
        if (AppUtils.isDebug()){
            binding.asBtnDebug.setVisibility(View.VISIBLE);
        }
        binding.asBtnDebug.setOnClickListener(v -> {
            Track2 tracker = Track2.INSTANCE;
            forwardAttachSideClick(v);
        });
    }

    public void forwardAttachSideClick(View v) {
        if (attachSideService == null) return;
        attachSideService.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler!=null)
            if (mRunnable!=null)
                 mHandler.removeCallbacks(mRunnable);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData so getIntent there reads the new shortcut extra. The
        // fields are reset before inject so keys absent from the new intent fall back to defaults
        // instead of keeping old values.
        setIntent(intent);
        offlineMsg = false;
        url = jumpUrl = jumpTitle = "";
        Router.getInstance().inject(this);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result swaps in a newly created home fragment. Other results keep the current
        // one.
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                fragment = (Fragment) d_2.c("/channel/HomeCenterFragment");
                FragmentManager manager = getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(manager, manager);
                transaction.f(fragment, R.id.main_fram);
                transaction.h();
            }
        }else if(requestCode == 9){
            if (resultCode == RESULT_OK) {
                //处理扫描结果
                String scanResult = data.getStringExtra("SCAN_RESULT");
                if (TextUtils.isEmpty(scanResult)) {
                    ToastUtils.showShort("已取消");
                    return;
                }
                if (scanResult.startsWith("jumba://")){
                    //建立WebSocket长连接
                    presenter.initWebSocket(this,scanResult);
                }else if(scanResult.contains(".js") || scanResult.contains(".wx")){
                    //进入小程序-WebView,否则进入h5-WebView
                    if (!scanResult.contains(".html")){
                        Router.getInstance().build("/weex/WXPageActivity").withString("url", scanResult).navigation();
                    }else{
                        Router.getInstance().build("/jssdk/WebviewActivity").withString("url", scanResult).navigation();
                    }
                }else{
                    Router.getInstance().build("/jssdk/WebviewActivity").withString("url", scanResult).navigation();
                }
            }
        } else if (requestCode == 10) {//登录
            // Login is reopened on a non-OK result without data, or on an OK result with no data
            // or without ISOK set to true. A non-OK result that carries data is left alone.
            if (resultCode != RESULT_OK) {
                if (data == null)
                    intentLogin();
            } else {
                if (data != null) {
                    if (!data.getBooleanExtra("ISOK", false)) {
                        intentLogin();
                    }
                } else {
                    intentLogin();
                }
            }
        }else {
            // Forwarded only once a fragment exists.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showEmptyView() {

    }


    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String message) {

    }


    @Override
    public void showShortcut(List<Shortcut> shortcuts) {
        // Each call starts a new thread and overwrites mHandler and mRunnable, so onDestroy sees
        // only the latest pair. setShortcuts runs off the main thread and only on API level N_MR1
        // or higher.
        HandlerThread handlerThread = new HandlerThread("setShortcutThread");
        handlerThread.start();
        mRunnable = () -> {
            //动态快捷方式需要 Android 7.1 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                presenter.setShortcuts(this, shortcuts);
            }
        };
        mHandler = new Handler(handlerThread.getLooper());
        mHandler.post(mRunnable);
    }

}
