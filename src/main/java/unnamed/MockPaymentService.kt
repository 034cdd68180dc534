/*
 * Keeps an in-memory PTS wallet: a balance counter, a seeded record history and an initially empty
 * list of payment methods, all owned by the instance. Every operation suspends for 120 ms and then
 * reads or mutates that state. A payout lowers the balance that getBalance later reports and
 * prepends a record to its history. The getOrCreate methods, deletePaymentMethod and
 * setDefaultPaymentMethod keep at most one method flagged as default.
 */
package unnamed

import kotlinx.coroutines.delay
import java.time.Instant
import java.util.UUID

// Mock service that returns predetermined values without making real network calls.
class MockPaymentService : PaymentService {

    private val currency = "PTS"
    /**
     * Reported as totalBalance; it starts at 5000 regardless of the seeded records, and only
     * createPayout lowers it, never below zero.
     */
    private var balanceCents = 5000
    /**
     * Each createdAt is computed once, at construction, as an offset back from that moment (48,
     * 40, 38, 36, 30, 28 and 24 hours), so it stays fixed for the object's lifetime.
     */
    private val records = mutableListOf(
        PaymentRecord(
            id = "rec_stub_earlier_1",
            money = Money(amount = 2500, currency = "PTS"),
            createdAt = Instant.now().minusSeconds(2 * 86400L).toString(),
            paymentIntentId = "0x4a7d3f8b1c2e5a9d6b0f3c8e1a4d7f2b5e8c0d3a6f9b2e5c8a1d4f7b0e3c6",
            category = PaymentCategory.motionex,
            type = RecordType.EARNING,
            sourceSubmissionId = "rec_sample_approved",
            totalAssignmentMinutes = 448
        ),
        PaymentRecord(
            id = "rec_stub_appeal_fee_1",
            money = Money(amount = -5, currency = "PTS"),
            createdAt = Instant.now().minusSeconds(2 * 86400L - 28800L).toString(),
            paymentIntentId = "0x2d5f8b1e4a7c0d3f6b9e2c5a8d1f4b7e0c3a6d9f2b5e8c1a4d7f0b3e6c9a",
            category = PaymentCategory.motionex,
            type = RecordType.APPEAL_FEE,
            sourceSubmissionId = "rec_sample_appealed",
            totalAssignmentMinutes = 448
        ),
        PaymentRecord(
            id = "rec_stub_appeal_fee_2",
            money = Money(amount = 0, currency = "PTS"),
            createdAt = Instant.now().minusSeconds(2 * 86400L - 36000L).toString(),
            paymentIntentId = "0x8c1a4d7f0b3e6c9a2d5f8b1e4a7c0d3f6b9e2c5a8d1f4b7e0c3a6d9f2b5e",
            category = PaymentCategory.motionex,
            type = RecordType.APPEAL_FEE,
            sourceSubmissionId = "rec_sample_approved",
            totalAssignmentMinutes = 192
        ),
        PaymentRecord(
            id = "rec_stub_promo_1",
            money = Money(amount = 446, currency = "PTS"),
            createdAt = Instant.now().minusSeconds(36 * 3600L).toString(),
            paymentIntentId = null,
            category = PaymentCategory.persona,
            type = RecordType.PROMO,
            sourceSubmissionId = null,
            totalAssignmentMinutes = 960
        ),
        PaymentRecord(
            id = "rec_stub_partial_1",
            money = Money(amount = 900, currency = "PTS"),
            createdAt = Instant.now().minusSeconds(30 * 3600L).toString(),
            paymentIntentId = "0xc4f7b0e3a6d9c2f5b8e1a4d7f0c3b6e9a2d5f8c1b4e7a0d3f6c9b2e5a8d1",
            category = PaymentCategory.motionex,
            type = RecordType.EARNING,
            sourceSubmissionId = "rec_sample_partial",
            totalAssignmentMinutes = 384
        ),
        PaymentRecord(
            id = "rec_stub_scored_1",
            money = Money(amount = 2000, currency = "PTS"),
            createdAt = Instant.now().minusSeconds(28 * 3600L).toString(),
            paymentIntentId = "0xa1d4f7c0b3e6a9d2f5c8b1e4a7d0f3c6b9e2a5d8f1c4b7e0a3d6f9c2b5e8",
            category = PaymentCategory.motionex,
            type = RecordType.EARNING,
            sourceSubmissionId = "rec_sample_scored",
            totalAssignmentMinutes = 320
        ),
        PaymentRecord(
            id = "rec_stub_earlier_2",
            money = Money(amount = 2500, currency = "PTS"),
            createdAt = Instant.now().minusSeconds(1 * 86400L).toString(),
            paymentIntentId = "0xb3e6a9c2f5d8b1e4a7d0f3c6a9b2e5c8d1f4a7b0e3c6f9d2b5e8a1d4f7c0",
            category = PaymentCategory.dreamex,
            type = RecordType.TOPUP,
            sourceSubmissionId = null,
            totalAssignmentMinutes = 960
        ),
    )

