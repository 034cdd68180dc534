package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

/**
 * Response holding a list of chain events.
 */
@Serializable
data class ChainEventResponse(
    val events: List<ChainEvent> = emptyList(),
)
