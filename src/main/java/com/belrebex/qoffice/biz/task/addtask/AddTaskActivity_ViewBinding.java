/*
 * Connects AddTaskActivity to its layout: the constructor looks up 17 views into the activity's
 * fields and attaches ten click listeners, each forwarding to one activity method. Four views are
 * both stored in a field and clickable: the star icon, the remind-time row, the deadline clear
 * area and the notifier picker. The other six clickable views are kept only in this class. unbind
 * clears every field and listener and may run only once.
 */
package com.belrebex.qoffice.biz.task.addtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

public class AddTaskActivity_ViewBinding implements Unbinder {
  private AddTaskActivity target;

  /**
   * Each of these holds one view that got a click listener, so unbind can remove that listener
   * later.
   */
  private View view2131297796;

  private View view2131298995;

  private View view2131297785;

  private View view2131299419;

  private View view2131299887;

  private View view2131296552;

  private View view2131298964;

  private View view2131298975;

  private View view2131298955;

  private View view2131298967;

  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    // Searches from the window's decor view, so every id must be somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id throws at once with the field named in the message,
    // and a view of the wrong type fails the cast.
    target.mTvParentTask = Utils.findRequiredViewAsType(source, R.id.tv_parent_task, "field 'mTvParentTask'", TextView.class);
    target.mEditTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'mEditTask'", EditText.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mImgHeadUser = Utils.findRequiredViewAsType(source, R.id.img_head_user, "field 'mImgHeadUser'", AvatarImageView.class);
    target.mImgAttender1 = Utils.findRequiredViewAsType(source, R.id.img_attender1, "field 'mImgAttender1'", AvatarImageView.class);
    target.mImgAttender2 = Utils.findRequiredViewAsType(source, R.id.img_attender2, "field 'mImgAttender2'", AvatarImageView.class);
    target.mImgAttender3 = Utils.findRequiredViewAsType(source, R.id.img_attender3, "field 'mImgAttender3'", AvatarImageView.class);
    target.mTvEllipsis = Utils.findRequiredViewAsType(source, R.id.tv_ellipsis, "field 'mTvEllipsis'", TextView.class);
    target.mTvAttenderCount = Utils.findRequiredViewAsType(source, R.id.tv_attender_count, "field 'mTvAttenderCount'", TextView.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance is both the stored field
    // and the click source; the message names both uses.
    view = Utils.findRequiredView(source, R.id.icon_star, "field 'mIconStar' and method 'onClickStar'");
    target.mIconStar = Utils.castView(view, R.id.icon_star, "field 'mIconStar'", FontIcon.class);
    view2131297796 = view;
    // Clicks pass through a debouncing listener, so quick repeat taps can be dropped instead of
    // each calling onClickStar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStar();
      }
    });
    target.mTvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
    // This id comes from a separate library's R class, unlike the layout ids around it.
    target.tittleTV = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'tittleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_time, "field 'mRlRemindTime' and method 'onSelectRemindTime'");
    target.mRlRemindTime = Utils.castView(view, R.id.rl_remind_time, "field 'mRlRemindTime'", RelativeLayout.class);
    view2131298995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRemindTime();
      }
    });
    // mNoneDeadline is kept as a plain View with no cast, so any view type fits this id; a click
    // on it calls onClearDeadline.
    view = Utils.findRequiredView(source, R.id.icon_arrow_layout, "field 'mNoneDeadline' and method 'onClearDeadline'");
    target.mNoneDeadline = view;
    view2131297785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearDeadline();
      }
    });
    // Stored only; no listener is attached to this arrow.
    target.mArrowDeadline = Utils.findRequiredView(source, R.id.icon_arrow_deadline, "field 'mArrowDeadline'");
    view = Utils.findRequiredView(source, R.id.smv_notifier, "field 'mSmvNotifier' and method 'onSelectNotifier'");
    target.mSmvNotifier = Utils.castView(view, R.id.smv_notifier, "field 'mSmvNotifier'", SelectMemberView.class);
    view2131299419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectNotifier();
      }
    });
    // From here on, the clickable views are not stored in the activity, only in this class's
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'");
    view2131299887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    // Both back and rl_content come from other modules' R classes than the rest of the ids.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onBackClick'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // A tap on the content area calls handleKeyBoard.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.rl_content, "method 'handleKeyBoard'");
    view2131298964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleKeyBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_user, "method 'onSelectHead'");
    view2131298975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attend_member, "method 'onSelectAttenders'");
    view2131298955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAttenders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deadline, "method 'onSelectDeadline'");
    view2131298967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDeadline();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled first, so a second call throws before anything else is
    // touched.
    AddTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the four that also carry
    // listeners.
    target.mTvParentTask = null;
    target.mEditTask = null;
    target.mTextCount = null;
    target.mImgHeadUser = null;
    target.mImgAttender1 = null;
    target.mImgAttender2 = null;
    target.mImgAttender3 = null;
    target.mTvEllipsis = null;
    target.mTvAttenderCount = null;
    target.mTvDeadline = null;
    target.mIconStar = null;
    target.mTvRemindTime = null;
    target.tittleTV = null;
    target.mRlRemindTime = null;
    target.mNoneDeadline = null;
    target.mArrowDeadline = null;
    target.mSmvNotifier = null;

    // Each listener is an anonymous class holding the activity, so removing it from its view
    // breaks that link before the view field is cleared.
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
    view2131298995.setOnClickListener(null);
    view2131298995 = null;
    view2131297785.setOnClickListener(null);
    view2131297785 = null;
    view2131299419.setOnClickListener(null);
    view2131299419 = null;
    view2131299887.setOnClickListener(null);
    view2131299887 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131298964.setOnClickListener(null);
    view2131298964 = null;
    view2131298975.setOnClickListener(null);
    view2131298975 = null;
    view2131298955.setOnClickListener(null);
    view2131298955 = null;
    // The deadline row is the last of the ten; any new clickable view needs a matching field,
    // listener and pair of clearing lines here.
    view2131298967.setOnClickListener(null);
    view2131298967 = null;
  }
}
