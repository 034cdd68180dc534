package com.dravodor.motionex

/** Result of the client-version check. */
internal sealed class VersionGate {
    /** No result yet. */
    data object Unknown : VersionGate()
    /** This build may not be used; [updateUrl] points to the update, if known. */
    data class Blocked(val updateUrl: String?) : VersionGate()
    /**
     * The build may be used. Unlike Blocked, it carries no update URL.
     */
    data object Allowed : VersionGate()
}
