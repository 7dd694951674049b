/*
 * Connects ChatJungeActivity to its layout by finding each required view in a source view tree and
 * storing it in the activity's fields. The five junge views and the submit view also get click
 * listeners that call the matching activity method. The five junge Duigou icons and the EditText
 * are only looked up, with no listener. unbind() reverses this: it nulls the activity fields and
 * detaches each listener, and it may run only once per binding.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ChatJungeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private ChatJungeActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on. The other
   * ClickView fields serve the same purpose.
   */
  private View junge1ClickView;

  private View junge2ClickView;

  private View junge3ClickView;

  private View junge4ClickView;

  private View junge5ClickView;

  private View submitClickView;

  @UiThread
  public ChatJungeActivity_ViewBinding(ChatJungeActivity target) {
    // Searches the whole window's decor view, so every bound id must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatJungeActivity_ViewBinding(final ChatJungeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a FontIcon. The quoted
    // field name is used only in that error message.
    target.junge1Duigou = Utils.findRequiredViewAsType(source, R.id.junge1_duigou, "field 'junge1Duigou'", FontIcon.class);
    target.junge2Duigou = Utils.findRequiredViewAsType(source, R.id.junge2_duigou, "field 'junge2Duigou'", FontIcon.class);
    target.junge3Duigou = Utils.findRequiredViewAsType(source, R.id.junge3_duigou, "field 'junge3Duigou'", FontIcon.class);
    target.junge4Duigou = Utils.findRequiredViewAsType(source, R.id.junge4_duigou, "field 'junge4Duigou'", FontIcon.class);
    target.junge5Duigou = Utils.findRequiredViewAsType(source, R.id.junge5_duigou, "field 'junge5Duigou'", FontIcon.class);
    View view;
    // One lookup serves both the field and the listener, so the stored TextView and the clickable
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.junge1, "field 'mJunge1' and method 'onJunge1Click'");
    target.mJunge1 = Utils.castView(view, R.id.junge1, "field 'mJunge1'", TextView.class);
    junge1ClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onJunge1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge2, "field 'mJunge2' and method 'onJunge2Click'");
    target.mJunge2 = Utils.castView(view, R.id.junge2, "field 'mJunge2'", TextView.class);
    junge2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge3, "field 'mJunge3' and method 'onJunge3Click'");
    target.mJunge3 = Utils.castView(view, R.id.junge3, "field 'mJunge3'", TextView.class);
    junge3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge4, "field 'mJunge4' and method 'onJunge4Click'");
    target.mJunge4 = Utils.castView(view, R.id.junge4, "field 'mJunge4'", TextView.class);
    junge4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge5, "field 'mJunge5' and method 'onJunge5Click'");
    target.mJunge5 = Utils.castView(view, R.id.junge5, "field 'mJunge5'", TextView.class);
    junge5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge5Click();
      }
    });
    // Bound only as a field. The activity reads it itself and no listener is attached.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.junge_content, "field 'mEditText'", EditText.class);
    // Stored as a plain View without a cast, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.junge_submit, "field 'mSubmitView' and method 'onSubmit'");
    target.mSubmitView = view;
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatJungeActivity target = this.target;
    // Calling unbind() twice fails here instead of hitting null click views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object outlives
    // its layout.
    target.junge1Duigou = null;
    target.junge2Duigou = null;
    target.junge3Duigou = null;
    target.junge4Duigou = null;
    target.junge5Duigou = null;
    target.mJunge1 = null;
    target.mJunge2 = null;
    target.mJunge3 = null;
    target.mJunge4 = null;
    target.mJunge5 = null;
    target.mEditText = null;
    target.mSubmitView = null;

    // The listeners capture the target activity, so they are removed before the view references
    // are cleared; otherwise a later click would still call into the activity.
    junge1ClickView.setOnClickListener(null);
    junge1ClickView = null;
    junge2ClickView.setOnClickListener(null);
    junge2ClickView = null;
    junge3ClickView.setOnClickListener(null);
    junge3ClickView = null;
    junge4ClickView.setOnClickListener(null);
    junge4ClickView = null;
    junge5ClickView.setOnClickListener(null);
    junge5ClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
