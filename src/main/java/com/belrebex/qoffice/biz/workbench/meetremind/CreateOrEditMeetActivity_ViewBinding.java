/*
 * Finds the meeting create/edit screen's views in a given root view, stores them in the activity's
 * fields and sends their clicks to the activity's single onClick handler. The parent binding runs
 * first, then each view is looked up by resource id, cast to its declared type and assigned. Views
 * that take clicks are also kept in fields of this binding, so that unbind can later detach their
 * listeners. unbind must run at most once: it clears the activity's fields, removes every
 * listener, and then lets the parent clear its own bindings.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.push.R;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;

/**
 * Binding object for one activity instance; it lives from construction until unbind and holds the
 * only links needed to undo the wiring.
 */
public class CreateOrEditMeetActivity_ViewBinding extends BaseUploadAttachmentActivity_ViewBinding {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and a later call to unbind sees
   * that and throws.
   */
  private CreateOrEditMeetActivity target;

  /**
   * Each view that gets a click listener has its own field. Views with only a click method and no
   * target field, such as the right, input and attach views, are reachable only through these
   * fields.
   */
  private View backClickView;
  private View contentClickView;
  private View remindTimeClickView;
  private View membersClickView;
  private View appRemindClickView;
  private View msgRemindClickView;
  private View phoneRemindClickView;
  private View addressClickView;
  private View memberTagClickView;
  private View rightClickView;
  private View inputClickView;
  private View addAttachClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window and the content view must already be set.
   */
  @UiThread
  public CreateOrEditMeetActivity_ViewBinding(CreateOrEditMeetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrEditMeetActivity_ViewBinding(final CreateOrEditMeetActivity target, View source) {
    // The parent binding runs first, so the views it manages are already bound before this
    // screen's own views are looked up.
    super(target, source);

    this.target = target;

    // One local variable is reused for every clickable view; its value is copied to that view's
    // field before the next lookup replaces it.
    View view;
    // findRequiredView is used when the view also needs a listener; castView then checks the type
    // before the field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backClickView = view;
    // The debouncing listener skips a click that comes before the last accepted click has cleared
    // on the next main-thread pass, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so the activity must tell the views apart by the
        // view passed in, normally by its id.
        target.onClick(p0);
      }
    });
    // A view that needs only a field is found and cast in one call; no listener is set and nothing
    // is kept for unbind.
    target.titleTv = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'titleTv'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.record_view, "field 'recordView'", RecordProgressView.class);
    // The edit text takes clicks as well as holding the typed text, so both the field and the
    // listener are set.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.content_et, "field 'contentEt' and method 'onClick'");
    target.contentEt = Utils.castView(view, com.belrebex.uban.R.id.content_et, "field 'contentEt'", SmileEditText.class);
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textLimitTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    target.remindTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    // Bound as a plain View with no cast, so the field accepts any view type found at that id.
    target.remindTimeArrowIv = Utils.findRequiredView(source, R.id.remind_time_arrow_iv, "field 'remindTimeArrowIv'");
    // The whole remind-time row is clickable, not only its text, so a tap anywhere in the row
    // reaches onClick.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.remind_time_layout, "field 'remindTimeLayout' and method 'onClick'");
    target.remindTimeLayout = Utils.castView(view, com.belrebex.uban.R.id.remind_time_layout, "field 'remindTimeLayout'", RelativeLayout.class);
    remindTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three avatar views are bound one by one; the activity decides how many of them to fill
    // from the member list.
    target.member1AvatarView = Utils.findRequiredViewAsType(source, R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
    target.member2AvatarView = Utils.findRequiredViewAsType(source, R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
    target.member3AvatarView = Utils.findRequiredViewAsType(source, R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
    target.membersCountTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.members_layout, "field 'membersLayout' and method 'onClick'");
    target.membersLayout = Utils.castView(view, com.belrebex.uban.R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
    membersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids come from several resource classes, and each must still match a view in the same source
    // hierarchy or binding fails.
    target.chooseType = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.choose_Type, "field 'chooseType'", ChooseType.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.mailSbtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_sbtn, "field 'mailSbtn'", SwitchButton.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_layout, "field 'mailLayout'", RelativeLayout.class);
    target.endTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'", TextView.class);
    target.startTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'", TextView.class);
    target.addMemberFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
    // The app, message and phone remind views are bound the same way, and each one sends its click
    // to onClick.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.app_remind_tv, "field 'appRemindTv' and method 'onClick'");
    target.appRemindTv = Utils.castView(view, com.belrebex.uban.R.id.app_remind_tv, "field 'appRemindTv'", TextView.class);
    appRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv' and method 'onClick'");
    target.msgRemindTv = Utils.castView(view, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    msgRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv' and method 'onClick'");
    target.phoneRemindTv = Utils.castView(view, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    phoneRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = Utils.castView(view, com.belrebex.uban.R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.address_tv, "field 'addressTv'", TextView.class);
    target.selectPersonTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.select_person_title_tv, "field 'selectPersonTitleTv'", TextView.class);
    target.recorderView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recorder_view, "field 'recorderView'", SelectMemberView.class);
    target.needMoreView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.need_more_view, "field 'needMoreView'", CommonItemView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.member_tag_tv, "field 'memberTagTv' and method 'onClick'");
    target.memberTagTv = Utils.castView(view, com.belrebex.uban.R.id.member_tag_tv, "field 'memberTagTv'", TextView.class);
    memberTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is set here; the activity has no field for this view, so rightClickView is
    // the only reference to it.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.right_tv, "method 'onClick'");
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input layout gets its own listener, separate from the edit text inside it, so taps on
    // either part reach onClick.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.input_layout, "method 'onClick'");
    inputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_attach_tv, "method 'onClick'");
    addAttachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the binding so the activity no longer holds views after teardown; it must run on the
   * same thread that created the binding.
   */
  @Override
  public void unbind() {
    CreateOrEditMeetActivity target = this.target;
    // A second call finds the target already cleared and fails, instead of running the listener
    // detach again on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before any other work, so even if a later step throws, the
    // binding still counts as unbound.
    this.target = null;

    // The activity's fields are set to null so that the activity no longer keeps its views
    // reachable.
    target.backFi = null;
    target.titleTv = null;
    target.recordView = null;
    target.contentEt = null;
    target.textLimitTv = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.remindTimeTv = null;
    target.remindTimeArrowIv = null;
    target.remindTimeLayout = null;
    target.member1AvatarView = null;
    target.member2AvatarView = null;
    target.member3AvatarView = null;
    target.membersCountTv = null;
    target.membersLayout = null;
    target.chooseType = null;
    target.scrollView = null;
    target.mailSbtn = null;
    target.mailLayout = null;
    target.endTimeTitleTv = null;
    target.startTimeTitleTv = null;
    target.addMemberFi = null;
    target.appRemindTv = null;
    target.msgRemindTv = null;
    target.phoneRemindTv = null;
    target.timeLayout = null;
    target.addressLayout = null;
    target.addressTv = null;
    target.selectPersonTitleTv = null;
    target.recorderView = null;
    target.needMoreView = null;
    target.memberTagTv = null;

    // Each listener is removed before its field is cleared, because the anonymous listener holds
    // the activity and the view would otherwise keep it alive.
    backClickView.setOnClickListener(null);
    backClickView = null;
    contentClickView.setOnClickListener(null);
    contentClickView = null;
    remindTimeClickView.setOnClickListener(null);
    remindTimeClickView = null;
    membersClickView.setOnClickListener(null);
    membersClickView = null;
    appRemindClickView.setOnClickListener(null);
    appRemindClickView = null;
    msgRemindClickView.setOnClickListener(null);
    msgRemindClickView = null;
    phoneRemindClickView.setOnClickListener(null);
    phoneRemindClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    memberTagClickView.setOnClickListener(null);
    memberTagClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    inputClickView.setOnClickListener(null);
    inputClickView = null;
    addAttachClickView.setOnClickListener(null);
    addAttachClickView = null;

    // The parent clears its own bindings last, the reverse of construction, where the parent bound
    // first.
    super.unbind();
  }
}
