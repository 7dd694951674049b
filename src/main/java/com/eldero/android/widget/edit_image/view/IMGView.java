/*
 * Shows a bitmap scaled to fit and centred, and keeps doodle strokes, mosaic strokes and text as
 * one ordered list of operations in bitmap coordinates. Touches are mapped back through the
 * inverse display matrix, so the same operations draw on screen and, through render, at full
 * bitmap size. Every image swap must go through onImageChanged, which rebuilds the mosaic shader,
 * resets the crop rectangle and recomputes the matrix. Cropping works on a flattened copy:
 * enterClip bakes the operations into a new bitmap and stashes the old image and list, which
 * doneClip drops and cancelClip restores.
 */
package com.eldero.android.widget.edit_image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 图片编辑画布
 * 图片按视图大小居中显示；涂鸦、马赛克、文字都记在图片坐标里，保存时按原图尺寸画出。
 * 模式：NONE 可拖动文字；DOODLE 手绘；MOSAIC 涂抹处显示粗像素；CLIP 拖动四角或整框裁剪。
 * 进入裁剪时先把已有编辑合进图片，取消裁剪则恢复进入前的图片和编辑。
 */
public class IMGView extends View {

    public enum Mode {NONE, DOODLE, MOSAIC, CLIP}

    /** 一笔涂鸦/马赛克 */
    private static class PathOp {
        final Path path = new Path();
        final boolean mosaic;
        final int color;
        /**
         * Stroke width in image pixels, fixed when the stroke starts.
         */
        final float width;

        PathOp(boolean mosaic, int color, float width) {
            this.mosaic = mosaic;
            this.color = color;
            this.width = width;
        }
    }

    /** 一段文字，(x, y) 为文字框左上角 */
    private static class TextOp {
        /**
         * Text is split on newlines, and each piece is drawn one line height below the previous
         * one.
         */
        final String[] lines;
        final int color;
        final float size;
        float x, y;

        TextOp(String text, int color, float size) {
            this.lines = text.split("\n");
            this.color = color;
            this.size = size;
        }
    }

    /**
     * The image is shrunk by this factor per side to build the mosaic, so each coarse pixel covers
     * about 24x24 image pixels.
     */
    private static final int MOSAIC_BLOCK = 24;

    /**
     * Holds PathOp and TextOp in draw order, so later entries paint over earlier ones; text
     * hit-testing walks it backwards so the topmost text is picked.
     */
    private final List<Object> ops = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Maps view touches back to image coordinates; it is recomputed with matrix in updateMatrix.
     */
    private final Matrix inverse = new Matrix();
    /**
     * Crop rectangle in image coordinates; onImageChanged resets it to the whole image.
     */
    private final RectF clipRect = new RectF();
    private final float density;

    private Bitmap image;
    private BitmapShader mosaicShader;
    private Mode mode = Mode.NONE;
    private int penColor = Color.RED;
    /**
     * View pixels per image pixel. Dividing dp sizes by it keeps pens, text and touch slop the
     * same size on screen whatever the image size.
     */
    private float scale = 1f;

    private PathOp drawing;
    private TextOp dragging;
    /**
     * -1 means nothing is being dragged, 0 to 3 are the top-left, top-right, bottom-left and
     * bottom-right corners, and 4 moves the whole rectangle.
     */
    private int dragCorner = -1;
    /**
     * Previous touch in image coordinates; drags move by the difference from it.
     */
    private float lastX, lastY;

