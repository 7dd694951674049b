/*
 * Provides an inline picker for a date plus either an exact hour and minute or a morning/afternoon
 * period, and passes the choice to a listener as epoch milliseconds together with the period and
 * mode. Both modes share the year, month, day, hour, min and timePeriod fields. Every picker
 * selection writes into them through onSelect, and confirm reads all of them. Switching mode
 * converts between the two forms: an exact time becomes a period, and a period becomes a fixed
 * default time. The views exist only after initViews has inflated and bound the layout.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 自定义日期时间选择器（年月日 + 上下午 + 时分）
 */

class CustomTimePicker extends FrameLayout implements PickerView.onSelectListener {
    /**
     * All view fields below are filled by ButterKnife.bind in initViews and are null until then.
     */
    @BindView(R.id.specific_date_pickview)
    PickerView specificDatePickview;
    @BindView(R.id.hour_pickview)
    PickerView hourPickview;
    @BindView(R.id.min_pickview)
    PickerView minPickview;
    @BindView(R.id.specific_layout)
    LinearLayout specificLayout;
    @BindView(R.id.custom_date_pickview)
    PickerView customDatePickview;
    @BindView(R.id.custom_time_pickview)
    PickerView customTimePickview;
    @BindView(R.id.custom_layout)
    LinearLayout customLayout;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.layout)
    RelativeLayout layout_2;
    @BindView(R.id.specific_title_tv)
    TextView specificTitleTv;
    @BindView(R.id.custom_title_tv)
    TextView customTitleTv;
    @BindView(R.id.mode_layout)
    View modeLayout;
    private Context mContext;
    private int year;
    /**
     * Zero-based, as Calendar.MONTH gives it. The year-wrap checks in onSelect compare against 0
     * and 11 on that basis.
     */
    private int month;
    private int day;
    /**
     * A 24-hour value, taken from Calendar.HOUR_OF_DAY or from the hour picker.
     */
    private int hour;
    private int min;
    /**
     * Holds 上午 or 下午. The literals in timePeriodList, calcuteTimePeriod and specificMode must
     * match exactly for the mode switch to work.
     */
    private String timePeriod;
    /**
     * Items for the period picker, in display order; the list is built with an anonymous ArrayList
     * subclass.
     */
    private List<String> timePeriodList = new ArrayList<String>() {
        {
            add("上午");
            add("下午");
        }
    };

    // 0：特定日期模式，1：相对时间模式
    private int mMode = 1;

    /**
     * The only receiver of confirm; cancel does not notify it.
     */
    private OnConfirmListener mOnTimeSelectedListener;


    public CustomTimePicker(Context context) {
        super(context);
        mContext = context;
        initViews(null);
    }

    /**
     * The attributes are not read. Like the other view constructors, this one starts from the
     * current time.
     */
    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(null);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(null);
    }

    /**
     * The only constructor that takes a starting time; a null Calendar falls back to the current
     * time in initViews.
     */
    public CustomTimePicker(Context context, Calendar now) {
        super(context);
        mContext = context;
        initViews(now);
    }

    /**
     * Changes only the period field and the period picker, leaving hour and min untouched. A later
     * switch to exact mode replaces them with that period's default time.
     */
    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
        customTimePickview.setSelected(this.timePeriod);
    }

    private void initViews(Calendar now) {
        // Inflate and bind must come first, because the listener calls below dereference the bound
        // fields.
        inflate(mContext, R.layout.custom_time_picker, this);
        ButterKnife.bind(this);

        if (now == null) {
            now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
        }

        specificDatePickview.setOnSelectListener(this);
        hourPickview.setOnSelectListener(this);
        minPickview.setOnSelectListener(this);

        customDatePickview.setOnSelectListener(this);
        customTimePickview.setOnSelectListener(this);

        initPickView(now);
    }

    private void initPickView(Calendar now) {
        // Overwrites every field from now, discarding any earlier selection, then reloads all the
        // pickers.
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        min = now.get(Calendar.MINUTE);

        // Must run after hour and min are set, since the period is derived from them.
        calcuteTimePeriod();

        //特定日期模式
        List<String> data = PickUtil.getDateList(year);
        specificDatePickview.setData(data);
        // Both date pickers receive this same list instance, built for the current year.
        specificDatePickview.setSelected(PickUtil.getSelectDate(month, day));
        hourPickview.setData(PickUtil.getHourList());
        hourPickview.setSelected(PickUtil.getSelectHour(hour));
        minPickview.setData(PickUtil.getMinuteList());
        minPickview.setSelected(PickUtil.getSelectMinute(min));

        //相对时间模式
        customDatePickview.setData(data);
        customDatePickview.setSelected(PickUtil.getSelectDate(month, day));
        customTimePickview.setData(timePeriodList);
        customTimePickview.setSelected(timePeriod);


        // mMode must already be set. A value other than 0 or 1 leaves the layout visibility and
        // title styling as they were.
        if (mMode == 0) {
            specificLayout.setVisibility(VISIBLE);
            customLayout.setVisibility(GONE);
            specificTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            customTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
            customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        } else if (mMode == 1) {
            specificLayout.setVisibility(GONE);
            customLayout.setVisibility(VISIBLE);
            specificTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
            specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            customTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }

    }

    /**
     * Morning covers hours 0–11 plus exactly 12:00. For example, 12:00 gives 上午, while 12:01 and
     * 13:00 give 下午.
     */
    private void calcuteTimePeriod() {
        if ((hour >= 0 && hour < 12) || (hour == 12 && min == 0)) {
            timePeriod = "上午";
        } else {
            timePeriod = "下午";
        }
    }

    @Override
    public void onSelect(PickerView view, int index, String item) {
        // Dispatches on the view id, because every picker shares this one callback.
        int id = view.getId();
        if (id == R.id.specific_date_pickview) {
            if (!TextUtils.isEmpty(item)) {
                int[] date = PickUtil.getMonDay(item);
                // A move from month 11 to month 0 is treated as scrolling past December into the
                // next year, so year goes up by one and the list is rebuilt for it; the reverse
                // move goes back one year. For example, year Y with month 11, then picking a
                // month-0 item, gives Y+1.
                int oldMonth = month;

                this.month = date[0];
                this.day = date[1];

                //日期跨年
                if (oldMonth == 11 && month == 0) {
                    year++;
                    List<String> data = PickUtil.getDateList(year);
                    specificDatePickview.setData(data);
                    specificDatePickview.setSelected(PickUtil.getSelectDate(month, day));
                } else if (oldMonth == 0 && month == 11) {
                    year--;
                    List<String> data = PickUtil.getDateList(year);
                    specificDatePickview.setData(data);
                    specificDatePickview.setSelected(PickUtil.getSelectDate(month, day));
                }
            }
        } else if (id == R.id.custom_date_pickview) {
            if (!TextUtils.isEmpty(item)) {
                // Applies the same year-wrap handling as the exact-mode picker, here to the
                // period-mode date list.
                int[] date = PickUtil.getMonDay(item);
                int oldMonth = month;

                this.month = date[0];
                this.day = date[1];

                //日期跨年
                if (oldMonth == 11 && month == 0) {
                    year++;
                    List<String> data = PickUtil.getDateList(year);
                    customDatePickview.setData(data);
                    customDatePickview.setSelected(PickUtil.getSelectDate(month, day));
                } else if (oldMonth == 0 && month == 11) {
                    year--;
                    List<String> data = PickUtil.getDateList(year);
                    customDatePickview.setData(data);
                    customDatePickview.setSelected(PickUtil.getSelectDate(month, day));
                }
            }
        } else if (id == R.id.hour_pickview) {
            // Integer.valueOf throws NumberFormatException if the item is not a plain integer, so
            // the hour and minute lists must hold digits only.
            this.hour = Integer.valueOf(item);
        } else if (id == R.id.min_pickview) {
            this.min = Integer.valueOf(item);
        } else if (id == R.id.custom_time_pickview) {
            // Stored as-is. It must equal one of the timePeriodList strings for specificMode to
            // map it to a default time.
            timePeriod = item;
        }
    }


    @OnClick(R.id.specific_title_tv)
    public void specificMode() {
        // Returns early if exact mode is already active, so the stored hour and minute are not
        // reset.
        if (mMode == 0) {
            return;
        }
        mMode = 0;
        specificTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        customTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
        customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // A period has no exact time, so it is mapped to a fixed default: 上午 becomes 08:30 and 下午
        // becomes 14:00. Any other value keeps the current hour and min.
        if ("上午".equals(timePeriod)) {
            this.hour = 8;
            this.min = 30;
        } else if ("下午".equals(timePeriod)) {
            this.hour = 14;
            this.min = 0;
        }

        // The date list is rebuilt for the current year, which period-mode selections may have
        // moved across a year boundary.
        specificDatePickview.setData(PickUtil.getDateList(year));
        specificDatePickview.setSelected(PickUtil.getSelectDate(month, day));
        hourPickview.setSelected(PickUtil.getSelectHour(hour));
        minPickview.setSelected(PickUtil.getSelectMinute(min));
        specificLayout.setVisibility(VISIBLE);
        customLayout.setVisibility(GONE);
    }

    @OnClick(R.id.custom_title_tv)
    public void timePeriodMode() {
        if (mMode == 1) {
            return;
        }
        mMode = 1;
        specificTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
        specificTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        customTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        customTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        // Recomputes the period from the exact hour and minute, so 14:00, for example, selects 下午.
        calcuteTimePeriod();
        customDatePickview.setData(PickUtil.getDateList(year));
        customDatePickview.setSelected(PickUtil.getSelectDate(month, day));
        customTimePickview.setSelected(timePeriod);
        specificLayout.setVisibility(GONE);
        customLayout.setVisibility(VISIBLE);

    }

    @OnClick(R.id.btnConfirm)
    public void confirm() {
        if (mOnTimeSelectedListener != null) {
            // Built from the shared fields in either mode. In period mode, hour and min keep their
            // last values and are not derived from timePeriod.
            long time = TimeUtils.getTimeInMillis(year, month, day, hour, min);
            // The picker is not hidden after confirming.
            mOnTimeSelectedListener.onConfirm(time, timePeriod, mMode);
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        // Only hides the view; no listener is told, and the fields keep their values.
        setVisibility(GONE);
    }


    interface OnConfirmListener {
        void onConfirm(long time, String timePeriod, int mode);
    }

    public void setPickerListener(OnConfirmListener listener) {
        mOnTimeSelectedListener = listener;
    }

    /**
     * 设置时间
     */
    public void setTime(Calendar now, int mode) {
        // The mode is set first because initPickView picks the visible layout from it.
        mMode = mode;
        initPickView(now);
    }

    /**
     * 设置时间
     */
    public void setTime(long timeInMillis, int mode) {
        // Same as the Calendar overload, after converting the epoch milliseconds with a Calendar
        // in the default time zone.
        mMode = mode;
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timeInMillis);
        initPickView(now);
    }

    /**
     * Sets the visibility of the view bound as mode_layout, taking View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setModeLayoutVisibility(int v) {
        modeLayout.setVisibility(v);

    }

}
