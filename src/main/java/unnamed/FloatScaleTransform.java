/*
 * One-argument callback with two behaviours, chosen by which constructor was used. Kind 0
 * multiplies xe4.d and xe4.b of the incoming value by scale and stores a new xe4 in the target
 * only when a product differs. Kind 1 drives a FlingTracker from frame times, dividing elapsed
 * time by scale.
 */
package unnamed;

public final class FloatScaleTransform extends q82 implements vk1 {
    public final int kind;
    public final float scale;
    public final Object target;

    public FloatScaleTransform(float f, zz2 mutableLiveData) {
        super(1);
        this.kind = 0;
        this.scale = f;
        this.target = mutableLiveData;
    }

    @Override // unnamed.vk1
    public final Object a(Object obj) {
        int i = this.kind;
        v25 unit = v25.a;
        float f = this.scale;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                long j = ((xe4) obj).a;
                float scaledX = xe4.d(j) * f;
                float scaledY = xe4.b(j) * f;
                zz2 mutableLiveData = (zz2) obj2;
                // Comparing first skips setValue when both products already match the stored
                // value.
                if (xe4.d(((xe4) mutableLiveData.getValue()).a) != scaledX || xe4.b(((xe4) mutableLiveData.getValue()).a) != scaledY) {
                    long packed = DisplayUtils.g(scaledX, scaledY);
                    mutableLiveData.setValue(new xe4(packed));
                }
                return unit;
            default:
                long longValue = ((Number) obj).longValue();
                FlingTracker flingTracker = (FlingTracker) obj2;
                if (!flingTracker.isFinished()) {
                    StartTime startTime = flingTracker.startTime;
                    // Long.MIN_VALUE marks that no start time is set yet, so the first frame
                    // becomes time zero and sets the started flag.
                    if (startTime.get() == Long.MIN_VALUE) {
                        startTime.set(longValue);
                        ((xd3) flingTracker.started.value).setValue(Boolean.TRUE);
                    }
                    long j2 = longValue - startTime.get();
                    float f2 = this.scale;
                    if (f2 != 0.0f) {
                        // Elapsed time is divided by scale and rounded: with scale 2, start 1000
                        // and frame 1500, the elapsed 500 becomes 250. A scale of 0 skips the
                        // division and is reported to update through its second argument.
                        j2 = SurfaceListKt.round((double) j2 / f2);
                    }
                    flingTracker.applyOffset(j2);
                    flingTracker.update(j2, this.scale == 0.0f);
                }
                return unit;
        }
    }

    public FloatScaleTransform(FlingTracker flingTracker, float f) {
        super(1);
        this.kind = 1;
        this.target = flingTracker;
        this.scale = f;
    }
}
