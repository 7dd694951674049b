/*
 * Animates a fling of the map, over 500 ms unless duration is changed. On the first update, start
 * turns velocityX/velocityY into a travel distance and sets the tween to run from the origin to
 * the origin minus that distance. Each later update eases the elapsed fraction and finds the
 * current tween position. It then passes originX + position - lastX (and the same for Y) to
 * state.l, and moves the GL center to the point that call fills.
 */
package app.map.animation;

import android.os.SystemClock;

import androidx.appcompat.widget.h_2;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.FPoint;
import com.autonavi.amap.mapcore.IPoint;

public final class MapMoveAnimation extends Animation2 {
    public IPoint point;
    public final int originX;
    public final int originY;
    public int lastX;
    public int lastY;
    public PointTween tween;
    public boolean running = false;
    public boolean started;
    public float velocityX;
    public float velocityY;

    public MapMoveAnimation(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;

        // lastX/lastY begin at the origin and then hold the position from the previous frame.
        this.lastX = originX;
        this.lastY = originY;

        tween = null;

        this.velocityX = 0.0f;
        this.velocityY = 0.0f;

        this.running = false;
        this.started = false;

        this.duration = 500;
    }

    @Override
    public final void update(Object mapState) {
        GLMapState state = (GLMapState) mapState;
        if (!this.started) {
            start(mapState);
        }
        if (this.finished) {
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        float currentDuration = uptimeMillis - this.startTime;

        float newDuration = this.duration;
        // Example: 250 ms into 500 gives 0.5. Past 500 the fraction is clamped to 1 and the
        // animation finishes.
        float time = currentDuration / newDuration;
        if (time > 1.0f) {
            this.finished = true;
            time = 1.0f;
        }
        // Frames move the map only after start has found a non-zero distance and set running.
        if (!(time >= 0.0f && time <= 1.0f) || !this.running) {
            return;
        }
        this.tween.applyEasing(time);

        PointTween pointTween = this.tween;
        float startX = pointTween.startX;
        // Example: start 100, end -150 and value 0.5 give 100 + (-250 * 0.5) = -25, truncated to
        // int.
        int offsetX = (int) (((pointTween.endX - startX) * pointTween.value) + startX);

        float startY = pointTween.startY;
        int offsetY = (int) h_2.b(pointTween.endY, startY, pointTween.value, startY);

        FPoint mapPoint = FPoint.b();
        state.l(this.originX + offsetX - this.lastX, this.originY + offsetY - this.lastY, mapPoint);

        GLMapState.nativeSetMapGLCenter(state.a, mapPoint.x, mapPoint.y);

        this.lastX = offsetX;
        this.lastY = offsetY;
        mapPoint.e();
        return;
    }

    /**
     * Expects tween to be set before the first frame; it is dereferenced whenever either distance
     * is non-zero.
     */
    public final void start(Object mapState) {
        GLMapState state = (GLMapState) mapState;
        this.started = false;
        this.finished = true;

        float velocity = this.velocityX;
        float time = this.duration;
        // Example: velocity 1000 with duration 500 gives a distance of 250, truncated to int.
        int distanceX = (int) ((velocity * time) / 2000.0f);
        int distanceY = (int) ((this.velocityY * time) / 2000.0f);
        // If both axes round to zero the fling is skipped and stays finished.
        if (Math.abs(distanceX) == 0 && Math.abs(distanceY) == 0) {
            this.started = true;

            this.startTime = SystemClock.uptimeMillis();

            return;
        }

        if (this.point == null) {
            this.point = IPoint.b();
        }
        state.b(this.point);

        this.finished = false;

        PointTween pointTween = this.tween;

        pointTween.startX = this.originX;
        pointTween.startY = this.originY;

        pointTween.started = true;
        pointTween.done = false;

        pointTween.endX = this.originX - distanceX;
        pointTween.endY = this.originY - distanceY;

        pointTween.active = true;
        pointTween.done = false;

        // started and active are set and at least one distance is a non-zero int, so isDone
        // returns true here and running becomes true.
        this.running = pointTween.isDone();

        this.started = true;

        this.startTime = SystemClock.uptimeMillis();

        return;
    }
}
