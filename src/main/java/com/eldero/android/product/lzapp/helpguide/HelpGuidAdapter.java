/*
 * Supplies the guide pager with one full-size image page per drawable ID, and falls back to four
 * built-in guide images when HelpGuidConfig.guidImges is null. Each page is inflated from a shared
 * ImageView layout, filled through ImageLoader, and then added to or removed from the pager's
 * container, with the view itself serving as the page key.
 */
package com.eldero.android.product.lzapp.helpguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.eldero.android.helpguide.HelpGuidConfig;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.product.R;

/**
 * <pre>
 *      desc   : 引导页Adapter
 * </pre>
 */
public class HelpGuidAdapter extends PagerAdapter {
    private final int[] imgUrls;
    private final Context mContext;

    public HelpGuidAdapter(Context context) {
        // The configured array is used as it is, so a non-null but empty configured array yields
        // zero pages instead of the defaults.
        imgUrls = HelpGuidConfig.guidImges == null? new int[]{R.drawable.help_guide_0, R.drawable.help_guide_1, R.drawable.help_guide_2, R.drawable.help_guide_3} : HelpGuidConfig.guidImges;
        mContext = context;
    }

    @Override
    public int getCount() {
        return imgUrls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //创建ImageView
        ImageView imgView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.general_imageview, container, false);
        //设置图片
        new ImageLoader.Builder().into(imgView).load(imgUrls[position]).show();
        //添加到container
        container.addView(imgView);
        // Returning the view as the key lets isViewFromObject compare by identity and lets
        // destroyItem cast the key back to a View.
        return imgView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public int[] getImgUrls() {
        return imgUrls;
    }

}
