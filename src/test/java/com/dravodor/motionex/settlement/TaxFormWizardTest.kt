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
    private val url = server.start("127.0.0.2", 0)
    private val http = OkHttpClient()

    @After fun stop() = server.stop()

    @Test
    fun wizardStepsGateNextThenSubmitShowsTheFormAndRevokeStartsOver() {
        val body = """{"email":"demo@motionex.test","password":"demo-pass-1"}""".toRequestBody("application/json".toMediaType())
        val login = http.newCall(Request.Builder().url("$url/api/v1/mobile/auth/login").post(body).build()).execute().body!!.string()
        val token = Json.parseToJsonElement(login).jsonObject["access_token"]!!.jsonPrimitive.content
        val api = LiveTaxFormApi(url, object : TokenProvider { override fun tokenFlow() = flowOf(token) }, http)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = TaxFormViewModel(api, "en")
        activity.setContent { TaxFormScreen(vm, {}) }
        settle()
        tap("settlement_tax_residency_no")
        settle()
        assertTrue(screen(), screen().contains("settlement_tax_id_title"))

        type("settlement_tax_name_label", "Ada Lovelace")
        type("settlement_tax_citizenship_label", "GB")
        settle()
        assertTrue(screen().contains("[common_next] (disabled)"))
        type("settlement_tax_ftin_label", "GB123456")
        settle()
        tap("common_next")
        settle()

        type("settlement_tax_address_street_label", "PO Box 12")
        type("settlement_tax_address_city_label", "London")
        type("settlement_tax_address_country_label", "United Kingdom")
        settle()
        assertTrue(screen().contains("settlement_tax_address_pobox_error") && screen().contains("[common_next] (disabled)"))
        type("settlement_tax_address_street_label", "12 St James's Square")
        settle()
        tap("common_next")
        settle()

        tap("settlement_tax_treaty_claim_label")
        settle()
        type("settlement_tax_treaty_country_label", "United Kingdom")
        type("settlement_tax_treaty_article_label", "12")
        type("settlement_tax_treaty_rate_label", "31")
        settle()
        assertTrue(screen().contains("settlement_tax_treaty_rate_error") && screen().contains("[common_next] (disabled)"))
        type("settlement_tax_treaty_rate_label", "0")
        settle()
        tap("common_next")
        settle()

        tap("settlement_tax_affirm_label")
        type("settlement_tax_signer_name_label", "A. Lovelace")
        settle()
        assertTrue(screen().contains("settlement_tax_signer_name_mismatch_error") && screen().contains("[settlement_tax_submit_button] (disabled)"))
        type("settlement_tax_signer_name_label", "Ada Lovelace")
        settle()
        tap("settlement_tax_submit_button")
        settle()
        assertTrue(screen(), screen().contains("settlement_tax_current_on_file_title") && screen().contains("Ada Lovelace"))
        val filed = runBlocking { api.currentTaxForm() }!!
        assertEquals(0, filed.treatyRateBps)
        assertFalse(runBlocking { api.withholdingStatus() }.blocked)

        tap("settlement_tax_revoke_button")
        settle()
        tap("settlement_tax_revoke_confirm_button")
        settle()
        assertTrue(screen(), screen().contains("settlement_tax_residency_question"))
        assertTrue(runBlocking { api.withholdingStatus() }.blocked)
    }

    private fun screen() = ComposeHostDriver.screen()

    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
