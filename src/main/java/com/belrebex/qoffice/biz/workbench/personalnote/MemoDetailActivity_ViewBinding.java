/*
 * Wires a memo detail screen's views and click handlers onto an existing MemoDetailActivity, and
 * later detaches them. The constructor looks up each view by id in the given root and assigns it
 * to the matching activity field. It also attaches listeners that forward taps on the more icon,
 * the week report text and the back control to clickMore, sendWeekReport and clickBack. unbind may
 * run only once; after it, the activity's view fields are null and the three listeners are
 * removed.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;

import sansec.saas.R;

public class MemoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; unbind sets it to null, and null marks the binding
   * as already cleared.
   */
  private MemoDetailActivity target;

  /**
   * Each of the three View fields keeps a view that was given a click listener, so unbind can
   * remove that listener.
   */
  private View view2131298409;

  private View view2131300327;

  private View view2131296552;

  @UiThread
  public MemoDetailActivity_ViewBinding(MemoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoDetailActivity_ViewBinding(final MemoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // the layout or the view has the wrong type. The ids come from several modules' R classes.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.record_view, "field 'mRecordView'", RecordProgressView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mAlertTimeTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.alert_time_tv, "field 'mAlertTimeTv'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.more_fi, "field 'mMoreFi' and method 'clickMore'");
    target.mMoreFi = Utils.castView(view, com.belrebex.uban.R.id.more_fi, "field 'mMoreFi'", FontIcon.class);
    view2131298409 = view;
    // Taps pass through ButterKnife's debouncing listener before reaching the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.mMailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.mail_layout, "field 'mMailLayout'", RelativeLayout.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.week_report_tv, "field 'weekReportTv' and method 'sendWeekReport'");
    target.weekReportTv = Utils.castView(view, com.belrebex.uban.R.id.week_report_tv, "field 'weekReportTv'", TextView.class);
    view2131300327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendWeekReport();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.msgRemindFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
    target.msgRemindTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
    target.phoneRemindFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
    target.phoneRemindTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
    // The back control is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'clickBack'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoDetailActivity target = this.target;
    // A second unbind fails here instead of running on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecordView = null;
    target.mContentTv = null;
    target.mAlertTimeTv = null;
    target.mMoreFi = null;
    target.mMailLayout = null;
    target.msgLayout = null;
    target.weekReportTv = null;
    target.rootLayout = null;
    target.msgRemindFi = null;
    target.msgRemindTv = null;
    target.phoneRemindFi = null;
    target.phoneRemindTv = null;

    // Each anonymous listener captured the activity, so clearing the listeners drops those
    // references.
    view2131298409.setOnClickListener(null);
    view2131298409 = null;
    view2131300327.setOnClickListener(null);
    view2131300327 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
