/*
 * A RadioGroup that maps its checked IMGColorRadio child to a colour and back. getCheckColor reads
 * the colour of the checked child, and setCheckColor checks the first child whose colour matches.
 */
package com.eldero.android.widget.edit_image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 描述 : 颜色选择组，子项为 IMGColorRadio
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 当前选中的颜色；未选中任何一项时为白色
     */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        // If nothing is checked, or the checked child isn't an IMGColorRadio, the white fallback
        // is returned.
        return checked instanceof IMGColorRadio ? ((IMGColorRadio) checked).getColor() : 0xFFFFFFFF;
    }

    /**
     * 选中颜色为 color 的一项
     */
    public void setCheckColor(int color) {
        // Only direct children are searched; with no match, the current check stays as it was.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGColorRadio && ((IMGColorRadio) child).getColor() == color) {
                check(child.getId());
                return;
            }
        }
    }
}
