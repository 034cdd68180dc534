package com.dravodor.motionex.recording;

import androidx.media3.common.TrackGroup$$ExternalSyntheticOutline0;

/**
 * Free and required space in bytes, both stored as given; nothing enforces free < required.
 */
public final class PreRecordIssue$LowDiskSpace extends PreRecordIssue {
    public final long freeBytes;
    public final long requiredBytes;

    public PreRecordIssue$LowDiskSpace(long freeBytes, long requiredBytes) {
        this.freeBytes = freeBytes;
        this.requiredBytes = requiredBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreRecordIssue$LowDiskSpace)) {
            return false;
        }
        PreRecordIssue$LowDiskSpace preRecordIssue$LowDiskSpace = (PreRecordIssue$LowDiskSpace) obj;
        // Both sizes must match for equality; the order of the two fields matters.
        return this.freeBytes == preRecordIssue$LowDiskSpace.freeBytes && this.requiredBytes == preRecordIssue$LowDiskSpace.requiredBytes;
    }

    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits, so sizes beyond the int range still affect
        // the hash.
        return Long.hashCode(this.requiredBytes) + (Long.hashCode(this.freeBytes) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LowDiskSpace(freeBytes=");
        sb.append(this.freeBytes);
        sb.append(", requiredBytes=");
        return TrackGroup$$ExternalSyntheticOutline0.m(this.requiredBytes, ")", sb);
    }
}
