/*
 * Inflates a layout with a title, a PickerView and two buttons, loads the items into the picker,
 * and pins the window to the bottom at full width. Confirm closes the dialog and then reports the
 * picker's current text; Cancel only closes it. setTitle and setSelected pass straight through to
 * the views and can be called any time after construction.
 */
package com.belrebex.base.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;

import java.util.List;

/**
 * A bottom dialog with a wheel of texts; confirm hands the text turned to on to the listener.
 */
public class StringPickerDialog extends Dialog {

    public interface OnValueSelectListener {
        void onSelect(String value);
    }

    private final TextView mTitle;
    private final PickerView mPicker;

    public StringPickerDialog(Context context, List<String> items, OnValueSelectListener listener) {
        super(context);
        // Must come first, because the findViewById calls below look up views inside this layout.
        setContentView(R.layout.dialog_string_picker);
        mTitle = findViewById(R.id.title_tv);
        mPicker = findViewById(R.id.picker_view);
        mPicker.setData(items);
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            dismiss();
            // With an empty item list, getSelected() is null and the listener is not called; in
            // every other case the listener must be non-null.
            if (mPicker.getSelected() != null) {
                listener.onSelect(mPicker.getSelected());
            }
        });
        // Set after setContentView so the window spans the full screen width at the bottom instead
        // of being centred.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSelected(String item) {
        mPicker.setSelected(item);
    }
}
