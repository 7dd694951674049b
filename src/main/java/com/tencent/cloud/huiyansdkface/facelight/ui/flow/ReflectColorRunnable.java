/*
 * Applies one reflect colour to the fragment's reflectView when run, reaching the fragment through
 * the ReflectLiveListener's owner field.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

public final class ReflectColorRunnable implements Runnable {

    public final int reflectColor;
    public final ReflectLiveListener owner;

    public ReflectColorRunnable(ReflectLiveListener owner, int reflectColor) {
        this.owner = owner;
        this.reflectColor = reflectColor;
    }

    @Override
    public void run() {
        owner.owner.reflectView.setReflectColor(reflectColor);
    }

}
