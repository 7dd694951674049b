/*
 * Connects VisitorPurposeActivity's views to its field and handlers. The word_list RecyclerView is
 * looked up as required and assigned to recyclerView. The add_layout and back views get debounced
 * click listeners that call addWord and clickBack. unbind reverses this once and refuses a second
 * call.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VisitorPurposeActivity_ViewBinding implements Unbinder {
  private VisitorPurposeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the add_layout view; the next field
   * does the same for back.
   */
  private View view2131296369;

  private View view2131296552;

  @UiThread
  public VisitorPurposeActivity_ViewBinding(VisitorPurposeActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorPurposeActivity_ViewBinding(final VisitorPurposeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'recyclerView'", RecyclerView.class);
    // add_layout comes from the base module's resources and back from the push module's;
    // findRequiredView fails if either is missing from the layout.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.add_layout, "method 'addWord'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWord();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'clickBack'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPurposeActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listeners drops the anonymous objects that capture target, so these views no
    // longer reach the activity.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
