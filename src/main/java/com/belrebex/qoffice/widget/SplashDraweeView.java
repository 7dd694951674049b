/*
 * A SimpleDraweeView whose only addition is initialising Fresco with the application context when
 * it is first needed.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The picture of the splash layout. That layout is shared with the portal app, which inflates it
 * before it sets up Fresco, so this view sets Fresco up itself when nobody has yet.
 */
public class SplashDraweeView extends SimpleDraweeView {

    public SplashDraweeView(Context context, AttributeSet attrs) {
        // The helper runs as the super argument because nothing can run before super(). Fresco is
        // therefore ready before SimpleDraweeView's constructor runs.
        super(ensureFresco(context), attrs);
    }

    private static Context ensureFresco(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext());
        }
        return context;
    }
}
