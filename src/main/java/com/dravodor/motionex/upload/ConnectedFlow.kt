package com.dravodor.motionex.upload

import android.annotation.SuppressLint
import android.content.Context
import com.dravodor.motionex.recording.OrphanRecordingScanner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object UploadNetworkAwareness {

    /** True when the active network has internet capability.
     *
     * Listens for capability changes instead of polling. Emits the current state
     * synchronously on collect so the consumer never sees a stale default.
     */
    @SuppressLint("MissingPermission")
    internal fun connectedFlow(context: Context): Flow<Boolean> = callbackFlow {
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)
        // Without a connectivity service, emit false once. The block must still reach awaitClose,
        // because a callbackFlow block that returns without it fails with IllegalStateException.
        if (cm == null) {
            trySend(false)
            awaitClose { }
            return@callbackFlow
        }

        fun currentlyConnected(): Boolean {
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            return caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        // Seed the flow with the current state. Otherwise collectors could wait indefinitely when
        // no matching network exists and the callback never fires.
        trySend(currentlyConnected())

        val callback = object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: android.net.Network, caps: android.net.NetworkCapabilities) {
                trySend(caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET))
            }

            override fun onLost(network: android.net.Network) {
                trySend(currentlyConnected())
            }

            override fun onUnavailable() {
                trySend(false)
            }
        }
        // Callbacks fire for every network that matches the request, not only the active one. A
        // later emission can therefore describe a network other than the one checked on line 33.
        cm.registerNetworkCallback(
            android.net.NetworkRequest.Builder()
                .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback,
        )
        // Every collection registers its own callback. It is unregistered here when the collector
        // cancels.
        awaitClose { cm.unregisterNetworkCallback(callback) }
    }

    /**
     * True when the active network is unmetered, judged by
     * [android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED].
     *
     * Emits the current value synchronously, then re-emits on every capability change.
     */
    @SuppressLint("MissingPermission")
    internal fun unmeteredFlow(context: Context): Flow<Boolean> = callbackFlow {
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)
        if (cm == null) {
            // No connectivity service: report the network as metered.
            trySend(false)
            awaitClose { }
            return@callbackFlow
        }
        fun currentlyUnmetered(): Boolean {
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            return caps.hasCapability(
                android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
            )
        }
        trySend(currentlyUnmetered())
        // The request filters on INTERNET only. Metered status therefore arrives solely through
        // onCapabilitiesChanged of internet-capable networks.
        val callback = UnmeteredNetworkCallback(this, ::currentlyUnmetered)
        cm.registerNetworkCallback(
            android.net.NetworkRequest.Builder()
                .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback,
        )
        awaitClose { cm.unregisterNetworkCallback(callback) }
    }
}

/**
 * Best-effort orphan recording scan.
 *
 * Wrapped in `runCatching` so any failure of the scan other than cancellation is swallowed.
 */
internal suspend fun scanOrphanRecordings(context: Context) {
    // runCatching also catches CancellationException thrown from the scan, so it is rethrown.
    runCatching { OrphanRecordingScanner.scan(context) }
        .onFailure { if (it is CancellationException) throw it }
}
