package com.dravodor.motionex.recording;

public final class PreRecordIssue$MicrophoneDenied extends PreRecordIssue {
    /**
     * Shared singleton; equality is by class, so any instance matches, and the hash is a fixed
     * constant.
     */
    public static final PreRecordIssue$MicrophoneDenied INSTANCE = new PreRecordIssue$MicrophoneDenied();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PreRecordIssue$MicrophoneDenied;
    }

    public final int hashCode() {
        return -276215460;
    }

    public final String toString() {
        return "MicrophoneDenied";
    }
}
