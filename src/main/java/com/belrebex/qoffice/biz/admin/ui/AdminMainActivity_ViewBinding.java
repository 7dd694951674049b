/*
 * Connects the views of AdminMainActivity's layout to its fields and routes every clickable row to
 * onViewClicked. The constructor looks up each view by id under the source root and casts those
 * held in typed fields. It also keeps each view that gets a click listener in its own field so
 * unbind can reach it later. unbind clears the activity's view fields, removes every listener set
 * here, and may run only once.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.uban.R;

public class AdminMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is also how a second unbind is
   * detected.
   */
  private AdminMainActivity target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can remove exactly
   * those listeners. Some rows, such as number_check_item, are kept only here and have no field in
   * the activity.
   */
  private View view2131298619;

  private View view2131300273;

  private View view2131298291;

  private View view2131297688;

  private View view2131297889;

  private View view2131297050;

  private View view2131298594;

  private View view2131298577;

  private View view2131298618;

  private View view2131298208;

  private View view2131298668;

  private View view2131297740;

  private View view2131298626;

  private View view2131298629;

  private View view2131298632;

  @UiThread
  public AdminMainActivity_ViewBinding(AdminMainActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminMainActivity_ViewBinding(final AdminMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.org_chat_item, "field 'orgChatItem' and method 'onViewClicked'");
    target.orgChatItem = view;
    view2131298619 = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread has
    // handled the current one, so a fast double tap opens a screen or starts a request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // Looked up as a plain View first so the listener can be attached, then cast for the typed
    // field; both refer to the same object.
    view = Utils.findRequiredView(source, R.id.watermark_item, "field 'watermarkItem' and method 'onViewClicked'");
    target.watermarkItem = Utils.castView(view, R.id.watermark_item, "field 'watermarkItem'", ItemMenuView.class);
    view2131300273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_dept_item, "field 'managerDeptItem' and method 'onViewClicked'");
    target.managerDeptItem = view;
    view2131298291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtIndustry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'mTxtIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onViewClicked'");
    target.groupLayout = view;
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener here: personaliseLayout is only shown or hidden, so it is bound as a field
    // alone.
    target.personaliseLayout = Utils.findRequiredView(source, R.id.personalise_layout, "field 'personaliseLayout'");
    view = Utils.findRequiredView(source, R.id.inactivated_item, "field 'inactivatedItem' and method 'onViewClicked'");
    target.inactivatedItem = Utils.castView(view, R.id.inactivated_item, "field 'inactivatedItem'", ItemMenuView.class);
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.config_item, "field 'configItem' and method 'onViewClicked'");
    target.configItem = Utils.castView(view, R.id.config_item, "field 'configItem'", RelativeLayout.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_service_item, "field 'onlineServiceItem' and method 'onViewClicked'");
    target.onlineServiceItem = view;
    view2131298594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows have no activity field; each is found only to attach a click listener,
    // and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.number_check_item, "method 'onViewClicked'");
    view2131298577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_certification_item, "method 'onViewClicked'");
    view2131298618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_industry, "method 'onViewClicked'");
    view2131298208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_manager_item, "method 'onViewClicked'");
    view2131298668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_item, "method 'onViewClicked'");
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_logo_item, "method 'onViewClicked'");
    view2131298626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_name_item, "method 'onViewClicked'");
    view2131298629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_set_admin_item, "method 'onViewClicked'");
    view2131298632 = view;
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
    AdminMainActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call throw instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be released even while the activity object
    // is still reachable.
    target.orgNameTv = null;
    target.orgChatItem = null;
    target.headImage = null;
    target.nameTv = null;
    target.watermarkItem = null;
    target.managerDeptItem = null;
    target.mTxtIndustry = null;
    target.groupLayout = null;
    target.personaliseLayout = null;
    target.inactivatedItem = null;
    target.configItem = null;
    target.onlineServiceItem = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    view2131298619.setOnClickListener(null);
    view2131298619 = null;
    view2131300273.setOnClickListener(null);
    view2131300273 = null;
    view2131298291.setOnClickListener(null);
    view2131298291 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131298594.setOnClickListener(null);
    view2131298594 = null;
    view2131298577.setOnClickListener(null);
    view2131298577 = null;
    view2131298618.setOnClickListener(null);
    view2131298618 = null;
    view2131298208.setOnClickListener(null);
    view2131298208 = null;
    view2131298668.setOnClickListener(null);
    view2131298668 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131298626.setOnClickListener(null);
    view2131298626 = null;
    view2131298629.setOnClickListener(null);
    view2131298629 = null;
    view2131298632.setOnClickListener(null);
    view2131298632 = null;
  }
}
