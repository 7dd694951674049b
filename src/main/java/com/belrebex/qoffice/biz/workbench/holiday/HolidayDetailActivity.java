/*
 * Shows one holiday's details on a swipe-back screen and lets the user start creating a reminder
 * for that holiday. The holiday id arrives as an Intent extra. onCreate hides the body and asks
 * the presenter for the detail, and the presenter answers through the HolidayDetailView callbacks.
 * onGetDetailSuccess stores the HolidayVo, and updateUI fills the date, name and description views
 * from it. The body becomes visible only when the holiday has a name. newMemo later reads the same
 * stored HolidayVo when the reminder link is tapped.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.core.utils.TimeUtil2;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.common.EventConstant;
import com.belrebex.base.qoffice.file.DataClick;
import com.belrebex.component.util.time.TimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.utils.SmileUtils;
import com.belrebex.push.R;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;

import java.util.Calendar;

public class HolidayDetailActivity extends SwipeBackActivity implements HolidayDetailView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(sansec.saas.R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.base.R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(com.belrebex.base.R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(com.belrebex.base.R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(com.belrebex.uban.R.id.holiday_name_tv)
    TextView holidayNameTv;
    @BindView(com.belrebex.uban.R.id.holiday_desc_tv)
    TextView holidayDescTv;
    @BindView(com.belrebex.uban.R.id.new_memo_tv)
    TextView newMemoTv;
    @BindView(com.belrebex.uban.R.id.body_scroll_view)
    CustomScrollView bodyScrollView;

    /**
     * Both this presenter and the binder are assigned before the id check, so onDestroy finds them
     * set even when onCreate finishes early.
     */
    private HolidayDetailPresenter mPresenter;
    /**
     * Stays null until onGetDetailSuccess runs. updateUI treats null or an empty name as nothing
     * to show.
     */
    private HolidayVo mHolidayVo;
    private Unbinder bind;

    /**
     * The id travels under the key "holidayId". onCreate treats any negative value as invalid and
     * closes the screen, including the -1 default it gets when the extra is absent.
     */
    public static void startActivity(Context context, long holidayId) {
        Intent intent = new Intent(context, HolidayDetailActivity.class);
        intent.putExtra("holidayId", holidayId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_holiday_detail);
        bind = ButterKnife.bind(this);

        mPresenter = new HolidayDetailPresenter(this);
        long holidayId = getIntent().getLongExtra("holidayId", -1);
        if (holidayId < 0) {
            finish();
            return;
        }
        titleTv.setText(com.belrebex.base.R.string.holiday_title);
        // The body stays hidden while the request runs, so the user never sees an empty layout
        // before a usable detail arrives.
        bodyScrollView.setVisibility(View.GONE);
        mPresenter.getHolidayDetail(holidayId);
    }

    /**
     * Runs after each detail result. The month, day and weekday views are all derived from the
     * same holiday timestamp through TimeUtil2.
     */
    private void updateUI() {
        if (mHolidayVo == null || TextUtils.isEmpty(mHolidayVo.getHolidayName())) {
            bodyScrollView.setVisibility(View.GONE);
            return;
        }

        bodyScrollView.setVisibility(View.VISIBLE);
        dateMonthTv.setText(TimeUtil2.getMonthWithToday(mHolidayVo.getHolidayTime()));
        dateDayTv.setText(TimeUtil2.getDayOfMonth(mHolidayVo.getHolidayTime()));
        weekdayTv.setText(TimeUtil2.getWeekDay(mHolidayVo.getHolidayTime()));
        if (!TextUtils.isEmpty(mHolidayVo.getHolidayName())) {
            holidayNameTv.setText(mHolidayVo.getHolidayName());
        }
        if (!TextUtils.isEmpty(mHolidayVo.getHolidayDesc())) {
            // The description goes through SmileUtils.getSmiledText before display. An empty
            // description hides the view instead of leaving a blank line.
            holidayDescTv.setText(SmileUtils.getSmiledText(this, mHolidayVo.getHolidayDesc()));
            holidayDescTv.setVisibility(View.VISIBLE);
        } else {
            holidayDescTv.setVisibility(View.GONE);
        }
        // Creating a reminder is only offered until the holiday's day has ended
        if (TimeUtil2.isOverdueRealTime(TimeUtils.getDayEndTime(mHolidayVo.getHolidayTime()))) {
            newMemoTv.setVisibility(View.GONE);
        } else {
            newMemoTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released first, then bind.unbind() nulls every bound view field and
        // removes the click listeners. A second unbind would throw.
        mPresenter.onDestroy();
        bind.unbind();
    }

    @OnClick(R.id.back)
    public void back() {
        hideKeyBoard();
        finish();
    }

    @OnClick(com.belrebex.uban.R.id.new_memo_tv)
    public void newMemo() {
        // The click is logged before the reminder data is built.
        DataClick.onEvent(EventConstant.workbench_holidayreminder_detailpage_createreminder_click);
        // -1 is kept when the holiday falls on the same day as AccountManager's current time. Any
        // other day replaces it with a 9:00 time on the holiday's date.
        long remindTime = -1;
        // Holidays on another day default to a 9:00 reminder on that day
        if (!TimeUtils.isInSameDay(AccountManager.getInstance().getNowTime(), mHolidayVo.getHolidayTime())) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance works in the device's default time zone. Only the hour and
            // minute are overwritten, so seconds and milliseconds carry over from the holiday
            // time. For example, a midnight timestamp becomes exactly 09:00:00.000 on that date.
            calendar.setTimeInMillis(mHolidayVo.getHolidayTime());
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            remindTime = calendar.getTimeInMillis();
        }
        // The remind time is the only value set on the TeamRemindVo that is passed on, so a
        // same-day holiday reaches the create screen with -1.
        TeamRemindVo bean = new TeamRemindVo();
        bean.setRemindTime(remindTime);
        CreateOrEditNewRemindActivity.startCreateActivity(this, bean);
    }

    @Override
    public void onGetDetailSuccess(HolidayVo holidayVo) {
        // Any earlier HolidayVo is replaced, and the whole view is redrawn from the new one.
        this.mHolidayVo = holidayVo;
        updateUI();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
