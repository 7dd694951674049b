/*
 * Binds ChatSearchActivity's search box, delete view, list, no-result view and no-result text to
 * views looked up by id in a source tree, throwing if any id is missing or has the wrong type.
 * Only the delete view gets a click listener, which calls delete(). unbind() nulls the five
 * fields, detaches that listener and throws if called a second time.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  private View deleteClickView;

  @UiThread
  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    // Searches the whole decor view, so all five ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchView'", EditText.class);
    View view;
    // The delete view is both the mDeleteView field and the click target, with no cast since the
    // field is a plain View.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mDeleteView' and method 'delete'");
    target.mDeleteView = view;
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.noResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'noResultView'");
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchActivity target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the null deleteClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mDeleteView = null;
    target.mListView = null;
    target.noResultView = null;
    target.noResultTv = null;

    // Detached so a tap after unbind() cannot call delete() on an activity whose fields are null.
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
