/*
 * Binds SlideBannerV2ViewHolder to its layout. It looks up the banner RecyclerView and sends
 * debounced taps on the "more" view to onViewClicked. unbind clears both references and may run
 * only once.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SlideBannerV2ViewHolder_ViewBinding implements Unbinder {

  private SlideBannerV2ViewHolder target;

  private View tvMoreView;

  @UiThread
  public SlideBannerV2ViewHolder_ViewBinding(final SlideBannerV2ViewHolder target, View source) {
    this.target = target;

    // The lookup throws at once if rv_banner is missing or is not a RecyclerView, so the
    // constructor's call to setLayoutManager never sees a null view.
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    tvMoreView = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The holder's onViewClicked takes no arguments, so the tapped view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideBannerV2ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here before it can touch the
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanner = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
