/*
 * Binds the task detail screen by finding required views under a root, assigning them to
 * TaskDetailActivity's fields, and sending clicks from six views (more, prompt, comment, phone,
 * mail, back) to the activity's single onClick. Five of those click views are also stored in
 * activity fields; back only gets a listener. Construction fails fast with IllegalStateException
 * on any missing id or wrong type. unbind may run only once, and afterwards the activity's view
 * fields are null and all six listeners are removed.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.task.SectionSeekBar;
import com.belrebex.uban.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private TaskDetailActivity target;

  /**
   * Kept apart from the activity's fields so unbind can clear listeners on views such as back that
   * have no field.
   */
  private View moreClickView;
  private View promptClickView;
  private View commentClickView;
  private View phoneClickView;
  private View mailClickView;
  private View backClickView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the decor view as the root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description covers both the field and the click method, so a missing btn_more reports
    // both in the exception message.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.btnMore = view;
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListTaskDetail = Utils.findRequiredViewAsType(source, R.id.list_task_detail, "field 'mListTaskDetail'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_prompt, "field 'llPrompt' and method 'onClick'");
    // castView checks the view already found against LinearLayout and throws naming 'llPrompt' if
    // it is another type; the same view object then receives the listener.
    target.llPrompt = Utils.castView(view, R.id.btn_prompt, "field 'llPrompt'", LinearLayout.class);
    promptClickView = view;
    // Every listener here forwards to one onClick, which must branch on the passed view; because
    // of debouncing, a rapid second tap on any of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fiPrompt = Utils.findRequiredViewAsType(source, R.id.fi_prompt, "field 'fiPrompt'", FontIcon.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.btn_comment, "field 'llComment'", LinearLayout.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fiComment = Utils.findRequiredViewAsType(source, R.id.fi_comment, "field 'fiComment'", FontIcon.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.btn_phone, "field 'llPhone'", LinearLayout.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fiPhone = Utils.findRequiredViewAsType(source, R.id.fi_phone, "field 'fiPhone'", FontIcon.class);
    // Resolved through a different R class from the neighbouring ids, so that resource set must
    // define tv_phone.
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mail, "field 'llMail' and method 'onClick'");
    target.llMail = Utils.castView(view, R.id.btn_mail, "field 'llMail'", LinearLayout.class);
    mailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fiMail = Utils.findRequiredViewAsType(source, R.id.fi_mail, "field 'fiMail'", FontIcon.class);
    target.mTvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'mTvMail'", TextView.class);
    target.rlProgressContainer = Utils.findRequiredViewAsType(source, R.id.rl_progress_container, "field 'rlProgressContainer'", RelativeLayout.class);
    // findRequiredViewAsType throws if the view at ssb_progress is not a SectionSeekBar, so the
    // layout must use that exact widget or a subclass.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.ssb_progress, "field 'mSeekBar'", SectionSeekBar.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    target.mBtnSetProgress = Utils.findRequiredViewAsType(source, R.id.btn_set_progress, "field 'mBtnSetProgress'", Button.class);
    // back comes from yet another R class and gets only a listener, with no activity field.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second call lands here because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity no longer holds its view tree through these fields, and any
    // activity code that touches them afterwards meets null.
    target.btnMore = null;
    target.mListTaskDetail = null;
    target.llPrompt = null;
    target.fiPrompt = null;
    target.mTvPrompt = null;
    target.llComment = null;
    target.fiComment = null;
    target.mTvComment = null;
    target.llPhone = null;
    target.fiPhone = null;
    target.mTvPhone = null;
    target.llMail = null;
    target.fiMail = null;
    target.mTvMail = null;
    target.rlProgressContainer = null;
    target.mSeekBar = null;
    target.mTxtProgress = null;
    target.mBtnSetProgress = null;

    // Each listener captures the activity, so removing it breaks the link from view to activity;
    // each click view field is then nulled as well.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    promptClickView.setOnClickListener(null);
    promptClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    mailClickView.setOnClickListener(null);
    mailClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
