// Stand-in for WheelView of Android-PickerView (com.contrarywind:wheelview; no registry here serves it):
// a vertical wheel that shows its adapter's items around a selected centre row. Dragging moves the items
// and snaps to the nearest row, a tap on a row moves it to the centre; the listener hears the new index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL
    }

    /** Rows shown; odd, so one row sits in the centre. */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private float lineSpacing = 1.6f;
    /** Selected index; while cyclic it may run past either end and is wrapped when read. */
    private int current;
    /** Drag distance not yet turned into whole rows, in px; positive moves the items down. */
    private float offset;
    private float lastY;
    private float downY;
    private int downItem;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setCurrentItem(int currentItem) {
        current = currentItem;
        offset = 0;
        invalidate();
    }

    /** The selected index, within the adapter's items (0 for an empty wheel). */
    public final int getCurrentItem() {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? Math.floorMod(current, n) : Math.max(0, Math.min(current, n - 1));
    }

    /** Item text size in dp. */
    public final void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public final void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public final void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public final void setDividerType(DividerType type) {
        // FILL, the only type used, draws the divider lines across the full width.
        invalidate();
    }

    public final void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public final void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 6) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        int n = count();
        if (n == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (cyclic) {
                index = Math.floorMod(index, n);
            } else if (index < 0 || index >= n) {
                continue;
            }
            // Rows are drawn flat at equal spacing, whereas the library's wheel draws them on a
            // curved drum that shrinks rows toward the edges.
            float y = centerY + i * h + offset;
            paint.setColor(Math.abs(y - centerY) < h / 2 ? textColorCenter : textColorOut);
            // Items are shown by String.valueOf, whereas the library's wheel shows an
            // IPickerViewData item by its getPickerViewText().
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) return super.onTouchEvent(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downItem = getCurrentItem();
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Moving the items down brings earlier items to the centre.
                while (offset > h / 2) {
                    offset -= h;
                    current--;
                }
                while (offset < -h / 2) {
                    offset += h;
                    current++;
                }
                if (!cyclic && (current < 0 || (current == 0 && offset > 0))) {
                    current = 0;
                    offset = 0;
                } else if (!cyclic && (current > n - 1 || (current == n - 1 && offset < 0))) {
                    current = n - 1;
                    offset = 0;
                }
                invalidate();
                return true;
            // On release the wheel settles at once on the nearest row, with no inertia, while the
            // library's wheel keeps scrolling after a fling and animates the snap.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap moves the row under the finger to the centre.
                    current += Math.round((event.getY() - getHeight() / 2f) / h);
                }
                setCurrentItem(getCurrentItem());
                if (listener != null && current != downItem) listener.onItemSelected(current);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
