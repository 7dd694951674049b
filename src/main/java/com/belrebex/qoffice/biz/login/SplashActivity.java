/*
 * Runs the launch screen. It requests storage and phone-state permissions, unpacks two MiniSdk
 * packages, and then routes the user to the upgrade guide, the first-run guide, the login screen
 * or the main screen. When a token exists, initData may pick a stored advert for the current org;
 * enterMain then runs a self-reposting one-second countdown on Freeza's shared handler before
 * device login and MainActivity. The fields time, haveCustomize and mSpalashVo are filled by
 * initData, and afterwards they are read by the countdown runnable and onClick, so initData has to
 * finish before enterMain posts the first tick.
 */
package com.belrebex.qoffice.biz.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.db.entity.AdvertEntity;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.LogUtil;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.net.NetHelper;
import com.belrebex.base.net.SimpleRXCallback;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.Freeza;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.AnalyticsManager;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.minisinglesdk.config.MiniSdk;
import com.belrebex.minisinglesdk.utils.LogTimeDataManager;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.guide.GuideActivity;
import com.belrebex.qoffice.biz.homepage.data.PortalServiceApiWrapper;
import com.belrebex.qoffice.biz.homepage.data.PortalServiceManager;
import com.belrebex.qoffice.biz.homepage.model.AppMenuVo;
import com.belrebex.qoffice.biz.homepage.model.AppPortalVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class SplashActivity extends AppBaseActivity {
    /**
     * Delay in milliseconds between countdown ticks; the runnable reposts itself with this delay.
     */
    private static final int SPALASH_TIME = 1000;
    /**
     * Seconds still to show. It is copied from the advert's screen time, and each tick lowers it
     * by one; the screen leaves once it drops below zero.
     */
    private int time = 0;
    private int splashTime = 3;
    /**
     * Held so the one instance can be removed from the shared handler in onClick and onDestroy; it
     * reposts itself while the countdown runs.
     */
    private Runnable mStartRunnable;

    private SimpleDraweeView mImageView;//启动图
    private View mDeptView;
    private TextView mTimeView;
    /**
     * Becomes true only when initData finds an advert; while false, the first tick goes straight
     * to main.
     */
    private boolean haveCustomize = false;
    /**
     * The advert chosen at random in initData; it stays null when the current org has none.
     */
    private AdvertEntity mSpalashVo;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        LogTimeDataManager.setDebug(false);

        AnalyticsManager.getInstance().sendAnalyticsDot("APP#VIEW#projectId");

        mImageView = findViewById(R.id.spalash_picture);
        mImageView.setOnClickListener(this);

        mTimeView = findViewById(R.id.spalash_time);
        mTimeView.setOnClickListener(this);
        // Kept hidden until a countdown tick for an advert makes it visible.
        mTimeView.setVisibility(View.GONE);

        mDeptView = findViewById(com.belrebex.base.R.id.tv_department);
        mDeptView.setVisibility(View.GONE);

        // The callback only logs the property result; the toast appears only when the check
        // returns true.
        if (AppCommonUtils.readSysProperty(this, result -> {
            LogUtil.e("syterm", result);
        })) {
            ToastUtil.show(this, "当前模拟器打开");
        }
        if (AppCommonUtils.isRoot()) {
            ToastUtil.show(this, "root模式");
        }

        init();

    }


    /**
     * The subscription is not kept, so its result is not disposed with the activity.
     */
    @SuppressLint("CheckResult")
    private void init() {
        SplashActivity activity = this;
        RxPermissions rxPermission = new RxPermissions(this);
        // All three permissions are requested together, and one boolean comes back for the whole
        // set. Granting, refusing (after the dialog is dismissed) and an error all end in
        // handleResult, so startup continues even without permissions.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
        ).subscribe(granted -> {
            if (granted) {
                handleResult();
            } else {
                AppCommonUtils.handleNoPermision(activity, getString(com.belrebex.base.R.string.permision_storage),
                        dialog -> {
                            activity.handleResult();
                        });
            }
        }, throwable -> activity.handleResult());
    }

    final void handleResult() {
        // Each branch unpacks the same two named packages, but with different identifiers and
        // version strings for each build check.
        if (CommonUtils.isLzCaiyun()) {

            int fileUid2 = 48458115;

            String fileMD52 = "baoliao";
            boolean isSaveSdcard2 = true;
            String fileName2 = "0.2.17";
            MiniSdk.unZipFile(this, fileUid2, fileMD52, isSaveSdcard2, fileName2);

            int fileUid3 = 68740067;
            String fileMD53 = "fuwu";
            boolean isSaveSdcard3 = true;
            String fileName3 = "0.0.91";

            MiniSdk.unZipFile(this, fileUid3, fileMD53, isSaveSdcard3, fileName3);
        } else {

            int fileUid2 = 19929485;

            String fileMD52 = "baoliao";
            boolean isSaveSdcard2 = true;
            String fileName2 = "0.0.13";
            MiniSdk.unZipFile(this, fileUid2, fileMD52, isSaveSdcard2, fileName2);

            int fileUid3 = 54611921;
            String fileMD53 = "fuwu";
            boolean isSaveSdcard3 = true;
            String fileName3 = "0.0.11";

            MiniSdk.unZipFile(this, fileUid3, fileMD53, isSaveSdcard3, fileName3);
        }
        // The upgrade guide shows once, and only when its flag is unset and the stored image list
        // is not empty. It also sets the general guide flag so the first-run guide is skipped
        // later. The return is needed because without it the code would go on and also open login
        // or main.
        if (!SharePrefsManager.getCommonInstance().getBoolean("version_guide2.6.9") && CollectionsUtil.isNotEmpty(SharePrefsManager.getCommonInstance().getBean("upgrade_version_images2.6.9", new TypeToken<List<String>>() {
        }.getType()))) {
            SharePrefsManager.getCommonInstance().putBoolean("version_guide2.6.9", true);
            SharePrefsManager.getCommonInstance().putBoolean("version_guide", true);
            GuideActivity.startActivity(this, true);
            finish();
            return;
        }

        // The first-run guide shows once; after that, the token decides between login and main.
        if (!SharePrefsManager.getCommonInstance().getBoolean("version_guide")) {
            SharePrefsManager.getCommonInstance().putBoolean("version_guide", true);
            GuideActivity.startActivity(this, false);
            finish();
        } else {
            String token = AccountManager.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                //token不存在, 跳转到登录页面
                splashToLoginActivity();
            } else {
                //token存在，根据数据库中是否有自定义启动页 判断跳转到广告还是主页
                initData();
                // The order matters: enterMain's runnable reads the advert state that initData has
                // just set.
                enterMain();
            }
        }

    }

    /**
     * Loads an advert image from the local database for the current org and sets the countdown
     * length.
     */
    private void initData() {
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        // An org id of zero leaves haveCustomize false, so the countdown exits on its first tick.
        if (orgId == 0) {
            return;
        }
        List<AdvertEntity> splashVoList = DatabaseManager.getInstance().getAdvertManager().queryByPosition(0, orgId);
        if (CollectionsUtil.isNotEmpty(splashVoList)) {
            haveCustomize = true;
            // The value from getRandomByLimit with the list size is used as the index; with three
            // stored adverts, one of the three is shown.
            mSpalashVo = splashVoList.get(CommonUtils.getRandomByLimit(splashVoList.size()));
            splashTime = mSpalashVo.getSplashScreenTime();
            // Example: a screen time of 3 sets time to 3, and the ticks show 3, 2 and 1.
            time = splashTime;
            setImage(mSpalashVo.getImgUrl());
        }
    }

    private void setImage(String url) {

        // An empty URL leaves the drawee without a controller, so the layout's default image
        // stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Autoplay is set so that animated images run without a tap.
        AbstractDraweeController dc = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        mImageView.setController(dc);
    }

    private void splashToMainAcitivity() {
        // A device that is not logged in is logged in first. With a first login and at least one
        // org, the first org id is selected without waiting, and any error is ignored.
        if (AccountManager.getInstance().isNotLogin()) {
            mCompositeSubscription.add(ServiceManager.getInstance().getLoginManager().deviceLogin()
                    .compose(TransformUtils.schedule()).subscribeWith(new DisposableObserver<Boolean>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(Boolean isFirstLogin) {
                            // Prefetches the portal tabs while MainActivity starts.
                            getTabList();
                            List<Long> orgIds = OrgHelper.getInstance().getAllOrgIds();
                            if (isFirstLogin && orgIds.size() > 0) {
                                ServiceManager.getInstance().getLoginManager().firstSelectOrg(orgIds.get(0)).subscribe(() -> {}, e -> {});
                            }
                            MainActivity.startActivity(SplashActivity.this, true);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On login failure, main still opens, but without the true flag passed
                            // on the other paths.
                            MainActivity.startActivity(SplashActivity.this);
                            finish();
                        }
                    }));
        } else {
            MainActivity.startActivity(this, true);
            finish();
        }

    }

    private void enterMain() {

        // Example with time 3: the runs show 3→2, 2→1, 1→0, and on the fourth run nothing is
        // written, time becomes -1 and main opens. A value of getOver() equal to 0 shows the skip
        // text; any other value shows only the number.
        mStartRunnable = () -> {
            if (!haveCustomize) {
                mTimeView.setVisibility(View.GONE);
                splashToMainAcitivity();
            } else {
                mTimeView.setVisibility(View.VISIBLE);
                if (time > 0) {
                    if (mSpalashVo.getOver() == 0) {
                        mTimeView.setText(getString(com.belrebex.base.R.string.splash_pass, time));
                    } else {
                        mTimeView.setText(time + "");
                    }
                }
                time--;
                if (time < 0) {
                    splashToMainAcitivity();
                } else {
                    Freeza.getInstance().getHandler().postDelayed(mStartRunnable, SPALASH_TIME);
                }
            }
        };

        // The first tick runs right away rather than after one second.
        Freeza.getInstance().getHandler().post(mStartRunnable);
    }


    private void splashToLoginActivity() {

        LoginActivity.startActivity(this);
        finish();
    }

    /**
     * Skips the network when a non-empty tab list is already cached. Otherwise it fetches the tabs
     * and, for each entry whose menu type is 2, requests that portal's components.
     */
    public void getTabList() {
        List<AppMenuVo> menuVos = SharePrefsManager.getInstance().getBean("portal_tree_vo_list", new TypeToken<List<AppMenuVo>>() {
        }.getType());
        if (CollectionsUtil.isNotEmpty(menuVos)) {
            return;
        }
        NetHelper.netRequest(mCompositeSubscription, PortalServiceManager.getInstance().getTabList(0), new SimpleRXCallback<List<AppMenuVo>>() {
            @Override
            public void success(List<AppMenuVo> appMenuVos) {
                for (AppMenuVo appMenuVo : appMenuVos) {
                    if (appMenuVo.getConfigVo().getMenuType() == 2) {
                        getPortalComponents(appMenuVo.getConfigVo().getPortalId());
                    }
                }
            }
        });
    }

    private void getPortalComponents(long portalId) {
        // The request is tied to mCompositeSubscription and uses a SimpleRXCallback with no
        // overrides.
        NetHelper.netRequest(mCompositeSubscription, PortalServiceApiWrapper.getInstance().getAppPortal(portalId), new SimpleRXCallback<AppPortalVo>() {
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both branches remove the pending tick before leaving, so the countdown cannot open main
        // a second time.
        switch (v.getId()) {
            case R.id.spalash_time:
                // Skipping only works when getOver() is 0, which is the case that shows the skip
                // text.
                if (mSpalashVo.getOver() != 0) {
                    return;
                }
                DataClick.onEvent(EventConstant.startpage_skip_click);
                Freeza.getInstance().getHandler().removeCallbacks(mStartRunnable);
                splashToMainAcitivity();
                break;
            case R.id.spalash_picture:
                if (mSpalashVo != null && !TextUtils.isEmpty(mSpalashVo.getAction())) {
                    Freeza.getInstance().getHandler().removeCallbacks(mStartRunnable);
                    mTimeView.setVisibility(View.GONE);
                    // With time at zero, the runnable posted next lowers it to -1 and opens main
                    // at once.
                    time = 0;
                    DataClick.onEvent(EventConstant.startpage_pic_click);
                    Freeza.getInstance().getHandler().post(mStartRunnable);
                    // Posted after the tick on the same handler, so it runs after main is started
                    // and the redirect screen opens on top of it.
                    Freeza.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(mSpalashVo.getAction())) {
                                CommonRedirectActivity.startActivity(SplashActivity.this, mSpalashVo.getAction());
                            }
                        }
                    });

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from starting screens after the activity is gone.
        if (mStartRunnable != null) {
            Freeza.getInstance().getHandler().removeCallbacks(mStartRunnable);
        }
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 reruns the permission flow on RESULT_OK; any other result closes the
        // splash.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                init();
            } else {
                finish();
            }
        }
    }

}
