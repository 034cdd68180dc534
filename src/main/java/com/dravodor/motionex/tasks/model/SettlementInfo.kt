/*
 * Serializable settlement record holding an amount, a currency, a settlement time string and a
 * ledger entry id, with a second constructor that takes its arguments in a different order and
 * fills in the currency.
 */
package com.dravodor.motionex.tasks.model

import kotlinx.serialization.Serializable

@Serializable
data class SettlementInfo(
    val amountMinor: Int,
    val currency: String,
    val settledAt: String,
    val ledgerEntryId: String
) {
    // Builds a settlement with the currency fixed to "PTS".
    constructor(settledAt: String, amountMinor: Int, ledgerEntryId: String) :
        this(
            amountMinor = amountMinor,
            currency = "PTS",
            settledAt = settledAt,
            ledgerEntryId = ledgerEntryId
        )
}
