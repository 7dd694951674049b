/*
 * Draws an A to Z plus # index bar and turns touches into letters for the listener. The scroll
 * listener installed by setOnscrollListener tracks the first visible GroupMemberVo's letter in
 * mCurrent and redraws when it changes, and onDraw reads mCurrent and mLetterIndex. setLetterIndex
 * and setOnTouchingLetterChangedListener only store their argument, so a new index shows at the
 * next redraw.
 */
package com.belrebex.core.widget.letter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

/**
 * The letter bar beside a member list: touching a letter tells the listener; the letter of the
 * list's first visible member is drawn in the brand colour.
 */
public class LetterView extends View {

    /**
     * Twenty-seven entries. The bar divides its height into this many equal cells, and both
     * drawing and touch index this array.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * Null means every letter is drawn as present.
     */
    private MemberLetterIndex mLetterIndex;
    /**
     * The letter of the first visible member, or null until a scroll has found one.
     */
    private String mCurrent;

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterIndex(MemberLetterIndex letterIndex) {
        mLetterIndex = letterIndex;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * Follows the list's scrolling; scroll events go on to the other listener, if any.
     */
    public void setOnscrollListener(ListView listView, AbsListView.OnScrollListener other) {
        // Replaces the list's scroll listener; other receives every event after this listener's
        // own work.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (other != null) {
                    other.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Guards against positions that are negative or beyond the adapter. Non-member
                // rows give null, which keeps the previous highlight.
                Object item = total > first && first >= 0 ? view.getItemAtPosition(first) : null;
                String letter = item instanceof GroupMemberVo
                        ? MemberLetterIndex.letterOf((GroupMemberVo) item) : null;
                if (letter != null && !letter.equals(mCurrent)) {
                    mCurrent = letter;
                    // Redraws only when the letter changes, not on every scroll frame.
                    invalidate();
                }
                if (other != null) {
                    other.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 540 px height each cell is 20 px, and letter i has its baseline at 20 * i + 15,
        // three quarters of the way down its cell.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // A negative section from the index draws the letter light grey, and the current
            // letter's brand colour wins over both other colours.
            boolean has = mLetterIndex == null || mLetterIndex.getSectionForItem(LETTERS[i]) >= 0;
            mPaint.setColor(LETTERS[i].equals(mCurrent) ? 0xFF3D8AF7 : has ? 0xFF333333 : Color.LTGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch height to a cell: y = 100 on a 540 px bar gives 100 / 540 * 27 = 5, so
        // "F". The cast truncates toward zero, so a touch up to one cell above the top still gives
        // 0, "A".
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        // DOWN and MOVE both report, so dragging runs through the letters, and each move within
        // one cell reports that letter again. The lift itself reports nothing.
        if (i >= 0 && i < LETTERS.length && mListener != null && event.getAction() != MotionEvent.ACTION_UP) {
            mListener.onTouchingLetterChanged(LETTERS[i]);
        }
        // Always true, so the view keeps receiving the move events of the gesture.
        return true;
    }
}
