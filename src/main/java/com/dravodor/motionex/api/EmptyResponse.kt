package com.dravodor.motionex.api

import kotlinx.serialization.Serializable

/**
 * This class is stateless, so INSTANCE and any other instance are interchangeable.
 */
@Serializable
object EmptyResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmptyResponse) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is constant because equals treats every EmptyResponse as equal.
        return 477175365
    }

    override fun toString(): String {
        return "EmptyResponse"
    }
}
