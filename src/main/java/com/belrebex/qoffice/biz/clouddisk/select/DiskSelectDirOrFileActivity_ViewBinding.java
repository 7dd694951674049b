/*
 * Finds the activity's title bar, list, empty view, create-directory text, move text, bottom menu
 * and tip view under a root view and stores them in the activity's fields, failing if any is
 * absent. Clicks on the create-directory text go to the activity's onViewClicked. unbind clears
 * those fields and the click listener, and may run only once per binding.
 */
package com.belrebex.qoffice.biz.clouddisk.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class DiskSelectDirOrFileActivity_ViewBinding implements Unbinder {
  private DiskSelectDirOrFileActivity target;

  private View view2131297108;

  @UiThread
  public DiskSelectDirOrFileActivity_ViewBinding(DiskSelectDirOrFileActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiskSelectDirOrFileActivity_ViewBinding(final DiskSelectDirOrFileActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
    // The lookup is split from the cast so the same View can be kept and given the click listener.
    view = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv' and method 'onViewClicked'");
    target.createDirTv = Utils.castView(view, R.id.create_dir_tv, "field 'createDirTv'", TextView.class);
    // Kept so unbind can remove the listener from the same view.
    view2131297108 = view;
    // The debouncing listener stops rapid repeated taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moveTv = Utils.findRequiredViewAsType(source, R.id.move_tv, "field 'moveTv'", TextView.class);
    target.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'", LinearLayout.class);
    // apTip stays a plain View with no cast.
    target.apTip = Utils.findRequiredView(source, R.id.ap_tip, "field 'apTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskSelectDirOrFileActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.emptyview = null;
    target.createDirTv = null;
    target.moveTv = null;
    target.bottomMenuLayout = null;
    target.apTip = null;

    // Removing the listener stops it from holding the activity after unbind.
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
  }
}
