/*
 * Connects the reminder frequency screen's views to RemindFrequencyActivity and routes its clicks.
 * The constructor finds each view by id in the given root and stores it in the activity's field.
 * The back control and the seven option rows get a listener that passes the tapped view to the
 * activity's single onClick, which tells them apart by id. The check icons and the custom text are
 * stored only for showing and hiding. unbind clears every field the constructor set, removes the
 * eight listeners, and can run only once.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.push.R;

public class RemindFrequencyActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the activity for unbind; it is null after unbind, which is how a repeated call is
   * detected.
   */
  private RemindFrequencyActivity target;

  /**
   * Each of the eight View fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296552;

  private View view2131298495;

  private View view2131297429;

  private View view2131300329;

  private View view2131297423;

  private View view2131297420;

  private View view2131297426;

  private View view2131297139;

  @UiThread
  public RemindFrequencyActivity_ViewBinding(RemindFrequencyActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindFrequencyActivity_ViewBinding(final RemindFrequencyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field and method when the id is
    // missing. castView throws when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    view2131296552 = view;
    // The tapped view is forwarded unchanged, so the activity's switch on getId decides what
    // happens. Taps pass through ButterKnife's debouncing listener first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Check icons get no listener; only their row layouts respond to taps.
    target.neverFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.never_fi, "field 'neverFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.never_layout, "field 'neverLayout' and method 'onClick'");
    target.neverLayout = Utils.castView(view, com.belrebex.uban.R.id.never_layout, "field 'neverLayout'", RelativeLayout.class);
    view2131298495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.everydayFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.everyday_fi, "field 'everydayFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.everyday_layout, "field 'everydayLayout' and method 'onClick'");
    target.everydayLayout = Utils.castView(view, com.belrebex.uban.R.id.everyday_layout, "field 'everydayLayout'", RelativeLayout.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weekdayFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.weekday_fi, "field 'weekdayFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.weekday_layout, "field 'weekdayLayout' and method 'onClick'");
    target.weekdayLayout = Utils.castView(view, com.belrebex.uban.R.id.weekday_layout, "field 'weekdayLayout'", RelativeLayout.class);
    view2131300329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.everyWeekFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.every_week_fi, "field 'everyWeekFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.every_week_layout, "field 'everyWeekLayout' and method 'onClick'");
    target.everyWeekLayout = Utils.castView(view, com.belrebex.uban.R.id.every_week_layout, "field 'everyWeekLayout'", RelativeLayout.class);
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.everyMonthFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.every_month_fi, "field 'everyMonthFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.every_month_layout, "field 'everyMonthLayout' and method 'onClick'");
    target.everyMonthLayout = Utils.castView(view, com.belrebex.uban.R.id.every_month_layout, "field 'everyMonthLayout'", RelativeLayout.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.everyYearFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.every_year_fi, "field 'everyYearFi'", FontIcon.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.every_year_layout, "field 'everyYearLayout' and method 'onClick'");
    target.everyYearLayout = Utils.castView(view, com.belrebex.uban.R.id.every_year_layout, "field 'everyYearLayout'", RelativeLayout.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The custom row's icon, text and right icon are bound for display only; the row itself
    // handles the tap.
    target.customFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.custom_fi, "field 'customFi'", FontIcon.class);
    target.customTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.custom_tv, "field 'customTv'", TextView.class);
    target.customRightFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.custom_right_fi, "field 'customRightFi'", FontIcon.class);
    // The back control and this row take their ids from a different R class than the other rows.
    // These are the same ids the activity's switch compares against.
    view = Utils.findRequiredView(source, R.id.custom_layout, "field 'customLayout' and method 'onClick'");
    target.customLayout = Utils.castView(view, R.id.custom_layout, "field 'customLayout'", RelativeLayout.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads the target and then nulls it, so a second call finds null and throws. It then clears
   * seventeen view fields and eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    RemindFrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds its views after unbind.
    target.back = null;
    target.neverFi = null;
    target.neverLayout = null;
    target.everydayFi = null;
    target.everydayLayout = null;
    target.weekdayFi = null;
    target.weekdayLayout = null;
    target.everyWeekFi = null;
    target.everyWeekLayout = null;
    target.everyMonthFi = null;
    target.everyMonthLayout = null;
    target.everyYearFi = null;
    target.everyYearLayout = null;
    target.customFi = null;
    target.customTv = null;
    target.customRightFi = null;
    target.customLayout = null;

    // Removing the listeners breaks the link from each view back to the activity, which every
    // listener captured.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131298495.setOnClickListener(null);
    view2131298495 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131300329.setOnClickListener(null);
    view2131300329 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
