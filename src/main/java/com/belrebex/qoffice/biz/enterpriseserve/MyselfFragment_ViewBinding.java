/*
 * Binds MyselfFragment's avatar and name fields and forwards clicks on nine views to the single
 * handler onViewClicked, which tells them apart by view id. Only a source-view constructor exists;
 * onCreateView supplies the inflated root through ButterKnife.bind(this, view). image_avatar is
 * both a field and a click target, so it is looked up once and then cast. Every required lookup
 * throws when its id is missing, so the layout must hold all ten ids. unbind nulls the two fields
 * and detaches each of the nine listeners, and a second call throws.
 */
package com.belrebex.qoffice.biz.enterpriseserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class MyselfFragment_ViewBinding implements Unbinder {
  private MyselfFragment target;

  /**
   * Each of these nine fields keeps one clicked view so unbind can detach it: 2131297551
   * file_layout, 2131297473 feedback_layout, 2131297823 image_avatar, 2131299497 study_layout,
   * 2131299349 shoucang_layout, 2131298015 kefu_layout, 2131299322 setting_layout, 2131298279
   * mail_layout, 2131298092 linear_info.
   */
  private View view2131297551;

  private View view2131297473;

  private View view2131297823;

  private View view2131299497;

  private View view2131299349;

  private View view2131298015;

  private View view2131299322;

  private View view2131298279;

  private View view2131298092;

  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'mAivHeader' and method 'onViewClicked'");
    target.mAivHeader = Utils.castView(view, R.id.image_avatar, "field 'mAivHeader'", AvatarImageView.class);
    view2131297823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name comes from the base module's R class, while the other ids come from this module's.
    target.tvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_info, "method 'onViewClicked'");
    view2131298092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_layout, "method 'onViewClicked'");
    view2131298279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onViewClicked'");
    view2131299322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_layout, "method 'onViewClicked'");
    view2131299349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_layout, "method 'onViewClicked'");
    view2131298015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_layout, "method 'onViewClicked'");
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_layout, "method 'onViewClicked'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onViewClicked'");
    view2131297473 = view;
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
    MyselfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are nulled here; the clicked row views are reached through the
    // view fields below.
    target.mAivHeader = null;
    target.tvName = null;

    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297823.setOnClickListener(null);
    view2131297823 = null;
    view2131299497.setOnClickListener(null);
    view2131299497 = null;
    view2131299349.setOnClickListener(null);
    view2131299349 = null;
    view2131298015.setOnClickListener(null);
    view2131298015 = null;
    view2131299322.setOnClickListener(null);
    view2131299322 = null;
    view2131298279.setOnClickListener(null);
    view2131298279 = null;
    view2131298092.setOnClickListener(null);
    view2131298092 = null;
  }
}
