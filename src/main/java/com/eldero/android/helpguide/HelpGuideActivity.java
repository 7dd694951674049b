/*
 * Shows the help guide pages and leaves them when the user swipes past the last page.
 * onPageScrolled records a drag's first nonzero pixel offset in max. When scrolling settles on the
 * final page with max still zero, the drag moved nothing, so the screen opens the main screen,
 * stores isFirst as false and closes itself.
 */
package com.eldero.android.helpguide;

import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.helpguide.databinding.ActivityHelpGuideBinding;

/**
 * 描述 : 引导帮助页页面
 */
@Route(path = "/helpguide/HelpGuideActivity")
public class HelpGuideActivity extends BaseActivity<HelpGuidePresenter, ActivityHelpGuideBinding> implements ViewPager.OnPageChangeListener {

    private int max;
    private HelpGuidAdapter mAdapter;

    @Override
    public void setPresenter() {
        presenter = new HelpGuidePresenter();
    }

    @Override
    public void initView() {
        BarUtils.hideStatusBar(this, false);
        mAdapter = new HelpGuidAdapter(this);
        binding.guidePages.setAdapter(mAdapter);
        binding.guidePages.addOnPageChangeListener(this);

    }

    @Override
    public void initData() {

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
        // Only the first nonzero reading is kept, because any offset at all is enough to mark the
        // gesture as a real page move.
        if (max == 0) {
            max = Math.max(max, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Example with three images: on index 2 a leftward drag cannot move the pager, so max
            // stays 0 and the guide exits; arriving at index 2 by a drag from index 1 sets max, so
            // it does not.
            if (max == 0 && binding.guidePages.getCurrentItem() == (mAdapter.getImgUrls().length - 1)) {
                ARouter.getInstance().build("/main/MainActivity").navigation();
                SPUtils.init().put("isFirst", false);
                finish();
            }
            // Reset after every settle so each gesture is judged on its own offsets.
            max = 0;
        }
    }

    @Override
    public ActivityHelpGuideBinding getBinding(LayoutInflater inflater) {
        return ActivityHelpGuideBinding.inflate(inflater);
    }
}
