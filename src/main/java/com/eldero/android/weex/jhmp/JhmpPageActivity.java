/*
 * Hosts a Weex mini-program page. initData puts the page fragment in the container, records entry
 * time, network type, SIM operator and login name, then posts the page url to a jpaas endpoint to
 * get a key and secret. A complete reply leads to a coarse-location permission request. A grant
 * starts AMapLocationUtils, which reports through JhmpPageHandler back into countUseInfo; a denial
 * reports usage with empty province and city. A failed request, a missing data object or an empty
 * key or secret shows a dialog that finishes the activity. onDestroy detaches the handler, which
 * sends exit statistics with the stored key and secret.
 */
package com.eldero.android.weex.jhmp;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.d_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.click.ViewClickRouter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.weex.R;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.weex.databinding.ActivityJhmpPageBinding;
import com.eldero.android.weex.intent.AbsWeexActivity;
import com.eldero.android.widget.dialog.JmDialog;
import com.sobey.tmkit.dev.track2.ClickTracker;
import com.taobao.weex.WXSDKInstance;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

@Route(path = "/weex/JhmpPageActivity")
public class JhmpPageActivity extends AbsWeexActivity<ActivityJhmpPageBinding> implements JhmpPageContract.View {

    /**
     * Injected by route. It may be null, and each statistics method that uses it returns early in
     * that case.
     */
    @Autowired(name = "/weex/JhmpCountModel")
    public JhmpCountService jhmpCountService;
    /**
     * Passed unchanged to analyticsUseInfo and analyticsExitInfo.
     */
    @Autowired
    public JSONObject analyticsInfo;

    /**
     * An empty url makes commitFragment return without building a fragment, but the jpaas request
     * still sends it as appUrl.
     */
    @Autowired
    public String url = "";//当前页面的url->传给fragment
    @Autowired
    public String title = "";
    @Autowired
    public String iconUrl = "";//当前页面的icon，jhmp页面加载时会用到
    /**
     * Holds the location permission subscription so onDestroy can dispose it.
     */
    private Disposable mDisposable;


    /**
     * Both values stay null until a successful reply sets them, so statistics sent before that
     * carry null.
     */
    private String jssdkkey;//接口需要的key
    private String jssdksercret;//接口需要的secret
    private String loginname = "";//统计时使用，用户名
    /**
     * Set from System.currentTimeMillis in initData and sent as the start time with both use and
     * exit statistics.
     */
    private long startthetimes;//进入页面的时间
    private String net;//网络环境
    private String providersnet;//运营商
    /**
     * Set only when the reply carries appIssueInfo; otherwise the option dialog gets null.
     */
    private String appId, eName;//当前应用的id和ename
    //获取经纬度的工具类
    private AMapLocationUtils getLocationUtil;
    //获取经纬度后高德地图handle返回值
    private JhmpPageHandler mHandler;

    @Override
    public void initData() {
        // isFirst is true only here; onNewIntent rebuilds the fragment with false.
        commitFragment(true);//第一次进入jhmp页面
        loginname = ElderoUtils.getLoginName();
        startthetimes = System.currentTimeMillis();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        mHandler = new JhmpPageHandler(this);
        //获取应用的appId和ename等信息
        getAppSecretNew();
    }

    @Override
    public void initView() {
        // The more button opens the option dialog through the static dispatch path.
        binding.jhpmMoreTv.setOnClickListener(
                v -> dispatchMoreClick(this, v));
        binding.jhpmCloseTv.setOnClickListener(
                new ViewClickRouter(11, this));
    }

    //创建fragment
    private void commitFragment(boolean isFirst) {
        if (StringUtils.isEmpty(url)) return;
        // The route arguments carry url, title, iconUrl and isFirst, which match the fragment's
        // @Autowired fields of the same names.
        Fragment jhmpPageFragment = (Fragment) d_2.b("/weex/JhmpPageFragment")
                .withString("url", url)
                .withString("title", title)
                .withString("iconUrl", iconUrl)
                .withBoolean("isFirst", isFirst)
                .navigation();

        // The fragment is handed to a transaction on the support fragment manager, targeting
        // R.id.container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = androidx.activity.result.c_2.b(fragmentManager, fragmentManager);
        transaction.e(R.id.container, jhmpPageFragment, null, 1);
        transaction.h();
    }