    /**
     * The image from before enterClip, which cancelClip puts back.
     */
    private Bitmap clipSavedImage;
    /**
     * The flattened copy made on entering clip mode, which resetClip returns to.
     */
    private Bitmap clipBaseImage;
    private List<Object> clipSavedOps;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        // Existing operations are in the old image's coordinates, so they are dropped.
        ops.clear();
        onImageChanged();
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * 切换模式；进入/离开裁剪请用 enterClip、doneClip、cancelClip
     */
    public void setMode(Mode mode) {
        // Only switches between the non-crop modes: asking for CLIP, or calling this while in
        // CLIP, changes nothing.
        if (mode != Mode.CLIP && this.mode != Mode.CLIP) {
            this.mode = mode;
        }
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    /**
     * 撤销当前模式（涂鸦或马赛克）的最后一笔
     */
    public void undo() {
        // Walks from the newest entry and removes one stroke whose kind matches the mode: in
        // MOSAIC the last mosaic stroke, in any other mode the last doodle stroke. Text is never
        // removed, and nothing happens if there is no match.
        for (int i = ops.size() - 1; i >= 0; i--) {
            Object op = ops.get(i);
            if (op instanceof PathOp && ((PathOp) op).mosaic == (mode == Mode.MOSAIC)) {
                ops.remove(i);
                invalidate();
                return;
            }
        }
    }

    /**
     * 在图片中央加一段文字，之后在非绘制模式下可拖动
     */
    public void addText(String text, int color) {
        if (image == null || text == null || text.trim().isEmpty()) {
            return;
        }
        // 24sp is turned into image pixels with the current scale. Example: scaledDensity 3 and
        // scale 0.5 give a size of 144, shown 72px tall. Bounds are measured while x and y are
        // still 0, so only the width and height are used to centre the text.
        TextOp op = new TextOp(text, color, 24 * getResources().getDisplayMetrics().scaledDensity / scale);
        RectF bounds = textBounds(op);
        op.x = (image.getWidth() - bounds.width()) / 2f;
        op.y = (image.getHeight() - bounds.height()) / 2f;
        ops.add(op);
        invalidate();
    }

    public void enterClip() {
        if (image == null || mode == Mode.CLIP) {
            return;
        }
        // The image and operations are saved before render, because render draws both. Then the
        // flattened result replaces the image and the list is emptied, so cropping and rotation
        // act on pixels only.
        clipSavedImage = image;
        clipSavedOps = new ArrayList<>(ops);
        clipBaseImage = render();
        image = clipBaseImage;
        ops.clear();
        mode = Mode.CLIP;
        onImageChanged();
    }

    public void rotateClip() {
        if (mode != Mode.CLIP) {
            return;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(90);
        // Turns the image 90 degrees clockwise, which swaps its width and height, so
        // onImageChanged must reset the crop rectangle to the new bounds.
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotate, true);
        onImageChanged();
    }

    public void resetClip() {
        if (mode != Mode.CLIP) {
            return;
        }
        // Goes back to the flattened copy, dropping any rotations and resetting the crop
        // rectangle.
        image = clipBaseImage;
        onImageChanged();
    }

    public void doneClip() {
        if (mode != Mode.CLIP) {
            return;
        }
        // The rectangle is rounded and clamped to the image. Example: left 10.4 and width 200.6
        // give 10 and 201, capped at image width minus 10. If the width or height ends up at 0 or
        // less, the image is kept uncropped, but clip mode is still left.
        int left = Math.max(0, Math.round(clipRect.left));
        int top = Math.max(0, Math.round(clipRect.top));
        int width = Math.min(image.getWidth() - left, Math.round(clipRect.width()));
        int height = Math.min(image.getHeight() - top, Math.round(clipRect.height()));
        if (width > 0 && height > 0) {
            image = Bitmap.createBitmap(image, left, top, width, height);
        }
        leaveClip();
    }

    public void cancelClip() {
        if (mode != Mode.CLIP) {
            return;
        }
        // The ops list was emptied by enterClip and crop touches never add to it, so this restores
        // the pre-crop edits on the original image.
        image = clipSavedImage;
        ops.addAll(clipSavedOps);
        leaveClip();
    }

    /**
     * Always returns to NONE, whatever mode was active before enterClip; onImageChanged then
     * rebuilds the shader, crop rectangle and matrix for the resulting image.
     */
    private void leaveClip() {
        clipSavedImage = null;
        clipBaseImage = null;
        clipSavedOps = null;
        mode = Mode.NONE;
        onImageChanged();
    }

    /**
     * 图片连同所有编辑，按原图尺寸画出
     */
    public Bitmap render() {
        // Needs a non-null image. It draws on an unscaled canvas the same size as the image, so
        // operations land at their stored image coordinates; a stroke still being drawn is
        // included too.
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(out));
        return out;
    }

