/*
 * Describes one API request plus the serializer that decodes its typed response.
 */
package com.dravodor.motionex.api

import kotlinx.serialization.KSerializer

/**
 * Defaults: authenticated, no query, no body.
 */
data class Endpoint<T>(
    val method: HttpMethod,
    val path: String,
    val query: Map<String, String> = emptyMap(),
    val body: String? = null,
    val requiresAuth: Boolean = true,
    /** Serializer for the response body. */
    val deserializer: KSerializer<T>,
)
