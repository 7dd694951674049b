/*
 * Binds the views of DztTopBarViewHolder from its item view and wires its click targets, then
 * undoes both on unbind. The constructor first lets FunctionViewHolder_ViewBinding bind the
 * inherited fields. It then assigns eight view fields on the target and attaches a debouncing
 * click listener to six views, each forwarding the tapped view to target.onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners after clearing the
 * target's fields, before handing over to the superclass.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.component.widget.rollviewpager.RollPagerView;

public class DztTopBarViewHolder_ViewBinding extends FunctionViewHolder_ViewBinding {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private DztTopBarViewHolder target;

    /**
     * Each of these six fields holds a view that received a click listener, kept only so unbind
     * can remove it; the search bar view is both a target field and one of these.
     */
    private View view1836;
    private View view13cf;
    private View view0806;
    private View view0981;
    private View view0be1;
    private View view0daf;

    @UiThread
    public DztTopBarViewHolder_ViewBinding(final DztTopBarViewHolder target, View source) {
        // Runs first so the superclass fields are bound before this holder's own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with the quoted description in its message if the id is absent,
        // so every id used here must exist in the inflated item view.
        target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.tvNumVision = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_num_vision, "field 'tvNumVision'", TextView.class);
        target.tvNumRedlight = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_num_redlight, "field 'tvNumRedlight'", TextView.class);
        target.tvNumWarn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_num_warn, "field 'tvNumWarn'", TextView.class);
        target.tvNumDeal = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_num_deal, "field 'tvNumDeal'", TextView.class);
        // One lookup feeds both the searchBar field, cast to LinearLayout, and the click listener,
        // hence the shared local view variable.
        view = Utils.findRequiredView(source, sansec.saas.R.id.search_bar, "field 'searchBar' and method 'onViewClicked'");
        target.searchBar = Utils.castView(view, sansec.saas.R.id.search_bar, "field 'searchBar'", LinearLayout.class);
        view1836 = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iocDataLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ioc_data_layout, "field 'iocDataLayout'", LinearLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RollPagerView.class);
        // The vision, redlight, warn, deal and voice views are bound only for clicks, with no
        // field on the target; all share the same onViewClicked, which receives the tapped view.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.vision_layout, "method 'onViewClicked'");
        view13cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.redlight_layout, "method 'onViewClicked'");
        view0806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.warn_layout, "method 'onViewClicked'");
        view0981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.deal_layout, "method 'onViewClicked'");
        view0be1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.fi_voice, "method 'onViewClicked'");
        view0daf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DztTopBarViewHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.tvNumVision = null;
        target.tvNumRedlight = null;
        target.tvNumWarn = null;
        target.tvNumDeal = null;
        target.searchBar = null;
        target.iocDataLayout = null;
        target.bannerView = null;

        // Listeners are detached so these views stop referencing the anonymous listeners, which
        // capture the target.
        view1836.setOnClickListener(null);
        view1836 = null;
        view13cf.setOnClickListener(null);
        view13cf = null;
        view0806.setOnClickListener(null);
        view0806 = null;
        view0981.setOnClickListener(null);
        view0981 = null;
        view0be1.setOnClickListener(null);
        view0be1 = null;
        view0daf.setOnClickListener(null);
        view0daf = null;

        // Called last so the superclass clears its own fields after this class has released its
        // own.
        super.unbind();
    }
}
