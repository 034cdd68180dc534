/*
 * Forwards connectivity events into a Boolean producer channel as unmetered values: capability
 * changes send the reported flag, a loss re-queries through the supplied function, and
 * unavailability sends false.
 */
package com.dravodor.motionex.upload

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

internal class UnmeteredNetworkCallback(
    private val producer: ProducerScope<Boolean>,
    private val currentlyUnmetered: () -> Boolean,
) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // trySend does not suspend on the callback thread, and a refused send is dropped.
        producer.trySend(
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
        )
    }

    /**
     * Losing any matching network reports whether the active network is still unmetered.
     */
    override fun onLost(network: Network) {
        producer.trySend(currentlyUnmetered())
    }

    override fun onUnavailable() {
        producer.trySend(false)
    }
}
