/*
 * Serializable request body registering a wallet address as a payout method; with default Json
 * settings, a type left at its default is omitted when encoding.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCrossmintPayoutMethodRequest(
    val type: String = "crossmint",

    @SerialName("wallet_address")
    val walletAddress: String
)
