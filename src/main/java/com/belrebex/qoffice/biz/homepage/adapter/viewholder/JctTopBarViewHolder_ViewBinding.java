/*
 * Binds the eight annotated view fields of JctTopBarViewHolder from its item view and clears them
 * on unbind; no listeners are attached here, since the holder sets up its own. Each lookup is
 * required, so a layout missing any of these ids fails at bind time with the quoted field name in
 * the message. Ids come from the uban module's R, except content_layout from the push module and
 * banner_view from the base module.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.qoffice.biz.homepage.widget.TextBannerView;
import com.belrebex.uban.R;

public class JctTopBarViewHolder_ViewBinding implements Unbinder {
    private JctTopBarViewHolder target;

    @UiThread
    public JctTopBarViewHolder_ViewBinding(JctTopBarViewHolder target, View source) {
        this.target = target;
        target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
        target.layout = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.content_layout, "field 'layout'", LinearLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.banner_view, "field 'bannerView'", RollPagerView.class);
        // card_view is bound as a plain View with no cast, matching the holder's View-typed field.
        target.cardLayout = Utils.findRequiredView(source, R.id.card_view, "field 'cardLayout'");
        target.textBannerView = Utils.findRequiredViewAsType(source, R.id.tv_announce, "field 'textBannerView'", TextBannerView.class);
        target.sdvDynamic = Utils.findRequiredViewAsType(source, R.id.sdv_horn, "field 'sdvDynamic'", SimpleDraweeView.class);
        target.dynamicWrapper = Utils.findRequiredViewAsType(source, R.id.dynamic_wrapper, "field 'dynamicWrapper'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        JctTopBarViewHolder target = this.target;
        // A second unbind throws, so each binding may be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are cleared; there are no listeners to detach.
        target.rvFunction = null;
        target.viewPager = null;
        target.layout = null;
        target.bannerView = null;
        target.cardLayout = null;
        target.textBannerView = null;
        target.sdvDynamic = null;
        target.dynamicWrapper = null;
    }
}