    private val paymentMethods = mutableListOf<PaymentMethod>()

    override suspend fun getBalance(): BalanceSummary {
        // The delay suspends the coroutine instead of blocking the thread; every method here
        // starts the same way.
        delay(120)
        // Only motionex gets an available amount: 646 is subtracted and the result is clamped at
        // zero, so 5000 gives 4354 and any balance up to 646 gives 0.
        val motionexAvail = maxOf(0, balanceCents - 646)
        val dreamexAvail = 0
        val personaAvail = 0
        // The threshold and the dreamex and persona figures below are constants that do not follow
        // balanceCents; records is copied with toList, so later payouts do not change a returned
        // summary.
        val payoutThreshold = 2500
        return BalanceSummary(
            totalBalance = Money(amount = balanceCents, currency = currency),
            payoutThreshold = Money(amount = payoutThreshold, currency = currency),
            payoutMultiple = 1,
            available = Money(amount = maxOf(0, motionexAvail), currency = currency),
            records = records.toList(),
            categoryBreakdown = listOf(
                CategoryBreakdown(
                    category = PaymentCategory.motionex,
                    availableBalance = motionexAvail,
                    appeals = 0,
                    promo = 0,
                    contributedBalance = motionexAvail
                ),
                CategoryBreakdown(
                    category = PaymentCategory.dreamex,
                    availableBalance = dreamexAvail,
                    appeals = 0,
                    promo = 0,
                    contributedBalance = 200
                ),
                CategoryBreakdown(
                    category = PaymentCategory.persona,
                    availableBalance = personaAvail,
                    appeals = 446,
                    promo = 0,
                    contributedBalance = 446
                ),
            ),
        )
    }

    /**
     * Always acct_mock_pts, because the id is built from the lowercased currency; nothing is
     * created or stored.
     */
    override suspend fun createAccount(): AccountLink {
        delay(120)
        return AccountLink("acct_mock_${currency.lowercase()}")
    }

    override suspend fun createPayout(request: PayoutRequest): Payout {
        delay(120)
        val amt = request.money.amount
        // The payout is clamped at zero: from 5000, a payout of 1000 leaves 4000, while 7000
        // leaves 0 and the record still shows -7000.
        balanceCents = maxOf(0, balanceCents - amt)
        val id = "tx_mock_${UUID.randomUUID()}"
        // Index 0 puts each new payout ahead of earlier payouts and the seed, with the amount
        // negated as a debit.
        records.add(
            0, PaymentRecord(
                id = id,
                money = Money(amount = -amt, currency = currency),
                createdAt = Instant.now().toString(),
                paymentIntentId = null,
                category = PayoutCategory.DEFAULT,
                type = RecordType.PAYOUT,
                sourceSubmissionId = null,
                totalAssignmentMinutes = 960
            )
        )
        // Status is always PENDING, and money echoes the request rather than the clamped
        // deduction.
        return Payout(transferId = id, status = "PENDING", money = request.money, accountIssue = null)
    }

