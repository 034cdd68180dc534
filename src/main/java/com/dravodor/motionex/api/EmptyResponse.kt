package com.dravodor.motionex.api

import kotlinx.serialization.Serializable

/**
 * This class is stateless, so INSTANCE and any other instance are interchangeable.
 */
@Serializable
object EmptyResponse {
    override fun toString(): String {
        return "EmptyResponse"
    }
}
