package com.eldero.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Load-more fires once per arrival at the end, and a failed page is retried by a tap on the footer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleLayoutListViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> rows = new ArrayList<>(List.of("a", "b", "c"));
    private final SingleLayoutListView list = new SingleLayoutListView(activity);
    private final ArrayAdapter<String> adapter =
            new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
    private int loads;

    private void show() {
        list.setCanLoadMore(true);
        list.setOnLoadListener(() -> loads++);
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(-1, 1200));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String footerText() {
        return ((TextView) list.findViewById(R.id.load_more)).getText().toString();
    }

    @Test
    public void reachingTheEndLoadsOnceUntilComplete() {
        show();
        assertEquals(1, loads);
        list.requestLayout();
        idle();
        assertEquals(1, loads);

        for (int i = 0; i < 60; i++) rows.add("row " + i);
        adapter.notifyDataSetChanged();
        list.onLoadMoreComplete();
        idle();
        assertEquals(1, loads);
        list.setSelection(list.getCount() - 2); // the last row; the footer is not selectable
        idle();
        assertEquals(2, loads);
    }

    @Test
    public void failedPageShowsFailureAndFooterTapRetries() {
        show();
        list.setLoadFailed(true);
        list.onLoadMoreComplete();
        list.requestLayout();
        idle();
        assertEquals(1, loads);
        assertEquals(activity.getString(R.string.jmw_load_failed), footerText());

        ((android.view.View) list.findViewById(R.id.load_more).getParent()).performClick();
        assertEquals(2, loads);
        assertEquals(activity.getString(R.string.jmw_loading_more), footerText());
    }
}
