/*
 * Checks the client-info report as the application wires it: the device id comes from ANDROID_ID,
 * or else from a generated id kept in preferences. An OkHttp interceptor decodes each request body
 * as JSON and answers 204 without using the network. deviceIdSent sets the platform id, clears the
 * reporter's last-sent time so a report is due, and returns the device_id that was sent. The
 * device id preferences are never cleared, so a generated id stays the same across calls.
 */
package com.dravodor.motionex.appcore

import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.ReportClientInfoRequest
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ClientInfoApi
import unnamed.ClientInfoBinding
import unnamed.ContextLambda
import unnamed.DeviceIdProvider
import unnamed.DispatchTask
import unnamed.PrefsAccessor
import unnamed.PrefsBinding

/** The client-info report as the root wires it: device id from the platform, else one kept in preferences. */
@RunWith(RobolectricTestRunner::class)
class ClientInfoDeviceIdTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bodies = mutableListOf<JsonObject>()
    /**
     * Keeps every posted body in bodies, so each report can be read back as JSON.
     */
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        bodies += Json.decodeFromString<JsonObject>(Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8())
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("m")
            .body("".toResponseBody(null)).build()
    }.build()
    private val store = DataStoreTokenStore(PreferenceDataStoreFactory.create { File(Files.createTempDirectory("c").toFile(), "a.preferences_pb") })
    private val client = LiveApiClient(http, store, PersonaAuthService(http, NetworkFailureReporter("h", { ConnectivitySnapshot.UNKNOWN }, { _, _, _ -> })))

    @Suppress("UNCHECKED_CAST")
    private fun reporter(): ClientInfoReporter {
        val prefs = app.getSharedPreferences("client_info_reporter", 0)
        val idPrefs = app.getSharedPreferences("device_id_provider", 0)
        // The id provider reads and writes only device_id_provider, which is kept across reports,
        // unlike the reporter's own preferences.
        val provider = DeviceIdProvider(ContextLambda(app, 3), PrefsAccessor(idPrefs, 0), PrefsBinding(idPrefs, 1))
        return ClientInfoReporter(
            ClientInfoApi(14, client), PrefsBinding(prefs, 0) as () -> Number, ClientInfoBinding(0, prefs) as (Long) -> Unit,
            DispatchTask(provider, 1, app) as () -> ReportClientInfoRequest,
        )
    }

    private fun deviceIdSent(androidId: String?): String {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        // Clearing the reporter's preferences makes the report due again, which avoids the
        // once-a-day check.
        app.getSharedPreferences("client_info_reporter", 0).edit().clear().commit()
        runBlocking { reporter().reportIfDue() }
        return bodies.last()["device_id"]!!.jsonPrimitive.content
    }

    @Test
    fun reportCarriesThePlatformIdElseAKeptGeneratedOne() {
        assertEquals("a1b2c3", deviceIdSent("a1b2c3"))
        // The fixed id is treated as missing, so a generated id is sent and kept in
        // device_id_provider.
        val generated = deviceIdSent("9774d56d682e549c") // the emulator's fixed id counts as none
        assertNotEquals("9774d56d682e549c", generated)
        // With no platform id, the kept generated id is sent again rather than a new one.
        assertEquals(generated, deviceIdSent(null))
        assertEquals("Android", bodies.last()["os_name"]!!.jsonPrimitive.content)
        // once a day: a second report the same day is not sent
        runBlocking { reporter().reportIfDue() }
        // Three bodies, one for each deviceIdSent call, so the final reportIfDue sent nothing.
        assertEquals(3, bodies.size)
    }
}
