/*
 * Holds immutable network state and flattens it into string tags for diagnostics. Nullable fields
 * mean the value is unknown, and their tags are left out. UNKNOWN serves as the offline default.
 */
package com.dravodor.motionex.appcore

/**
 * Point-in-time view of the active network: its transports, whether a VPN is
 * in use, whether the connection is reported as validated, and the private
 * DNS state. [hasActiveNetwork] is false when offline.
 */
data class ConnectivitySnapshot(
    val hasActiveNetwork: Boolean,
    val transports: List<String>,
    val hasVpn: Boolean,
    val validated: Boolean?,
    val privateDnsActive: Boolean?,
    val privateDnsServerName: String?,
) {
    /** Tags describing this snapshot; unknown values are left out. */
    fun toTags(): Map<String, String> = buildMap {
        // An empty list becomes "none". listOf("wifi", "vpn") becomes "wifi,vpn".
        put("net.transport", transports.ifEmpty { listOf("none") }.joinToString(","))
        put("net.vpn", hasVpn.toString())
        validated?.let { put("net.validated", it.toString()) }
        privateDnsActive?.let { put("net.privateDnsActive", it.toString()) }
        // A blank server name is dropped the same way as null.
        privateDnsServerName?.takeIf { it.isNotBlank() }?.let { put("net.privateDnsServer", it) }
    }

    companion object {
        /**
         * Calling toTags on this value yields only net.transport=none and net.vpn=false.
         */
        val UNKNOWN = ConnectivitySnapshot(
            hasActiveNetwork = false,
            transports = emptyList(),
            hasVpn = false,
            validated = null,
            privateDnsActive = null,
            privateDnsServerName = null,
        )
    }
}
