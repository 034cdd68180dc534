// Stands in for the app backend's wallet and tax-form endpoints (part of the server stand-in, see StubServer.kt):
// balances and events from a ledger, payout methods, Stripe account link, Wise currencies, payouts with an
// idempotency key, W-8BEN intents/forms/invalidation and the withholding status.
package stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class StubWallet(private val s: StubServer) {
    class Event(val id: String, val userId: String, val type: String, val amount: Double, val source: String,
                val seenAt: Instant, val referenceKey: String, val recordingId: String?)

    class Method(val id: String, val userId: String, val type: String, val displayName: String, val createdAt: Instant,
                 val wiseCurrency: String?, val stripeAccount: String?) {
        var isDefault = false
    }

    val events = ArrayList<Event>()
    val methods = LinkedHashMap<String, Method>()
    private val payouts = HashMap<String, JsonObject>()
    private val stripeAccounts = HashMap<String, String>()
    private val onboarded = HashSet<String>()
    private val returnUrls = HashMap<String, String>()
    private val intents = HashMap<String, Pair<String, Instant>>()
    val forms = ArrayList<MutableMap<String, JsonElement>>()
    private val payoutSettleSeconds = s.seed.long("payoutSettleSeconds") ?: 60

    init {
        s.seed["walletEvents"]?.jsonArray?.forEach { e ->
            val o = e.jsonObject
            credit(o.s("userId")!!, o.s("type") ?: "PROMO_MINT", o.dbl("amount") ?: 0.0, o.s("source") ?: "motionex", null)
        }
        routes()
        taxRoutes()
    }

    fun forget(userId: String) {
        events.removeIf { it.userId == userId }
        methods.values.removeIf { it.userId == userId }
        intents.remove(userId)
        forms.removeIf { it["persona_user_id"]?.jsonPrimitive?.content == userId }
    }

    /** Adds a ledger entry and returns its id. */
    fun credit(userId: String, type: String, amount: Double, source: String, recordingId: String?, key: String = ""): String {
        val e = Event(s.nextId("ev"), userId, type, amount, source, Instant.now(), key, recordingId)
        events += e
        return e.id
    }

    private fun stateOf(e: Event) =
        if (e.type != "PAYOUT") "confirmed" else if (Instant.now().isBefore(e.seenAt.plusSeconds(payoutSettleSeconds))) "pending" else "completed"

    private fun available(userId: String) = events.filter { it.userId == userId }.sumOf { it.amount }

    private fun eventJson(e: Event, index: Int) = obj(
        "event_type" to e.type, "tx_hash" to "0x" + sha256Hex(e.id.toByteArray()), "block_number" to 1_000_000L + index,
        "log_index" to 0, "seen_at" to e.seenAt.toString(), "is_credit" to (e.amount >= 0), "amount_points" to Math.abs(e.amount),
        "signed_amount_points" to e.amount, "source" to e.source, "subject_address" to "0x" + sha256Hex(e.userId.toByteArray()).take(40),
        "billing_tx_id" to e.id, "reference_key" to e.referenceKey, "tx_state" to stateOf(e), "currency" to "PTS",
        "partial" to false, "recording_id" to e.recordingId,
    )

    private fun methodJson(m: Method) = obj(
        "id" to m.id, "type" to m.type, "display_name" to m.displayName, "is_default" to m.isDefault,
        "verified" to (m.stripeAccount == null || m.stripeAccount in onboarded), "created_at" to m.createdAt.toString(),
        "wise_recipient_currency" to m.wiseCurrency,
    )

    private fun ownMethod(req: Req, id: String): Method {
        val user = s.authed(req)
        return methods[id]?.takeIf { it.userId == user.id } ?: throw ApiFail(404, "not_found", "Payout method not found")
    }

    private fun routes() {
        s.route("GET", "/v1/wallet") { req, _ ->
            val user = s.authed(req)
            val mine = events.filter { it.userId == user.id }
            val pending = mine.filter { it.type == "PAYOUT" && stateOf(it) == "pending" }
            val bySource = mine.groupBy { it.source }.map { (source, list) ->
                obj("source" to source, "earned" to list.filter { it.amount > 0 && it.type != "PROMO_MINT" }.sumOf { it.amount },
                    "promo" to list.filter { it.type == "PROMO_MINT" }.sumOf { it.amount },
                    "spent_payouts" to 0.0 - list.filter { it.type == "PAYOUT" }.sumOf { it.amount }, "net_balance" to list.sumOf { it.amount })
            }
            Reply(200, obj("persona_user_id" to user.id, "currency" to "PTS", "balance" to mine.filter { it.amount > 0 }.sumOf { it.amount },
                "available_for_payout" to available(user.id) - pending.sumOf { it.amount }, "pending_payout" to 0.0 - pending.sumOf { it.amount },
                "pending_payout_count" to pending.size, "source_breakdown" to bySource))
        }
        s.route("GET", "/v1/wallet/events") { req, _ ->
            val user = s.authed(req)
            Reply(200, obj("events" to events.withIndex().filter { it.value.userId == user.id }.map { eventJson(it.value, it.index) }))
        }
        s.route("GET", "/v1/wallet/payout-methods") { req, _ ->
            val user = s.authed(req)
            Reply(200, js(methods.values.filter { it.userId == user.id }.map(::methodJson)))
        }
        s.route("POST", "/v1/wallet/payout-methods") { req, _ ->
            val user = s.authed(req)
            val m = when (req.need("type")) {
                "stripe" -> {
                    val acct = req.need("stripe_account_id")
                    if (stripeAccounts[user.id] != acct) throw ApiFail(422, "validation_failed", "Unknown Stripe account $acct")
                    // One method per connected account: registering it again (onboarding finished later) answers the one there.
                    methods.values.firstOrNull { it.stripeAccount == acct }?.let { return@route Reply(200, methodJson(it)) }
                    Method(s.nextId("pm"), user.id, "stripe", "Stripe ${acct.takeLast(4)}", Instant.now(), null, acct)
                }
                "wise" -> {
                    val currency = req.need("wise_currency")
                    if (s.seed["wiseCurrencies"]?.jsonArray?.none { it.jsonPrimitive.content == currency } != false)
                        throw ApiFail(422, "validation_failed", "Currency $currency is not supported", mapOf("field" to "wise_currency"))
                    val iban = (req.json["wise_details"] as? JsonObject)?.s("IBAN")?.replace(" ", "")
                    if (iban == null || !Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}").matches(iban))
                        throw ApiFail(422, "validation_failed", "Invalid IBAN", mapOf("field" to "IBAN"))
                    Method(s.nextId("pm"), user.id, "wise", "${req.need("wise_account_holder_name")} · $currency ····${iban.takeLast(4)}", Instant.now(), currency, null)
                }
                "crossmint" -> {
                    val address = req.need("wallet_address")
                    if (!Regex("0x[0-9a-fA-F]{40}").matches(address)) throw ApiFail(422, "validation_failed", "Invalid wallet address", mapOf("field" to "wallet_address"))
                    Method(s.nextId("pm"), user.id, "crossmint", address.take(6) + "…" + address.takeLast(4), Instant.now(), null, null)
                }
                else -> throw ApiFail(422, "validation_failed", "Unsupported payout method type")
            }
            m.isDefault = methods.values.none { it.userId == user.id }
            methods[m.id] = m
            Reply(201, methodJson(m))
        }
        s.route("DELETE", "/v1/wallet/payout-methods/{}") { req, p ->
            val m = ownMethod(req, p[0])
            methods.remove(m.id)
            if (m.isDefault) methods.values.firstOrNull { it.userId == m.userId }?.isDefault = true
            Reply(204)
        }
        s.route("PATCH", "/v1/wallet/payout-methods/{}/default") { req, p ->
            val m = ownMethod(req, p[0])
            methods.values.filter { it.userId == m.userId }.forEach { it.isDefault = it === m }
            Reply(200, methodJson(m))
        }
        s.route("POST", "/v1/wallet/connect/account-link") { req, _ ->
            val user = s.authed(req)
            val acct = stripeAccounts.getOrPut(user.id) { "acct_" + sha256Hex(user.id.toByteArray()).take(16) }
            req.str("return_url")?.let { returnUrls[acct] = it }
            Reply(200, obj("stripe_account_id" to acct, "account_link_url" to "${s.baseUrl}/connect/onboarding/$acct"))
        }
        // Unlike Stripe, where the account link opens a hosted form that the user must fill in
        // before being sent to the return URL, one GET of this link marks the account onboarded at
        // once. After that, its Stripe payout method reports verified.
        s.route("GET", "/connect/onboarding/{}") { _, p ->
            if (p[0] !in stripeAccounts.values) throw ApiFail(404, "not_found", "Unknown account")
            onboarded += p[0]
            returnUrls[p[0]]?.let { Reply(302, headers = mapOf("Location" to it)) } ?: Reply(200, raw = "Onboarding complete".toByteArray())
        }
        s.route("GET", "/v1/wallet/wise/currencies") { req, _ ->
            s.authed(req)
            Reply(200, obj("currencies" to (s.seed["wiseCurrencies"] ?: js(emptyList<String>()))))
        }
        s.route("POST", "/v1/wallet/payout") { req, _ ->
            val user = s.authed(req)
            val key = req.headers["idempotency-key"] ?: req.need("reference_key")
            payouts[user.id + "|" + key]?.let { return@route Reply(200, it) }
            val m = ownMethod(req, req.need("payment_method_id"))
            if (withholding(user.id).bool("blocked") == true) throw ApiFail(403, "forbidden", "A valid tax form is required before payouts")
            val amount = req.str("amount")?.toDoubleOrNull() ?: 0.0
            if (amount <= 0 || amount > available(user.id))
                throw ApiFail(422, "validation_failed", "Amount must be between 1 and the available balance", mapOf("available" to available(user.id).toString()))
            val id = credit(user.id, "PAYOUT", -amount, "cashier", null, key)
            val answer = obj("transaction" to obj("id" to id, "state" to "pending", "amount" to amount, "currency" to (req.str("currency") ?: "PTS")),
                "tx_hash" to "0x" + sha256Hex(id.toByteArray()), "payment_method_id" to m.id)
            payouts[user.id + "|" + key] = answer
            Reply(200, answer)
        }
    }

    // ---- tax forms ----

    private fun activeForm(userId: String) = forms.lastOrNull {
        it["persona_user_id"]?.jsonPrimitive?.content == userId && it["status"]?.jsonPrimitive?.content == "active" &&
            Instant.parse(it["expires_at"]!!.jsonPrimitive.content).isAfter(Instant.now())
    }

    private fun withholding(userId: String): JsonObject {
        val form = activeForm(userId)
        val declared = intents[userId]?.first
        val treaty = form?.get("treaty_rate_bps")?.jsonPrimitive?.content?.toIntOrNull()
        return when {
            form != null -> obj("chapter_3_rate_bps" to (treaty ?: 3000), "status" to "active", "certificate_id" to form["id"],
                "expires_at" to form["expires_at"], "declared_us_status" to declared, "requires_w8" to false,
                "rule_applied" to if (treaty != null) "treaty_rate" else "w8ben_statutory_rate", "blocked" to false)
            declared == "us_person" -> obj("chapter_3_rate_bps" to 0, "declared_us_status" to declared, "requires_w8" to false,
                "rule_applied" to "us_person_declared", "blocked" to false)
            else -> obj("chapter_3_rate_bps" to 3000, "declared_us_status" to declared, "requires_w8" to true,
                "rule_applied" to if (declared == null) "no_declaration" else "w8ben_missing", "blocked" to true)
        }
    }

    private fun taxRoutes() {
        s.route("POST", "/v1/wallet/tax-form-intents") { req, _ ->
            val user = s.authed(req)
            val status = req.need("declared_us_status")
            if (status !in setOf("us_person", "non_us_person", "unsure")) throw ApiFail(422, "validation_failed", "Unknown declared_us_status")
            intents[user.id] = status to Instant.now()
            Reply(200, obj("persona_user_id" to user.id, "declared_us_status" to status, "declared_at" to intents[user.id]!!.second.toString(),
                "source" to (req.str("source") ?: "motionex")))
        }
        s.route("GET", "/v1/wallet/tax-forms/current") { req, _ ->
            val user = s.authed(req)
            Reply(200, JsonObject(activeForm(user.id) ?: throw ApiFail(404, "not_found", "No current tax form")))
        }
        s.route("POST", "/v1/wallet/tax-forms") { req, _ ->
            val user = s.authed(req)
            for (field in listOf("name", "country_of_citizenship", "signer_name", "perjury_statement_text")) req.need(field)
            activeForm(user.id)?.set("status", JsonPrimitive("superseded"))
            val now = Instant.now()
            val form = LinkedHashMap<String, JsonElement>(req.json)
            form.remove("source")
            form += obj("id" to s.nextId("w8"), "persona_user_id" to user.id, "form_type" to "W-8BEN", "form_revision" to "October 2021",
                "status" to "active", "signer_capacity" to (req.str("signer_capacity") ?: "beneficial_owner"), "signed_at" to now.toString(),
                "signer_ip" to (req.headers["x-forwarded-for"] ?: "127.0.0.1"), "signer_user_agent" to (req.headers["user-agent"] ?: "unknown"),
                "signer_session_id" to sha256Hex((req.headers["authorization"] ?: "").toByteArray()).take(16),
                "perjury_statement_hash" to sha256Hex(req.need("perjury_statement_text").toByteArray()),
                "ui_locale" to (req.str("ui_locale")?.ifBlank { null } ?: "en"), "submitted_via_product" to (req.str("source") ?: "motionex"),
                "expires_at" to LocalDate.now(ZoneOffset.UTC).plusYears(3).withDayOfYear(1).plusYears(1).atStartOfDay().toInstant(ZoneOffset.UTC).minusSeconds(1).toString(),
                "created_at" to now.toString())
            forms += form
            Reply(201, JsonObject(form))
        }
        s.route("POST", "/v1/wallet/tax-forms/{}/invalidate") { req, p ->
            val user = s.authed(req)
            val form = forms.firstOrNull { it["id"]?.jsonPrimitive?.content == p[0] && it["persona_user_id"]?.jsonPrimitive?.content == user.id }
                ?: throw ApiFail(404, "not_found", "Tax form not found")
            if (form["status"]?.jsonPrimitive?.content != "active") throw ApiFail(409, "conflict", "Tax form is not active")
            form += obj("status" to "invalidated", "invalidated_at" to Instant.now().toString(), "invalidation_reason" to req.need("reason"))
            Reply(200, JsonObject(form))
        }
        s.route("GET", "/v1/wallet/withholding-status") { req, _ -> Reply(200, withholding(s.authed(req).id)) }
    }
}