    //接受activity返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a JhmpPageFragment in the container gets the result; an empty container or another
        // fragment type gets nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof JhmpPageFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void dispatchMoreClick(JhmpPageActivity activity, View view) {
        traceMoreClick(activity, view);
    }

    public static void dispatchBackClick(JhmpPageActivity activity, View view) {
        traceBackClick(activity, view);
    }

    private static void traceMoreClick(JhmpPageActivity activity, View view) {
        //访问埋点实例
        ClickTracker tracker = ClickTracker.INSTANCE;
        activity.onMoreClick(view);
    }

    private static void traceBackClick(JhmpPageActivity activity, View view) {
        //访问埋点实例
        ClickTracker tracker = ClickTracker.INSTANCE;
        activity.onBackClick(view);
    }

    private void onMoreClick(View view) {
        onMoreOption();
    }

    //处理点击事件
    public void onMoreOption() {
        // appId and eName come from the jpaas reply, so opening this before the reply arrives
        // passes null.
        new JhmpOptionDialog
                .Builder(this)
                .setTitle(title)
                .setAppId(appId)
                .setEnmae(eName)
                .setIconUrl(iconUrl).create().show();

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public ActivityJhmpPageBinding getBinding(LayoutInflater inflater) {
        return ActivityJhmpPageBinding.inflate(inflater);
    }

    @Override
    public void onDestroy() {
        // The permission subscription and location are released first; detachView then sends exit
        // statistics before super.onDestroy runs.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mHandler != null) {
            mHandler.detachView();
        }
        super.onDestroy();
    }

    //统计页面加载错误
    @Override
    public void onException(WXSDKInstance wxsdkInstance, String s, String s1) {
        // The fragment calls this from its own onException, so each page error is counted here
        // once.
        if (jhmpCountService == null) return;
        jhmpCountService.countErrorInfo(jssdkkey,
                jssdksercret, "", "0", 1, d_2.a(), "url报错404");
    }

    //收到新的intent时重新创建fragment
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing false gives the new fragment a back icon and the plain loading view.
        commitFragment(false);
    }

    //获取应用的id和ename值
    private void getAppSecretNew() {
        // Sends the page url as appUrl and WeexConfig.UUID as udid. The reply must hold data.key
        // and data.secret for the page to stay open.
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, "hqyymy")
                .upForms("appUrl", url)
                .upForms("udid", WeexConfig.UUID)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The request is not bound to the page, so an answer that comes after the
                        // user left it is dropped.
                        if (isFinishing()) return;
                        // A parse error is only printed, so then no dialog appears and no location
                        // is requested.
                        try {
                            JSONObject jsonObjects = new JSONObject(s);
                            JSONObject jsonObjectss = jsonObjects.optJSONObject("data");
                            if (jsonObjectss == null) {
                                showJmDialog();
                                return;
                            }
                            JSONObject appIssueInfo = jsonObjectss.optJSONObject("appIssueInfo");
                            jssdkkey = jsonObjectss.optString("key", "");
                            jssdksercret = jsonObjectss.optString("secret", "");
                            // Either value being empty closes the page, and appId and eName are
                            // left unset.
                            if (StringUtils.isEmpty(jssdkkey) || StringUtils.isEmpty(jssdksercret)) {
                                showJmDialog();
                                return;
                            }
                            // appIssueInfo is optional. org.json optString returns an empty string
                            // for a missing iid or ename.
                            if (appIssueInfo != null) {
                                appId = appIssueInfo.optString("iid");
                                eName = appIssueInfo.optString("ename");
                            }
                            //获取经纬度
                            location();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int i, String s) {
                        // A failure after the user left is ignored, as in onSuccess.
                        if (isFinishing()) return;
                        showJmDialog();
                    }
                });
    }


    //申请定位权限
    private void location() {
        // RxPermissions emits the grant result, which goes to dispatchLocationPermission.
        mDisposable = new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(isGrant -> dispatchLocationPermission(this, isGrant));
    }

    /**
     * onLocationPermissionResult declares throws Exception, which a lambda subscriber cannot
     * throw. rethrow passes any throwable through unchecked.
     */
    public static void dispatchLocationPermission(JhmpPageActivity activity, Boolean isGrant) {
        try {
            activity.onLocationPermissionResult(isGrant);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //定位权限申请结果
    private void onLocationPermissionResult(Boolean isGrant) throws Exception {
        // Unboxes the emitted Boolean.
        if (isGrant) {
            if (StringUtils.isEmpty(loginname)) {
                // With location granted, an empty login name is replaced by the device UUID before
                // statistics are sent. A denial keeps the name read in initData.
                loginname = PhoneUtils.getUUID();
            }
            getLocationUtil = new AMapLocationUtils(mHandler);
            getLocationUtil.startLocation();

        } else {
            // A denial still records usage, with empty province and city.
            countUseInfo("", "");
        }
    }

    @Override
    public void stopLocation() {
        // JhmpPageHandler calls this for both its stop message and its location-result message.
        if (getLocationUtil != null) {
            getLocationUtil.stopLocation();
        }
    }

    @Override
    public void countUseInfo(String province, String city) {
        if (jhmpCountService == null) return;
        jhmpCountService.countUseInfo(jssdkkey, jssdksercret, loginname,
                province, city, net, providersnet, "0", startthetimes);
        jhmpCountService.analyticsUseInfo(analyticsInfo, jssdkkey,
                jssdksercret, city);
    }


    @Override
    public void countExitInfo() {
        if (jhmpCountService == null) return;
        jhmpCountService.countExitInfo(jssdkkey, jssdksercret, loginname, "0", 0, startthetimes, d_2.a());
        jhmpCountService.analyticsExitInfo(analyticsInfo, jssdkkey, jssdksercret, startthetimes, d_2.a());
    }

    /**
     * Uses whatever fragment is in R.id.container, which can be null when none is there.
     */
    public void romevFragment() {
        Fragment jhmpFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        romevFragment(jhmpFragment);
    }

    /**
     * JhmpPageFragment's left click calls this with itself. The fragment goes to a new transaction
     * on the support fragment manager.
     */
    public void romevFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.o(fragment);
        transaction.h();
    }

    /**
     * The positive button finishes the activity, so every path that shows this dialog closes the
     * page.
     */
    private void showJmDialog() {
        new JmDialog.Builder(this)
                .setTitle("警告")
                .setMessage("此应用合法性校验失败，即将关闭")
                .setPositiveButton("确定", (which, text, position) -> {
                    finish();
                })
                .create(false)
                .show();
    }

    //不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast throws the
        // original throwable unchanged. The return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
