/*
 * Lets the user pick how often a memo reminder repeats and hands the choice back to the caller. A
 * caller starts it through startActivityForResult with a type code and a day interval; onCreate
 * reads them, and updateUI marks the matching row. Picking a preset row, confirming a day count in
 * the custom picker, or pressing back all end in onBackPressed. onBackPressed returns the current
 * type and interval with RESULT_OK. mType and mDayInterval are the only state, and both the UI
 * refresh and the result read them.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.StringPickerDialog;
import com.belrebex.push.R;

import java.util.ArrayList;
import java.util.List;

public class RemindFrequencyActivity extends SwipeBackActivity{

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.belrebex.uban.R.id.never_fi)
    FontIcon neverFi;
    @BindView(com.belrebex.uban.R.id.never_layout)
    RelativeLayout neverLayout;
    @BindView(com.belrebex.uban.R.id.everyday_fi)
    FontIcon everydayFi;
    @BindView(com.belrebex.uban.R.id.everyday_layout)
    RelativeLayout everydayLayout;
    @BindView(com.belrebex.uban.R.id.weekday_fi)
    FontIcon weekdayFi;
    @BindView(com.belrebex.uban.R.id.weekday_layout)
    RelativeLayout weekdayLayout;
    @BindView(com.belrebex.uban.R.id.every_week_fi)
    FontIcon everyWeekFi;
    @BindView(com.belrebex.uban.R.id.every_week_layout)
    RelativeLayout everyWeekLayout;
    @BindView(com.belrebex.uban.R.id.every_month_fi)
    FontIcon everyMonthFi;
    @BindView(com.belrebex.uban.R.id.every_month_layout)
    RelativeLayout everyMonthLayout;
    @BindView(com.belrebex.uban.R.id.every_year_fi)
    FontIcon everyYearFi;
    @BindView(com.belrebex.uban.R.id.every_year_layout)
    RelativeLayout everyYearLayout;
    @BindView(com.belrebex.uban.R.id.custom_fi)
    FontIcon customFi;
    @BindView(com.belrebex.uban.R.id.custom_tv)
    TextView customTv;
    @BindView(com.belrebex.uban.R.id.custom_right_fi)
    FontIcon customRightFi;
    @BindView(R.id.custom_layout)
    RelativeLayout customLayout;


    // 0 never, 1 every day, 2 every week, 3 every month, 4 weekdays, 5 every year, 6 custom day interval
    private int mType;
    /**
     * Number of days between reminders, used with type 6; each preset choice resets it to 0.
     */
    private int mDayInterval;

    /**
     * These extra keys must match the ones read in onCreate and written back in onBackPressed.
     */
    public static void startActivityForResult(Activity activity, int type, int dayInterval, int requestCode) {
        Intent intent = new Intent(activity, RemindFrequencyActivity.class);
        intent.putExtra("frequencyType", type);
        intent.putExtra("dayInterval", dayInterval);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_frequency_type);
        ButterKnife.bind(this);
        // Missing extras default to 0, which selects the never option with no interval.
        mType = getIntent().getIntExtra("frequencyType", 0);
        mDayInterval = getIntent().getIntExtra("dayInterval", 0);

        updateUI();
    }

    /**
     * Shows the check only for the row that matches mType; a code outside 0 to 6 leaves every
     * preset check hidden. For type 6 the interval text is set only when the interval is positive,
     * so an interval of 0 keeps the text the layout already has.
     */
    private void updateUI() {
        initCheckStatus();
        switch (mType) {
            case 0:
                neverFi.setVisibility(View.VISIBLE);
                break;
            case 1:
                everydayFi.setVisibility(View.VISIBLE);
                break;
            case 2:
                everyWeekFi.setVisibility(View.VISIBLE);
                break;
            case 3:
                everyMonthFi.setVisibility(View.VISIBLE);
                break;
            case 4:
                weekdayFi.setVisibility(View.VISIBLE);
                break;
            case 5:
                everyYearFi.setVisibility(View.VISIBLE);
                break;
            case 6:
                customFi.setVisibility(View.VISIBLE);
                customRightFi.setVisibility(View.VISIBLE);
                customTv.setVisibility(View.VISIBLE);
                if (mDayInterval > 0) {
                    customTv.setText(getString(com.belrebex.uban.R.string.memo_day_interval, mDayInterval));
                }
                break;
        }
    }

    /**
     * Hides the check icon of each of the six preset rows before one is shown again.
     */
    private void initCheckStatus() {
        neverFi.setVisibility(View.GONE);
        everydayFi.setVisibility(View.GONE);
        weekdayFi.setVisibility(View.GONE);
        everyWeekFi.setVisibility(View.GONE);
        everyMonthFi.setVisibility(View.GONE);
        everyYearFi.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("frequencyType", mType);
        intent.putExtra("dayInterval", mDayInterval);
        setResult(RESULT_OK, intent);
        hideKeyBoard();
        finish();
    }

    @OnClick({R.id.custom_layout, R.id.back,
            com.belrebex.uban.R.id.never_layout,
            com.belrebex.uban.R.id.everyday_layout,
            com.belrebex.uban.R.id.weekday_layout,
            com.belrebex.uban.R.id.every_week_layout,
            com.belrebex.uban.R.id.every_month_layout,
            com.belrebex.uban.R.id.every_year_layout,})
    @Override
    public void onClick(View v) {
        // Preset rows map to fixed codes that do not follow row order: the weekday row stores 4
        // while every week stores 2. Each preset clears the interval and closes the screen at
        // once.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.never_layout:
                mType = 0;
                mDayInterval = 0;
                initCheckStatus();
                neverFi.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.everyday_layout:
                mType = 1;
                mDayInterval = 0;
                initCheckStatus();
                everydayFi.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.weekday_layout:
                mType = 4;
                mDayInterval = 0;
                initCheckStatus();
                weekdayFi.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.every_week_layout:
                mType = 2;
                mDayInterval = 0;
                initCheckStatus();
                everyWeekFi.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.every_month_layout:
                mType = 3;
                mDayInterval = 0;
                initCheckStatus();
                everyMonthFi.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.every_year_layout:
                mType = 5;
                mDayInterval = 0;
                initCheckStatus();
                everyYearFi.setVisibility(View.VISIBLE);
                onBackPressed();
                break;

            case R.id.custom_layout:
                // Builds 365 entries, one for each day count from 1 to 365, each followed by a
                // single suffix character.
                List<String> itemList = new ArrayList<>();
                for (int i = 1; i <= 365; i++) {
                    itemList.add(i + "天");
                }
                StringPickerDialog dialog = new StringPickerDialog(this, itemList, value -> {
                    mType = 6;
                    try {
                        // Drops the last character to get the number: a picked 15 plus the suffix
                        // becomes the substring 15, so mDayInterval is 15. If parsing fails, the
                        // previous interval stays, while the type still becomes 6.
                        mDayInterval = Integer.valueOf(value.substring(0, value.length() - 1));
                    } catch (Exception e) {
                    }
                    initCheckStatus();
                    customFi.setVisibility(View.VISIBLE);
                    customRightFi.setVisibility(View.VISIBLE);
                    customTv.setVisibility(View.VISIBLE);
                    customTv.setText(getString(com.belrebex.uban.R.string.memo_day_interval, mDayInterval));
                    // Closing right after the pick returns the custom choice without a further
                    // tap.
                    onBackPressed();
                });
                dialog.show();
                dialog.setTitle(getString(com.belrebex.uban.R.string.memo_repeat_custom_dialog_title));
                // Preselects the current interval, or 1 day when none is set, using the same
                // number-plus-suffix format as the list entries.
                if (mDayInterval > 0)
                    dialog.setSelected(mDayInterval + "天");
                else
                    dialog.setSelected("1天");
                break;
            default:
                break;
        }
    }
}
