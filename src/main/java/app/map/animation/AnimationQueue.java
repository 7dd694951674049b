/*
 * Holds pending map animations in order, and each call to process runs only the first one against
 * the map state. Before appending, enqueue drops the last pending camera animation if the new one
 * has the same set of active parts and does not move the map, so only the latest of such changes
 * is kept. A finished head is removed on a later process call, which lets the next animation start
 * on the call after that.
 */
package app.map.animation;

import com.autonavi.ae.gmap.GLMapEngine;
import com.autonavi.ae.gmap.GLMapState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnimationQueue {
    /**
     * Also serves as the lock in enqueue.
     */
    public final List<Animation2> animations = Collections.synchronizedList(new ArrayList<>());
    public EngineListener engineListener;

    public final void enqueue(Animation2 animation) {
        synchronized (animations) {
            if (!animation.finished && animations.size() > 0) {
                int size = animations.size();
                Animation2 animation2 = animations.get(size - 1);
                if (animation2 != null && (animation instanceof CameraAnimation) && (animation2 instanceof CameraAnimation)) {

                    CameraAnimation camera2 = (CameraAnimation) animation;

                    CameraAnimation camera3 = (CameraAnimation) animation2;

                    boolean sameType = (camera2.tiltActive == camera3.tiltActive && camera2.angleActive == camera3.angleActive && camera2.zoomActive == camera3.zoomActive && camera2.moveActive == camera3.moveActive);

                    // A new camera animation of the same kind replaces the pending one unless it moves the map.
                    if (sameType && !((CameraAnimation) animation).moveActive) {
                        animations.remove(animation2);
                    }
                }
            }
            animations.add(animation);
        }
    }

    /**
     * Does one step per call: a head that finishes inside update stays in the list until the next
     * call removes it.
     */
    public final synchronized void process(GLMapState mapState) {

        if (animations.size() <= 0) {
            return;
        }

        Animation2 animation2 = animations.get(0);

        if (animation2 == null) {
            return;
        }

        if (animation2.finished) {
            if (engineListener != null) {
                // The listener is the engine's own callback.
                GLMapEngine.a engineCallback = (GLMapEngine.a) engineListener;
                int engineState = GLMapEngine.t;
            }
            animations.remove(animation2);
        } else {
            animation2.update(mapState);
        }

        return;
    }

    public final synchronized int size() {
        return animations.size();
    }

    public interface EngineListener {
    }
}
