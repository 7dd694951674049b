/*
 * A recording listener whose only active hook reports recording errors to a mini app page. The
 * state and progress callbacks do nothing.
 */
package com.belrebex.miniapp;

import com.belrebex.component.util.Handlers;
import com.belrebex.core.utils.audio.OnRecordListener;
import com.belrebex.minisinglesdk.BaseMiniWebviewFragment;
import com.belrebex.minisinglesdk.utils.MiniStackManager;
import com.belrebex.minisinglesdk.utils.ResponeUtil;

class RecordErrorListener implements OnRecordListener {

    @Override
    public void onRecordStateListener(int recordState) {

    }

    @Override
    public void onRecordErrorListener(int recordState, Exception e) {
        // the error is reported to the page below the current one
        if (MiniStackManager.mCurrentStack.size() > 1) {
            // With a stack size of n, index n - 2 is the page just below the top. A stack holding
            // one page, or none, gets no report.
            BaseMiniWebviewFragment fragment = MiniStackManager.mCurrentStack.get(MiniStackManager.mCurrentStack.size() - 2);
            if (fragment != null) {
                // The call is posted to the main thread and sends event startRecord with code 200
                // and the exception to that page's webview.
                Handlers.postMain(() -> {
                    ResponeUtil.callJsOnEvent(fragment.getProxyWebview(), 200, "startRecord", e);
                });
            }
        }
    }

    @Override
    public void onRecordProgressListener(int progress) {

    }
}
