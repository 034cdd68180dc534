/*
 * Holds the invite-code reply: `attributed` must appear in the body, while `reason` may be absent.
 */
package com.dravodor.motionex.invite

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class AttachInviteCodeResponse(
    @Required val attributed: Boolean = true,
    val reason: String? = null,
)
