/*
 * Binds ChatRecordTextActivity's fields to views found in a source tree and routes the back,
 * send_audio and send_text clicks to onViewClicked, passing the clicked view so the activity can
 * switch on its id. Ids come from three R classes (uban, base and push), and each must exist in
 * the searched tree or the lookup throws. unbind() nulls the four fields, detaches the three
 * listeners and throws if called a second time.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ChatRecordTextActivity_ViewBinding implements Unbinder {
  private ChatRecordTextActivity target;

  private View backClickView;

  private View sendAudioClickView;

  private View sendTextClickView;

  @UiThread
  public ChatRecordTextActivity_ViewBinding(ChatRecordTextActivity target) {
    // Uses the window's decor view, so the lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordTextActivity_ViewBinding(final ChatRecordTextActivity target, View source) {
    this.target = target;

    target.recordExittext = Utils.findRequiredViewAsType(source, R.id.record_exittext, "field 'recordExittext'", EditText.class);
    // This id comes from the base module's R, unlike the other lookups.
    target.bottom = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    View view;
    // The back view is both stored as a FontIcon field and made clickable from this single lookup.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.belrebex.push.R.id.back, "field 'back'", FontIcon.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is set here; no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.send_audio, "method 'onViewClicked'");
    sendAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_text, "method 'onViewClicked'");
    sendTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordTextActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordExittext = null;
    target.bottom = null;
    target.root = null;
    target.back = null;

    // Removing the listeners stops clicks after unbind() from reaching onViewClicked on a
    // torn-down activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sendAudioClickView.setOnClickListener(null);
    sendAudioClickView = null;
    sendTextClickView.setOnClickListener(null);
    sendTextClickView = null;
  }
}
