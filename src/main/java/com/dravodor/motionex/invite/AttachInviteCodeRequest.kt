package com.dravodor.motionex.invite

import kotlinx.serialization.Serializable

/**
 * POST /v1/users/me/invite-code body.
 */
@Serializable
public data class AttachInviteCodeRequest(val code: String)
