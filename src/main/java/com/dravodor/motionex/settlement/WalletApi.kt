package com.dravodor.motionex.settlement

/**
 * Each call suspends and reports its result as an ApiOutcome.
 */
interface WalletApi {

    /** Balance + source breakdown. */
    suspend fun wallet(): ApiOutcome<UserBillingResponse>

    suspend fun wiseCurrencies(): ApiOutcome<WiseCurrenciesResponse>

    /** Registered destinations for the current user. */
    suspend fun payoutMethods(): ApiOutcome<List<PayoutMethod>>

    /** Creates a Wise recipient + payout method. */
    suspend fun createWisePayoutMethod(draft: WiseRecipientDraft): ApiOutcome<CreatePayoutMethodResponse>

    /**
     * Takes no draft, unlike the Wise and Crossmint creators; a Stripe method is registered
     * separately by setup intent id.
     */
    suspend fun createStripeAccountLink(): ApiOutcome<StripeAccountLinkResponse>

    /** Registers a Stripe payout method from the given setup intent. */
    suspend fun registerStripePayoutMethod(setupIntentId: String): ApiOutcome<CreatePayoutMethodResponse>

    /** Creates a Crossmint recipient + payout method. */
    suspend fun createCrossmintPayoutMethod(draft: CrossmintRecipientDraft): ApiOutcome<CreatePayoutMethodResponse>

    /** Initiates a payout. */
    suspend fun payout(request: PayoutRequest): ApiOutcome<PayoutResponse>
}
