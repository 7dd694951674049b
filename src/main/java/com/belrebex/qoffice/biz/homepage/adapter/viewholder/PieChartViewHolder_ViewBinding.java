/*
 * Binds PieChartViewHolder to its layout. It looks up the chart view and routes taps on the "more"
 * view to onViewClicked. unbind releases both references.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.belrebex.uban.R;

public class PieChartViewHolder_ViewBinding implements Unbinder {

  private PieChartViewHolder target;

  private View tvMoreView;

  @UiThread
  public PieChartViewHolder_ViewBinding(final PieChartViewHolder target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'chart'", PieChart.class);
    // findRequiredView throws if the layout lacks tv_more, and the description string names the
    // binding that failed.
    tvMoreView = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops a second tap that lands in the same frame, so a double
        // tap does not open the target twice.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PieChartViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
