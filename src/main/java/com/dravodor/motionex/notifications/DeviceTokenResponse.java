package com.dravodor.motionex.notifications;

/**
 * Reply to a device-token call; ok is true when the field was missing.
 */
public final class DeviceTokenResponse {
    public static final DeviceTokenResponse$Companion Companion = new DeviceTokenResponse$Companion();
    public final boolean ok;

    /**
     * Bit 0 of seenFields is set by the serializer when "ok" was decoded; if it is clear, the ok
     * argument is ignored.
     */
    public DeviceTokenResponse(int seenFields, boolean ok) {
        // Field absent from the decoded input falls back to its default
        if ((seenFields & 1) == 0) {
            // Defaulting to true means a reply with no "ok" field counts as success.
            this.ok = true;
        } else {
            this.ok = ok;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceTokenResponse)) {
            return false;
        }
        return this.ok == ((DeviceTokenResponse) obj).ok;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    public final String toString() {
        return "DeviceTokenResponse(ok=" + this.ok + ")";
    }
}
