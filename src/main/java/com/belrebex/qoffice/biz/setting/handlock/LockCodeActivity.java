/*
 * Builds the shared lock page and turns a finished pattern into a string code for the subclass's
 * onCode; subclasses only set the hint and decide what a code means. Dot indices are joined
 * without separators, so a path through dots 0, 4, 8 and 5 gives the code "0485".
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.SimplePage;
import com.eldero.android.patternlocker.PatternLockerView;

import java.util.List;

/**
 * The lock screens' page: under a title bar with back, a hint over the gesture pattern (3×3 dots),
 * which hands the drawn pattern on to onCode as its code, the dots' numbers 0-8 in the order drawn.
 */
abstract class LockCodeActivity extends AppBaseActivity {

    /**
     * Created in onCreate, so a subclass can use it only after calling super.onCreate.
     */
    protected TextView hint;

    protected abstract void onCode(String code);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels with the screen density.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = SimplePage.create(this, "手势密码");
        root.setPadding(pad, pad, pad, pad);
        hint = new TextView(this);
        hint.setTextSize(18);
        root.addView(hint);
        PatternLockerView pattern = new PatternLockerView(this);
        root.addView(pattern);

        pattern.setOnPatternChangedListener(new PatternLockerView.OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {
                view.getParent().requestDisallowInterceptTouchEvent(true); // the page's scroller keeps off the drawing
            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                StringBuilder code = new StringBuilder();
                // Each index is a single digit on the 3×3 grid, so the code's length equals the
                // number of dots drawn.
                for (int index : hitIndexList) {
                    code.append(index);
                }
                onCode(code.toString());
            }

            @Override
            public void onClear(PatternLockerView view) {
            }
        });
    }
}
