/*
 * A horizontal scroll view holding a row of text tabs, one per page of a ViewPager.
 * setupWithViewPager listens for adapter swaps, data changes and page changes. populate rebuilds
 * all tabs from the adapter's titles and reselects the pager's current page, and each page change
 * calls select, which recolours the tabs and notifies listeners. Tapping a tab only moves the
 * pager, and the selection follows through onPageSelected. setTabMode affects only tabs built
 * after it is called.
 */
package com.belrebex.base.core.widget.designtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs over a ViewPager: one per page, titled with the page's title; tapping one shows its
 * page, and the selected tab follows the pager.
 */
public class TabLayout extends HorizontalScrollView {

    private final LinearLayout mTabs;
    private ViewPager mViewPager;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * The position last reported to listeners. -1 means none yet, so the first select sends no
     * unselect.
     */
    private int mSelected = -1;
    private boolean mFixed;

    /**
     * A tab, by its place in the row.
     */
    public static class Tab {
        /**
         * Each selection builds new Tab objects, so compare tabs by getPosition, not by identity.
         */
        private final int mPosition;

        Tab(int position) {
            mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        // The scroll view's only child; every tab goes into it.
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> {
            if (newAdapter != null) {
                // Watches the new adapter's data, so its notifyDataSetChanged rebuilds the tabs.
                newAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populate();
                    }
                });
            }
            // Rebuilds the tabs for the new adapter, or clears them when the new adapter is null.
            populate();
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with swipes as well as taps.
                select(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // The adapter already set before this call is watched too, because the adapter change
            // listener only sees later swaps.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    populate();
                }
            });
        }
        populate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /**
     * 1 (fixed): the tabs share the row's width; else each is as wide as its title.
     */
    public void setTabMode(int mode) {
        // Any mode value other than 1 means scrollable tabs.
        mFixed = mode == 1;
        // fillViewport stretches the row to the scroll view's width, so tabs with weight 1 can
        // share it.
        setFillViewport(mFixed);
    }

    /**
     * The tabs of the adapter's pages, before (or without) a pager.
     */
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        // Builds tabs without marking any as selected or touching mSelected. Tapping them does
        // nothing until setupWithViewPager has set the pager.
        mTabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Fixed mode uses width 0 and weight 1, so the tabs split the row evenly; otherwise
            // each tab wraps its title with no weight.
            mTabs.addView(tab(adapter.getPageTitle(i), i), new LinearLayout.LayoutParams(
                    mFixed ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, mFixed ? 1 : 0));
        }
    }

    public int getTabCount() {
        return mTabs.getChildCount();
    }

    private void populate() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            mTabs.addView(tab(adapter.getPageTitle(i), i), new LinearLayout.LayoutParams(
                    mFixed ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, mFixed ? 1 : 0));
        }
        // The reset means listeners hear onTabSelected for the current page after every rebuild,
        // with no unselect for the old tabs.
        mSelected = -1;
        select(mViewPager.getCurrentItem());
    }

    private TextView tab(CharSequence title, int position) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(v -> {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position);
            }
        });
        return tab;
    }

    /**
     * Marks the tab at position; the listeners hear of a change of tab.
     */
    private void select(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            // Colours are refreshed even when the position is unchanged, so freshly rebuilt tabs
            // get them too.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? 0xFF3D8AF7 : 0xFF666666);
        }
        // A repeated or out-of-range position stops here, so this class never calls
        // onTabReselected.
        if (position == mSelected || position >= mTabs.getChildCount()) {
            return;
        }
        int old = mSelected;
        mSelected = position;
        // Iterates over a copy, so a listener can add listeners without a
        // ConcurrentModificationException.
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (old >= 0) {
                listener.onTabUnselected(new Tab(old));
            }
            listener.onTabSelected(new Tab(position));
        }
    }
}
