/*
 * Binds the person-detail header's child views into fields of a PersonDetailHeader and sends
 * clicks from six of them to its single onViewClicked handler. The constructor looks up every view
 * under the source root, casting to the expected widget type where the field needs one. Two
 * resource classes supply the IDs, so each lookup must use the one whose layout defines that ID.
 * unbind reverses the work by nulling the target's fields and detaching the six click listeners,
 * and it may run only once per binding.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TipBar;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;

public class PersonDetailHeader_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the bound fields; set to null by unbind, which also marks this
   * binding as spent.
   */
  private PersonDetailHeader target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener after the target's
   * fields have already been nulled.
   */
  private View imgAvatarView;

  private View bidaLayoutView;

  private View callLayoutView;

  private View chatBtnView;

  private View callShortItemView;

  private View securityChatLayoutView;

  @UiThread
  public PersonDetailHeader_ViewBinding(PersonDetailHeader target) {
    // Passes the target as the search root, so PersonDetailHeader must itself be a View whose
    // children include every ID below.
    this(target, target);
  }

  @UiThread
  public PersonDetailHeader_ViewBinding(final PersonDetailHeader target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is missing under source; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    // castView throws if the found view is not an AvatarImageView, so a layout change to this
    // view's type fails here at bind time.
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
    imgAvatarView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler, so onViewClicked has to tell them apart from
        // the passed view, for example by its ID.
        target.onViewClicked(p0);
      }
    });
    // Finds and type-checks in one call; this view gets no listener, so only the field is set.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEspecially = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_especially, "field 'tvEspecially'", FontIcon.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_status, "field 'tvStatus'", TipBar.class);
    target.callPhoneBtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.call_btn, "field 'callPhoneBtn'", CustomizedButton.class);
    target.bidaIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bida_icon, "field 'bidaIcon'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.bida_layout, "field 'bidaLayout' and method 'onViewClicked'");
    // Kept as a plain View with no cast, so any container type in the layout is accepted.
    target.bidaLayout = view;
    bidaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.callIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.call_icon, "field 'callIcon'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.call_layout, "field 'callLayout' and method 'onViewClicked'");
    target.callLayout = view;
    callLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.chat_btn, "field 'chatBtn' and method 'onViewClicked'");
    target.chatBtn = Utils.castView(view, com.belrebex.uban.R.id.chat_btn, "field 'chatBtn'", CustomizedButton.class);
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.call_short_item, "field 'callShortItem' and method 'onViewClicked'");
    target.callShortItem = view;
    callShortItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.security_chat_layout, "field 'securityChatLayout' and method 'onViewClicked'");
    target.securityChatLayout = view;
    securityChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are display-only: fields are set but no listeners are attached or
    // tracked.
    target.securityChatIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.security_chat_icon, "field 'securityChatIcon'", FontIcon.class);
    target.securityChatTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.security_chat_tv, "field 'securityChatTv'", TextView.class);
    target.callTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.call_tv, "field 'callTv'", TextView.class);
    target.bidaTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bida_tv, "field 'bidaTv'", TextView.class);
    target.tvFlagDesc = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_flag_desc, "field 'tvFlagDesc'", TextView.class);
    target.flagIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_flag, "field 'flagIcon'", FontIcon.class);
    // Plain View fields with no type check, matching bidaLayout and callLayout above.
    target.flagLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.flag_layout, "field 'flagLayout'");
    target.phoneLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.phone_layout, "field 'phoneLayout'");
    target.bidaRedRound = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bida_red_round, "field 'bidaRedRound'", TextView.class);
    target.securityChatRound = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.security_chat_round, "field 'securityChatRound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied locally so the fields can still be cleared after this.target is nulled.
    PersonDetailHeader target = this.target;
    // A second unbind, or one after a failed bind, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvEspecially = null;
    target.tvStatus = null;
    target.callPhoneBtn = null;
    target.bidaIcon = null;
    target.bidaLayout = null;
    target.callIcon = null;
    target.callLayout = null;
    target.chatBtn = null;
    target.callShortItem = null;
    target.securityChatLayout = null;
    target.securityChatIcon = null;
    target.securityChatTv = null;
    target.callTv = null;
    target.bidaTv = null;
    target.tvFlagDesc = null;
    target.flagIcon = null;
    target.flagLayout = null;
    target.phoneLayout = null;
    target.bidaRedRound = null;
    target.securityChatRound = null;

    // Detaching matters because each anonymous listener holds the target, so a view that outlives
    // the binding would otherwise keep the target reachable and still fire onViewClicked.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    bidaLayoutView.setOnClickListener(null);
    bidaLayoutView = null;
    callLayoutView.setOnClickListener(null);
    callLayoutView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
    callShortItemView.setOnClickListener(null);
    callShortItemView = null;
    securityChatLayoutView.setOnClickListener(null);
    securityChatLayoutView = null;
  }
}
