package com.dravodor.motionex.auth

import com.dravodor.motionex.appcore.ConnectivitySnapshot

/**
 * Reports an auth call that failed below HTTP (no response) with the API host, the request and the
 * device's network state as tags.
 */
class NetworkFailureReporter(
    @JvmField internal val host: String,
    @JvmField internal val connectivity: () -> ConnectivitySnapshot,
    @JvmField internal val sink: (Throwable, Map<String, String>, List<String>) -> Unit,
) {
    fun report(method: String, path: String, throwable: Throwable) {
        val tags = mapOf("http.host" to host, "http.method" to method, "http.path" to path) +
            connectivity().toTags()
        sink(throwable, tags, listOf("auth-network-failure", method, path))
    }
}
