/*
 * Wires ChatDetailActivity's views and click handlers from a view tree, and later undoes that
 * wiring. The two-argument constructor looks up each required view by resource id in the given
 * root and stores it in a field of the activity. For clickable views it also installs a listener
 * that forwards the click to a no-argument method of the activity. Each clickable view is also
 * kept in a private field of this object, because unbind needs it to detach the listener. unbind
 * then clears every activity field and listener, so it must run after construction and only once;
 * a second call throws.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.inputbar.ChatVoiceView;
import com.belrebex.core.widget.inputbar.SmileBar;
import com.belrebex.uban.R;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it back to null, so a null
   * value here means the bindings have already been cleared and unbind will refuse to run again.
   */
  private ChatDetailActivity target;

  /**
   * Each View field from here down holds a view that got a click listener in the constructor, one
   * field per listener. unbind reads them to call setOnClickListener(null) and then nulls them, so
   * a view that gains a listener needs a matching field and matching lines in unbind.
   */
  private View setIconClick;

  private View backClick;

  private View detailClick;

  private View phoneClick;

  private View securityClick;

  private View unreadClick;

  private View newMessageClick;

  private View toBottomClick;

  private View referClick;

  private View goRankClick;

  private View replyCloseClick;

  private View noticeCloseClick;

  private View sendMailClick;

  private View shareCancelClick;

  private View noticeTitleClick;

  /**
   * Binds from the activity itself, using the window's decor view as the search root. The layout
   * must already be set on the window, otherwise the required lookups in the other constructor
   * fail.
   */
  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must be called on the UI thread with a root that already contains all the views below. Every
   * lookup is required: if an id is absent from source, or the found view is not of the requested
   * class, the lookup throws instead of leaving the activity field null. The quoted description
   * string names the field or method in that error. Binding stops at the first failure, so fields
   * assigned before it stay set while later ones are never assigned.
   */
  @UiThread
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or only a listener. It holds
    // only the most recent lookup, so each listener block must directly follow its own lookup.
    View view;
    // Fields bound with findRequiredView keep the plain View type. findRequiredViewAsType also
    // checks and casts to the named class, for example ChatVoiceView for recorderVoice.
    target.recordWave = Utils.findRequiredView(source, R.id.record_wave, "field 'recordWave'");
    target.recorderVoice = Utils.findRequiredViewAsType(source, R.id.recorder_voice, "field 'recorderVoice'", ChatVoiceView.class);
    target.recorderTime = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'recorderTime'", TextView.class);
    target.chatRecordBack = Utils.findRequiredViewAsType(source, R.id.chat_record_back, "field 'chatRecordBack'", FontIcon.class);
    target.recorderText = Utils.findRequiredViewAsType(source, R.id.recorder_text, "field 'recorderText'", TextView.class);
    target.chatRecordZhuan = Utils.findRequiredViewAsType(source, R.id.chat_record_zhuan, "field 'chatRecordZhuan'", FontIcon.class);
    target.recorderLayoutCenter = Utils.findRequiredViewAsType(source, R.id.recorder_layout_center, "field 'recorderLayoutCenter'", RelativeLayout.class);
    target.chatRecordCancel = Utils.findRequiredViewAsType(source, R.id.chat_record_cancel, "field 'chatRecordCancel'", LinearLayout.class);
    target.chatRecordText = Utils.findRequiredViewAsType(source, R.id.chat_record_text, "field 'chatRecordText'", LinearLayout.class);
    target.chatRecordZhuanLayout = Utils.findRequiredViewAsType(source, R.id.chat_record_zhuan_layout, "field 'chatRecordZhuanLayout'", RelativeLayout.class);
    target.recorderLayout = Utils.findRequiredViewAsType(source, R.id.recorder_layout, "field 'recorderLayout'", RelativeLayout.class);
    target.chatRecordCancelIcon = Utils.findRequiredViewAsType(source, R.id.chat_record_cancel_icon, "field 'chatRecordCancelIcon'", FontIcon.class);
    target.chatRecordCancelText = Utils.findRequiredViewAsType(source, R.id.chat_record_cancel_text, "field 'chatRecordCancelText'", TextView.class);
    target.chatRecordTextIcon = Utils.findRequiredViewAsType(source, R.id.chat_record_text_icon, "field 'chatRecordTextIcon'", FontIcon.class);
    target.chatRecordTextText = Utils.findRequiredViewAsType(source, R.id.chat_record_text_text, "field 'chatRecordTextText'", TextView.class);
    target.chatRecordOperatorLayout = Utils.findRequiredView(source, R.id.chat_record_operator_layout, "field 'chatRecordOperatorLayout'");
    // For a view that has both a field and a click method, the view is found once as a plain View
    // and cast separately for the field with castView. The uncast reference is stored in
    // setIconClick for unbind.
    view = Utils.findRequiredView(source, R.id.set_icon, "field 'setIcon' and method 'onViewClicked'");
    target.setIcon = Utils.castView(view, R.id.set_icon, "field 'setIcon'", ImageView.class);
    setIconClick = view;
    // DebouncingOnClickListener calls doClick only while clicks are enabled, then disables clicks
    // until the main thread runs a queued reset. That flag is shared by all such listeners, so a
    // rapid second tap on this or any other bound view is dropped. The anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back view uses an id from the com.belrebex.push R class, and the title below uses one
    // from sansec.saas. Lookup is by integer id across the whole tree, so these views only need to
    // be inside source, whichever module declares the id.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "field 'mBack' and method 'onBackClick'");
    // mBack takes a plain View, so the found view is assigned directly without castView.
    target.mBack = view;
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'mTitleView'", TextView.class);
    target.mMiView = Utils.findRequiredView(source, R.id.chat_mi_image, "field 'mMiView'");
    target.mAddLayout = Utils.findRequiredView(source, R.id.chat_detail_gridview, "field 'mAddLayout'");
    target.mHintView = Utils.findRequiredViewAsType(source, R.id.chv_hint, "field 'mHintView'", CommonHintView.class);
    target.mAddViewPage = Utils.findRequiredViewAsType(source, R.id.chat_add_viewpage, "field 'mAddViewPage'", ViewPager.class);
    target.mFaceLayout = Utils.findRequiredView(source, R.id.chat_smile_layout, "field 'mFaceLayout'");
    target.mFaceViewPage = Utils.findRequiredViewAsType(source, R.id.chat_smile_viewpage, "field 'mFaceViewPage'", ViewPager.class);
    target.mHintSmile = Utils.findRequiredViewAsType(source, R.id.chv_smile, "field 'mHintSmile'", CommonHintView.class);
    target.ll_pic_shortcut = Utils.findRequiredViewAsType(source, R.id.ll_chat_detail_pic_shortcut, "field 'll_pic_shortcut'", LinearLayout.class);
    target.im_pic_shortcut = Utils.findRequiredViewAsType(source, R.id.im_chat_detail_pic_shortcut, "field 'im_pic_shortcut'", SimpleDraweeView.class);
    target.mPanelLy = Utils.findRequiredViewAsType(source, R.id.cd_switchlayout, "field 'mPanelLy'", KPSwitchPanelLinearLayout.class);
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    // The detail, phone and security buttons follow the same find, cast, store, listen pattern,
    // each forwarding to its own method: clickRight, clickPhone and clickSecurity.
    view = Utils.findRequiredView(source, R.id.chat_detail_right, "field 'mDetailView' and method 'clickRight'");
    target.mDetailView = Utils.castView(view, R.id.chat_detail_right, "field 'mDetailView'", FontIconTextView.class);
    detailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_detail_phone, "field 'mPhoneView' and method 'clickPhone'");
    target.mPhoneView = Utils.castView(view, R.id.chat_detail_phone, "field 'mPhoneView'", FontIconTextView.class);
    phoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_detail_security, "field 'mSecurityView' and method 'clickSecurity'");
    target.mSecurityView = Utils.castView(view, R.id.chat_detail_security, "field 'mSecurityView'", FontIconTextView.class);
    securityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecurity();
      }
    });
    target.mSmileBar = Utils.findRequiredViewAsType(source, R.id.smileBar, "field 'mSmileBar'", SmileBar.class);
    view = Utils.findRequiredView(source, R.id.unread_select, "field 'mNewChatTextView' and method 'clickUnread'");
    target.mNewChatTextView = Utils.castView(view, R.id.unread_select, "field 'mNewChatTextView'", TextView.class);
    unreadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnread();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_message_select, "field 'mNewBottomTextView' and method 'clickMsgBottom'");
    target.mNewBottomTextView = Utils.castView(view, R.id.new_message_select, "field 'mNewBottomTextView'", TextView.class);
    newMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsgBottom();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_bottom_select, "field 'mToBottomTextView' and method 'clickToBottom'");
    target.mToBottomTextView = Utils.castView(view, R.id.to_bottom_select, "field 'mToBottomTextView'", TextView.class);
    toBottomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBottom();
      }
    });
    // mChatRefer is a plain View, so like mBack it skips castView; its click goes to
    // clickUnActive.
    view = Utils.findRequiredView(source, R.id.chat_refer, "field 'mChatRefer' and method 'clickUnActive'");
    target.mChatRefer = view;
    referClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnActive();
      }
    });
    target.mailLayout = Utils.findRequiredView(source, R.id.mail_layout, "field 'mailLayout'");
    target.mailSubjectTV = Utils.findRequiredViewAsType(source, R.id.tv_mail_subject, "field 'mailSubjectTV'", TextView.class);
    target.mailContentTV = Utils.findRequiredViewAsType(source, R.id.tv_mail_content, "field 'mailContentTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_rank, "field 'mBtnGoRank' and method 'goRank'");
    target.mBtnGoRank = Utils.castView(view, R.id.btn_go_rank, "field 'mBtnGoRank'", Button.class);
    goRankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRank();
      }
    });
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'mReplyText'", TextView.class);
    target.mReplyDivide = Utils.findRequiredView(source, R.id.reply_divide, "field 'mReplyDivide'");
    // mReplyClose is cast to FontIconWidget. If the layout puts a view of a different class at
    // this id, castView throws at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.reply_close, "field 'mReplyClose' and method 'replyClose'");
    target.mReplyClose = Utils.castView(view, R.id.reply_close, "field 'mReplyClose'", FontIconWidget.class);
    replyCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyClose();
      }
    });
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.water, "field 'mMaskView'", ChatBgView.class);
    target.memberStatus = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.sub_title, "field 'memberStatus'", TextView.class);
    target.mZanImage = Utils.findRequiredViewAsType(source, R.id.zan_image, "field 'mZanImage'", ImageView.class);
    target.mNoticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'mNoticeLayout'");
    target.mNoticeTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mNoticeTitleContent'", TextView.class);
    target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mNoticeContent'", TextView.class);
    target.mNoticeIcon = Utils.findRequiredViewAsType(source, R.id.notice_icon, "field 'mNoticeIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice_close, "field 'mNoticeCloce' and method 'clickNoticeClose'");
    target.mNoticeCloce = Utils.castView(view, R.id.notice_close, "field 'mNoticeCloce'", TextView.class);
    noticeCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoticeClose();
      }
    });
    target.mNoticeTitleIcon = Utils.findRequiredViewAsType(source, R.id.notice_title_icon, "field 'mNoticeTitleIcon'", TextView.class);
    target.mNoticeTitleName = Utils.findRequiredView(source, R.id.notice_title_name, "field 'mNoticeTitleName'");
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.birthAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_birthday, "field 'birthAnimationView'", LottieAnimationView.class);
    // The last three lookups bind only a click method and no activity field. The view exists here
    // only as the local view and the stored reference used by unbind, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_send_mail, "method 'sendMail'");
    sendMailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "method 'cancleShareMail'");
    shareCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleShareMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_title_layout, "method 'clickNoticeTitle'");
    noticeTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoticeTitle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before the check lets the method clear this.target first and still
    // null the activity's fields through the local.
    ChatDetailActivity target = this.target;
    // A second call finds target null and throws IllegalStateException with this message. This
    // guard keeps the listener fields below, which are not null-checked, from being dereferenced
    // after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field drops the activity's references to the views; code in the
    // activity that reads these fields after unbind sees null.
    target.recordWave = null;
    target.recorderVoice = null;
    target.recorderTime = null;
    target.chatRecordBack = null;
    target.recorderText = null;
    target.chatRecordZhuan = null;
    target.recorderLayoutCenter = null;
    target.chatRecordCancel = null;
    target.chatRecordText = null;
    target.chatRecordZhuanLayout = null;
    target.recorderLayout = null;
    target.chatRecordCancelIcon = null;
    target.chatRecordCancelText = null;
    target.chatRecordTextIcon = null;
    target.chatRecordTextText = null;
    target.chatRecordOperatorLayout = null;
    target.setIcon = null;
    target.mBack = null;
    target.mTitleView = null;
    target.mMiView = null;
    target.mAddLayout = null;
    target.mHintView = null;
    target.mAddViewPage = null;
    target.mFaceLayout = null;
    target.mFaceViewPage = null;
    target.mHintSmile = null;
    target.ll_pic_shortcut = null;
    target.im_pic_shortcut = null;
    target.mPanelLy = null;
    target.mPullRefreshListView = null;
    target.mDetailView = null;
    target.mPhoneView = null;
    target.mSecurityView = null;
    target.mSmileBar = null;
    target.mNewChatTextView = null;
    target.mNewBottomTextView = null;
    target.mToBottomTextView = null;
    target.mChatRefer = null;
    target.mailLayout = null;
    target.mailSubjectTV = null;
    target.mailContentTV = null;
    target.mBtnGoRank = null;
    target.mReplyLayout = null;
    target.mReplyText = null;
    target.mReplyDivide = null;
    target.mReplyClose = null;
    target.mMaskView = null;
    target.memberStatus = null;
    target.mZanImage = null;
    target.mNoticeLayout = null;
    target.mNoticeTitleContent = null;
    target.mNoticeContent = null;
    target.mNoticeIcon = null;
    target.mNoticeCloce = null;
    target.mNoticeTitleIcon = null;
    target.mNoticeTitleName = null;
    target.animationView = null;
    target.birthAnimationView = null;

    // Each listener is removed before its field is nulled. This breaks the path from the view to
    // target through the captured listener, so a view that outlives the binding does not keep the
    // activity reachable through it.
    setIconClick.setOnClickListener(null);
    setIconClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    detailClick.setOnClickListener(null);
    detailClick = null;
    phoneClick.setOnClickListener(null);
    phoneClick = null;
    securityClick.setOnClickListener(null);
    securityClick = null;
    unreadClick.setOnClickListener(null);
    unreadClick = null;
    newMessageClick.setOnClickListener(null);
    newMessageClick = null;
    toBottomClick.setOnClickListener(null);
    toBottomClick = null;
    referClick.setOnClickListener(null);
    referClick = null;
    goRankClick.setOnClickListener(null);
    goRankClick = null;
    replyCloseClick.setOnClickListener(null);
    replyCloseClick = null;
    noticeCloseClick.setOnClickListener(null);
    noticeCloseClick = null;
    sendMailClick.setOnClickListener(null);
    sendMailClick = null;
    shareCancelClick.setOnClickListener(null);
    shareCancelClick = null;
    noticeTitleClick.setOnClickListener(null);
    noticeTitleClick = null;
  }
}
