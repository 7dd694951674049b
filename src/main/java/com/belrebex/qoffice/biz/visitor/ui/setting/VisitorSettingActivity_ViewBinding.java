/*
 * Connects VisitorSettingActivity's six ItemMenuView fields to the views in its layout. Clicks on
 * five of them go to onViewClicked through debounced listeners. unbind nulls those fields, removes
 * the listeners and may run only once.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.uban.R;

public class VisitorSettingActivity_ViewBinding implements Unbinder {
  private VisitorSettingActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach its listener.
   */
  private View view2131298827;

  private View view2131296392;

  private View view2131298778;

  private View view2131297715;

  private View view2131297800;

  @UiThread
  public VisitorSettingActivity_ViewBinding(VisitorSettingActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorSettingActivity_ViewBinding(final VisitorSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable item is found as required, cast to ItemMenuView and stored on the activity.
    // Its debounced listener passes the clicked view to onViewClicked, which switches on the
    // view's id.
    view = Utils.findRequiredView(source, R.id.reception_item, "field 'receptionItem' and method 'onViewClicked'");
    target.receptionItem = Utils.castView(view, R.id.reception_item, "field 'receptionItem'", ItemMenuView.class);
    view2131298827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_item, "field 'addressItem' and method 'onViewClicked'");
    target.addressItem = Utils.castView(view, R.id.address_item, "field 'addressItem'", ItemMenuView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_item, "field 'purposeItem' and method 'onViewClicked'");
    target.purposeItem = Utils.castView(view, R.id.purpose_item, "field 'purposeItem'", ItemMenuView.class);
    view2131298778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // needApprovedItem is bound as a field only; its switch gets its listener inside initView
    // instead.
    target.needApprovedItem = Utils.findRequiredViewAsType(source, R.id.need_approved_item, "field 'needApprovedItem'", ItemMenuView.class);
    view = Utils.findRequiredView(source, R.id.id_card_item, "field 'idCardItem' and method 'onViewClicked'");
    target.idCardItem = Utils.castView(view, R.id.id_card_item, "field 'idCardItem'", ItemMenuView.class);
    view2131297800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hardware_access, "field 'hardwareAccess' and method 'onViewClicked'");
    target.hardwareAccess = Utils.castView(view, R.id.hardware_access, "field 'hardwareAccess'", ItemMenuView.class);
    view2131297715 = view;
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
    VisitorSettingActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; after this, initView or
    // onViewClicked would find null items.
    target.receptionItem = null;
    target.addressItem = null;
    target.purposeItem = null;
    target.needApprovedItem = null;
    target.idCardItem = null;
    target.hardwareAccess = null;

    // Removing the listeners drops the anonymous objects that hold target, so the views no longer
    // reach the activity.
    view2131298827.setOnClickListener(null);
    view2131298827 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131298778.setOnClickListener(null);
    view2131298778 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131297800.setOnClickListener(null);
    view2131297800 = null;
  }
}
