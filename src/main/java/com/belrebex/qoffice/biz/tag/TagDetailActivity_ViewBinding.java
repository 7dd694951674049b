/*
 * Connects TagDetailActivity to its layout: the constructor fills titleBar and recycleView and
 * routes clicks on the more icon to onViewClicked, and unbind undoes both.
 */
package com.belrebex.qoffice.biz.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.uban.R;

public class TagDetailActivity_ViewBinding implements Unbinder {
  private TagDetailActivity target;

  private View view2131298410;

  @UiThread
  public TagDetailActivity_ViewBinding(TagDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagDetailActivity_ViewBinding(final TagDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // This id comes from a different R class than the other two; a missing view throws here rather
    // than leaving anything unset.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.more_icon, "method 'onViewClicked'");
    view2131298410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagDetailActivity target = this.target;
    // A second unbind throws; clearing the click listener drops its hold on the activity, which
    // the anonymous listener captures.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycleView = null;

    view2131298410.setOnClickListener(null);
    view2131298410 = null;
  }
}