    /**
     * 保存到 file：扩展名为 png 时存 PNG，否则存 JPEG
     */
    public boolean saveTo(File file) {
        if (image == null) {
            return false;
        }
        // An open crop is finished first, applying the current rectangle.
        if (mode == Mode.CLIP) {
            doneClip();
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The extension check ignores case; any other name, including one with no extension, is
        // written as JPEG at quality 90, a value PNG output ignores.
        boolean png = file.getName().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Returns compress's own result; an IOException from opening or closing the file gives
            // false.
            return render().compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    private void onImageChanged() {
        if (image != null) {
            // Shrinks to 1/24 per side without filtering, then scales back up without filtering,
            // so each small pixel becomes a hard-edged block. Example: 1200x900 becomes 50x37 and
            // back. The max of 1 keeps images smaller than 24px valid.
            int bw = Math.max(1, image.getWidth() / MOSAIC_BLOCK);
            int bh = Math.max(1, image.getHeight() / MOSAIC_BLOCK);
            Bitmap small = Bitmap.createScaledBitmap(image, bw, bh, false);
            Bitmap mosaic = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), false);
            // The shader matches the image size and is used on a canvas already in image
            // coordinates, so the blocks line up with the image under every mosaic stroke.
            mosaicShader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        // With no image, or before the view has a size, matrix stays as the identity;
        // onSizeChanged calls this again once the view is laid out.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Uses the smaller ratio so the whole image fits, then centres it. Example: a 1080x1920
        // view and a 4000x3000 image give scale 0.27, a 1080x810 display and a vertical offset of
        // 555.
        scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2f, (getHeight() - image.getHeight() * scale) / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
        // The crop frame is drawn after restore, because it works in view coordinates.
        if (mode == Mode.CLIP) {
            drawClipFrame(canvas);
        }
    }

    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        for (Object op : ops) {
            if (op instanceof PathOp) {
                drawPath(canvas, (PathOp) op);
            } else {
                drawText(canvas, (TextOp) op);
            }
        }
        // The stroke in progress is drawn above every saved operation until ACTION_UP adds it to
        // the list.
        if (drawing != null) {
            drawPath(canvas, drawing);
        }
    }

    private void drawPath(Canvas canvas, PathOp op) {
        strokePaint.setStrokeWidth(op.width);
        // Mosaic strokes paint the block shader and plain ones paint a solid colour; the opaque
        // black keeps the paint's alpha at full so the shader shows unfaded.
        strokePaint.setShader(op.mosaic ? mosaicShader : null);
        strokePaint.setColor(op.mosaic ? Color.BLACK : op.color);
        canvas.drawPath(op.path, strokePaint);
        strokePaint.setShader(null);
    }

    private void drawText(Canvas canvas, TextOp op) {
        textPaint.setTextSize(op.size);
        textPaint.setColor(op.color);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        for (int i = 0; i < op.lines.length; i++) {
            // The ascent is negative, so subtracting it puts the first baseline below the box top
            // at y; each further line is one ascent-to-descent height lower.
            canvas.drawText(op.lines[i], op.x, op.y + i * lineHeight - fm.ascent, textPaint);
        }
    }