    /**
     * A fixed list of twelve ISO codes, unrelated to the PTS code used for amounts.
     */
    override suspend fun listCurrencies(): List<String> {
        delay(120)
        return listOf("EUR", "GBP", "USD", "CHF", "SEK", "NOK", "DKK", "PLN", "CZK", "HUF", "RON", "BGN")
    }

    override suspend fun listPaymentMethods(): List<PaymentMethod> {
        delay(120)
        return paymentMethods.toList()
    }

    @Throws(NotFoundException::class)
    override suspend fun deletePaymentMethod(id: String) {
        delay(120)
        // An unknown id throws NotFoundException(404, null) before anything is removed.
        val item = paymentMethods.firstOrNull { it.id == id } ?: throw NotFoundException(404, null)
        paymentMethods.remove(item)

        // When the deleted entry was the default and others remain, the one with the smallest
        // createdAt string becomes the sole default. Deleting a non-default entry or the last one
        // leaves the flags unchanged.
        if (item.isDefault && paymentMethods.isNotEmpty()) {
            val promoted = paymentMethods.minBy { it.createdAt }
            paymentMethods.replaceAll { it.copy(isDefault = it.id == promoted.id) }
        }
    }

    @Throws(NotFoundException::class)
    override suspend fun setDefaultPaymentMethod(id: String) {
        delay(120)
        // This check must come first; otherwise an unknown id would make replaceAll clear the
        // default flag on every method.
        if (paymentMethods.none { it.id == id }) throw NotFoundException(404, null)
        paymentMethods.replaceAll { it.copy(isDefault = it.id == id) }
    }

    override suspend fun getOrCreateStripeMethod(key: String): PaymentMethod {
        delay(120)
        // Returns the first stored method whose provider() is stripe, so repeated calls yield the
        // same method.
        val existing = paymentMethods.firstOrNull { it.provider() == ProviderType.stripe }
        if (existing != null) return existing
        // A new method is default only when the list is empty, so only the first method added gets
        // the flag.
        val method = PaymentMethod(
            id = "pm_mock_${UUID.randomUUID()}",
            providerName = "stripe",
            label = "Mock Bank ••1234",
            isDefault = paymentMethods.isEmpty(),
            isVerified = true,
            createdAt = Instant.now().toString(),
            holderName = null
        )
        paymentMethods.add(method)
        return method
    }

    override suspend fun getOrCreateWiseMethod(account: WiseAccount): PaymentMethod {
        delay(120)
        val existing = paymentMethods.firstOrNull { it.provider() == ProviderType.wise }
        if (existing != null) return existing
        val method = PaymentMethod(
            id = "pm_wise_mock_${UUID.randomUUID()}",
            providerName = "wise",
            label = "${account.holderName} ••${TextUtils2.suffix(account.accountNumber)}",
            isDefault = paymentMethods.isEmpty(),
            isVerified = true,
            createdAt = Instant.now().toString(),
            holderName = account.holderName
        )
        paymentMethods.add(method)
        return method
    }

    override suspend fun getOrCreateCrossmintMethod(wallet: CrossmintWallet): PaymentMethod {
        delay(120)
        val existing = paymentMethods.firstOrNull { it.provider() == ProviderType.crossmint }
        if (existing != null) return existing
        val rawAddress = wallet.address
        // Addresses under six characters are shown whole; longer ones join TextUtils2.prefix(4, …)
        // and TextUtils2.suffix with four bullets.
        val masked = if (rawAddress.length < 6) {
            rawAddress
        } else {
            "${TextUtils2.prefix(4, rawAddress)}••••${
                TextUtils2.suffix(
                    rawAddress
                )
            }"
        }
        val method = PaymentMethod(
            id = "pm_crossmint_mock_${UUID.randomUUID()}",
            providerName = "crossmint",
            label = "POLYGON USDT ($masked)",
            isDefault = paymentMethods.isEmpty(),
            isVerified = true,
            createdAt = Instant.now().toString(),
            holderName = null
        )
        paymentMethods.add(method)
        return method
    }
}
