package com.dravodor.motionex.recording;

public final class PreRecordIssue$ThermalTooHot extends PreRecordIssue {
    /**
     * Carries no temperature; it is a singleton compared by class, with a constant hash.
     */
    public static final PreRecordIssue$ThermalTooHot INSTANCE = new PreRecordIssue$ThermalTooHot();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PreRecordIssue$ThermalTooHot;
    }

    public final int hashCode() {
        return 1673440313;
    }

    public final String toString() {
        return "ThermalTooHot";
    }
}
