/*
 * Override object with no fields, so every instance equals every other, each hashes to 0, and
 * toString reports every setting as null.
 */
package com.dravodor.motionex.recording;

public final class CaptureOverrides {
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CaptureOverrides);
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "CaptureOverrides(resolution=null, fps=null, bitrateKbps=null, eisEnabled=null, handMinDetectionConfidence=null, handMinPresenceConfidence=null, handPresenceHoldSeconds=null)";
    }
}
