/*
 * Runs LiveWalletApi and LiveTaxFormApi against a local StubServer as the demo user, signing in
 * over plain HTTP for the access token that both clients read through a TokenProvider. The first
 * test shows that a payout is refused with 403 until a W-8BEN is on file. It then shows that
 * repeating a request with the same reference key returns the same transaction and debits the
 * balance once. The second test shows that a missing token comes back as WalletError.Unauthorized.
 */
package com.dravodor.motionex.settlement

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

/** The wallet clients against the server stand-in, as the signed-in demo user. */
class WalletServerTest {
    private val server = StubServer()
    private val url = server.start("127.0.0.2", 0)
    private val http = OkHttpClient()

    @After fun stop() = server.stop()

    /**
     * Posts the demo credentials and takes access_token out of the JSON reply; throws if the body
     * or that field is missing.
     */
    private fun signIn(): String {
        val body = """{"email":"demo@motionex.test","password":"demo-pass-1"}""".toRequestBody("application/json".toMediaType())
        val text = http.newCall(Request.Builder().url("$url/api/v1/mobile/auth/login").post(body).build()).execute().body!!.string()
        return Json.parseToJsonElement(text).jsonObject["access_token"]!!.jsonPrimitive.content
    }

    @Test
    fun crossmintMethodThenOnePayoutPerReferenceKey() = runBlocking {
        val token = signIn()
        val tokens = object : TokenProvider { override fun tokenFlow() = flowOf(token) }
        val wallet = LiveWalletApi(url, tokens, http)
        val tax = LiveTaxFormApi(url, tokens, http)
        // The withdrawable balance before any payout, so the test can later check that exactly one
        // debit happened.
        val before = wallet.wallet().withdrawable.amount

        val method = wallet.createCrossmintPayoutMethod(CrossmintRecipientDraft("0x" + "ab".repeat(20)))
        // A new Crossmint method comes back verified and default, so a payout can use it at once.
        assertTrue(method.verified && method.isDefault)
        val request = PayoutRequest(Money(100, "PTS"), method.id, "android-payout-test")
        // No tax form yet: the server answers 403, which the client wraps in
        // WalletError.Unexpected.
        assertEquals(403, (runCatching { wallet.payout(request) }.exceptionOrNull() as WalletError.Unexpected).status)

        tax.submitIntent(DeclaredUsStatus.non_us_person)
        // Filing the form is what lifts the block; the payout request itself stays the same.
        tax.submit(W8BenSubmissionRequest(name = "Ada", countryOfCitizenship = "GB", signerName = "Ada", perjuryStatementText = PerjuryCertification.text))
        assertTrue(tax.withholdingStatus().allowsMethod(PayoutMethodType.crossmint))
        val first = wallet.payout(request)
        // Same reference key, so the second call returns the first transaction instead of paying
        // again.
        val again = wallet.payout(request)
        assertEquals(first.transactionId, again.transactionId)
        val after = wallet.wallet()
        // Only 100 left the balance, despite two calls.
        assertEquals(before - 100, after.withdrawable.amount)
        assertEquals(TransactionKind.PAYOUT, (after.recent.first() as LedgerEntry).kind)
    }

    @Test
    fun withoutTokenTheWalletRefusesAsUnauthorized() = runBlocking {
        val nobody = object : TokenProvider { override fun tokenFlow() = flowOf<String?>(null) }
        val error = runCatching { LiveWalletApi(url, nobody, http).wallet() }.exceptionOrNull()
        // Compared for equality with WalletError.Unauthorized itself, not just by type.
        assertEquals(WalletError.Unauthorized, error)
    }
}
