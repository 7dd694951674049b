/*
 * Connects a BaseItemMenu to its child views. The constructor looks up each required id under a
 * source view, casts it to the field's type and stores it on the target, then wires click
 * listeners on the checkbox and status text to the target's onViewClicked. unbind reverses this,
 * clearing the fields and detaching both listeners, and it can run only once per binding. A lookup
 * throws, naming the field, when an id is absent or the view has the wrong type, so the inflated
 * layout must hold every id listed here.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.uban.R;

public class BaseItemMenu_ViewBinding implements Unbinder {
  private BaseItemMenu target;

  /**
   * Kept only so unbind can remove the listener set on this view; statusTvClickTarget serves the
   * same purpose.
   */
  private View itemCbClickTarget;

  private View statusTvClickTarget;

  @UiThread
  public BaseItemMenu_ViewBinding(BaseItemMenu target) {
    // With no separate source, the target itself is the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public BaseItemMenu_ViewBinding(final BaseItemMenu target, View source) {
    this.target = target;

    View view;
    // A view with a click handler is first found untyped, so the same reference can get a listener
    // and be saved for unbind. The description string appears in the exception text if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.item_cb, "field 'itemCb' and method 'onViewClicked'");
    target.itemCb = Utils.castView(view, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    itemCbClickTarget = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without handlers are found and cast in one step.
    target.iconView = Utils.findRequiredViewAsType(source, sansec.saas.R.id.icon, "field 'iconView'", FileIcon.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTipTv = Utils.findRequiredViewAsType(source, R.id.title_tip_tv, "field 'titleTipTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.status_tv, "field 'statusTv' and method 'onViewClicked'");
    target.statusTv = Utils.castView(view, R.id.status_tv, "field 'statusTv'", TextView.class);
    statusTvClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
    target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.sub_title, "field 'subTitleTv'", TextView.class);
    target.line = Utils.findRequiredView(source, com.belrebex.push.R.id.line, "field 'line'");
    target.settingBtn = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn'");
    target.secureIcon = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.icon_view, "field 'secureIcon'", CustomizedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseItemMenu target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the fields are nulled.
    this.target = null;

    target.itemCb = null;
    target.iconView = null;
    target.sizeTv = null;
    target.titleTv = null;
    target.titleTipTv = null;
    target.progressbar = null;
    target.statusTv = null;
    target.bottomTv1 = null;
    target.bottomTv2 = null;
    target.subTitleTv = null;
    target.line = null;
    target.settingBtn = null;
    target.secureIcon = null;

    // Removing the listeners drops the reference to target that the anonymous listener classes
    // captured.
    itemCbClickTarget.setOnClickListener(null);
    itemCbClickTarget = null;
    statusTvClickTarget.setOnClickListener(null);
    statusTvClickTarget = null;
  }
}
