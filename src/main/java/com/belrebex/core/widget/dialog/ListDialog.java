/*
 * Shows a plain ListView of strings in a Dialog, optionally titled. Taps go to an item listener
 * set at construction or later through setOnItemListener.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A dialog that lists choices; the item listener decides what a tap does (and dismisses it).
 */
public class ListDialog extends Dialog {

    private final ListView mListView;

    public ListDialog(Context context, String[] items) {
        // No title and no listener, so taps do nothing until setOnItemListener is called.
        this(context, null, items);
    }

    public ListDialog(Context context, String[] items, AdapterView.OnItemClickListener listener) {
        this(context, null, items);
        setOnItemListener(listener);
    }

    /**
     * The choices under a title.
     */
    public ListDialog(Context context, String title, String[] items) {
        // A null title skips setTitle. Each entry of items fills one simple_list_item_1 row, in
        // array order.
        super(context);
        if (title != null) {
            setTitle(title);
        }
        mListView = new ListView(context);
        mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setContentView(mListView);
    }

    /**
     * Replaces any earlier listener. The dialog does not dismiss itself, so the listener calls
     * dismiss when done.
     */
    public void setOnItemListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }
}
