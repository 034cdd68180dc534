// Stand-in for Play services' GoogleApiAvailabilityLight (com.google.android.gms.common): the
// stand-in Play services are always present and current.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    GoogleApiAvailabilityLight() {}

    public static GoogleApiAvailabilityLight getInstance() { return INSTANCE; }

    /**
     * Ignores the context and checks no installed package; only minApkVersion against the constant
     * decides.
     */
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return minApkVersion <= GOOGLE_PLAY_SERVICES_VERSION_CODE ? ConnectionResult.SUCCESS
                : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }
}
