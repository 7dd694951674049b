/*
 * Top-bar left-click listener that finishes the page held in target. kind is stored, but onClick
 * does not use it, and target must be an Activity or the cast throws ClassCastException.
 */
package event;

import android.app.Activity;

import com.eldero.android.widget.JmTopBar;

/**
 * 描述 : 标题栏左键的合并派发；kind 1（唯一用到的）为关闭所在页面（协议页）。
 */
public final class StandEventSubscriber implements JmTopBar.OnLeftClickListener {
    public final int kind;
    public final Object target;

    public StandEventSubscriber(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick() {
        ((Activity) target).finish();
    }
}
