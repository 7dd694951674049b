/*
 * Wires a MessageDealActivity to its layout. tv_right, tv_select and tv_delete are stored in
 * fields and, together with the back view, send debounced clicks to the single click(View) method,
 * which branches on the view id. bottomLayout and recyclerView are plain field lookups. unbind
 * nulls the fields and detaches all four listeners; a second call throws.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.MyRecyclerView;
import com.belrebex.uban.R;

public class MessageDealActivity_ViewBinding implements Unbinder {
  private MessageDealActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners; the back view is held
   * only here.
   */
  private View view2131300000;

  private View view2131300007;

  private View view2131299852;

  private View view2131296552;

  @UiThread
  public MessageDealActivity_ViewBinding(MessageDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDealActivity_ViewBinding(final MessageDealActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvEdit' and method 'click'");
    target.tvEdit = Utils.castView(view, R.id.tv_right, "field 'tvEdit'", TextView.class);
    view2131300000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, because click tells the four views apart by getId.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'click'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", CustomizedButton.class);
    view2131300007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", CustomizedButton.class);
    view2131299852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // recycler_view and back come from other modules' R classes, but the id must still be present
    // in the layout or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'click'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeat unbind throw instead of touching views that were already
    // cleared.
    MessageDealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvSelect = null;
    target.tvDelete = null;
    target.bottomLayout = null;
    target.recyclerView = null;

    view2131300000.setOnClickListener(null);
    view2131300000 = null;
    view2131300007.setOnClickListener(null);
    view2131300007 = null;
    view2131299852.setOnClickListener(null);
    view2131299852 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
