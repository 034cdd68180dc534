// Stand-in for the Install Referrer library's InstallReferrerStateListener (com.android.installreferrer.api).
// The setup callback carries the name the app's listener and its inlined startConnection use
// (onSetupFinished) instead of the library's onInstallReferrerSetupFinished.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onSetupFinished(int responseCode);

    default void onInstallReferrerServiceDisconnected() {}
}
