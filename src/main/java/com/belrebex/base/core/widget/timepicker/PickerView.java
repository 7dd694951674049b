/*
 * A WheelView whose adapter reads straight from a private list, so setData only has to replace the
 * list's contents and turn the wheel back to the first row. Selection works by text: setSelected
 * finds the first equal entry, and getSelected reads the row the wheel is on.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts.
 */
public class PickerView extends WheelView {

    /**
     * The adapter holds this exact list, so its contents are replaced in place and the list object
     * is never swapped.
     */
    private final List<String> mData = new ArrayList<>();

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return mData.size();
            }

            @Override
            public String getItem(int index) {
                return mData.get(index);
            }

            @Override
            public int indexOf(String o) {
                return mData.indexOf(o);
            }
        });
    }

    public void setData(List<String> data) {
        mData.clear();
        // The items are copied, so later changes to the caller's list do not reach the wheel; a
        // null list throws NullPointerException.
        mData.addAll(data);
        setCurrentItem(0);
    }

    /**
     * Turns the wheel to the text; a text it does not hold changes nothing.
     */
    public void setSelected(String item) {
        // Matching uses equals; with duplicate texts, the first occurrence wins.
        int index = mData.indexOf(item);
        if (index >= 0) {
            setCurrentItem(index);
        }
    }

    public String getSelected() {
        // Returns null when the list is empty, so callers can tell "no items" apart from an empty
        // text.
        return mData.isEmpty() ? null : mData.get(getCurrentItem());
    }
}
