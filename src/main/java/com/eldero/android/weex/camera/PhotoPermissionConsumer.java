/*
 * Receives the Boolean permission result from RxPermissions and sends it into ChooseImageModule's
 * photo flow. The mode chosen at construction decides which flow runs.
 */
package com.eldero.android.weex.camera;

import android.app.Activity;

import com.taobao.weex.bridge.JSCallback;

import io.reactivex.functions.Consumer;

public final class PhotoPermissionConsumer implements Consumer {
    public final int mode;
    public final ChooseImageModule module;
    public final Activity activity;
    public final JSCallback callback;

    public PhotoPermissionConsumer(ChooseImageModule module, Activity activity, JSCallback callback, int mode) {
        this.mode = mode;
        this.module = module;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Mode 0, passed by choosePhotosFromLibrary, opens the library selector. Any other mode,
        // such as 1 from takePhotos, opens the camera. A denied permission is reported as an
        // error.
        switch (this.mode) {
            case 0:
                ChooseImageModule.dispatchChoosePhotosFromLibrary(this.module, this.activity, this.callback, (Boolean) obj);
                return;
            default:
                ChooseImageModule.dispatchTakePhotos(this.module, this.activity, this.callback, (Boolean) obj);
                return;
        }
    }
}
