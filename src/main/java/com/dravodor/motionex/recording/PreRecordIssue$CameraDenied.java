package com.dravodor.motionex.recording;

public final class PreRecordIssue$CameraDenied extends PreRecordIssue {
    /**
     * Shared singleton; equality is by class, so any instance matches, and the hash is a fixed
     * constant.
     */
    public static final PreRecordIssue$CameraDenied INSTANCE = new PreRecordIssue$CameraDenied();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PreRecordIssue$CameraDenied;
    }

    public final int hashCode() {
        return -1755160937;
    }

    public final String toString() {
        return "CameraDenied";
    }
}
