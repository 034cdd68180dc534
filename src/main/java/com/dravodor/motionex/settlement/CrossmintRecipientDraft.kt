package com.dravodor.motionex.settlement

/** A Polygon wallet destination (EVM `0x` + 40 hex). */
data class CrossmintRecipientDraft(val walletAddress: String)
