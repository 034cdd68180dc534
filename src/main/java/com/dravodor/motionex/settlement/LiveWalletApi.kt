/*
 * Implements the wallet API over HTTP. Each call builds a JSON body where needed, sends it through
 * sendRaw, and decodes the reply with cashierJson into the app's own types. All network calls go
 * through sendRaw, which reads the current token, runs the blocking OkHttp call on the IO
 * dispatcher, and turns transport errors, 401s and other non-2xx codes into WalletError values.
 * wallet() is the only call that combines two requests, merging the billing summary with the event
 * ledger. Fractional point amounts are rounded to whole points on the way in and widened back to
 * Double on the way out.
 */
package com.dravodor.motionex.settlement

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The live [WalletApi], backed by the authenticated `/v1/wallet` endpoints.
 * Every call attaches the token from [tokenProvider]; a 401 is mapped to
 * [WalletHttpException.Unauthorized], any other failure to
 * [WalletHttpException.Server].
 *
 * The backend DTO mapping:
 *  - `balance` → the first [Wallet] amount.
 *  - `pendingPayout` → the second [Wallet] amount, with `pendingPayoutCount` beside it.
 *  - `availableForPayout` → the spendable [Wallet] amount.
 *  - the [ChainEvent] ledger is already signed and labeled server-side and is
 *    passed through; event types without a known [TransactionKind] are dropped.
 *
 * Amounts arrive as fractional points and are held as whole integer points,
 * rounded to the nearest value with [Math.rint].
 */
