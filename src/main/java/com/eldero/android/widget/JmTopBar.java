/*
 * Toolbar view that inflates its own layout into itself and applies XML attributes for the title,
 * three optional icons and a bottom divider. Icon clicks go through one static dispatcher to three
 * separate listener types. The height is forced to 48dp unless the parent gives an exact size. The
 * divider is drawn in dispatchDraw, after the children, so it sits on top of them.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.eldero.android.widget.databinding.JmTopbarLayoutBinding;


/**
 * 描述 : 通用顶部栏：左侧按钮、居中标题、右侧两个按钮和底部分割线
 * 左右按钮默认隐藏，由 setLeftView / setRightView 或布局属性 jmw_leftSrc / jmw_rightSrc / jmw_rightOneSrc 显示
 */
public class JmTopBar extends RelativeLayout {
    private final JmTopbarLayoutBinding binding;
    private final Paint linePaint = new Paint();
    private boolean hasLine;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;
    private OnRightOneClickListener onRightOneClickListener;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This two-argument inflate attaches the layout to this view, so the icons and title lay
        // out inside the bar itself.
        binding = JmTopbarLayoutBinding.inflate(LayoutInflater.from(context), this);
        // 48dp is converted to pixels, for example 144 px at density 3.0. onMeasure uses this
        // value as the fixed height.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        // Only applies the default colour when no background came from XML or a style.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.jmw_bg));
        }
        linePaint.setColor(ContextCompat.getColor(context, R.color.jmw_line));
        // The divider is half a dp but never thinner than 1 px. Density 1.0 gives 1 px; density
        // 3.0 gives 1.5 px.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density / 2));
        // Unset attributes fall back to defaults: the title becomes null, an icon id of 0 leaves
        // that icon hidden, and the divider stays on.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
        setTitle(a.getString(R.styleable.JmTopBar_jmw_title));
        showImage(binding.topbarLeftIv, a.getResourceId(R.styleable.JmTopBar_jmw_leftSrc, 0));
        showImage(binding.topbarRightIv, a.getResourceId(R.styleable.JmTopBar_jmw_rightSrc, 0));
        showImage(binding.topbarRightOneIv, a.getResourceId(R.styleable.JmTopBar_jmw_rightOneSrc, 0));
        hasLine = a.getBoolean(R.styleable.JmTopBar_jmw_hasLine, true);
        // Recycling must come after the last read from the TypedArray, because a recycled array
        // must not be read again.
        a.recycle();
        setWillNotDraw(false);
        // One listener serves all three icons. onTopBarClick tells them apart by comparing view
        // identity.
        OnClickListener click = v -> onTopBarClick(this, v);
        binding.topbarLeftIv.setOnClickListener(click);
        binding.topbarRightIv.setOnClickListener(click);
        binding.topbarRightOneIv.setOnClickListener(click);
    }

    private static void showImage(ImageView view, int resId) {
        // An id of 0 changes nothing, so passing 0 never hides or clears an icon that is already
        // shown.
        if (resId != 0) {
            view.setImageResource(resId);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        binding.topbarTitleTv.setText(title);
    }

    /** 显示左侧按钮并设置图标 */
    public void setLeftView(int resId) {
        showImage(binding.topbarLeftIv, resId);
    }

    public void setLeftViewMargin(int left, int top, int right, int bottom) {
        // The cast holds because RelativeLayout children carry RelativeLayout.LayoutParams, which
        // extend MarginLayoutParams. The margins are in pixels.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.topbarLeftIv.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        binding.topbarLeftIv.setLayoutParams(lp);
    }

    /** 显示右侧（最右）按钮并设置图标 */
    public void setRightView(int resId) {
        showImage(binding.topbarRightIv, resId);
    }

    /** 是否在底部画分割线 */
    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
        // Redraws so the divider appears or disappears at once.
        invalidate();
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.onLeftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.onRightClickListener = listener;
    }

    public void setOnRightOneClickListener(OnRightOneClickListener listener) {
        this.onRightOneClickListener = listener;
    }

    /** 左、右、右一按钮的点击，按被点的视图交给对应的监听 */
    public static void onTopBarClick(JmTopBar bar, View view) {
        // Exactly one branch matches the clicked icon. An icon with no listener set does nothing.
        if (view == bar.binding.topbarLeftIv) {
            if (bar.onLeftClickListener != null) bar.onLeftClickListener.onClick();
        } else if (view == bar.binding.topbarRightIv) {
            if (bar.onRightClickListener != null) bar.onRightClickListener.onClick();
        } else if (view == bar.binding.topbarRightOneIv) {
            if (bar.onRightOneClickListener != null) bar.onRightOneClickListener.onClick();
        }
    }

    /** wrap_content is the bar's 48dp, not the whole height its full-height buttons would take */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY is replaced by exactly the minimum height. For example,
        // wrap_content under an AT_MOST parent becomes 144 px at density 3.0, while a fixed height
        // such as 56dp is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasLine) {
            // The line is centred half a stroke above the bottom edge so the whole stroke stays
            // inside the view. For example, height 144 with a 1.5 px stroke gives y = 143.25.
            float y = getHeight() - linePaint.getStrokeWidth() / 2;
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    public interface OnRightOneClickListener {
        void onClick();
    }
}
