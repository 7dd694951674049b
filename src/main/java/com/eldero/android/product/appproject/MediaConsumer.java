/*
 * Adapts RxJava's Consumer to three static handlers. The constructor fixes a source task and a
 * selector, and each emitted item is passed with that task to the handler the selector picks, so
 * one instance routes every item the same way.
 */
package com.eldero.android.product.appproject;

import com.eldero.android.product.plugin.file.retriever.TakingVideoFileRetriever;
import com.eldero.android.product.plugin.file.util.TakingRecordingManager;

import task.CheckEncodeFinishedTask;

import io.reactivex.functions.Consumer;

public final class MediaConsumer implements Consumer {
    // Selects which handler accept() forwards to.
    public final int kind;
    public final CheckEncodeFinishedTask source;

    public MediaConsumer(CheckEncodeFinishedTask source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void accept(Object o) {
        int k = kind;
        CheckEncodeFinishedTask src = source;
        // 0 and 1 select explicit handlers; any other value reaches TakingRecordingManager.
        switch (k) {
            case 0:
                SplashActivity.forwardInitDataEvent(src, o);
                break;
            case 1:
                TakingVideoFileRetriever.invokeCallback(src, o);
                break;
            default:
                TakingRecordingManager.invokeCallback(src, o);
                break;
        }
    }
}
