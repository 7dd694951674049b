/*
 * A top bar with a translucent dark background, at least 48dp tall, with a back icon on the left
 * that is square at that height and vertically centered. The icon's click listener is a
 * ViewActionRouter. onToolBarClick forwards a click on the back icon to the registered
 * OnLeftClickListener, and ignores other views and a missing listener.
 */
package com.eldero.android.photobrowse.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldero.android.photobrowse.R;

import app.click.ViewActionRouter;

/**
 * 描述 : 看图页顶部栏：半透明黑底，左侧白色返回键（点击交给 OnLeftClickListener）
 */
public class TopToolBar extends FrameLayout {

    private final ImageView backView;
    private OnLeftClickListener leftClickListener;

    public TopToolBar(Context context) {
        this(context, null);
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
        // 48dp converted to pixels for this screen's density. It serves both as the bar's minimum
        // height and as the icon's width and height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.photobrowse_back);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setContentDescription(context.getString(R.string.photobrowse_back));
        backView.setOnClickListener(new ViewActionRouter(8, this));
        addView(backView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    /**
     * 栏内按钮的点击
     */
    public static void onToolBarClick(TopToolBar bar, View view) {
        // Compared by identity with this bar's own icon, so a view from another bar or any other
        // child does nothing.
        if (view == bar.backView && bar.leftClickListener != null) {
            bar.leftClickListener.onClick();
        }
    }

    public interface OnLeftClickListener {
        void onClick();
    }
}
