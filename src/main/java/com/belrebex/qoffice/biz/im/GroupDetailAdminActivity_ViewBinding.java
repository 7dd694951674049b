/*
 * Connects views in a GroupDetailAdminActivity layout to the activity's fields and sends clicks on
 * four rows to its onViewClicked method, using ButterKnife's helper utilities. The constructor
 * finds each view by id under a root view, casts it to the field's declared type, and attaches a
 * debouncing click listener to each clickable row. unbind reverses this by clearing the activity's
 * fields and detaching the listeners. It may be called only once per binding.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class GroupDetailAdminActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private GroupDetailAdminActivity target;

  /**
   * The clickable rows are kept here so unbind can detach their listeners; the no-speak and
   * permission-move rows have no activity field, so these are the only references to them.
   */
  private View inviteLayoutClickView;

  private View setNickLayoutClickView;

  private View noSpeakLayoutClickView;

  private View permissionMoveLayoutClickView;

  @UiThread
  public GroupDetailAdminActivity_ViewBinding(GroupDetailAdminActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailAdminActivity_ViewBinding(final GroupDetailAdminActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mShadowView = Utils.findRequiredViewAsType(source, R.id.msg_shadow, "field 'mShadowView'", SwitchButton.class);
    target.mOnlyAdminManageBt = Utils.findRequiredViewAsType(source, R.id.only_admin_manager, "field 'mOnlyAdminManageBt'", SwitchButton.class);
    target.mJoinAuth = Utils.findRequiredViewAsType(source, R.id.enter_auth, "field 'mJoinAuth'", SwitchButton.class);
    target.mBida = Utils.findRequiredViewAsType(source, R.id.msg_bida, "field 'mBida'", SwitchButton.class);
    target.mAtView = Utils.findRequiredViewAsType(source, R.id.at_buttom, "field 'mAtView'", SwitchButton.class);
    target.atTextView = Utils.findRequiredViewAsType(source, R.id.at_text, "field 'atTextView'", TextView.class);
    target.unreadBox = Utils.findRequiredViewAsType(source, R.id.unread_box, "field 'unreadBox'", SwitchButton.class);
    target.unreadLayout = Utils.findRequiredViewAsType(source, R.id.unread_layout, "field 'unreadLayout'", RelativeLayout.class);
    target.onlyShowNickBox = Utils.findRequiredViewAsType(source, R.id.only_show_nick_box, "field 'onlyShowNickBox'", SwitchButton.class);
    target.inviteUnactiveDesc = Utils.findRequiredViewAsType(source, R.id.invite_unactive_desc, "field 'inviteUnactiveDesc'", TextView.class);
    target.inviteStatus = Utils.findRequiredViewAsType(source, R.id.invite_status, "field 'inviteStatus'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'onViewClicked'");
    target.inviteLayout = Utils.castView(view, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    inviteLayoutClickView = view;
    // All four rows share the same onViewClicked handler, so the activity must tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteArrow = Utils.findRequiredViewAsType(source, R.id.invite_arrow, "field 'inviteArrow'", FontIcon.class);
    view = Utils.findRequiredView(source, R.id.set_nick_layout, "field 'setNickLayout' and method 'onViewClicked'");
    target.setNickLayout = view;
    setNickLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.no_speak_layout, "method 'onViewClicked'");
    noSpeakLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_move_layout, "method 'onViewClicked'");
    permissionMoveLayoutClickView = view;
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
    // Clearing this.target before the rest makes a second call fail the null check instead of
    // clearing everything again.
    GroupDetailAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mOnlyAdminManageBt = null;
    target.mJoinAuth = null;
    target.mBida = null;
    target.mAtView = null;
    target.atTextView = null;
    target.unreadBox = null;
    target.unreadLayout = null;
    target.onlyShowNickBox = null;
    target.inviteUnactiveDesc = null;
    target.inviteStatus = null;
    target.inviteLayout = null;
    target.inviteArrow = null;
    target.setNickLayout = null;

    // Detaching listeners drops the anonymous listeners, each of which captures the activity.
    inviteLayoutClickView.setOnClickListener(null);
    inviteLayoutClickView = null;
    setNickLayoutClickView.setOnClickListener(null);
    setNickLayoutClickView = null;
    noSpeakLayoutClickView.setOnClickListener(null);
    noSpeakLayoutClickView = null;
    permissionMoveLayoutClickView.setOnClickListener(null);
    permissionMoveLayoutClickView = null;
  }
}
