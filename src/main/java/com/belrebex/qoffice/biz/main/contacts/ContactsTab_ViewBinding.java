/*
 * Wires a ContactsTab instance to the views under a given root view. Each required view is looked
 * up by id and stored in a field of the target. Five of these views get a debouncing click
 * listener that forwards to the single target.onViewClicked(View), so that method must tell the
 * views apart by id. The views that carry listeners are also kept in this object's own fields, so
 * unbind() can detach their listeners later. Construct this once the layout exists, and call
 * unbind() only once, because a second call throws.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.push.R;

public class ContactsTab_ViewBinding implements Unbinder {
  /**
   * Held until unbind() runs and null afterward, which is how a repeated unbind() is detected.
   */
  private ContactsTab target;

  /**
   * unbind() must remove the click listeners from these views. They are kept here because
   * add_friends, search_layout and title_layout have no field on the target.
   */
  private View allBtnClickView;
  private View callIconClickView;
  private View addFriendsView;
  private View searchLayoutView;
  private View titleLayoutView;

  @UiThread
  public ContactsTab_ViewBinding(final ContactsTab target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent under source, and names the field in
    // the message. A layout missing any of these ids fails here instead of leaving a null field.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vhl_viewpager, "field 'viewPager'", ViewPager.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", SimpleDraweeView.class);
    target.iconLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.icon_layout, "field 'iconLayout'");
    target.userRecyclerView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.user_recycler_view, "field 'userRecyclerView'", RecyclerView.class);
    // The view is fetched once as a plain View, so the same reference can be cast into the field,
    // remembered for unbind() and given the listener.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.all_btn, "field 'allBtn' and method 'onViewClicked'");
    target.allBtn = Utils.castView(view, com.belrebex.uban.R.id.all_btn, "field 'allBtn'", TextView.class);
    allBtnClickView = view;
    // The listener captures target, so while it stays attached the view keeps the target
    // reachable; unbind() clears it for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.banner_view, "field 'bannerView'", RollPagerView.class);
    target.gifBannerTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.gif_banner_tv, "field 'gifBannerTv'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.call_icon, "field 'callIcon' and method 'onViewClicked'");
    target.callIcon = Utils.castView(view, com.belrebex.uban.R.id.call_icon, "field 'callIcon'", FontIconTextView.class);
    callIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.image_avatar, "field 'avatar'", AvatarImageView.class);
    target.titleTopBar = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title_bar, "field 'titleTopBar'", TitleTopBar.class);
    // Only a click handler is bound here, so this view is reachable only through addFriendsView.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_friends, "method 'onViewClicked'");
    addFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.title_layout, "method 'onViewClicked'");
    titleLayoutView = view;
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
    ContactsTab target = this.target;
    // Clearing this.target right after the check makes any second unbind() throw instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.titleIcon = null;
    target.iconLayout = null;
    target.userRecyclerView = null;
    target.allBtn = null;
    target.mTvSearchHint = null;
    target.bannerView = null;
    target.gifBannerTv = null;
    target.callIcon = null;
    target.avatar = null;
    target.titleTopBar = null;

    // Detaching the listeners drops the references to the target that the views hold through the
    // anonymous listeners.
    allBtnClickView.setOnClickListener(null);
    allBtnClickView = null;
    callIconClickView.setOnClickListener(null);
    callIconClickView = null;
    addFriendsView.setOnClickListener(null);
    addFriendsView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
  }
}
