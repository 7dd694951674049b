/*
 * Top-bar right-click listener that runs OpinionActivity's submit action on target; kind is stored
 * but not read, and target must be an OpinionActivity or the cast throws.
 */
package listener;

import com.eldero.android.opinion.OpinionActivity;
import com.eldero.android.widget.JmTopBar;

/**
 * 描述 : 标题栏右键的合并派发；kind 11（唯一用到的）为意见反馈页的"提交"。
 */
public final class StandEventSubscriber implements JmTopBar.OnRightClickListener {
    public final int kind;
    public final Object target;

    public StandEventSubscriber(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick() {
        OpinionActivity.onSubmitButtonClick((OpinionActivity) target);
    }
}
