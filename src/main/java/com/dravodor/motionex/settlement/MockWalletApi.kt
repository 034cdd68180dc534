/*
 * Serves wallet, ledger and payout-method data from memory, suspending briefly on each call as a
 * network round trip would. Three mutable members hold the shared state: balancePts, the entries
 * ledger and the methods list. payout lowers the balance and prepends a ledger entry, the register
 * and create calls add at most one method of each type, and set-default and delete adjust the
 * isDefault flags. wallet and payoutMethods return snapshots of this state, so they show the
 * effect of earlier calls.
 */
package com.dravodor.motionex.settlement

import java.time.Instant
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.delay

/**
 * In-memory [WalletApi] backed by a seeded ledger, for use without a backend.
 */
class MockWalletApi : WalletApi {

    /**
     * Each Money built at runtime uses this value, while the seeded ledger entries hardcode "PTS"
     * themselves.
     */
    val currency: String = "PTS"

    // Mutable mock state.
    var balancePts: Int = 5000

    /**
     * Seed timestamps are taken relative to construction time, so the entries are always 2 days,
     * 36 hours and 24 hours old when the object is created.
     */
    val entries: MutableList<LedgerEntry> = mutableListOf(
        LedgerEntry(
            recordingId = "rec_stub_earlier_1",
            amount = Money(2500, "PTS"),
            settledAt = Instant.now().minusSeconds(2 * 24 * 3600).toString(),
            txHash = "0x4a7d3f8b1c2e5a9d6b0f3c8e1a4d7f2b5e8c0d3a6f9b2e5c8a1d4f7b0e3c6",
            source = WalletSource.motionex,
            kind = TransactionKind.EARNING,
        ),
        // Pre-seeded Persona credit.
        LedgerEntry(
            recordingId = "rec_stub_promo_1",
            amount = Money(446, "PTS"),
            settledAt = Instant.now().minusSeconds(36 * 3600).toString(),
            txHash = null,
            source = WalletSource.persona,
            kind = TransactionKind.PROMO,
        ),
        LedgerEntry(
            recordingId = "rec_stub_earlier_2",
            amount = Money(2500, "PTS"),
            settledAt = Instant.now().minusSeconds(24 * 3600).toString(),
            txHash = "0xb3e6a9c2f5d8b1e4a7d0f3c6a9b2e5c8d1f4a7b0e3c6f9d2b5e8a1d4f7c0",
            source = WalletSource.dreamex,
            kind = TransactionKind.TOPUP,
        ),
    )
    /**
     * Starts empty, so the first method created becomes the default through its isEmpty check.
     */
    val methods: MutableList<PayoutMethod> = mutableListOf()

    // Every call waits briefly to imitate a network round trip.
    private suspend fun simulateLatency() {
        delay(120L)
    }

    // ----- Wallet ------------------------------------------------------

    override suspend fun wallet(): Wallet {
        simulateLatency()
        // Clamped at zero, so with the starting balance of 5000 this gives 4354, and any balance
        // of 646 or less gives 0.
        val motieResidual = max(0, balancePts - 646)
        val residual = max(0, motieResidual)
        // Only the motionex row follows balancePts; the dreamex and persona rows are fixed
        // amounts.
        val perSource: List<SourceBalance> = listOf(
            SourceBalance(WalletSource.motionex, motieResidual, 0, 0, residual),
            SourceBalance(WalletSource.dreamex,  0, 0, 0, 200),
            SourceBalance(WalletSource.persona,  0, 446, 0, 446),
        )
        val spendable = max(0, motieResidual)
        // entries.toList() hands out a copy, so later payouts do not change a Wallet that was
        // already returned.
        return Wallet(
            Money(balancePts, currency),
            Money(2500, currency),
            1,
            Money(spendable, currency),
            entries.toList(),
            perSource,
        )
    }

    // ----- Payout methods ---------------------------------------------

    override suspend fun payoutMethods(): List<PayoutMethod> {
        simulateLatency()
        return methods.toList()
    }

