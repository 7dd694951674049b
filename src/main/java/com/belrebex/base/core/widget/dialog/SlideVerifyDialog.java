/*
 * Builds its whole layout in code: a title, a picture board holding a dark gap square and a white
 * piece square, a 0-100 slider and a hint line. Dragging moves the piece in step with the slider,
 * and releasing the slider calls check(), which compares the slider position with the random
 * target chosen by reset(). Both squares are placed with the same proportional formula, so a
 * slider value equal to the target lays the piece exactly over the gap. reset() runs once at
 * construction and again after every miss.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Slide check before an SMS code is sent: the user drags the slider until the piece covers the gap
 * in a random picture. A hit closes the dialog and runs onSuccess; a miss resets the slider.
 */
public class SlideVerifyDialog extends Dialog {

    /**
     * How far (in slider steps of 100) the piece may end from the gap.
     */
    static final int TOLERANCE = 3;

    /**
     * One generator serves both the picture choice and the target position.
     */
    private final Random mRandom = new Random();
    private final int[] mPictures;
    private final Runnable mOnSuccess;
    private final ImageView mPicture;
    private final View mGap;
    private final View mPiece;
    private final SeekBar mSlider;
    private final TextView mHint;
    /**
     * Uses the slider's 0-100 scale, and reset() keeps it between 30 and 90.
     */
    private int mTarget;

    public SlideVerifyDialog(Activity activity, int[] pictures, Runnable onSuccess) {
        super(activity);
        mPictures = pictures;
        mOnSuccess = onSuccess;
        float dp = activity.getResources().getDisplayMetrics().density;
        // The squares are 40dp; at density 2 that is 80 pixels.
        int piece = (int) (40 * dp);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));

        TextView title = new TextView(activity);
        title.setText("拖动下方滑块完成拼图");
        title.setTextColor(Color.DKGRAY);
        root.addView(title);

        FrameLayout board = new FrameLayout(activity);
        mPicture = new ImageView(activity);
        mPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        board.addView(mPicture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (150 * dp)));
        // The gap is added to the board before the piece, so the piece draws on top of it.
        mGap = square(activity, 0x99000000, piece);
        mPiece = square(activity, 0xFFFFFFFF, piece);
        board.addView(mGap);
        board.addView(mPiece);
        root.addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * dp)));

        mSlider = new SeekBar(activity);
        // A maximum of 100 matches the 0-100 positions that place() and mTarget use.
        mSlider.setMax(100);
        root.addView(mSlider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mHint = new TextView(activity);
        mHint.setTextColor(Color.RED);
        root.addView(mHint);
        setContentView(root);

        mSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs when reset() sets the progress back to 0, so the piece returns to
                // the start.
                place(mPiece, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHint.setText("");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The result is judged only on release, not while the user is still dragging.
                check(seekBar.getProgress());
            }
        });
        reset();
    }

    private static View square(Activity activity, int color, int size) {
        View view = new View(activity);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setStroke(2, Color.WHITE);
        view.setBackground(shape);
        view.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL));
        return view;
    }

    /**
     * Puts the view at position (0-100) along the picture.
     */
    private void place(View view, int position) {
        View board = (View) view.getParent();
        // Room is the board width minus the square width, so at 100 the square ends flush with the
        // right edge. For example, a 600px board with an 80px square gives a room of 520, and
        // position 50 puts the square at 260px. Before layout the width is 0, so the square stays
        // at the left.
        int room = Math.max(0, board.getWidth() - view.getLayoutParams().width);
        view.setTranslationX(room * position / 100f);
    }

    final void check(int position) {
        // With a target of 57, releases at 54 to 60 pass, while 53 or 61 fail and reset.
        if (Math.abs(position - mTarget) <= TOLERANCE) {
            // The dialog is dismissed before onSuccess runs, so the callback already sees it
            // closed.
            dismiss();
            if (mOnSuccess != null) {
                mOnSuccess.run();
            }
        } else {
            mHint.setText("验证失败，请重试");
            reset();
        }
    }

    private void reset() {
        if (mPictures != null && mPictures.length > 0) {
            mPicture.setImageResource(mPictures[mRandom.nextInt(mPictures.length)]);
        }
        // nextInt(61) gives 0 to 60, so the target is 30 to 90 and the gap never sits over the
        // piece's starting point.
        mTarget = 30 + mRandom.nextInt(61);
        mSlider.setProgress(0);
        // Posted so that placement runs after the board has been laid out and has a width; when
        // called straight from the constructor, the room would be 0.
        mGap.post(() -> {
            place(mGap, mTarget);
            place(mPiece, 0);
        });
    }

    /**
     * Where the gap is (0-100), for checks of the slider.
     */
    int getTarget() {
        return mTarget;
    }
}
