/*
 * Drives the Stripe Connect onboarding screen under Robolectric against a local StubServer. The
 * test signs in over HTTP to get a bearer token, hands it to LiveWalletApi through a
 * TokenProvider, taps the set-up button and reads the link the screen sends out as an activity
 * intent. Fetching that link plays the person finishing onboarding in the browser. Pausing and
 * resuming the activity then brings the screen back, and the test checks both the onConnected
 * callback and the server's list of payout methods.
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

/** Stripe onboarding against the server stand-in: the account link opens in the browser; back in the app the method is registered. */
@RunWith(RobolectricTestRunner::class)
class StripeOnboardingScreenTest {
    private val server = StubServer()
    /**
     * Port 0 lets the server pick a free port; start returns the base URL every client here uses.
     */
    private val url = server.start("127.0.0.2", 0)
    /**
     * Redirects aren't followed, so fetching the onboarding link only requests that URL and
     * ignores any redirect it answers with.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    @After fun stop() = server.stop()

    @Test
    fun accountLinkOpensInTheBrowserAndTheReturnRegistersAVerifiedStripeMethod() {
        val body = """{"email":"demo@motionex.test","password":"demo-pass-1"}""".toRequestBody("application/json".toMediaType())
        val login = http.newCall(Request.Builder().url("$url/api/v1/mobile/auth/login").post(body).build()).execute().body!!.string()
        val token = Json.parseToJsonElement(login).jsonObject["access_token"]!!.jsonPrimitive.content
        val api = LiveWalletApi(url, object : TokenProvider { override fun tokenFlow() = flowOf(token) }, http)

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var connected = false
        controller.get().setContent { StripeConnectOnboardingScreen(api, { connected = true }, {}, {}) }
        settle()
        ComposeHostDriver.tap("Set up Stripe payouts")
        // The screen opens the link through an intent; Robolectric records it instead of launching
        // a browser.
        val link = shadowOf(controller.get()).nextStartedActivity.dataString!!
        assertTrue(link, link.startsWith("$url/connect/onboarding/"))

        // The person finishes onboarding in the browser, then comes back to the app.
        http.newCall(Request.Builder().url(link).build()).execute().close()
        // Coming back to the foreground is the point where the screen is expected to register the
        // method.
        controller.pause().resume()
        settle()
        assertTrue(connected)
        val method = runBlocking { api.payoutMethods() }.single()
        assertEquals(PayoutMethodType.stripe, method.methodType)
        assertTrue(method.verified)
    }

    /**
     * Real 50 ms sleeps let OkHttp's threads finish, and 100 ms of looper time lets Compose and
     * timers run; eight rounds of both.
     */
    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
