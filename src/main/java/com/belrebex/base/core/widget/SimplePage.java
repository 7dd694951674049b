/*
 * Builds simple screens in code instead of XML. create must run first: it sets the activity's
 * content to a title bar over a scroll view and returns the scroll view's inner vertical column.
 * row appends full-width text rows to that column, and action finds the bar through the back
 * arrow's id to add a button at its right end. dp converts density-independent sizes to pixels for
 * all of them.
 */
package com.belrebex.base.core.widget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the plain pages of the office app in code: a title bar with a back arrow (id "back",
 * closes the page) over a scrolling column of rows.
 */
public class SimplePage {

    /**
     * Sets the page as the activity's content and returns its column.
     */
    public static LinearLayout create(Activity activity, String title) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        TextView back = text(activity, "‹", 24);
        // This id is what lets action find the title bar later from the activity alone.
        back.setId(com.belrebex.push.R.id.back);
        back.setOnClickListener(v -> activity.onBackPressed());
        bar.addView(back);
        // Width 0 with weight 1 makes the title fill the space left beside the arrow, which pushes
        // any later action to the right end.
        bar.addView(text(activity, title, 18), new LinearLayout.LayoutParams(0, -2, 1));
        // -1 is MATCH_PARENT; the bar is 48dp tall.
        root.addView(bar, new LinearLayout.LayoutParams(-1, dp(activity, 48)));
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        // Height 0 with weight 1 gives the scroll view all the height below the bar.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        activity.setContentView(root);
        return column;
    }

    /**
     * A button at the right of the page's title bar.
     */
    public static TextView action(Activity activity, String text, View.OnClickListener listener) {
        TextView action = text(activity, text, 16);
        action.setTextColor(0xFF3D8AF7);
        action.setOnClickListener(listener);
        ((LinearLayout) activity.findViewById(com.belrebex.push.R.id.back).getParent()).addView(action);
        return action;
    }

    /**
     * A row of text; clickable when listener is not null.
     */
    public static TextView row(LinearLayout column, String text, View.OnClickListener listener) {
        TextView row = text(column.getContext(), text, 16);
        row.setBackgroundColor(0xFFFFFFFF);
        row.setMinHeight(dp(column.getContext(), 52));
        row.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // A 1px gap above each row lets the grey page background show through as a divider.
        params.topMargin = 1;
        column.addView(row, params);
        return row;
    }

    private static TextView text(android.content.Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 16);
        // 16dp padding at the sides and half that above and below.
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    public static int dp(android.content.Context context, int dp) {
        // The cast truncates toward zero: 48dp gives 72px at density 1.5 and 126px at density
        // 2.625.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
