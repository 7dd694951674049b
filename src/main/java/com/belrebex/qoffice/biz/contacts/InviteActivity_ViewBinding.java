/*
 * Binds the invite screen's list, letter sidebar, send-to-all control, its description and the
 * empty view into InviteActivity, and routes clicks on the send-to-all control to activeAll.
 * unbind clears those fields and the listener, and it may run only once.
 */
package com.belrebex.qoffice.biz.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.letter.LetterView;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View mActiveAllView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetterView'", LetterView.class);
    // The send-to-all view is stored both on the activity and here, so unbind can still remove its
    // listener after it has nulled the activity's field.
    view = Utils.findRequiredView(source, R.id.action_all, "field 'mActiveAll' and method 'activeAll'");
    target.mActiveAll = view;
    mActiveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeAll();
      }
    });
    target.mActiveAllDesc = Utils.findRequiredView(source, R.id.action_all_desc, "field 'mActiveAllDesc'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_record_emptyview, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterView = null;
    target.mActiveAll = null;
    target.mActiveAllDesc = null;
    target.mEmptyView = null;

    mActiveAllView.setOnClickListener(null);
    mActiveAllView = null;
  }
}
