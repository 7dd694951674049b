/*
 * Builds a settings row in code from two layout attributes, imv_title and imv_switch: a title that
 * takes the free width, then a right-hand value, then a switch. The value starts empty and visible
 * and is changed through setRightTv. The switch is visible only when imv_switch is true, and
 * callers reach it through getSwitchBtn or listen to it through setSwitchButtonClickListener.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

/**
 * A settings row: its title (imv_title) on the left, a value on the right and, for imv_switch, an
 * on/off switch whose taps go to the SwitchButtonClickListener with the new state.
 */
public class ItemMenuView extends LinearLayout {

    public interface SwitchButtonClickListener {
        void onListener(boolean isChecked);
    }

    private final TextView mRight;
    private final SwitchButton mSwitch;

    public ItemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both values are read before recycle, which returns the TypedArray to the system and must
        // be its last use.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemMenuView);
        String title = a.getString(R.styleable.ItemMenuView_imv_title);
        boolean withSwitch = a.getBoolean(R.styleable.ItemMenuView_imv_switch, false);
        a.recycle();
        // SimplePage.dp turns dp into pixels for this context, giving 16 dp side padding and a 52
        // dp minimum height.
        int pad = SimplePage.dp(context, 16);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(SimplePage.dp(context, 52));
        setPadding(pad, 0, pad, 0);
        setBackgroundColor(0xFFFFFFFF);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 gives the title all the space the value and switch leave, which
        // pushes them to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRight = new TextView(context);
        mRight.setTextColor(0xFF999999);
        mRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mRight);
        mSwitch = new SwitchButton(context);
        // GONE rather than INVISIBLE, so a row without a switch keeps no space for it.
        mSwitch.setVisibility(withSwitch ? VISIBLE : GONE);
        addView(mSwitch);
    }

    /**
     * The value shown on the right; show false hides it.
     */
    public void setRightTv(String text, boolean show) {
        mRight.setText(text);
        mRight.setVisibility(show ? VISIBLE : GONE);
    }

    public SwitchButton getSwitchBtn() {
        return mSwitch;
    }

    public void setSwitchButtonClickListener(SwitchButtonClickListener listener) {
        // Reads isChecked when the click is handled, so the listener sees the switch's state at
        // that moment. Each call replaces the previous click listener, and the given listener must
        // be non-null, since it is called unguarded.
        mSwitch.setOnClickListener(v -> listener.onListener(mSwitch.isChecked()));
    }
}
