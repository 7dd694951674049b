/*
 * Shows the onboarding pager full screen with a row of dot indicators, and leaves for the main
 * route when the guide is done. Selecting a page updates the dots and shows the go-step button
 * only on the last page. A drag that settles on the last page without moving any pixels also
 * exits, and it records isFirst as false first. The adapter created in initView is used by the
 * indicator setup, the selection callback and the scroll callbacks, so initView must run before
 * initData.
 */
package com.eldero.android.product.lzapp.helpguide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.h_2;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.article.ArticleClickDispatcher;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.helpguide.HelpGuidePresenter;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.ActivityHelpGuideBinding;
import com.sobey.tmkit.dev.track2.TrackAgent;
import router.ARouterHelper;

@Route(path = "/lz/app/HelpGuideActivity")
public class HelpGuideActivity extends BaseActivity<HelpGuidePresenter, ActivityHelpGuideBinding> implements ViewPager.OnPageChangeListener {


    /**
     * Offset latched during the current drag. It stays 0 when the pager never moved, and that is
     * how a push past the last page is detected.
     */
    private int max = 0;
    private HelpGuidAdapter mAdapter;
    private ImageView[] mImageView;

    @Override
    public void initView() {
        BarUtils.hideStatusBar(this, true);

        mAdapter = new HelpGuidAdapter(this);
        binding.guidePages.setAdapter(mAdapter);
        binding.guidePages.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        initIndicator();
    }

    @Override
    public void setPresenter() {
        presenter = new HelpGuidePresenter();
    }

    @Override
    public ActivityHelpGuideBinding getBinding(LayoutInflater inflater) {
        return ActivityHelpGuideBinding.inflate(inflater);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String msg) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the first nonzero offset is latched, so after any real movement max stays positive
        // until the next idle state resets it. For example, offsets 0, 0, 35 leave max at 35.
        if (max == 0) {
            max = Math.max(max, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setIndicator(position);
        // The last adapter page is taken as the last page, whatever the size of the image set.
        if (position == mAdapter.getCount() - 1) {
            binding.goStep.setVisibility(View.VISIBLE);
            // The click handler is set again each time the last page is selected, and it replaces
            // the earlier one.
            binding.goStep.setOnClickListener(new ArticleClickDispatcher(13,this));
        } else {
            binding.goStep.setVisibility(View.GONE);
        }
    }

    private void setIndicator(int pos) {
        // The modulo keeps pos inside the dot array. The loop marks every dot selected and then
        // gives all dots except pos the normal background.
        pos = pos % mAdapter.getCount();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mImageView[i].setBackgroundResource(R.drawable.help_guide_indicator_selected);
            if (pos != i) {
                mImageView[i].setBackgroundResource(R.drawable.help_guide_indicator_normal);
            }
        }
    }

    private void initIndicator() {
        mImageView = new ImageView[mAdapter.getCount()];

        // The first dot is added without a margin and each later dot gets a 20 px left margin, so
        // four pages give four dots with three gaps.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mImageView[i] = new ImageView(this);
            if (i == 0) {
                mImageView[i].setBackgroundResource(R.drawable.help_guide_indicator_selected);
            } else {
                mImageView[i].setBackgroundResource(R.drawable.help_guide_indicator_normal);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //使圆点之间有空隙
                layoutParams.setMargins(20, 0, 0, 0);
                mImageView[i].setLayoutParams(layoutParams);
            }
            binding.indicatorLl.addView(mImageView[i]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The activity exits only when the settled page is the last one and the drag produced
            // no offset, as when the user pushes past the last image.
            if (max == 0 && binding.guidePages.getCurrentItem() == mAdapter.getImgUrls().length - 1) {
                //退出
                ARouterHelper.getInstance().build("/main/MainActivity").navigation();
                SPUtils.init().put("isFirst", false);
                finish();
            }
            // Reset so that the next drag starts detecting from zero.
            max = 0;
        }
    }

    public static void onGoStepClick(HelpGuideActivity helpGuideActivity, View view) {
        dispatchGoStepClick(helpGuideActivity, view);
    }

    private static void dispatchGoStepClick(HelpGuideActivity helpGuideActivity, View view) {
        TrackAgent tracker = TrackAgent.INSTANCE;
        helpGuideActivity.finishGuide( view);
    }

    private void finishGuide(View view) {
        // The h_2.m call with the main route runs only while isFirst is still true or unset.
        // isFirst is cleared in both cases.
        if (SPUtils.init().getBoolean("isFirst", true)) {
            h_2.m("/main/MainActivity");
        }
        SPUtils.init().put("isFirst", false);
       finish();
    }
}