class LiveWalletApi(
    val baseUrl: String,
    val tokenProvider: TokenProvider,
    val http: OkHttpClient,
) : WalletApi {

    /**
     * Public, so the billing summary can be read on its own, without the second request that
     * wallet() makes for events.
     */
    suspend fun fetchBilling(): UserBillingResponse =
        cashierJson.decodeFromString(UserBillingResponse.serializer(), sendRaw("GET", "/v1/wallet", body = null))

    /**
     * Only the events list is kept from the wrapper object.
     */
    suspend fun fetchEvents(): List<ChainEvent> =
        cashierJson.decodeFromString(ChainEventResponse.serializer(), sendRaw("GET", "/v1/wallet/events", body = null)).events

    override suspend fun wallet(): Wallet {
        // The two requests run one after the other, not in parallel. If either throws, no partial
        // Wallet is built.
        val billing = fetchBilling()
        val events = fetchEvents()
        // A blank server currency falls back to PTS, and this value is also the fallback for any
        // event whose own currency is blank.
        val currency = billing.currency.ifBlank { "PTS" }

        // SETTLEMENT_SUCCESS and SETTLEMENT map to the same kind, and every name not listed
        // becomes UNKNOWN.
        val ledger = events.mapNotNull { ev ->
            val kind = when (ev.eventType) {
                "SETTLEMENT_SUCCESS", "SETTLEMENT" -> TransactionKind.SETTLEMENT_SUCCESS
                "EARNINGS" -> TransactionKind.EARNING
                "PAYOUT" -> TransactionKind.PAYOUT
                "REFUND" -> TransactionKind.REFUND
                "PROMO_MINT" -> TransactionKind.PROMO
                "TEST_MINT" -> TransactionKind.TEST_MINT
                "RECONCILE" -> TransactionKind.RECONCILE
                "TOPUP" -> TransactionKind.TOPUP
                else -> TransactionKind.UNKNOWN
            }
            // An event type this build doesn't know must not surface as a ledger
            // row with a made-up kind or reference, so it is skipped entirely.
            if (kind == TransactionKind.UNKNOWN) return@mapNotNull null
            // The row id prefers referenceKey, then billingTxId, then an id built from the chain
            // position, so txHash 0xab with logIndex 3 gives ce-0xab-3. Math.rint rounds halves to
            // the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4. A blank txHash is stored as
            // null.
            LedgerEntry(
                recordingId = ev.referenceKey.ifEmpty { ev.billingTxId.ifEmpty { "ce-${ev.txHash}-${ev.logIndex}" } },
                amount = Money(Math.rint(ev.signedAmountPoints).toInt(), ev.currency.ifBlank { currency }),
                settledAt = ev.seenAt,
                txHash = ev.txHash.ifBlank { null },
                source = WalletSource.fromWire(ev.source),
                kind = kind,
            )
        }.sortedByDescending { it.settledAt }

        // Arguments are positional, so their order must follow the Wallet constructor: balance,
        // pending payout, pending count, available, ledger, then per-source totals. A missing
        // sourceBreakdown yields an empty list.
        return Wallet(
            Money(Math.rint(billing.balance).toInt(), currency),
            Money(Math.rint(billing.pendingPayout).toInt(), currency),
            billing.pendingPayoutCount,
            Money(Math.rint(billing.availableForPayout).toInt(), currency),
            ledger,
            billing.sourceBreakdown.orEmpty().map { s ->
                SourceBalance(
                    WalletSource.fromWire(s.source),
                    Math.rint(s.earned).toInt(),
                    Math.rint(s.promo).toInt(),
                    Math.rint(s.spentPayouts).toInt(),
                    Math.rint(s.netBalance).toInt(),
                )
            },
        )
    }

    override suspend fun payout(request: PayoutRequest): PayoutResponse {
        // The integer point amount is widened to Double for the wire, so 150 points is sent as
        // 150.0 and no rounding is needed in this direction.
        val raw = sendRaw(
            "POST", "/v1/wallet/payout",
            cashierJson.encodeToString(
                PayoutRequestWire.serializer(),
                PayoutRequestWire(
                    amount = request.amount.amount.toDouble(),
                    currency = request.amount.currency,
                    paymentMethodId = request.paymentMethodId,
                    referenceKey = request.referenceKey,
                ),
            ),
        )
        val dto = cashierJson.decodeFromString(PayoutResponseWire.serializer(), raw)
        // The amount returned is the server's figure, rounded with rint, not the amount that was
        // requested.
        return PayoutResponse(
            transactionId = dto.transaction.id,
            state = dto.transaction.state,
            amount = Money(Math.rint(dto.transaction.amount).toInt(), dto.transaction.currency),
            txHash = dto.txHash,
        )
    }

    override suspend fun payoutMethods(): List<PayoutMethod> {
        val raw = sendRaw("GET", "/v1/wallet/payout-methods", null)
        // A blank body or any JSON shape other than an array means no methods.
        val element = cashierJson.parseToJsonElement(raw.ifBlank { "null" })
        // Parsing the element only checks the shape. The list itself is decoded again from raw,
        // which cannot be blank at that point because a blank body parses as JsonNull.
        if (element is JsonNull ||
            element !is JsonArray
        ) {
            return emptyList()
        }
        return cashierJson.decodeFromString(
            kotlinx.serialization.builtins.ListSerializer(PayoutMethod.serializer()),
            raw,
        )
    }

    override suspend fun registerStripePayoutMethod(paymentMethodId: String): PayoutMethod {
        val raw = sendRaw(
            "POST", "/v1/wallet/payout-methods",
            cashierJson.encodeToString(
                CreatePayoutMethodRequest.serializer(),
                CreatePayoutMethodRequest(paymentMethodId),
            ),
        )
        // This uses the same path as the Wise and Crossmint variants; only the request body type
        // tells the server which kind of method to create.
        return cashierJson.decodeFromString(PayoutMethod.serializer(), raw)
    }

    override suspend fun wiseCurrencies(): List<String> {
        val raw = sendRaw("GET", "/v1/wallet/wise/currencies", null)
        return cashierJson.decodeFromString(WiseCurrenciesResponse.serializer(), raw).currencies
    }

    override suspend fun createStripeAccountLink(): StripeAccountLink {
        // Both URLs point to the same connect/return path under baseUrl, with any trailing slash
        // trimmed first so the path never gets a double slash.
        val raw = sendRaw(
            "POST", "/v1/wallet/connect/account-link",
            cashierJson.encodeToString(
                CreateConnectAccountLinkRequest.serializer(),
                CreateConnectAccountLinkRequest(
                    refreshUrl = "${baseUrl.trimEnd('/')}/connect/return",
                    returnUrl = "${baseUrl.trimEnd('/')}/connect/return",
                ),
            ),
        )
        return cashierJson.decodeFromString(StripeAccountLink.serializer(), raw)
    }

    override suspend fun createWisePayoutMethod(draft: WiseRecipientDraft): PayoutMethod {
        // legalType is sent as its enum constant name, and the only bank detail passed is the
        // IBAN.
        val raw = sendRaw(
            "POST", "/v1/wallet/payout-methods",
            cashierJson.encodeToString(
                CreateWisePayoutMethodRequest.serializer(),
                CreateWisePayoutMethodRequest(
                    wiseCurrency = draft.currency,
                    wiseAccountHolderName = draft.holderName,
                    wiseLegalType = draft.legalType.name,
                    wiseDetails = mapOf("IBAN" to draft.iban),
                ),
            ),
        )
        return cashierJson.decodeFromString(PayoutMethod.serializer(), raw)
    }

    override suspend fun createCrossmintPayoutMethod(draft: CrossmintRecipientDraft): PayoutMethod {
        val raw = sendRaw(
            "POST", "/v1/wallet/payout-methods",
            cashierJson.encodeToString(
                CreateCrossmintPayoutMethodRequest.serializer(),
                CreateCrossmintPayoutMethodRequest(walletAddress = draft.walletAddress),
            ),
        )
        return cashierJson.decodeFromString(PayoutMethod.serializer(), raw)
    }

    override suspend fun setDefaultPayoutMethod(id: String) {
        // OkHttp refuses a PATCH without a body, so an empty one is sent.
        sendRaw("PATCH", "/v1/wallet/payout-methods/$id/default", "")
    }

    override suspend fun deletePayoutMethod(id: String) {
        // No body is sent. Because non-2xx replies throw from sendRaw, returning normally means
        // the server answered with a 2xx code.
        sendRaw("DELETE", "/v1/wallet/payout-methods/$id", null)
    }

    /** One `/v1/wallet` round-trip on the IO dispatcher. */
    suspend fun sendRaw(method: String, path: String, body: String?): String = withContext(Dispatchers.IO) {
        // Only the flow's first emitted value is used. A null token fails with Unauthorized before
        // any request is made.
        val token = tokenProvider.tokenFlow().first()
            ?: throw WalletError.Unauthorized
        // A null body produces a bodyless request, which is used for GET and DELETE.
        val request = Request.Builder()
            .url(baseUrl.trimEnd('/') + path)
            .header("Accept", "application/json")
            .header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody(JSON_MEDIA))
            .build()
        // execute() blocks the calling thread, so the whole round-trip runs inside
        // withContext(Dispatchers.IO).
        val response = try {
            http.newCall(request).execute()
        } catch (e: IOException) {
            // Only IOException is mapped here, and an exception with no message gets a fixed text.
            throw WalletError.Network(e.message ?: "network error")
        }
        // The body is read before the status is checked, so error replies keep their text for
        // Unexpected. A missing body reads as an empty string.
        val text = response.body?.string().orEmpty()
        // The when is the block's last expression, so the 2xx branch's text is what sendRaw
        // returns. Every other code, including 3xx and any 4xx besides 401, becomes Unexpected
        // with the code and body.
        when (response.code) {
            in 200..299 -> text
            401 -> throw WalletError.Unauthorized
            else -> throw WalletError.Unexpected(response.code, text)
        }
    }

    companion object {
        /**
         * This media type is used for every JSON request body, including the empty PATCH body.
         */
        val JSON_MEDIA: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
