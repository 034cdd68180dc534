package com.dravodor.motionex.settlement

import com.dravodor.motionex.api.motionExJson
import kotlinx.serialization.json.Json

/**
 * Wallet payloads reuse the API client's Json instance and therefore share its configuration.
 */
val cashierJson: Json = motionExJson

/**
 * Each call suspends and reports its result as an ApiOutcome.
 */
interface WalletApi {

    /** Balance + source breakdown. */
    suspend fun wallet(): Wallet

    suspend fun wiseCurrencies(): List<String>

    /** Registered destinations for the current user. */
    suspend fun payoutMethods(): List<PayoutMethod>

    /** Creates a Wise recipient + payout method. */
    suspend fun createWisePayoutMethod(draft: WiseRecipientDraft): PayoutMethod

    /**
     * Takes no draft, unlike the Wise and Crossmint creators; a Stripe method is registered
     * separately by setup intent id.
     */
    suspend fun createStripeAccountLink(): StripeAccountLink

    /** Registers a Stripe payout method from the given setup intent. */
    suspend fun registerStripePayoutMethod(setupIntentId: String): PayoutMethod

    /** Creates a Crossmint recipient + payout method. */
    suspend fun createCrossmintPayoutMethod(draft: CrossmintRecipientDraft): PayoutMethod

    /** Initiates a payout. */
    suspend fun payout(request: PayoutRequest): PayoutResponse

    /** Makes the method the default payout destination. */
    suspend fun setDefaultPayoutMethod(id: String)

    /** Removes a payout method. */
    suspend fun deletePayoutMethod(id: String)
}
