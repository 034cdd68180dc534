/*
 * Decodes a currency code list; a missing field yields an empty list.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

@Serializable
data class WiseCurrenciesResponse(
    val currencies: List<String> = emptyList(),
)
