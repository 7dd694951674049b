/*
 * Wires BannerGridViewHolder to its item view: it looks up the required banner pager and the
 * tv_more view, routes clicks on tv_more to onViewClicked, and clears both in unbind.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.component.widget.rollviewpager.RollPagerView;

public class BannerGridViewHolder_ViewBinding implements Unbinder {
    private BannerGridViewHolder target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View tvMore;

    @UiThread
    public BannerGridViewHolder_ViewBinding(final BannerGridViewHolder target, View source) {
        this.target = target;

        View view;
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RollPagerView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tv_more, "method 'onViewClicked'");
        tvMore = view;
        // The debouncing listener drops rapid repeat taps, so one burst opens the "more" target
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerGridViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // calls back into the holder.
        tvMore.setOnClickListener(null);
        tvMore = null;
    }
}
