/*
 * Immutable minimum, ideal and maximum focal lengths in millimetres, with value equality.
 */
package com.dravodor.motionex.recording;


public final class FocalSpec {
    public final float idealMm;
    public final float maxMm;
    public final float minMm;

    /**
     * No ordering between minMm, idealMm and maxMm is enforced; the values are stored as given.
     */
    public FocalSpec(float minMm, float idealMm, float maxMm) {
        this.minMm = minMm;
        this.idealMm = idealMm;
        this.maxMm = maxMm;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocalSpec)) {
            return false;
        }
        FocalSpec focalSpec = (FocalSpec) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
        // Float.hashCode, so equal specs hash alike.
        return Float.compare(this.minMm, focalSpec.minMm) == 0 && Float.compare(this.idealMm, focalSpec.idealMm) == 0 && Float.compare(this.maxMm, focalSpec.maxMm) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.maxMm) + (Float.hashCode(this.minMm) * 31 + Float.hashCode(this.idealMm)) * 31;
    }

    public final String toString() {
        return "FocalSpec(minMm=" + this.minMm + ", idealMm=" + this.idealMm + ", maxMm=" + this.maxMm + ")";
    }
}
