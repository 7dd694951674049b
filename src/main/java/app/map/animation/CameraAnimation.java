/*
 * Animates the map camera's zoom, center, angle and tilt together over one duration. The first
 * update reads the current values from the map state into each enabled tween's start. It then
 * clears each flag whose tween has nothing to change, and finishes at once if no part is left.
 * Each later update turns the elapsed time into a fraction of duration, eases that fraction for
 * each tween and writes the blended values back. The targets (to, endX/endY) must be set before
 * the first update.
 */
package app.map.animation;

import android.graphics.PointF;
import android.os.SystemClock;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.amap.mapcore.FPoint;
import com.autonavi.amap.mapcore.IPoint;

public final class CameraAnimation extends Animation2 {
    public AngleTween zoomTween = null;

    public AngleTween tiltTween = null;

    public boolean zoomActive;

    public PointTween moveTween;

    public boolean moveActive;

    public boolean angleActive;

    public AngleTween angleTween;

    public boolean tiltActive;

    public boolean started;

    /**
     * Tweens start as null. A duration of 0 makes the first update finish the animation right
     * after setup.
     */
    public CameraAnimation(int duration) {
        this.finished = false;

        this.started = false;

        this.zoomActive = false;
        this.moveTween = null;
        this.moveActive = false;
        this.angleTween = null;
        this.angleActive = false;

        this.duration = 0;

        if (this.tiltTween != null) {
            this.tiltTween.reset();
        }

        this.duration = duration;

        return;
    }

    @Override
    public final void update(Object object) {
        GLMapState state = (GLMapState) object;
        // Setup runs once. finished starts true and is cleared only if some part still has work to
        // do.
        if (!this.started) {
            this.finished = true;

            this.started = false;
            if (this.zoomActive) {
                // An enabled zoom with no tween ends setup early with finished still true, so the
                // queue drops the animation. This also keeps zoomTween non-null whenever
                // zoomActive stays set.
                if (this.zoomTween == null) {
                    this.started = true;
                    return;
                } else {
                    float currentZoom = state.c();

                    this.zoomTween.from = currentZoom;

                    this.zoomTween.started = true;
                    this.zoomTween.done = false;
                    // Zoom is judged unchanged with a tighter 1e-6 tolerance here, not through
                    // isDone.
                    if (Math.abs(currentZoom - this.zoomTween.to) < 1.0E-6D) {
                        this.zoomActive = false;
                    }
                }
            }

            if (this.moveActive && this.moveTween != null) {
                IPoint center = IPoint.b();
                state.b(center);

                int x = center.x;

                int y = center.y;

                center.c();

                this.moveTween.startX = x;
                this.moveTween.startY = y;

                this.moveTween.started = true;

                this.moveTween.done = false;
                // isDone is true only if moveTween is already active and its start and end differ
                // by more than 0.0001; otherwise moveActive drops.
                this.moveActive = this.moveTween.isDone();

            }

            if (this.angleActive && this.angleTween != null) {
                float currentAngle = GLMapState.nativeGetMapAngle(state.a);

                float dstAngle = this.angleTween.to;

                // Example: going from 350 to 0, the target becomes 360, so the difference is 10
                // instead of -350.
                if (currentAngle > 180.0f && dstAngle == 0.0f) {
                    dstAngle = 360.0f;
                }

                // Turn the shorter way round.
                int angleDiff = (int) dstAngle - (int) currentAngle;
                // Example: going from 10 to 350 gives a difference of 340, so the target becomes
                // -10 and the map turns 20 degrees back. The difference uses truncated int angles.
                if (angleDiff > 180) {
                    dstAngle -= 360.0f;
                } else if (angleDiff < -180) {
                    dstAngle += 360.0f;
                }

                this.angleTween.from = currentAngle;

                this.angleTween.started = true;
                this.angleTween.done = false;
                this.angleTween.to = dstAngle;
                this.angleTween.active = true;
                this.angleTween.done = false;
                this.angleActive = this.angleTween.isDone();

            }

            if (this.tiltActive && this.tiltTween != null) {
                float currentTilt = state.a();

                this.tiltTween.from = currentTilt;

                this.tiltTween.started = true;
                this.tiltTween.done = false;
                // tiltTween.active is not set here, so tiltActive stays true only if the tween was
                // already active and its from and to differ.
                this.tiltActive = this.tiltTween.isDone();
            }

            if (this.moveActive || this.zoomActive || this.angleActive || this.tiltActive) {
                this.finished = false;
            } else {
                this.finished = true;
            }

            this.started = true;

            // The clock starts after setup, so the first frame's fraction is near zero.
            this.startTime = SystemClock.uptimeMillis();

        }
        if (this.finished) {
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();

        long elapsed = uptimeMillis - this.startTime;

        if (this.duration == 0.0f) {
            this.finished = true;
            return;
        }
        // Example: with duration 300 and 450 ms elapsed, the fraction is 1.5. It is clamped to 1
        // for a last eased frame that also finishes the animation. A negative fraction finishes
        // without writing anything.
        float fraction = elapsed / ((float) this.duration);
        if (fraction > 1.0f) {
            this.finished = true;
            fraction = 1.0f;
        } else if (fraction < 0.0f) {
            this.finished = true;
            return;
        }
        if (this.zoomActive) {
            state.c();
            this.zoomTween.applyEasing(fraction);
            AngleTween zoom = this.zoomTween;
            state.k(zoom.from + ((zoom.to - zoom.from) * zoom.value));
        }

        if (this.moveActive && this.moveTween != null) {
            this.moveTween.applyEasing(fraction);

            int startX = (int) this.moveTween.startX, startY = (int) this.moveTween.startY, endX = (int) this.moveTween.endX, endY = (int) this.moveTween.endY;

            float tweenValue = this.moveTween.value;

            // The new GL center is the center read after state.j(start) plus value times the
            // offset to the end point, which nativeP20ToMapPoint converts to map coordinates.
            state.j(startX, startY);
            PointF glCenter = new PointF();
            GLMapState.nativeGetMapGLCenter(state.a, glCenter);
            float mapGLCenterX = glCenter.x;
            float mapGLCenterY = glCenter.y;

            FPoint mapPoint = FPoint.b();

            // The end point is converted only when state.a is non-zero.
            if (state.a != 0) {
                PointF target = new PointF();

                GLMapState.nativeP20ToMapPoint(state.a, endX, endY, target);

                mapPoint.x = target.x;
                mapPoint.y = target.y;
            }

            float deltaX = mapPoint.x - mapGLCenterX;
            float deltaY = mapPoint.y - mapGLCenterY;

            GLMapState.nativeSetMapGLCenter(state.a, mapGLCenterX + deltaX * tweenValue, mapGLCenterY + deltaY * tweenValue);

            mapPoint.e();

        }
        if (this.angleTween != null && this.angleActive) {
            this.angleTween.applyEasing(fraction);

            AngleTween tween = this.angleTween;

            state.i((int) (tween.from + ((tween.to - tween.from) * tween.value)));
        }
        if (this.tiltTween != null && this.tiltActive) {
            this.tiltTween.applyEasing(fraction);

            AngleTween tween2 = this.tiltTween;

            state.h((int) (tween2.from + ((tween2.to - tween2.from) * tween2.value)));

            return;
        }

    }
}
