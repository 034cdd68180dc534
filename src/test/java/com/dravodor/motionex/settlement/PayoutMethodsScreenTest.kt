/*
 * Runs the wallet screen against StubServer over real HTTP. The test logs in to get a bearer
 * token, creates two payout methods through LiveWalletApi, then renders WalletScreen and taps Make
 * default and Delete. After each tap it asks the server for the payout methods again, so the check
 * covers both the request reaching the server and the on-screen list following it. Both APIs share
 * one OkHttpClient and a TokenProvider that always yields the same token.
 */
package com.dravodor.motionex.settlement

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import java.time.Duration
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
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Earnings tab against the server stand-in: payout methods listed, one made default, one deleted. */
@RunWith(RobolectricTestRunner::class)
class PayoutMethodsScreenTest {
    private val server = StubServer()
    /**
     * Port 0 lets the system pick a free port; start returns the base URL that the calls below
     * use.
     */
    private val url = server.start("127.0.0.2", 0)
    private val http = OkHttpClient()

    /**
     * JUnit builds a new instance, and so a new server, for each test; this stops that server
     * afterwards.
     */
    @After fun stop() = server.stop()

    @Test
    fun makeDefaultAndDeleteReachTheServerAndTheListFollows() {
        val body = """{"email":"demo@motionex.test","password":"demo-pass-1"}""".toRequestBody("application/json".toMediaType())
        val login = http.newCall(Request.Builder().url("$url/api/v1/mobile/auth/login").post(body).build()).execute().body!!.string()
        // The login reply is parsed by hand for access_token, which every later call sends through
        // the TokenProvider.
        val token = Json.parseToJsonElement(login).jsonObject["access_token"]!!.jsonPrimitive.content
        val api = LiveWalletApi(url, object : TokenProvider { override fun tokenFlow() = flowOf(token) }, http)
        // The address is 0x followed by 40 hex digits.
        val first = runBlocking { api.createCrossmintPayoutMethod(CrossmintRecipientDraft("0x" + "ab".repeat(20))) }
        val second = runBlocking { api.createWisePayoutMethod(WiseRecipientDraft("Ada Lovelace", "DE89370400440532013000", "EUR", WiseLegalType.PRIVATE)) }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = WalletViewModel(api, LiveTaxFormApi(url, object : TokenProvider { override fun tokenFlow() = flowOf(token) }, http))
        activity.setContent { WalletScreen(vm, null, {}, {}, {}, {}, {}, {}) }
        settle()
        // The second method's name appearing shows that the list was loaded from the server.
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains(second.displayName))

        ComposeHostDriver.tap("Make default")
        settle()
        // Afterwards the server reports exactly one default, the second method.
        assertEquals(listOf(second.id), runBlocking { api.payoutMethods() }.filter { it.isDefault }.map { it.id })

        // The delete control is labelled with the method's display name, so this tap targets the
        // second method only.
        ComposeHostDriver.tap("Delete ${second.displayName}")
        settle()
        // Only the first method remains on the server.
        assertEquals(listOf(first.id), runBlocking { api.payoutMethods() }.map { it.id })
        val screen = ComposeHostDriver.screen()
        assertTrue(screen, !screen.contains(second.displayName) && screen.contains(first.displayName))
    }

    /**
     * Sleeping 50 ms before each looper step gives OkHttp's network threads real time to answer;
     * ten rounds allow about half a second of wall time.
     */
    private fun settle() = repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
