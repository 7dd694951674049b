/*
 * Binds the views of a weekly reminder-time screen to fields on ReminderTimeForWeekActivity and
 * routes every clickable one to that activity's single onClick method. The binding constructor
 * looks up each view by resource id under a root view and stores it on the activity, failing at
 * once if a view is absent or of the wrong type. It keeps private references to the views that got
 * click listeners, so unbind can remove those listeners after clearing the activity's fields. The
 * binding must be built once the layout is inflated, and unbind may be called only once.
 */
package com.belrebex.qoffice.biz.task.reminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.push.R;

/**
 * Holds the bound activity and the listener-bearing views between binding and unbind; a null
 * target marks the bindings as already cleared.
 */
public class ReminderTimeForWeekActivity_ViewBinding implements Unbinder {
  /**
   * Set by the binding constructor and nulled by unbind; unbind tests it to reject a second call.
   */
  private ReminderTimeForWeekActivity target;

  /**
   * Each of the ten private View fields mirrors a view that received a click listener, because
   * unbind needs them after the activity's own fields are nulled.
   */
  private View backView;

  private View doneView;

  private View mondayLayoutView;

  private View tuesdayLayoutView;

  private View wednesdayLayoutView;

  private View thursdayLayoutView;

  private View fridayLayoutView;

  private View saturdayLayoutView;

  private View sundayLayoutView;

  private View selectTiemLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  @UiThread
  public ReminderTimeForWeekActivity_ViewBinding(ReminderTimeForWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderTimeForWeekActivity_ViewBinding(final ReminderTimeForWeekActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the quoted field and method if
    // no view with this id exists under source; castView then checks that it is a FontIcon.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // Each debouncing listener drops a click arriving before the previous handled click has been
    // re-enabled on the main thread, so rapid taps reach onClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views call the same onClick with the clicked view, so onClick must
        // tell them apart, for example by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, com.belrebex.uban.R.id.done, "field 'done'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The day indicator views are stored with no cast, so the activity fields receive them as
    // plain View and no type check happens here.
    target.mondayIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.monday_iv, "field 'mondayIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.monday_layout, "field 'mondayLayout' and method 'onClick'");
    target.mondayLayout = Utils.castView(view, com.belrebex.uban.R.id.monday_layout, "field 'mondayLayout'", LinearLayout.class);
    mondayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tuesdayIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.tuesday_iv, "field 'tuesdayIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tuesday_layout, "field 'tuesdayLayout' and method 'onClick'");
    target.tuesdayLayout = Utils.castView(view, com.belrebex.uban.R.id.tuesday_layout, "field 'tuesdayLayout'", LinearLayout.class);
    tuesdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wednesdayIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.wednesday_iv, "field 'wednesdayIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.wednesday_layout, "field 'wednesdayLayout' and method 'onClick'");
    target.wednesdayLayout = Utils.castView(view, com.belrebex.uban.R.id.wednesday_layout, "field 'wednesdayLayout'", LinearLayout.class);
    wednesdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thursdayIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.thursday_iv, "field 'thursdayIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.thursday_layout, "field 'thursdayLayout' and method 'onClick'");
    target.thursdayLayout = Utils.castView(view, com.belrebex.uban.R.id.thursday_layout, "field 'thursdayLayout'", LinearLayout.class);
    thursdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fridayIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.friday_iv, "field 'fridayIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.friday_layout, "field 'fridayLayout' and method 'onClick'");
    target.fridayLayout = Utils.castView(view, com.belrebex.uban.R.id.friday_layout, "field 'fridayLayout'", LinearLayout.class);
    fridayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saturdayIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.saturday_iv, "field 'saturdayIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.saturday_layout, "field 'saturdayLayout' and method 'onClick'");
    target.saturdayLayout = Utils.castView(view, com.belrebex.uban.R.id.saturday_layout, "field 'saturdayLayout'", LinearLayout.class);
    saturdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sundayIv = Utils.findRequiredView(source, com.belrebex.uban.R.id.sunday_iv, "field 'sundayIv'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.sunday_layout, "field 'sundayLayout' and method 'onClick'");
    target.sundayLayout = Utils.castView(view, com.belrebex.uban.R.id.sunday_layout, "field 'sundayLayout'", LinearLayout.class);
    sundayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; this text view gets no listener, so
    // it has no private mirror field to clear later.
    target.mTimeTv = Utils.findRequiredViewAsType(source, sansec.saas.R.id.time, "field 'mTimeTv'", TextView.class);
    // The ids in this constructor come from several resource classes, but all are looked up under
    // the same source root.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.select_tiem_layout, "field 'selectTiemLayout' and method 'onClick'");
    target.selectTiemLayout = Utils.castView(view, com.belrebex.uban.R.id.select_tiem_layout, "field 'selectTiemLayout'", LinearLayout.class);
    selectTiemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time picker is bound last and without a listener; any time-change handling has to be
    // wired by the activity itself.
    target.mTimePicker = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderTimeForWeekActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure later in this method still leaves the binding
    // marked as used.
    this.target = null;

    // Nulling the activity's view fields, nineteen in all, drops its references to views that
    // could keep the old layout alive.
    target.back = null;
    target.done = null;
    target.mondayIv = null;
    target.mondayLayout = null;
    target.tuesdayIv = null;
    target.tuesdayLayout = null;
    target.wednesdayIv = null;
    target.wednesdayLayout = null;
    target.thursdayIv = null;
    target.thursdayLayout = null;
    target.fridayIv = null;
    target.fridayLayout = null;
    target.saturdayIv = null;
    target.saturdayLayout = null;
    target.sundayIv = null;
    target.sundayLayout = null;
    target.mTimeTv = null;
    target.selectTiemLayout = null;
    target.mTimePicker = null;

    // Listeners are removed through the private references because the activity's fields were just
    // nulled; each anonymous listener holds the activity, so leaving it set would keep the
    // activity reachable from the view.
    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    mondayLayoutView.setOnClickListener(null);
    mondayLayoutView = null;
    tuesdayLayoutView.setOnClickListener(null);
    tuesdayLayoutView = null;
    wednesdayLayoutView.setOnClickListener(null);
    wednesdayLayoutView = null;
    thursdayLayoutView.setOnClickListener(null);
    thursdayLayoutView = null;
    fridayLayoutView.setOnClickListener(null);
    fridayLayoutView = null;
    saturdayLayoutView.setOnClickListener(null);
    saturdayLayoutView = null;
    sundayLayoutView.setOnClickListener(null);
    sundayLayoutView = null;
    // The time-row listener is the last of the ten to be removed, after which this binding holds
    // no view or activity references.
    selectTiemLayoutView.setOnClickListener(null);
    selectTiemLayoutView = null;
  }
}
