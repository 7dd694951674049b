/*
 * Opens the article detail screen. ARouter extras supply the article plus its type, video and site
 * values; initData passes the same five values to the fragment at ARTICLE_FRAGMENT_PATH and puts
 * that fragment into the layout's wrap_fl container. initData reads the injected fields directly,
 * so injection has to fill them before it runs.
 */
package com.eldero.android.article;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.arouter.ARouterConfig;
import com.eldero.android.article.databinding.ActivityArticleBinding;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.complat.BarUtils;

@Route(path = ARouterConfig.ARTICLE_ACTIVITY_PATH)
public class ArticleActivity extends BaseActivity<ArticlePresenter, ActivityArticleBinding>{

    @Autowired
    InfoBean infoEntity;

    @Autowired
    String infotype = "";

    @Autowired
    String videoUrl = "";

    @Autowired
    String videoImg = "";

    @Autowired
    public String siteId;

    @Override
    public ActivityArticleBinding getBinding(LayoutInflater inflater) {
        //开启单页面防截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return ActivityArticleBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        // The activity's own toolbar is hidden, and the top of the screen is left to the hosted
        // fragment.
        binding.topToolbar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The extra keys match the ones the injector reads for this activity, so each value
        // reaches the fragment under the same name; a fragment route's navigation() returns the
        // instance instead of opening it.
        Fragment fragment =(Fragment) ARouter.getInstance().build(ARouterConfig.ARTICLE_FRAGMENT_PATH)
                .withParcelable("infoEntity",infoEntity)
                .withString("infotype",infotype)
                .withString("videoUrl",videoUrl)
                .withString("videoImg",videoImg)
                .withString("siteId",siteId)
                .navigation();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace rather than add removes any fragment already in wrap_fl, so running initData
        // again still leaves one article fragment in the container.
        transaction.replace(R.id.wrap_fl, fragment);
        transaction.commit();
    }

    @Override
    public void toastMessage(String method) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }
    @Override
    public void onBackPressed() {
        // When the video player has handled the press itself, for example by leaving full screen,
        // the method returns early and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
