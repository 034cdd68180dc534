// Stand-in for Play services' GoogleApiAvailability (com.google.android.gms.common).
package com.google.android.gms.common;

/**
 * Has no error dialogs or makeGooglePlayServicesAvailable, unlike Play services.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {}

    public static GoogleApiAvailability getInstance() { return INSTANCE; }
}
