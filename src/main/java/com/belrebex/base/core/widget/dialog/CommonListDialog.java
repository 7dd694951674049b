/*
 * Lets a caller build a ListDialog with its title, its items and its tap listener in one
 * constructor call.
 */
package com.belrebex.base.core.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.belrebex.core.widget.dialog.ListDialog;

/**
 * A dialog listing choices under a title (none when empty); the listener decides what a tap does.
 */
public class CommonListDialog extends ListDialog {

    public CommonListDialog(Context context, String title, String[] items, AdapterView.OnItemClickListener listener) {
        // The blank-title check sits inside the super call because the super constructor has to
        // run first.
        super(context, TextUtils.isEmpty(title) ? null : title, items);
        setOnItemListener(listener);
    }
}
