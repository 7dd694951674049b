/*
 * Has two duties: it owns an optional presenter for the activity's lifetime, and it watches raw
 * touch events for a back swipe. The presenter is created and attached before super.onCreate and
 * ended before super.onDestroy. The swipe check remembers a down at the left edge and judges the
 * matching up, calling onBackPressed when the gesture qualifies.
 */
package com.belrebex.base.core.widget.swipeback;

import android.os.Bundle;
import android.view.MotionEvent;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BasePresenter;

/**
 * A screen the user can leave by swiping right from its left edge. A screen with a presenter
 * creates it in createPresenter(); a BasePresenter is given the screen and ends with it.
 */
public class SwipeBackActivity<P> extends AppBaseActivity {

    /**
     * -1 means no edge touch is in progress; the ACTION_UP check tests for this.
     */
    private float mDownX = -1;
    private float mDownY;
    private P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses override createPresenter(); the default null leaves getPresenter() returning
        // null.
        mPresenter = createPresenter();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<Object>) mPresenter).attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    public P createPresenter() {
        return null;
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?>) mPresenter).onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The edge strip is 24dp; at density 3, only downs at x of 72px or less count.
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
                    // Cleared before judging, so a later up without a new edge down is ignored.
                    mDownX = -1;
                    // On a 1080px-wide window, dx must exceed 360, and the vertical drift must
                    // stay under half of dx; for example, dx 400 allows a dy under 200.
                    if (dx > getWindow().getDecorView().getWidth() / 3f && dy < dx / 2) {
                        onBackPressed();
                        // Returning true withholds the up from the views, although they already
                        // received the down and the moves.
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
