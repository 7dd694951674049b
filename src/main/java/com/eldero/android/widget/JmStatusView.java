/*
 * Full-size overlay that swaps in one of several state layouts. Every show path goes through
 * show(), which clears the previous state before adding the new view and becoming visible, so at
 * most one state view is ever attached. clearStatus also stops the spinner. showError picks the
 * error or no-network layout by checking connectivity when it is called. Both retry buttons call
 * retry(), which switches back to loading and then notifies OnRefreshListener. The settings button
 * opens the system network settings. hideView clears and hides the overlay.
 */
package com.eldero.android.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.eldero.android.widget.databinding.JmStatusEmptyViewBinding;
import com.eldero.android.widget.databinding.JmStatusErrorViewBinding;
import com.eldero.android.widget.databinding.JmStatusLoadingViewBinding;
import com.eldero.android.widget.databinding.JmStatusNoNetViewBinding;


/**
 * 描述 : 状态页：加载中、空数据、加载失败、无网络，盖在内容之上；hideView 后露出内容
 * 失败页和无网络页的"点击重试"回到加载中并回调 OnRefreshListener
 */
@SuppressWarnings("deprecation")
public class JmStatusView extends FrameLayout {
    /**
     * show() copies these params into a new FrameLayout.LayoutParams each time, so adding a view
     * never changes this shared instance.
     */
    public static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private final LayoutInflater inflater;
    private OnRefreshListener onRefreshListener;

    public JmStatusView(Context context) {
        this(context, null);
    }

    public JmStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // 显示时挡住下面的内容，不让点击穿透
        setClickable(true);
        // The background is filled only when XML or a style gave none, so a background set by
        // attribute is kept.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.jmw_bg));
        }
        // The view starts hidden and appears only when a show method is called.
        setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void showLoading() {
        // The layout is inflated against this parent for its layout params but not attached.
        // show() attaches it after clearing the previous state.
        JmStatusLoadingViewBinding loading = JmStatusLoadingViewBinding.inflate(inflater, this, false);
        show(loading.getRoot(), DEFAULT_LAYOUT_PARAMS);
        // Spins the loading image one full turn every 1000 ms around its own centre (pivot 0.5,
        // 0.5 of itself), forever, at constant speed. clearStatus stops it.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loading.statusLoadingIv.startAnimation(rotate);
    }

    /** 用调用方自己的布局作为加载中页面 */
    public void showLoading(int layoutId, ViewGroup.LayoutParams params) {
        // The caller's layout replaces the built-in one, so no spinner animation is started here.
        show(inflater.inflate(layoutId, this, false), params);
    }

    public void showEmpty() {
        show(JmStatusEmptyViewBinding.inflate(inflater, this, false).getRoot(), DEFAULT_LAYOUT_PARAMS);
    }

    /** 加载失败；没有网络时显示无网络页 */
    public void showError() {
        // Connectivity is read at call time. A connected network gives the error page with one
        // retry button; anything else gives the no-network page with retry and settings buttons.
        if (isNetConnected()) {
            JmStatusErrorViewBinding error = JmStatusErrorViewBinding.inflate(inflater, this, false);
            error.statusRefreshTv.setOnClickListener(v -> onStatusClick(this, v));
            show(error.getRoot(), DEFAULT_LAYOUT_PARAMS);
        } else {
            JmStatusNoNetViewBinding noNet = JmStatusNoNetViewBinding.inflate(inflater, this, false);
            noNet.statusRefreshTv.setOnClickListener(v -> onStatusActionClick(this, v));
            noNet.statusSetNetTv.setOnClickListener(v -> onStatusViewClick(this, v));
            show(noNet.getRoot(), DEFAULT_LAYOUT_PARAMS);
        }
    }

    public void hideView() {
        clearStatus();
        setVisibility(GONE);
    }

    private void show(View view, ViewGroup.LayoutParams params) {
        clearStatus();
        addView(view, new FrameLayout.LayoutParams(params));
        setVisibility(VISIBLE);
    }

    private void clearStatus() {
        // The spinner is found by id before the views are removed, so its endless animation is
        // stopped. A custom loading layout without that id returns null and is simply removed.
        View loadingIv = findViewById(R.id.status_loading_iv);
        if (loadingIv != null) loadingIv.clearAnimation();
        removeAllViews();
    }

    private boolean isNetConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void retry() {
        // Loading is shown before the listener runs. A listener that at once calls showError or
        // hideView therefore ends in its own state instead of being overwritten by loading.
        showLoading();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** 失败页的"点击重试" */
    public static void onStatusClick(JmStatusView statusView, View view) {
        statusView.retry();
    }

    /** 无网络页的"点击重试" */
    public static void onStatusActionClick(JmStatusView statusView, View view) {
        statusView.retry();
    }

    /** 无网络页的"设置网络"：打开系统网络设置 */
    public static void onStatusViewClick(JmStatusView statusView, View view) {
        Context context = statusView.getContext();
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, for
        // example when the view was inflated with the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the general settings screen when no wireless settings screen exists.
            // The fallback copies the flags, so the new-task rule still applies.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(intent.getFlags()));
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
