/*
 * Adapts one stored object to two listener interfaces. A top-bar left click casts it to
 * JhmpPageFragment, and a negative click casts it to JSCallback and answers it with an auth-denied
 * error through LoginModule. The cast fails at call time if the wrong type was passed.
 */
package com.eldero.android.weex.login;

import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.weex.jhmp.JhmpPageFragment;
import com.eldero.android.widget.JmTopBar;
import com.taobao.weex.bridge.JSCallback;

public final class CallbackClickListener implements OnNegativeListener, JmTopBar.OnLeftClickListener {
    public final Object target;

    public CallbackClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick() {
        JhmpPageFragment.onLeftClick((JhmpPageFragment) target);
    }

    @Override
    public final void onClick(int requestCode, String appCode) {
        LoginModule.replyAuthDenied((JSCallback) target, requestCode, appCode);
    }
}
