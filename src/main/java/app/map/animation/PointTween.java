/*
 * Tween between two points, used for camera and fling moves. update marks it changed when it is
 * started, active, and either axis differs by more than 0.0001, and it always sets done.
 */
package app.map.animation;

public final class PointTween extends Interpolator2 {
    public float endX;
    public float endY;
    public float startX;
    public float startY;

    public PointTween() {
        reset();
    }

    @Override
    public final void update() {
        this.changed = false;

        if (this.started && this.active) {
            float dx = this.endX - this.startX;
            float dy = this.endY - this.startY;
            if (Math.abs(dx) > 1.0E-4D || Math.abs(dy) > 1.0E-4D) {
                this.changed = true;
            }
        }

        this.done = true;
    }

    /**
     * Restores linear easing (type 0, factor 1) and zeroes both points, leaving the tween inactive
     * and not started.
     */
    public final void reset() {
        this.type = 0;
        this.factor = 1.0F;
        this.done = false;
        this.changed = false;
        this.started = false;
        this.active = false;
        this.startX = 0.0F;
        this.endX = 0.0F;
        this.startY = 0.0F;
        this.endY = 0.0F;
    }
}
