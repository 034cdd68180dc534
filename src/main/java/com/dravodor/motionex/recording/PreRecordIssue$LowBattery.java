package com.dravodor.motionex.recording;

public final class PreRecordIssue$LowBattery extends PreRecordIssue {
    /**
     * The level is stored unchecked; Float.compare in equals makes NaN equal to NaN, matching
     * Float.hashCode.
     */
    public final float level;

    public PreRecordIssue$LowBattery(float level) {
        this.level = level;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PreRecordIssue$LowBattery) && Float.compare(this.level, ((PreRecordIssue$LowBattery) obj).level) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.level);
    }

    public final String toString() {
        return "LowBattery(level=" + this.level + ")";
    }
}
