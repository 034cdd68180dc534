/*
 * Walks the W-8BEN wizard in TaxFormScreen step by step under Robolectric, with LiveTaxFormApi
 * signed in against a local StubServer. Each step first types a bad value, reads the rendered text
 * through ComposeHostDriver to find the inline error and the disabled Next or Sign and submit
 * button, then fixes the value and moves on. After submitting, the test reads the saved form and
 * the withholding status straight from the API. It then revokes the form and expects the wizard to
 * start over at the U.S.-person question, with withholding blocked again.
 */
package com.dravodor.motionex.settlement

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import androidx.compose.ui.platform.ComposeHostDriver.tap
import androidx.compose.ui.platform.ComposeHostDriver.type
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The W-8BEN wizard against the server stand-in: each step's check holds Next back, the submitted form is shown, then revoked. */
@RunWith(RobolectricTestRunner::class)
class TaxFormWizardTest {
    private val server = StubServer()
    /**
     * Port 0 picks a free port; the returned base URL serves both sign-in and the tax form
     * endpoints.
     */
    private val url = server.start("127.0.0.2", 0)
    private val http = OkHttpClient()

    @After fun stop() = server.stop()

    @Test
    fun wizardStepsGateNextThenSubmitShowsTheFormAndRevokeStartsOver() {
        val body = """{"email":"demo@motionex.test","password":"demo-pass-1"}""".toRequestBody("application/json".toMediaType())
        val login = http.newCall(Request.Builder().url("$url/api/v1/mobile/auth/login").post(body).build()).execute().body!!.string()
        val token = Json.parseToJsonElement(login).jsonObject["access_token"]!!.jsonPrimitive.content
        // The client reads its bearer token from this flow, which always emits the token just
        // signed in.
        val api = LiveTaxFormApi(url, object : TokenProvider { override fun tokenFlow() = flowOf(token) }, http)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = TaxFormViewModel(api, "en")
        activity.setContent { TaxFormScreen(vm, {}) }
        settle()
        tap("No, I'm not a U.S. person")
        settle()
        assertTrue(screen(), screen().contains("Identification"))

        type("Full name", "Ada Lovelace")
        type("Country of citizenship", "GB")
        settle()
        // Name and citizenship alone aren't enough: Next stays disabled until the foreign TIN is
        // filled.
        assertTrue(screen().contains("[Next] (disabled)"))
        type("Foreign tax ID number (TIN)", "GB123456")
        settle()
        tap("Next")
        settle()

        type("Street address", "PO Box 12")
        type("City", "London")
        type("Country", "United Kingdom")
        settle()
        // A P.O. box fails the permanent-address check even when city and country are filled.
        assertTrue(screen().contains("A P.O. box can't be used as your permanent address.") && screen().contains("[Next] (disabled)"))
        type("Street address", "12 St James's Square")
        settle()
        tap("Next")
        settle()

        tap("Claim tax treaty benefits")
        settle()
        type("Treaty country", "United Kingdom")
        type("Treaty article", "12")
        // 31 is one above the 30 % ceiling.
        type("Withholding rate (%)", "31")
        settle()
        assertTrue(screen().contains("Enter a rate from 0 to 30.") && screen().contains("[Next] (disabled)"))
        // 0 is the lower bound and is accepted; the filed form later shows it as 0 basis points.
        type("Withholding rate (%)", "0")
        settle()
        tap("Next")
        settle()

        tap("I certify the statement above under penalties of perjury.")
        // A shortened name fails the exact match with the Full name field.
        type("Signature (type your full name)", "A. Lovelace")
        settle()
        assertTrue(screen().contains("The signature must match the name you entered.") && screen().contains("[Sign and submit] (disabled)"))
        type("Signature (type your full name)", "Ada Lovelace")
        settle()
        tap("Sign and submit")
        settle()
        assertTrue(screen(), screen().contains("Your W-8BEN is on file") && screen().contains("Ada Lovelace"))
        // Read from the server, not the screen, to confirm the form was actually stored.
        val filed = runBlocking { api.currentTaxForm() }!!
        assertEquals(0, filed.treatyRateBps)
        assertFalse(runBlocking { api.withholdingStatus() }.blocked)

        tap("Revoke this form")
        settle()
        // The second tap answers the confirmation that "Revoke this form" opens.
        tap("Revoke")
        settle()
        assertTrue(screen(), screen().contains("Are you a U.S. person for tax purposes?"))
        // With no form on file, withholding is blocked again.
        assertTrue(runBlocking { api.withholdingStatus() }.blocked)
    }

    private fun screen() = ComposeHostDriver.screen()

    /**
     * Real sleeps let OkHttp calls finish on their own threads, and looper time lets Compose
     * recompose; eight rounds.
     */
    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
