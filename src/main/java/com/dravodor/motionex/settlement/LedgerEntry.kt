/*
 * Holds one settled ledger entry; partial defaults to false and linkedRecordingId to null.
 */
package com.dravodor.motionex.settlement

data class LedgerEntry(
    val recordingId: String,
    val amount: Money,
    val settledAt: String,
    val txHash: String?,
    val source: WalletSource,
    val kind: TransactionKind,
    val partial: Boolean = false,
    val linkedRecordingId: String? = null,
)
