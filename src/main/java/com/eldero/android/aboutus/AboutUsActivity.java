/*
 * The about screen shows the app name and version, and links to the official website, the user
 * agreement and the privacy policy. Two services injected by ARouter supply update checks and
 * agreement data, and every use of them tolerates null. The click handlers are static methods that
 * take the activity and the clicked view. The row labels double as page titles. Agreement rows
 * prefer content already loaded and fall back to a web page.
 */
package com.eldero.android.aboutus;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.agreement.BuildConfig;
import com.eldero.android.aboutus.databinding.AboutusActivityBinding;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.Agreement;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.VersionUpdateService;

import app.click.AboutUsActionListener;
import app.click.AboutUsClickListener;
import app.click.ViewActionRouter;
import app.click.ViewClickRouter;
import app.click.ViewEventRouter;

/**
 * 描述 : 关于我们：版本号（点击检查更新）、官方网站、用户协议、隐私政策
 * 官网地址是配置项（系统属性 eldero.official.web.url）
 */
@Route(path = "/aboutus/AboutUsActivity")
public class AboutUsActivity extends BaseActivity<BasePresenter, AboutusActivityBinding> {

    /**
     * Read once, when the class loads, from the system property; the built-in default applies when
     * the property is unset.
     */
    public static String OFFICIAL_WEB_URL = System.getProperty("eldero.official.web.url", "https://portal.example/");

    /**
     * May be null, so onEntryClick checks it before use.
     */
    @Autowired(name = "/appupdate/VersionUpdate")
    public VersionUpdateService versionUpdateService;

    /**
     * May be null. initData then shows nothing, and openAgreement goes straight to the web page.
     */
    @Autowired(name = "/agreement/AgreementModel")
    public AgreementService agreementService;

    @Override
    public AboutusActivityBinding getBinding(LayoutInflater inflater) {
        return AboutusActivityBinding.inflate(inflater);
    }

    /**
     * There is no presenter; this screen does its work directly.
     */
    @Override
    public void setPresenter() {
    }

    @Override
    public void initView() {
        binding.topToolbar.setTitle(getString(R.string.aboutus_title));
        binding.topToolbar.setOnLeftClickListener(new ViewEventRouter(0, this));
        binding.aboutvison.setText(getString(R.string.aboutus_version, BaseConfig.APP_NAME, versionName()));
        binding.aboutvison.setOnClickListener(new AboutUsClickListener(this, 0));
        binding.officialWebTv.setOnClickListener(new AboutUsClickListener(this, 1));
        binding.officialWebIv.setOnClickListener(new ViewClickRouter(0, this));
        binding.userAgreementTv.setOnClickListener(new AboutUsActionListener(this, 0));
        binding.userAgreementIv.setOnClickListener(new ViewClickRouter(0, this));
        binding.userAgreementView.setOnClickListener(new ViewActionRouter(0, this));
        binding.secretAgreementTv.setOnClickListener(new AboutUsActionListener(this, 1));
        binding.secretAgreementIv.setOnClickListener(new ViewClickRouter(0, this));
        binding.secretAgreementView.setOnClickListener(new ViewActionRouter(0, this));
    }

    @Override
    public void initData() {
        // Uses only a bean already held and makes no request, so the rows keep their layout labels
        // until an agreement is opened.
        AgreementBean bean = agreementService == null ? null : agreementService.getAgreementBean();
        if (bean != null) {
            showAgreementNames(bean);
        }
    }

