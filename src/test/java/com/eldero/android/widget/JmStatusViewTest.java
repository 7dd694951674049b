package com.eldero.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The status view shows one page at a time, and retry on the error page goes back to loading and asks once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JmStatusViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void switchesPagesAndRetryAsksOnce() {
        JmStatusView status = new JmStatusView(activity);
        activity.setContentView(status, new FrameLayout.LayoutParams(-1, -1));
        int[] refreshes = {0};
        status.setOnRefreshListener(() -> refreshes[0]++);

        status.showLoading();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertNotNull(status.findViewById(R.id.status_loading_iv));

        status.showEmpty();
        assertEquals(1, status.getChildCount());
        assertNull(status.findViewById(R.id.status_loading_iv));
        assertEquals(activity.getString(R.string.jmw_status_empty), textOf(status.getChildAt(0)));

        status.showError();
        assertEquals(1, status.getChildCount());
        status.findViewById(R.id.status_refresh_tv).performClick();
        assertEquals(1, refreshes[0]);
        assertNotNull(status.findViewById(R.id.status_loading_iv));
        assertNull(status.findViewById(R.id.status_refresh_tv));

        status.hideView();
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(0, status.getChildCount());
    }

    private static String textOf(View page) {
        if (page instanceof TextView) return ((TextView) page).getText().toString();
        if (page instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) page;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textOf(group.getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
