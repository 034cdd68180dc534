/*
 * Value object holding three camera capability flags, for 4K, 60 fps and EIS availability,
 * compared field by field.
 */
package com.dravodor.motionex.recording;

public final class CaptureCapabilities {
    public final boolean eisAvailable;
    public final boolean supports4k;
    public final boolean supports60fps;

    /**
     * Parameter order (4K, 60 fps, EIS) differs from the field declaration order; callers passing
     * positional booleans must follow this signature.
     */
    public CaptureCapabilities(boolean supports4k, boolean supports60fps, boolean eisAvailable) {
        this.supports4k = supports4k;
        this.supports60fps = supports60fps;
        this.eisAvailable = eisAvailable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureCapabilities)) {
            return false;
        }
        CaptureCapabilities captureCapabilities = (CaptureCapabilities) obj;
        return this.supports4k == captureCapabilities.supports4k && this.supports60fps == captureCapabilities.supports60fps && this.eisAvailable == captureCapabilities.eisAvailable;
    }

    public final int hashCode() {
        // Combines the flags in constructor order; with all true, each Boolean.hashCode is 1231,
        // so (1231*31+1231)*31+1231 = 1222383.
        return Boolean.hashCode(this.eisAvailable) + (Boolean.hashCode(this.supports4k) * 31 + Boolean.hashCode(this.supports60fps)) * 31;
    }

    public final String toString() {
        return "CaptureCapabilities(supports4k=" + this.supports4k + ", supports60fps=" + this.supports60fps + ", eisAvailable=" + this.eisAvailable + ")";
    }
}
