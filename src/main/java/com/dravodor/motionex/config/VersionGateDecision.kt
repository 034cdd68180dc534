package com.dravodor.motionex.config

/**
 * Version-gate decision.
 *
 *  • [Allowed] the running build is accepted.
 *  • [Blocked] the running build is below the minimum; the optional
 *    [updateUrl] points to where an update can be obtained, or is null
 *    when none was provided.
 */
public sealed class VersionGateDecision {
    public data object Allowed : VersionGateDecision()

    /**
     * A null updateUrl still blocks, so callers must handle a block with no link to offer.
     */
    public data class Blocked(public val updateUrl: String?) : VersionGateDecision()
}
