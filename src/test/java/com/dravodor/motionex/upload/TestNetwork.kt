/*
 * Drives Robolectric's ConnectivityManager shadow so the code under test sees the device go
 * offline, onto Wi-Fi or onto mobile data. The function updates the active network info and
 * capabilities first, and only then notifies every registered network callback. A callback that
 * queries the manager therefore already sees the new state.
 */
package com.dravodor.motionex.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** The device's connection: Wi-Fi (unmetered), mobile data (metered) or, for null, none; the app's callbacks hear of it. */
fun setNetwork(context: Context, wifi: Boolean?) {
    val cm = context.getSystemService(ConnectivityManager::class.java)!!
    val shadowCm = shadowOf(cm)
    // With no active network, a network built with id 1 is the one reported as lost or available.
    val network = cm.activeNetwork ?: ShadowNetwork.newInstance(1)
    if (wifi == null) {
        shadowCm.setActiveNetworkInfo(null)
        // toList copies the callbacks, so a callback that unregisters while being notified does
        // not disturb the loop.
        shadowCm.networkCallbacks.toList().forEach { it.onLost(network) }
        return
    }
    val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
    shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    if (wifi) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    val active = cm.activeNetwork ?: network
    shadowCm.setNetworkCapabilities(active, caps)
    shadowCm.networkCallbacks.toList().forEach { it.onAvailable(active); it.onCapabilitiesChanged(active, caps) }
}
