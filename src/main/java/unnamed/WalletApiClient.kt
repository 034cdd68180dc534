/*
 * Implements Fetcher over HTTP. Each call encodes any request body with `good`, sends it through
 * sendRequest on the IO dispatcher and decodes the text response into DTOs. fetchBalanceSnapshot
 * combines the wallet and events endpoints into one BalanceSummary, rounding Double amounts to Int
 * and mapping event type strings to record types. The payout-method calls share one path and
 * differ only by HTTP method and body. parseApiError turns an error envelope into an ApiError and
 * returns null for anything else.
 */
package unnamed

import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray

/**
 * [Fetcher] backed by the wallet HTTP API.
 *
 * - Wallet: `GET /v1/wallet`, `GET /v1/wallet/events`.
 * - Account link: `POST /v1/wallet/connect/account-link`.
 * - Payout: `POST /v1/wallet/payout`, `/v1/wallet/payout-methods`.
 */
class WalletApiClient(
    private val baseUrl: String,
    private val httpClient: HttpClient,
    private val tokenProvider: ApiConfig,
) : Fetcher {

    /**
     * getWallet and getWalletEvents run one after the other inside coroutineScope, and an
     * exception from either propagates before any summary is built.
     */
    override suspend fun fetchBalanceSnapshot(): BalanceSummary {
        val (walletResponse, events) = coroutineScope {
            val wallet = getWallet()
            val evts = getWalletEvents()
            wallet to evts
        }
        // A blank wallet currency falls back to PTS. This ledger currency labels both the balance
        // and the points, and it is the default currency for event amounts.
        val ledgerPoints = walletResponse.currency.ifBlank { "PTS" }
        // round sends ties to the even integer before toInt, so a balance of 2.5 becomes 2 and 3.5
        // becomes 4.
        val walletMoney = Money(round(walletResponse.balance).toInt(), ledgerPoints)
        val ptsMoney = Money(round(walletResponse.points).toInt(), ledgerPoints)
        val turkishLiraMoney = Money(round(walletResponse.liraEquivalent).toInt(), "TRY")
        // A missing categories list gives an empty breakdown, and each category string goes
        // through PaymentCategory.fromValue.
        val breakdown = walletResponse.categories.orEmpty()
            .map { cat ->
                CategoryBreakdown(
                    category = PaymentCategory.fromValue(cat.category),
                    total = round(cat.total).toInt(),
                    appealFees = round(cat.appealFees).toInt(),
                    reconciled = round(cat.reconciled).toInt(),
                    refunds = round(cat.refunds).toInt(),
                )
            }
        // Events of unknown type drop out through mapNotNull, and the remaining records are sorted
        // by seenAt in ascending order.
        val records = events.mapNotNull { it.toRecord(ledgerPoints) }.sortedBy { it.seenAt }
        return BalanceSummary(
            wallet = walletMoney,
            pts = ptsMoney,
            win = walletResponse.earnedSecondsFormatted,
            turkishLiraEquiv = turkishLiraMoney,
            records = records,
            categoryBreakdown = breakdown,
        )
    }

    override suspend fun createAccountLink(): AccountLink {
        // Trailing slashes are trimmed so the path joins with a single slash, and the same URL
        // fills both callback fields.
        val returnUrl = baseUrl.trimEnd('/') + "/connect/return"
        val body = AccountLinkRequest(
            callbackUrl = returnUrl,
            completionCallbackUrl = returnUrl,
        )
        val response = sendRequest(method = "POST", path = "/v1/wallet/connect/account-link", body = good.encodeToString(AccountLinkRequest.serializer(), body))
        return good.decodeFromString(AccountLink.serializer(), response)
    }

    /**
     * SETTLEMENT and SETTLEMENT_SUCCESS both map to SETTLEMENT_SUCCESS, and PROMO_MINT maps to
     * PROMO.
     */
    private fun ChainEvent.toRecord(ledgerPoints: String): PaymentRecord? {
        val type = when (eventType) {
            "SETTLEMENT_SUCCESS", "SETTLEMENT" -> RecordType.SETTLEMENT_SUCCESS
            "REFUND" -> RecordType.REFUND
            "PAYOUT" -> RecordType.PAYOUT
            "TOPUP" -> RecordType.TOPUP
            "EARNINGS" -> RecordType.EARNING
            "APPEAL_FEE" -> RecordType.APPEAL_FEE
            "RECONCILE" -> RecordType.RECONCILE
            "TEST_MINT" -> RecordType.TEST_MINT
            "PROMO_MINT" -> RecordType.PROMO
            else -> RecordType.UNKNOWN
        }
        // Unknown event types are skipped.
        if (type == RecordType.UNKNOWN) return null
        // Prefer the explorer id, then the ce id, then a txHash+logIndex key.
        val stableId = if (explorerId.isNotEmpty()) explorerId else ceId.ifEmpty { "ce-$txHash-$logIndex" }
        // With empty explorerId and ceId, txHash abc and logIndex 3, the id becomes ce-abc-3. A
        // blank txHash or blank recordingId becomes null, and a blank event currency takes the
        // ledger currency.
        return PaymentRecord(
            id = stableId,
            amount = Money(round(signedAmountPoints).toInt(), currency.ifBlank { ledgerPoints }),
            seenAt = seenAt,
            txHash = txHash.ifBlank { null },
            category = PaymentCategory.fromValue(source),
            type = type,
            onSource = partial,
            scorePct = scorePct,
            refunded = refunded,
            recordingId = recordingId?.takeIf { it.isNotBlank() },
        )
    }

    /**
     * The requested Money is split into amount and currency fields. The returned amount is rounded
     * to Int, while fee is passed through as decoded.
     */
    override suspend fun requestPayout(request: PayoutParams): Payout {
        val body = PayoutRequest(
            amount = request.money.amount,
            currency = request.money.currency,
            paymentMethodId = request.paymentMethodId,
            paymentMethodKind = request.paymentMethodKind,
        )
        val response = sendRequest(method = "POST", path = "/v1/wallet/payout", body = good.encodeToString(PayoutRequest.serializer(), body))
        val decoded = good.decodeFromString(PayoutResponse.serializer(), response)
        return Payout(
            id = decoded.detail.id,
            status = decoded.detail.status,
            amount = Money(round(decoded.detail.amount).toInt(), decoded.detail.currency),
            fee = decoded.fee,
        )
    }

    /**
     * The response body is discarded, so success is only the absence of an exception.
     */
    override suspend fun deletePayoutMethod(id: String) {
        sendRequest(method = "DELETE", path = "/v1/wallet/payout-methods/$id", body = null)
    }

    override suspend fun listPayoutMethods(): List<PaymentMethod> {
        val response = sendRequest(method = "GET", path = "/v1/wallet/payout-methods", body = null)
        // Treat a blank, `null` or non-array body as an empty list.
        val payload = response.ifBlank { "null" }
        // The body is parsed once to check its shape and decoded again only when it is a
        // JsonArray; malformed JSON still makes parseToJsonElement throw.
        return (good.parseToJsonElement(payload) as? JsonArray)
            ?.let { good.decodeFromString(ListSerializer(PaymentMethod.serializer()), payload) }
            ?: emptyList()
    }

    override suspend fun listWiseCurrencies(): List<String> {
        val response = sendRequest(method = "GET", path = "/v1/wallet/wise/currencies", body = null)
        // Only the currencies list inside the response wrapper is returned.
        return good.decodeFromString(WiseCurrencies.serializer(), response).currencies
    }

    override suspend fun addPayoutMethod(currency: String): PaymentMethod {
        val body = AddPayoutMethodRequest(currency = currency)
        val response = sendRequest(method = "POST", path = "/v1/wallet/payout-methods", body = good.encodeToString(AddPayoutMethodRequest.serializer(), body))
        return good.decodeFromString(PaymentMethod.serializer(), response)
    }

    override suspend fun addIbanPayoutMethod(setup: IbanPayout): PaymentMethod {
        // The IBAN is sent as the single entry of details under the key IBAN, and type is the name
        // of the enum constant.
        val body = AddIbanPayoutRequest(
            currency = setup.currency,
            accountHolderName = setup.accountHolderName,
            type = setup.type.name,
            details = mapOf("IBAN" to setup.iban),
        )
        val response = sendRequest(method = "POST", path = "/v1/wallet/payout-methods", body = good.encodeToString(AddIbanPayoutRequest.serializer(), body))
        return good.decodeFromString(PaymentMethod.serializer(), response)
    }

    override suspend fun setDefaultPayoutMethod(id: String) {
        // A PATCH with no body; the response text is ignored.
        sendRequest(method = "PATCH", path = "/v1/wallet/payout-methods/$id/default", body = null)
    }

    override suspend fun addPayoutMethodFromSource(source: PayoutSource): PaymentMethod {
        // Only the identifier of the source is sent in the body.
        val body = AddPayoutMethodFromSourceRequest(sourceIdentifier = source.identifier)
        val response = sendRequest(method = "POST", path = "/v1/wallet/payout-methods", body = good.encodeToString(AddPayoutMethodFromSourceRequest.serializer(), body))
        return good.decodeFromString(PaymentMethod.serializer(), response)
    }

    /** GET /v1/wallet — current wallet balances. */
    suspend fun getWallet(): BalanceDto {
        val bodyText = sendRequest(method = "GET", path = "/v1/wallet", body = null)
        return good.decodeFromString(BalanceDto.serializer(), bodyText)
    }

    /** GET /v1/wallet/events — wallet events. */
    suspend fun getWalletEvents(): List<ChainEvent> {
        val bodyText = sendRequest(method = "GET", path = "/v1/wallet/events", body = null)
        return good.decodeFromString(WalletEventsResponse.serializer(), bodyText).events
    }

    /**
     * Every request in this class passes through here, so SuspendTaskRunner is always invoked on
     * Dispatchers.IO rather than on the caller's dispatcher.
     */
    private suspend fun sendRequest(method: String, path: String, body: String?): String = withContext(Dispatchers.IO) {
        SuspendTaskRunner(this@WalletApiClient, path, method, body).invoke()
    }

    private companion object {
        val JSON_MEDIA_TYPE: MediaType = MediaTypes.parse("application/json; charset=utf-8")

        /** Parses the API error envelope. Returns null if the body isn't the envelope. */
        fun parseApiError(statusCode: Int, text: String): ApiError? {
            // Blank text, text that does not decode as ErrorBody, and an envelope with a blank
            // code or message all give null; detail and its reason are optional.
            if (text.isBlank()) return null
            val errorBody = try {
                good.decodeFromString(ErrorBody.serializer(), text)
            } catch (e: Exception) {
                return null
            }
            if (errorBody.code.isBlank() || errorBody.message.isBlank()) return null
            return ApiError(statusCode, errorBody.code, errorBody.message, errorBody.detail?.reason)
        }
    }
}
