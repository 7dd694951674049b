// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper, not served here):
// shows the picture scaled to fit under a crop window that a drag moves, and cuts the window's part out of the picture.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {

    private final Paint mShade = new Paint();
    private final Paint mFrame = new Paint();
    private final RectF mImage = new RectF();   // where the picture is drawn
    private final RectF mWindow = new RectF();  // the crop window, inside mImage
    private Bitmap mBitmap;
    private boolean mFixedAspectRatio;
    private float mLastX, mLastY;
    private OnCropImageCompleteListener mListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShade.setColor(0x99000000);
        mFrame.setColor(Color.WHITE);
        mFrame.setStyle(Paint.Style.STROKE);
        mFrame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** A fixed window is square (aspect 1:1); a free one starts on the whole picture. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        // The window here is always made square; the library's view keeps the ratio given to
        // setAspectRatio, which is 1:1 by default.
        mFixedAspectRatio = fixedAspectRatio;
        layoutWindow();
    }

    /** Decodes the picture off the main thread, then shows it. */
    public void setImageUriAsync(Uri uri) {
        // The picture is decoded as stored, with no EXIF rotation; the library's view turns it
        // upright by its EXIF orientation.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // no picture: nothing to crop
            }
            Bitmap decoded = bitmap;
            post(() -> {
                mBitmap = decoded;
                layoutWindow();
            });
        }).start();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mListener = listener;
    }

    /** Cuts the window's part of the picture off the main thread; the listener gets it on the main thread. */
    public void getCroppedImageAsync() {
        Bitmap source = mBitmap;
        float scale = mImage.width() / (source == null ? 1 : source.getWidth());
        Rect rect = new Rect(Math.round((mWindow.left - mImage.left) / scale), Math.round((mWindow.top - mImage.top) / scale),
                Math.round((mWindow.right - mImage.left) / scale), Math.round((mWindow.bottom - mImage.top) / scale));
        new Thread(() -> {
            Bitmap cropped = null;
            if (source != null && rect.intersect(0, 0, source.getWidth(), source.getHeight())) {
                cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            }
            // A failed crop gives only a null bitmap here; the library's CropResult also reports
            // the cause through getError().
            CropResult result = new CropResult(cropped);
            post(() -> {
                if (mListener != null) mListener.onCropImageComplete(this, result);
            });
        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutWindow();
    }

    private void layoutWindow() {
        if (mBitmap == null || getWidth() == 0) {
            mImage.setEmpty();
            mWindow.setEmpty();
        } else {
            float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
            float w = mBitmap.getWidth() * scale, h = mBitmap.getHeight() * scale;
            mImage.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            float side = Math.min(w, h);
            mWindow.set(mImage);
            if (mFixedAspectRatio) mWindow.inset((w - side) / 2, (h - side) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) return;
        canvas.drawBitmap(mBitmap, null, mImage, null);
        canvas.drawRect(mImage.left, mImage.top, mImage.right, mWindow.top, mShade);
        canvas.drawRect(mImage.left, mWindow.bottom, mImage.right, mImage.bottom, mShade);
        canvas.drawRect(mImage.left, mWindow.top, mWindow.left, mWindow.bottom, mShade);
        canvas.drawRect(mWindow.right, mWindow.top, mImage.right, mWindow.bottom, mShade);
        canvas.drawRect(mWindow, mFrame);
    }

    /** A drag moves the window, kept inside the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moving is handled here; in the library's view a drag at an edge or corner resizes
        // the window instead.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(mImage.left - mWindow.left, Math.min(event.getX() - mLastX, mImage.right - mWindow.right));
            float dy = Math.max(mImage.top - mWindow.top, Math.min(event.getY() - mLastY, mImage.bottom - mWindow.bottom));
            mWindow.offset(dx, dy);
            invalidate();
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap mBitmap;

        CropResult(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        /** The cropped picture; null when the crop failed. */
        public Bitmap getBitmap() {
            return mBitmap;
        }
    }
}
