/*
 * Holds the shared state and easing for the tweens. A subclass's update sets changed and done.
 * isDone runs update while done is false and then returns done && changed, which after any update
 * equals changed. So isDone tells whether the tween has anything to animate. applyEasing maps a
 * linear time fraction to value, which the animations use as the share of the way from start to
 * end.
 */
package app.map.animation;

public abstract class Interpolator2 {
    public boolean active = false;
    public boolean changed = false;
    public boolean done = false;
    public float factor = 1.0F;
    public boolean started = false;
    public int type = 0;
    public float value = 0.0f;

    public abstract void update();

    // True when the tween has a change worth animating.
    public final boolean isDone() {
        if (!this.done) {
            this.update();
        }

        return this.done && this.changed;
    }

    // Maps the linear fraction through the easing curve selected by type and stores it in value.
    public final void applyEasing(float f) {
        switch (type) {
            case 0:
                break;

            // With factor 1 this is f squared: 0.5 gives 0.25.
            case 1:
                f = (float) Math.pow(f, (this.factor * 2.0F));
                break;

            // Ease-out: with factor 1, 0.5 gives 1 - 0.25 = 0.75.
            case 2:
                if (this.factor == 1.0f) {
                    f = 1.0f - f;
                    f = 1.0f - (f * f);
                } else {
                    f = (float) (1.0D - Math.pow(1.0F - f, this.factor * 2.0F));
                }
                break;

            case 3:
                // Runs from 0 at f = 0, through 0.5 at the midpoint, to 1 at f = 1.
                f = (float) (Math.cos((f + 1.0F) * 3.141592653589793D) / 2.0D + 0.5D);
                break;

            case 4:
                f *= 1.1226F;

                if (f < 0.3535F) {
                    f = f * f * 8.0F;
                } else if (f < 0.7408F) {
                    float offset = f - 0.54719F;
                    f = offset * offset * 8.0F;
                    f += 0.7F;
                } else if (f < 0.9644F) {
                    float offset = f - 0.8526F;
                    f = offset * offset * 8.0F;
                    f += 0.9F;
                } else {
                    float offset = f - 1.0435F;
                    f = offset * offset * 8.0F;
                    f += 0.95F;
                }

                break;

            case 5:
                // Ends at 0 and 1 but overshoots between them: 0.5 gives 1.125.
                f -= 1.0F;
                f = f * f * (3.0F * f + 2.0F) + 1.0F;
                break;

            case 6:
                if (f < 0.0F) {
                    f = 0.0F;
                } else {
                    // Rises and falls each quarter: 0.25 gives 1, 0.5 gives 0, 0.75 gives 1 and 1
                    // gives 0.
                    if (f < 0.25F) {
                        f *= 4.0F;
                    } else if (f < 0.5F) {
                        f = 2.0F - 4.0F * f;
                    } else if (f < 0.75F) {
                        f = f * 4.0F - 2.0F;
                    } else if (f <= 1.0F) {
                        f = 4.0F - 4.0F * f;
                    } else {
                        f = 0.0F;
                    }
                }

                break;

            default:
                // Any unknown type gives 0 for every fraction.
                f = 0.0f;
                break;
        }

        this.value = f;
    }
}
