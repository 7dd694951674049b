package com.belrebex.base.core.widget.swipeback;

import android.view.MotionEvent;

import com.belrebex.base.core.AppBaseActivity;

/**
 * A screen the user can leave by swiping right from its left edge.
 */
public class SwipeBackActivity<P> extends AppBaseActivity {

    private float mDownX = -1;
    private float mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts at the left edge can swipe back.
                mDownX = ev.getX() <= 24 * density ? ev.getX() : -1;
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDownX >= 0) {
                    float dx = ev.getX() - mDownX;
                    float dy = Math.abs(ev.getY() - mDownY);
                    mDownX = -1;
                    if (dx > getWindow().getDecorView().getWidth() / 3f && dy < dx / 2) {
                        onBackPressed();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
