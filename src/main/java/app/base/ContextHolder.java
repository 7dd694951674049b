/*
 * Subclass that passes its Context to the parent constructor and then resets the inherited mode
 * field to 0.
 */
package app.base;

import android.content.Context;

import app.face.FaceRecordFragment;

public final class ContextHolder extends FaceRecordFragment{

    public ContextHolder(Context val) {
        super(val);
        mode = 0;
    }
}
