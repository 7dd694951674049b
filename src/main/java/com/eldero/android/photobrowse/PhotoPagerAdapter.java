/*
 * Supplies ViewPager pages, one zoomable PhotoView per picture URL in picList, loading each image
 * through ImageLoader when its page is created. The tap listener is stored and attached to pages
 * as they are built, and each page's view also serves as its key.
 */
package com.eldero.android.photobrowse;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.eldero.android.loader.ImageLoader;
import com.eldero.android.photobrowse.widget.PhotoView;
import com.eldero.android.photobrowse.widget.PhotoViewAttacher;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount returns 0 until setPicList is called.
     */
    private ArrayList<String> picList = new ArrayList<>();

    private PhotoViewAttacher.OnPhotoTapListener mTapListener;

    @Override
    public int getCount() {
        return picList.size();
    }

    /**
     * Returns the held list itself; changes made through it need notifyDataSetChanged before the
     * pager shows them.
     */
    public ArrayList<String> getPicList() {
        return picList;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        new ImageLoader.Builder().into(photoView).load(picList.get(position)).show();
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The listener is attached only when a page is built, so setOnTapListener affects later
        // pages, not ones already created.
        if (mTapListener != null)
            photoView.setOnPhotoTapListener(mTapListener);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView as the key, so a key and its page are the same
        // object.
        return view.equals(object);
    }

    public void setOnTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.mTapListener = listener;
    }

    public void setPicList(ArrayList<String> picList) {
        // The given list is kept, not copied, so later edits by the caller reach the adapter.
        this.picList = picList;
        notifyDataSetChanged();
    }
}
