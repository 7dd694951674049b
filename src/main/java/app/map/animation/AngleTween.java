/*
 * Tween for one float value, used as the zoom, angle and tilt tweens of CameraAnimation. update
 * marks it changed only when it is started, active, and from and to differ by more than 0.0001.
 */
package app.map.animation;

public final class AngleTween extends Interpolator2 {
    public float from;
    public float to;

    public AngleTween() {
        reset();
    }

    @Override
    public final void update() {
        this.changed = false;

        if (this.started && this.active && Math.abs(this.to - this.from) > 1.0E-4D) {
            this.changed = true;
        }

        this.done = true;
    }

    public final void reset() {
        this.type = 0;
        this.factor = 1.0F;
        this.done = false;
        this.changed = false;
        this.started = false;
        this.active = false;
        this.from = 0.0F;
        this.to = 0.0F;
    }
}
