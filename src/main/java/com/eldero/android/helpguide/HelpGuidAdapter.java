/*
 * Supplies the help guide's ViewPager with one full-page image per drawable id. The ids come from
 * HelpGuidConfig.guidImges when it is set and otherwise from three bundled drawables. Each page
 * view is inflated on demand, added to the container, and removed again when the pager discards
 * it.
 */
package com.eldero.android.helpguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.eldero.android.helpguide.databinding.GeneralImageviewBinding;
import com.eldero.android.loader.ImageLoader;

/**
 * 描述 : 帮助引导页适配器
 */
public class HelpGuidAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Fixed at construction, so setting HelpGuidConfig.guidImges later does not change an existing
     * adapter; its length is the page count.
     */
    private final int[] imgUrls;


    public HelpGuidAdapter(Context mContext) {
        imgUrls = HelpGuidConfig.guidImges == null ? new int[]{R.drawable.help_guide_0, R.drawable.help_guide_1, R.drawable.help_guide_2} : HelpGuidConfig.guidImges;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return imgUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GeneralImageviewBinding imageviewBinding = GeneralImageviewBinding.inflate(LayoutInflater.from(mContext), container, false);


        new ImageLoader.Builder().into(imageviewBinding.getRoot()).load(imgUrls[position]).show();
        container.addView(imageviewBinding.getRoot());
        // The root view doubles as the page key, which lets isViewFromObject compare by identity
        // and destroyItem cast it back to a View.
        return imageviewBinding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int[] getImgUrls() {
        return imgUrls;
    }
}
