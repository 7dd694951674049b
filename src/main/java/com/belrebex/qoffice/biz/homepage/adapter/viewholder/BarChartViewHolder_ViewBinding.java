/*
 * Wires BarChartViewHolder to its item view: it fetches the required bar chart and tv_more view,
 * sends tv_more clicks to onViewClicked, and releases both on unbind.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.belrebex.uban.R;

public class BarChartViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private BarChartViewHolder target;

    /**
     * Held so its click listener can be detached later.
     */
    private View tvMore;

    @UiThread
    public BarChartViewHolder_ViewBinding(final BarChartViewHolder target, View source) {
        this.target = target;

        View view;
        target.chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'chart'", BarChart.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        tvMore = view;
        // Debouncing ignores taps arriving in quick succession, so the redirect fires once per
        // burst.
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
        BarChartViewHolder target = this.target;
        // Unbinding twice is an error and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart = null;

        // The listener is detached so the view stops referring to the holder.
        tvMore.setOnClickListener(null);
        tvMore = null;
    }
}
