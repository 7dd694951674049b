/*
 * Looks up the comment screen's views under a root view, stores them in CommentActivity's fields,
 * and sends clicks from five views to the activity: four go to onClick with the clicked view, and
 * one goes to handleKeyboard. Every lookup is required, so a missing id or a wrong view type
 * throws during construction instead of leaving a null field. unbind undoes this once by clearing
 * the fields and listeners; a second call throws.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind rejects a second call.
   */
  private CommentActivity target;

  /**
   * Each clicked view is kept here, including ones with no matching field on the activity, so
   * unbind can detach its listener.
   */
  private View completeClickView;
  private View backClickView;
  private View pictureClickView;
  private View diskClickView;
  private View secondRelaClickView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not the given class; for example, a missing contentEdit fails with a
    // message citing field 'mEdtContent'.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'mEdtContent'", EditText.class);
    target.mLlAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'mLlAttachment'", LinearLayout.class);
    target.mRlCountHint = Utils.findRequiredView(source, R.id.rl_count_hint, "field 'mRlCountHint'");
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mDividerAttach = Utils.findRequiredView(source, R.id.divider_attach, "field 'mDividerAttach'");
    // This id is resolved through a different R class from the others, so that resource set must
    // define title.
    target.title = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    completeClickView = view;
    // The debouncing listener drops a second tap that lands before the main thread re-enables
    // clicks, so a quick double tap on complete calls onClick once; onClick must tell the buttons
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    pictureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disk, "method 'onClick'");
    diskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_rela, "method 'handleKeyboard'");
    secondRelaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // handleKeyboard takes no argument, so the clicked view p0 is not passed on.
        target.handleKeyboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.mEdtContent = null;
    target.mLlAttachment = null;
    target.mRlCountHint = null;
    target.mTextCount = null;
    target.mDividerAttach = null;
    target.title = null;
    target.btnComplete = null;

    // Removing the listener drops the anonymous class, which captures the activity, from the view.
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    pictureClickView.setOnClickListener(null);
    pictureClickView = null;
    diskClickView.setOnClickListener(null);
    diskClickView = null;
    secondRelaClickView.setOnClickListener(null);
    secondRelaClickView = null;
  }
}