    private RectF textBounds(TextOp op) {
        // Uses the same size and metrics as drawText, so hit tests match the drawn box; it changes
        // the shared textPaint size as it measures.
        textPaint.setTextSize(op.size);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float width = 0;
        for (String line : op.lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        return new RectF(op.x, op.y, op.x + width, op.y + op.lines.length * (fm.descent - fm.ascent));
    }

    private void drawClipFrame(Canvas canvas) {
        RectF frame = new RectF();
        // The crop rectangle is mapped into view coordinates, then four bands of translucent black
        // cover everything outside it.
        matrix.mapRect(frame, clipRect);
        framePaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, framePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), framePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, framePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, framePaint);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        canvas.drawRect(frame, framePaint);
        framePaint.setStrokeWidth(3 * density);
        float len = 16 * density;
        // Each entry is a corner point plus the signs of its two arms, so the 16dp arms always
        // point along the edges into the rectangle.
        float[][] corners = {{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.left, frame.bottom, 1, -1}, {frame.right, frame.bottom, -1, -1}};
        for (float[] c : corners) {
            canvas.drawLine(c[0], c[1], c[0] + c[2] * len, c[1], framePaint);
            canvas.drawLine(c[0], c[1], c[0], c[1] + c[3] * len, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch gestures are ignored but still consumed while an image is shown; with no
        // image the view returns false so touches pass through.
        if (image == null || event.getPointerCount() > 1) {
            return image != null;
        }
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (mode) {
            case CLIP:
                onClipTouch(event, p[0], p[1]);
                break;
            case DOODLE:
            case MOSAIC:
                onPathTouch(event, p[0], p[1]);
                break;
            default:
                onTextTouch(event, p[0], p[1]);
                break;
        }
        invalidate();
        return true;
    }

    private void onPathTouch(MotionEvent event, float x, float y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean mosaic = mode == Mode.MOSAIC;
                // Widths are 6dp for a doodle and 24dp for mosaic, in image pixels: with density 3
                // and scale 0.5 a doodle is 36 wide. Moving to and drawing a line to the same
                // point makes a single tap leave a round dot.
                drawing = new PathOp(mosaic, penColor, (mosaic ? 24 : 6) * density / scale);
                drawing.path.moveTo(x, y);
                drawing.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing != null) {
                    drawing.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing != null) {
                    drawing.path.lineTo(x, y);
                    ops.add(drawing);
                }
                drawing = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without saving it.
                drawing = null;
                break;
            default:
                break;
        }
    }

    private void onTextTouch(MotionEvent event, float x, float y) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = null;
            // Searches from the newest entry so that, where texts overlap, the one drawn on top is
            // grabbed.
            for (int i = ops.size() - 1; i >= 0; i--) {
                Object op = ops.get(i);
                if (op instanceof TextOp && textBounds((TextOp) op).contains(x, y)) {
                    dragging = (TextOp) op;
                    break;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging != null) {
            dragging.x += x - lastX;
            dragging.y += y - lastY;
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            dragging = null;
        }
        lastX = x;
        lastY = y;
    }

    private void onClipTouch(MotionEvent event, float x, float y) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Corners can be grabbed within 24dp, measured in image pixels.
            float touch = 24 * density / scale;
            float[][] corners = {{clipRect.left, clipRect.top}, {clipRect.right, clipRect.top},
                    {clipRect.left, clipRect.bottom}, {clipRect.right, clipRect.bottom}};
            // A touch inside the rectangle defaults to moving the whole frame, but a corner within
            // reach, even just outside the rectangle, takes priority.
            dragCorner = clipRect.contains(x, y) ? 4 : -1;
            for (int i = 0; i < corners.length; i++) {
                if (Math.abs(corners[i][0] - x) < touch && Math.abs(corners[i][1] - y) < touch) {
                    dragCorner = i;
                    break;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragCorner >= 0) {
            moveClip(x - lastX, y - lastY);
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            dragCorner = -1;
        }
        lastX = x;
        lastY = y;
    }

    private void moveClip(float dx, float dy) {
        // Edges can't come closer than 48dp on screen, measured in image pixels.
        float min = 48 * density / scale;
        float w = image.getWidth(), h = image.getHeight();
        RectF r = clipRect;
        if (dragCorner == 4) {
            // The move is clamped so the rectangle stays inside the image. Example: left at 10
            // with dx of -30 moves only by -10.
            dx = Math.max(-r.left, Math.min(w - r.right, dx));
            dy = Math.max(-r.top, Math.min(h - r.bottom, dy));
            r.offset(dx, dy);
            return;
        }
        // Corners 0 and 2 move the left edge and 1 and 3 the right; 0 and 1 move the top and 2 and
        // 3 the bottom. Each edge is kept inside the image and at least min away from the opposite
        // edge.
        if (dragCorner == 0 || dragCorner == 2) {
            r.left = Math.max(0, Math.min(r.right - min, r.left + dx));
        } else {
            r.right = Math.min(w, Math.max(r.left + min, r.right + dx));
        }
        if (dragCorner == 0 || dragCorner == 1) {
            r.top = Math.max(0, Math.min(r.bottom - min, r.top + dy));
        } else {
            r.bottom = Math.min(h, Math.max(r.top + min, r.bottom + dy));
        }
    }
}
