/*
 * Snapshot of device conditions taken before recording: camera and microphone permission, free
 * storage, battery level, charging state and a thermal status code. It is a plain value with
 * field-wise equality and hashing, so two snapshots match only if every reading is identical.
 */
package com.dravodor.motionex.recording;

public final class PreRecordReadings {
    public final float batteryLevel;
    public final boolean cameraAuthorized;
    public final boolean isCharging;
    public final boolean microphoneAuthorized;
    public final long freeDiskBytes;
    public final int thermalStatus;

    /**
     * Arguments are stored unchecked; the battery level and the thermal status keep whatever scale
     * the caller uses.
     */
    public PreRecordReadings(boolean cameraAuthorized, boolean microphoneAuthorized, long freeDiskBytes, float batteryLevel, boolean isCharging, int thermalStatus) {
        this.cameraAuthorized = cameraAuthorized;
        this.microphoneAuthorized = microphoneAuthorized;
        this.freeDiskBytes = freeDiskBytes;
        this.batteryLevel = batteryLevel;
        this.isCharging = isCharging;
        this.thermalStatus = thermalStatus;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreRecordReadings)) {
            return false;
        }
        PreRecordReadings preRecordReadings = (PreRecordReadings) obj;
        // Free bytes and battery level are compared exactly, so even a one-byte change in storage
        // makes two snapshots unequal.
        return this.cameraAuthorized == preRecordReadings.cameraAuthorized && this.microphoneAuthorized == preRecordReadings.microphoneAuthorized && this.freeDiskBytes == preRecordReadings.freeDiskBytes && Float.compare(this.batteryLevel, preRecordReadings.batteryLevel) == 0 && this.isCharging == preRecordReadings.isCharging && this.thermalStatus == preRecordReadings.thermalStatus;
    }

    public final int hashCode() {
        // Standard multiply-by-31 chain over the fields in constructor order, with Long.hashCode
        // folding the high and low 32 bits of freeDiskBytes together.
        return Integer.hashCode(this.thermalStatus) + (((((Boolean.hashCode(this.cameraAuthorized) * 31 + Boolean.hashCode(this.microphoneAuthorized)) * 31 + Long.hashCode(this.freeDiskBytes)) * 31 + Float.hashCode(this.batteryLevel)) * 31 + Boolean.hashCode(this.isCharging)) * 31);
    }

    public final String toString() {
        return "PreRecordReadings(cameraAuthorized=" + this.cameraAuthorized + ", microphoneAuthorized=" + this.microphoneAuthorized + ", freeDiskBytes=" + this.freeDiskBytes + ", batteryLevel=" + this.batteryLevel + ", isCharging=" + this.isCharging + ", thermalStatus=" + this.thermalStatus + ")";
    }
}
