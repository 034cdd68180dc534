/*
 * Stores an animation's raw progress beside an interpolator and a fixed duration; progress is set
 * from outside and read back either eased or raw.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimatedFraction {
    public final Interpolator interpolator;
    public final long duration;
    public float progress;

    public AnimatedFraction(Interpolator interpolator, long duration) {
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    public float getInterpolatedProgress() {
        Interpolator interpolator = this.interpolator;
        // instanceof also fails on null, so without an interpolator the raw progress is returned
        // unchanged.
        return interpolator instanceof Interpolator ? interpolator.getInterpolation(this.progress) : this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
