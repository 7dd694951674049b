/*
 * Connects HolidayDetailActivity's annotated view fields and click methods to the views in its
 * layout, and undoes that connection on unbind. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. The back icon and the new-memo text
 * also get debounced click listeners that call back() and newMemo(). Those two clickable views are
 * kept in their own fields, so unbind can remove their listeners after it clears the activity's
 * fields.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.push.R;

public class HolidayDetailActivity_ViewBinding implements Unbinder {
  private HolidayDetailActivity target;

  /**
   * Holds the back view so unbind can detach its listener. view2131298499 does the same for the
   * new-memo view.
   */
  private View view2131296552;

  private View view2131298499;

  @UiThread
  public HolidayDetailActivity_ViewBinding(HolidayDetailActivity target) {
    // The activity window's decor view serves as the root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayDetailActivity_ViewBinding(final HolidayDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails, and its message uses the description naming the
    // field and method that depend on the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'back'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    view2131296552 = view;
    // DebouncingOnClickListener drops clicks that follow one another closely, so a quick double
    // tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, sansec.saas.R.id.title, "field 'titleTv'", TextView.class);
    target.dateMonthTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
    target.dateDayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
    target.weekdayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
    target.holidayNameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.holiday_name_tv, "field 'holidayNameTv'", TextView.class);
    target.holidayDescTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.holiday_desc_tv, "field 'holidayDescTv'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.new_memo_tv, "field 'newMemoTv' and method 'newMemo'");
    target.newMemoTv = Utils.castView(view, com.belrebex.uban.R.id.new_memo_tv, "field 'newMemoTv'", TextView.class);
    view2131298499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMemo();
      }
    });
    target.bodyScrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayDetailActivity target = this.target;
    // target is nulled on the first call, which makes any second unbind fail here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.dateMonthTv = null;
    target.dateDayTv = null;
    target.weekdayTv = null;
    target.holidayNameTv = null;
    target.holidayDescTv = null;
    target.newMemoTv = null;
    target.bodyScrollView = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through the anonymous handlers.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131298499.setOnClickListener(null);
    view2131298499 = null;
  }
}
