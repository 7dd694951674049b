/*
 * Binds a HeaderHolder to the views under a given root. Required lookups fill the holder's fields,
 * and ten views get click listeners: nine call onClick with the clicked view, and rl_remind_time
 * calls onSelectRemindTime. Several views serve as both field and click source, because the found
 * view is cast, stored, given the listener, and remembered in a click view field. There is no
 * one-argument constructor, so the caller must supply the root to search. unbind clears all the
 * holder's view fields and the ten listeners, and throws if the bindings were already cleared.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

public class HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards.
   */
  private HeaderHolder target;

  /**
   * One field per clickable view, read only by unbind to detach listeners.
   */
  private View switchClickView;
  private View checkboxClickView;
  private View progressClickView;
  private View remindTimeClickView;
  private View deadlineClickView;
  private View chargerClickView;
  private View membersClickView;
  private View starClickView;
  private View noneDeadlineClickView;
  private View notifierClickView;

  /**
   * Every lookup is required, so the layout under source must contain all these ids; the first
   * missing or mistyped one throws, and the fields after it stay unset.
   */
  @UiThread
  public HeaderHolder_ViewBinding(final HeaderHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    // btnSwitch is typed FontIcon; if btn_switch is another kind of view, castView throws naming
    // 'btnSwitch'.
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", FontIcon.class);
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View without a cast, so its concrete type is not checked.
    target.llContainer = Utils.findRequiredView(source, R.id.ll_detail_container, "field 'llContainer'");
    // checkbox comes from a different R class from the other ids here, yet it is bound the same
    // way, as a FontIcon with a click listener.
    view = Utils.findRequiredView(source, sansec.saas.R.id.checkbox, "field 'mCheckbox' and method 'onClick'");
    target.mCheckbox = Utils.castView(view, sansec.saas.R.id.checkbox, "field 'mCheckbox'", FontIcon.class);
    checkboxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Uses the same contentEdit id as the comment screen's binding, but it is looked up only under
    // this holder's root, so the two do not collide.
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'mContentEdit'", EditText.class);
    target.mTxtCreatorPrompt = Utils.findRequiredViewAsType(source, R.id.txt_creator_prompt, "field 'mTxtCreatorPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgress' and method 'onClick'");
    target.llProgress = Utils.castView(view, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    progressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
    target.mTxtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'mTxtEndTime'", TextView.class);
    // Four avatar views are bound individually, the charger's and three fixed member slots, and
    // each must be an AvatarImageView.
    target.mSdvCharge = Utils.findRequiredViewAsType(source, R.id.sdv_charge, "field 'mSdvCharge'", AvatarImageView.class);
    target.mSdvMember1 = Utils.findRequiredViewAsType(source, R.id.sdv_member_1, "field 'mSdvMember1'", AvatarImageView.class);
    target.mSdvMember2 = Utils.findRequiredViewAsType(source, R.id.sdv_member_2, "field 'mSdvMember2'", AvatarImageView.class);
    target.mSdvMember3 = Utils.findRequiredViewAsType(source, R.id.sdv_member_3, "field 'mSdvMember3'", AvatarImageView.class);
    target.mTxtMembers = Utils.findRequiredViewAsType(source, R.id.txt_members, "field 'mTxtMembers'", TextView.class);
    target.mFiStar = Utils.findRequiredViewAsType(source, R.id.fi_star, "field 'mFiStar'", FontIcon.class);
    target.mLlSubTaskList = Utils.findRequiredViewAsType(source, R.id.ll_sub_task_list, "field 'mLlSubTaskList'", LinearLayout.class);
    // ll_remind_time is only a field; click handling for the remind time belongs to rl_remind_time
    // below.
    target.mLlRemindTime = Utils.findRequiredViewAsType(source, R.id.ll_remind_time, "field 'mLlRemindTime'", LinearLayout.class);
    target.mTvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_time, "field 'mRlRemindTime' and method 'onSelectRemindTime'");
    target.mRlRemindTime = Utils.castView(view, R.id.rl_remind_time, "field 'mRlRemindTime'", RelativeLayout.class);
    remindTimeClickView = view;
    // The only listener here that calls onSelectRemindTime instead of onClick; it still passes the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRemindTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deadline, "field 'llDeadline' and method 'onClick'");
    target.llDeadline = Utils.castView(view, R.id.ll_deadline, "field 'llDeadline'", LinearLayout.class);
    deadlineClickView = view;
    // The deadline, charger, members and star rows share one onClick, so that method must tell
    // them apart by the view passed, for example ll_deadline versus ll_charger.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charger, "field 'llCharger' and method 'onClick'");
    target.llCharger = Utils.castView(view, R.id.ll_charger, "field 'llCharger'", LinearLayout.class);
    chargerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_members, "field 'llMembers' and method 'onClick'");
    target.llMembers = Utils.castView(view, R.id.ll_members, "field 'llMembers'", LinearLayout.class);
    membersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onClick'");
    target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    starClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtParentTask = Utils.findRequiredViewAsType(source, R.id.tv_parent_task, "field 'txtParentTask'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.llSubTaskDivider = Utils.findRequiredViewAsType(source, R.id.ll_sub_task_divider, "field 'llSubTaskDivider'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_none_deadline, "field 'mNoneDeadline' and method 'onClick'");
    // Stored as a plain View, like mArrowDeadline below; only icon_none_deadline receives clicks,
    // and the arrow does not.
    target.mNoneDeadline = view;
    noneDeadlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mArrowDeadline = Utils.findRequiredView(source, R.id.icon_arrow_deadline, "field 'mArrowDeadline'");
    view = Utils.findRequiredView(source, R.id.smv_notifier, "field 'mSmvNotifier' and method 'onClick'");
    // setOnClickListener replaces any click listener previously set on this SelectMemberView, so
    // its clicks reach the holder's onClick.
    target.mSmvNotifier = Utils.castView(view, R.id.smv_notifier, "field 'mSmvNotifier'", SelectMemberView.class);
    notifierClickView = view;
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
    HeaderHolder target = this.target;
    // A second unbind throws here, because the first one nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, holder code that touches any of these fields meets null, so it must not
    // run once unbind has been called.
    target.btnSwitch = null;
    target.llContainer = null;
    target.mCheckbox = null;
    target.mContentEdit = null;
    target.mTxtCreatorPrompt = null;
    target.llProgress = null;
    target.mTxtProgress = null;
    target.mTxtEndTime = null;
    target.mSdvCharge = null;
    target.mSdvMember1 = null;
    target.mSdvMember2 = null;
    target.mSdvMember3 = null;
    target.mTxtMembers = null;
    target.mFiStar = null;
    target.mLlSubTaskList = null;
    target.mLlRemindTime = null;
    target.mTvRemindTime = null;
    target.mRlRemindTime = null;
    target.llDeadline = null;
    target.llCharger = null;
    target.llMembers = null;
    target.llStar = null;
    target.txtParentTask = null;
    target.mTextCount = null;
    target.llSubTaskDivider = null;
    target.mNoneDeadline = null;
    target.mArrowDeadline = null;
    target.mSmvNotifier = null;

    // Listeners reach the holder through the captured target, so removing them lets the views
    // release it; each click view field is nulled right after its listener is cleared.
    switchClickView.setOnClickListener(null);
    switchClickView = null;
    checkboxClickView.setOnClickListener(null);
    checkboxClickView = null;
    progressClickView.setOnClickListener(null);
    progressClickView = null;
    remindTimeClickView.setOnClickListener(null);
    remindTimeClickView = null;
    deadlineClickView.setOnClickListener(null);
    deadlineClickView = null;
    chargerClickView.setOnClickListener(null);
    chargerClickView = null;
    membersClickView.setOnClickListener(null);
    membersClickView = null;
    starClickView.setOnClickListener(null);
    starClickView = null;
    noneDeadlineClickView.setOnClickListener(null);
    noneDeadlineClickView = null;
    notifierClickView.setOnClickListener(null);
    notifierClickView = null;
  }
}
