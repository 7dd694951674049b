/*
 * Measures the time from image submission to final display and stores it in a TimedDrawable, then
 * invalidates it so it redraws. onSubmit must come first; otherwise submitTime is -1 and the
 * stored time becomes the current clock plus one.
 */
package app.image;

import android.graphics.drawable.Animatable;

import graphics.TimedDrawable;
import listener.BaseImageListener;

public final class ImageLoadTimingListener extends BaseImageListener {
    public final ImageLoadTimeTarget drawable;
    public long submitTime = -1;

    public ImageLoadTimingListener(TimedDrawable drawable2) {
        this.drawable = drawable2;
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        long l = System.currentTimeMillis();
        ImageLoadTimeTarget drawable2 = this.drawable;
        if (drawable2 != null) {
            TimedDrawable timedDrawable = (TimedDrawable) drawable2;
            timedDrawable.loadTimeMs = l - this.submitTime;
            timedDrawable.invalidateSelf();
        }
    }

    @Override
    public final void onSubmit(String id, Object imageInfo) {
        this.submitTime = System.currentTimeMillis();
    }
}