    private String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Falls back to the BaseConfig version when the package reports no name, for example a
            // null or empty versionName.
            return StringUtils.isEmpty(name) ? BaseConfig.VERSION_NAME : name;
        } catch (PackageManager.NameNotFoundException e) {
            return BaseConfig.VERSION_NAME;
        }
    }

    private void showAgreementNames(AgreementBean bean) {
        // Each label changes only when the bean has a non-empty name for it, so a missing name
        // keeps that row's layout text.
        if (!StringUtils.isEmpty(bean.getUserAgreementName())) {
            binding.userAgreementTv.setText(bean.getUserAgreementName());
        }
        if (!StringUtils.isEmpty(bean.getSecretAgreementName())) {
            binding.secretAgreementTv.setText(bean.getSecretAgreementName());
        }
    }

    /**
     * 版本号：检查更新（已是最新时由更新页提示）
     */
    public static void onEntryClick(AboutUsActivity activity, View view) {
        // With no update service the tap is ignored.
        if (activity.versionUpdateService != null) {
            activity.versionUpdateService.request(activity.getSupportFragmentManager(), "about");
        }
    }

    /**
     * 官方网站文字
     */
    public static void onDetailClick(AboutUsActivity activity, View view) {
        activity.openOfficialWeb();
    }

    /**
     * 用户协议文字
     */
    public static void onActionClick(AboutUsActivity activity, View view) {
        activity.openAgreement(true);
    }

    /**
     * 隐私政策文字
     */
    public static void onExtraActionClick(AboutUsActivity activity, View view) {
        activity.openAgreement(false);
    }

    /**
     * 各行右侧箭头：打开该行的页面
     */
    public static void onOptionClick(AboutUsActivity activity, View view) {
        // official_web_iv opens the website and user_agreement_iv opens the user agreement. Any
        // other id, such as secret_agreement_iv, opens the privacy policy.
        int id = view.getId();
        if (id == R.id.official_web_iv) {
            activity.openOfficialWeb();
        } else {
            activity.openAgreement(id == R.id.user_agreement_iv);
        }
    }

    /**
     * 协议行的空白处
     */
    public static void onMenuClick(AboutUsActivity activity, View view) {
        // Only user_agreement_view means the user agreement; every other view opens the privacy
        // policy.
        activity.openAgreement(view.getId() == R.id.user_agreement_view);
    }

    private void openOfficialWeb() {
        // The page title is the website row's current text.
        androidx.activity.d_2.b("/jssdk/WebviewActivity")
                .withString("url", OFFICIAL_WEB_URL)
                .withString("title", binding.officialWebTv.getText().toString())
                .navigation(this);
    }

    /**
     * 已取到协议内容时在协议页显示，取不到时打开协议网页
     */
    private void openAgreement(boolean user) {
        AgreementBean bean = agreementService == null ? null : agreementService.getAgreementBean();
        // A held bean is shown at once. With no service, null is passed, which leads to the web
        // page.
        if (bean != null || agreementService == null) {
            showAgreement(bean, user);
            return;
        }
        agreementService.requestAgreement(new RequestCallBack<AgreementBean>() {
            @Override
            public void onSuccess(AgreementBean agreementBean) {
                // The answer may arrive after the screen has closed; in that case nothing is shown
                // or navigated.
                if (isFinishing()) {
                    return;
                }
                if (agreementBean != null) {
                    // Refreshes the row labels first, so showAgreement reads the new name as the
                    // title.
                    showAgreementNames(agreementBean);
                }
                // A null bean here also ends on the web page.
                showAgreement(agreementBean, user);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (!isFinishing()) {
                    // A failure still opens something, because null content routes to the web
                    // page.
                    showAgreement(null, user);
                }
            }
        });
    }

    private void showAgreement(AgreementBean bean, boolean user) {
        // The title comes from the row's label, which may already hold the agreement's own name.
        String title = (user ? binding.userAgreementTv : binding.secretAgreementTv).getText().toString();
        String content = bean == null ? null : (user ? bean.getUserAgreementContent() : bean.getSecretConfig());
        if (!StringUtils.isEmpty(content)) {
            androidx.activity.d_2.b("/agreement/AgreementActivity")
                    .withParcelable("agreement", new Agreement(title, content))
                    .navigation(this);
        } else {
            // With no usable content, this opens that side's BuildConfig page, titled without
            // book-title marks: 《X》 becomes X.
            androidx.activity.d_2.b("/jssdk/WebviewActivity")
                    .withString("url", user ? BuildConfig.URL_USER_AGREEMENT : BuildConfig.URL_USER_PRIVACY)
                    .withString("title", title.replace("《", "").replace("》", ""))
                    .navigation(this);
        }
    }
}
