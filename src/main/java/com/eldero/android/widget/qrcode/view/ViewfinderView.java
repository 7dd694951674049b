/*
 * Extends the zxing viewfinder to draw a mask outside the scan frame, green corner brackets, a
 * hint line below, and a laser line that moves down the frame and starts over at the top. The
 * frame comes from the camera preview's framing rect when one exists; otherwise a centred square
 * of FRAME_RATIO is used. It redraws itself with a delayed invalidate of the frame area only, so
 * just the laser animates.
 */
package com.eldero.android.widget.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.eldero.android.widget.R;

/**
 * 描述 : 扫码取景框
 * 框外半透明遮罩、四角标记、上下移动的扫描线和框下的提示文字。
 * 框的位置取自相机预览（setCameraPreview 之后）；预览尚未开始时按视图大小居中画一个方框。
 */
public class ViewfinderView extends com.journeyapps.barcodescanner.ViewfinderView {

    /** 取景框边长占视图短边的比例，与 CaptureActivity 设给相机的取景大小一致 */
    public static final float FRAME_RATIO = 0.7f;

    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final String hint;
    /**
     * Current laser y in view pixels; it starts at 0, so the first draw resets it to the frame
     * top.
     */
    private int laserTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        cornerPaint.setColor(Color.parseColor("#1AAD19"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        hint = context.getString(R.string.jssdk_qrcode_hint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The parent class refreshes framingRect from the camera preview here; it stays null until
        // the preview has a frame.
        refreshSizes();
        Rect frame = framingRect != null ? framingRect : defaultFrame();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The +1 keeps the frame's right column and bottom row unmasked.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        drawCorners(canvas, frame);
        canvas.drawText(hint, frame.centerX(), frame.bottom + 32 * density, textPaint);

        // When a result bitmap is set, it is shown in the frame and the laser animation stops.
        if (resultBitmap != null) {
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }
        // 扫描线：每帧下移，到底后回到顶部
        if (laserTop < frame.top || laserTop > frame.bottom - 4 * density) {
            laserTop = frame.top;
        }
        paint.setColor(laserColor);
        canvas.drawRect(frame.left + 4 * density, laserTop, frame.right - 4 * density, laserTop + 2 * density, paint);
        laserTop += (int) (4 * density);
        // Only the frame area is invalidated again after the parent's animation delay.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    private void drawCorners(Canvas canvas, Rect frame) {
        float len = 20 * density;
        float w = 4 * density;
        float l = frame.left, t = frame.top, r = frame.right, b = frame.bottom;
        // Each corner is two bars 4dp thick, lying just outside the frame edge and running 20dp
        // along it; the outer ends overlap by the thickness to make a square elbow.
        canvas.drawRect(l - w, t - w, l + len, t, cornerPaint);
        canvas.drawRect(l - w, t, l, t + len, cornerPaint);
        canvas.drawRect(r - len, t - w, r + w, t, cornerPaint);
        canvas.drawRect(r, t, r + w, t + len, cornerPaint);
        canvas.drawRect(l - w, b, l + len, b + w, cornerPaint);
        canvas.drawRect(l - w, b - len, l, b, cornerPaint);
        canvas.drawRect(r - len, b, r + w, b + w, cornerPaint);
        canvas.drawRect(r, b - len, r + w, b, cornerPaint);
    }

    private Rect defaultFrame() {
        // Matches the framing size CaptureActivity gives the camera when the view fills the
        // screen.
        int side = (int) (Math.min(getWidth(), getHeight()) * FRAME_RATIO);
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
