// Stand-in for Play services' Status (com.google.android.gms.common.api): a status code, message and optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Lacks startResolutionForResult, isCanceled and isInterrupted of Play services' Status, and is
 * not Parcelable.
 */
public final class Status {
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(int statusCode) { this(statusCode, null, null); }

    public Status(int statusCode, String statusMessage) { this(statusCode, statusMessage, null); }

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() { return statusCode; }
    public String getStatusMessage() { return statusMessage; }
    public PendingIntent getResolution() { return resolution; }
    public boolean isSuccess() { return statusCode <= 0; }
    public boolean hasResolution() { return resolution != null; }

    @Override
    public String toString() { return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}"; }
}