    override suspend fun registerStripePayoutMethod(token: String): PayoutMethod {
        simulateLatency()
        // Only one stripe method is ever kept: a repeat call returns the existing one and adds
        // nothing.
        if (methods.any { it.methodType == PayoutMethodType.stripe }) {
            return methods.first { it.methodType == PayoutMethodType.stripe }
        }
        val m = PayoutMethod(
            id = "pm_mock_${UUID.randomUUID()}",
            type = "stripe",
            displayName = "Mock Bank ••1234",
            isDefault = methods.isEmpty(),
            createdAt = Instant.now().toString(),
            wiseRecipientCurrency = null,
        )
        methods += m
        return m
    }

    override suspend fun createStripeAccountLink(): StripeAccountLink {
        simulateLatency()
        // With the currency "PTS" this yields "acct_mock_pts".
        return StripeAccountLink(stripeAccountId = "acct_mock_${currency.lowercase()}")
    }

    override suspend fun wiseCurrencies(): List<String> {
        simulateLatency()
        return listOf("EUR","GBP","USD","CHF","SEK","NOK","DKK","PLN","CZK","HUF","RON","BGN")
    }

    override suspend fun createWisePayoutMethod(draft: WiseRecipientDraft): PayoutMethod {
        simulateLatency()
        val existing = methods.firstOrNull { it.methodType == PayoutMethodType.wise }
        if (existing != null) return existing
        // An IBAN shorter than four characters is shown whole, because takeLast keeps whatever is
        // there.
        val tail = draft.iban.takeLast(4)
        val m = PayoutMethod(
            id = "pm_wise_mock_${UUID.randomUUID()}",
            type = "wise",
            displayName = "${draft.currency} ••${tail}",
            isDefault = methods.isEmpty(),
            createdAt = Instant.now().toString(),
            wiseRecipientCurrency = draft.currency,
        )
        methods += m
        return m
    }

    override suspend fun createCrossmintPayoutMethod(draft: CrossmintRecipientDraft): PayoutMethod {
        simulateLatency()
        val existing = methods.firstOrNull { it.methodType == PayoutMethodType.crossmint }
        if (existing != null) return existing
        // Truncate the address for the display label.
        val addr = draft.walletAddress
        // For example, "0xAbCdEf12" becomes "0xAb••••Ef12". Addresses shorter than 6 characters
        // are shown unchanged.
        val display = if (addr.length >= 6) addr.take(4) + "••••" + addr.takeLast(4) else addr
        val m = PayoutMethod(
            id = "pm_crossmint_mock_${UUID.randomUUID()}",
            type = "crossmint",
            displayName = "POLYGON USDT ($display)",
            isDefault = methods.isEmpty(),
            createdAt = Instant.now().toString(),
            wiseRecipientCurrency = null,
        )
        methods += m
        return m
    }

    override suspend fun setDefaultPayoutMethod(id: String) {
        simulateLatency()
        // Flags are rewritten on every method, so at most one stays default. An id that matches
        // nothing leaves every method non-default.
        methods.replaceAll { it.copy(isDefault = it.id == id) }
    }

    override suspend fun deletePayoutMethod(id: String) {
        simulateLatency()
        // An unknown id returns quietly and leaves the list unchanged.
        val removed = methods.firstOrNull { it.id == id } ?: return
        methods.remove(removed)
        // Like the server, the oldest remaining method takes over as default.
        if (removed.isDefault && methods.isNotEmpty()) methods[0] = methods[0].copy(isDefault = true)
    }

    // ----- Payout -----------------------------------------------------

    override suspend fun payout(request: PayoutRequest): PayoutResponse {
        simulateLatency()
        // The balance is clamped at zero, but the ledger entry below still records the full
        // requested amount. For example, a balance of 100 and a payout of 300 give a balance of 0
        // and an entry of -300.
        balancePts = max(0, balancePts - request.amount.amount)
        val txId = "tx_mock_${UUID.randomUUID()}"
        // Inserted at index 0 so the newest entry comes first in the ledger.
        entries.add(0, LedgerEntry(
            recordingId = txId,
            amount = Money(-request.amount.amount, currency),
            settledAt = Instant.now().toString(),
            txHash = null,
            source = WalletConstants.currentSource,
            kind = TransactionKind.PAYOUT,
        ))
        // Every payout reports "PENDING", and nothing in this class moves it to another state.
        return PayoutResponse(
            transactionId = txId,
            state = "PENDING",
            amount = request.amount,
            txHash = null,
        )
    }
}
