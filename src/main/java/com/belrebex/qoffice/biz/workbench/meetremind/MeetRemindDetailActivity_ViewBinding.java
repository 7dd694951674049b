/*
 * Binds the views of MeetRemindDetailActivity's layout into its fields and routes taps on ten of
 * them to one handler. The constructor looks each view up under a source view and casts the
 * clickable ones to their declared types. It keeps each clickable view in a field of this class,
 * so unbind can remove its listener later. unbind nulls every field it set on the activity, and it
 * may run only once.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.push.R;

public class MeetRemindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here means the bindings are
   * already gone.
   */
  private MeetRemindDetailActivity target;

  /**
   * Each view2131... field holds one clickable view only so that unbind can remove its listener;
   * none of them is read anywhere else.
   */
  private View view2131296552;

  private View view2131298409;

  private View view2131299409;

  private View view2131296597;

  private View view2131298027;

  private View view2131298867;

  private View view2131297029;

  private View view2131296801;

  private View view2131297347;

  private View view2131297627;

  @UiThread
  public MeetRemindDetailActivity_ViewBinding(MeetRemindDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetRemindDetailActivity_ViewBinding(final MeetRemindDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is of another
    // type; the quoted text names the field in either error.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    view2131296552 = view;
    // Every clickable view here calls the same onClick(p0) with the tapped view, so that method
    // must tell the views apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'titleTv'", TextView.class);
    // The views come from resource classes in several packages, so all of these ids must exist in
    // the layout that was set.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.more_fi, "field 'moreFi' and method 'onClick'");
    target.moreFi = Utils.castView(view, com.belrebex.uban.R.id.more_fi, "field 'moreFi'", FontIcon.class);
    view2131298409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.small_sign_tv, "field 'smallSignTv' and method 'onClick'");
    target.smallSignTv = Utils.castView(view, com.belrebex.uban.R.id.small_sign_tv, "field 'smallSignTv'", TextView.class);
    view2131299409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.big_sign_tv, "field 'bigSignTv' and method 'onClick'");
    target.bigSignTv = Utils.castView(view, com.belrebex.uban.R.id.big_sign_tv, "field 'bigSignTv'", TextView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.later_sign_tv, "field 'laterSignTv' and method 'onClick'");
    target.laterSignTv = Utils.castView(view, com.belrebex.uban.R.id.later_sign_tv, "field 'laterSignTv'", TextView.class);
    view2131298027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain containers such as this one are only bound and get no listener, so unbind does not
    // track them.
    target.signDialogRootLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sign_dialog_root_layout, "field 'signDialogRootLayout'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'bottomContainer'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Bound as a plain View without a cast, so the field can be any View type; the same holds for
    // the other divider lines and for staffMarkTv.
    target.bottomTopLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.bottom_top_line, "field 'bottomTopLine'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.refuse_tv, "field 'refuseTv' and method 'onClick'");
    target.refuseTv = Utils.castView(view, com.belrebex.uban.R.id.refuse_tv, "field 'refuseTv'", TextView.class);
    view2131298867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refuseVerticalLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.refuse_vertical_line, "field 'refuseVerticalLine'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.comment_tv, "field 'commentTv' and method 'onClick'");
    target.commentTv = Utils.castView(view, com.belrebex.uban.R.id.comment_tv, "field 'commentTv'", TextView.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rv_comments, "field 'recyclerView'", AutoLoadRecyclerView.class);
    // The cancel, edit and force-remind actions each come with a vertical divider, bound just
    // after the action.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cancelVerticalLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.cancel_vertical_line, "field 'cancelVerticalLine'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.edit_tv, "field 'editTv' and method 'onClick'");
    target.editTv = Utils.castView(view, com.belrebex.uban.R.id.edit_tv, "field 'editTv'", TextView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editVerticalLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.edit_vertical_line, "field 'editVerticalLine'");
    // Named as a text view but bound with findRequiredView, so no type check is made on it.
    target.staffMarkTv = Utils.findRequiredView(source, com.belrebex.uban.R.id.staff_mark_tv, "field 'staffMarkTv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.force_remind_tv, "field 'forceRemindTv' and method 'onClick'");
    target.forceRemindTv = Utils.castView(view, com.belrebex.uban.R.id.force_remind_tv, "field 'forceRemindTv'", TextView.class);
    view2131297627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forceRemindVerticalLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.force_remind_vertical_line, "field 'forceRemindVerticalLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetRemindDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so they are not used
    // after unbind.
    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.smallSignTv = null;
    target.bigSignTv = null;
    target.laterSignTv = null;
    target.signDialogRootLayout = null;
    target.bottomContainer = null;
    target.bottomLayout = null;
    target.bottomTopLine = null;
    target.refuseTv = null;
    target.refuseVerticalLine = null;
    target.commentTv = null;
    target.recyclerView = null;
    target.cancelTv = null;
    target.cancelVerticalLine = null;
    target.editTv = null;
    target.editVerticalLine = null;
    target.staffMarkTv = null;
    target.forceRemindTv = null;
    target.forceRemindVerticalLine = null;

    // The listeners capture the activity, so each is removed before its view reference is dropped;
    // unbind clears exactly the ten views given listeners.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131298409.setOnClickListener(null);
    view2131298409 = null;
    view2131299409.setOnClickListener(null);
    view2131299409 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131298027.setOnClickListener(null);
    view2131298027 = null;
    view2131298867.setOnClickListener(null);
    view2131298867 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
  }
}
