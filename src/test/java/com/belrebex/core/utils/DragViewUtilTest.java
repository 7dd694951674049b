package com.belrebex.core.utils;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.belrebex.qoffice.YbApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A draggable view stays inside its edges; a short touch that does not move is a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YbApplication.class)
public class DragViewUtilTest {

    @Test
    public void dragIsKeptInsideTheEdgesAndATapCallsBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(100, 100, 200, 200);
        int[] taps = {0};
        DragViewUtil.drag(view, new Rect(0, 0, 500, 400), () -> taps[0]++);
        touch(view, MotionEvent.ACTION_DOWN, 150, 150);
        touch(view, MotionEvent.ACTION_MOVE, 900, 120);
        assertEquals("clamped at the right edge", 400, view.getLeft());
        assertEquals(70, view.getTop());
        touch(view, MotionEvent.ACTION_UP, 900, 120);
        assertEquals("a drag is no tap", 0, taps[0]);
        assertTrue(DragViewUtil.isDrag);

        touch(view, MotionEvent.ACTION_DOWN, 450, 100);
        touch(view, MotionEvent.ACTION_UP, 452, 101);
        assertEquals(1, taps[0]);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
