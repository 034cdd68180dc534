// Stand-in for Play services' ResolvableApiException (com.google.android.gms.common.api): a failure the user can resolve.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) { super(status); }

    public PendingIntent getResolution() { return mStatus.getResolution(); }
}
