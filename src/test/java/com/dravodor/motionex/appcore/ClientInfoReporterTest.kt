/*
 * Checks that ClientInfoReporter sends at most one report a day, and that a failed report does not
 * count as sent. The interceptor records each posted path and answers with the status the test
 * sets. The last-sent time is a plain field that the reporter reads and writes through the two
 * lambdas.
 */
package com.dravodor.motionex.appcore

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.ReportClientInfoRequest
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ClientInfoApi

class ClientInfoReporterTest {
    private var status = 204
    private val posted = mutableListOf<String>()
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        posted += chain.request().url.encodedPath
        // Answers locally with the current status, so a test can make a request fail by setting
        // status to 500.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("m")
            .body("".toResponseBody(null)).build()
    }.build()
    private val store = DataStoreTokenStore(PreferenceDataStoreFactory.create { File(Files.createTempDirectory("c").toFile(), "a.preferences_pb") })
    private val client = LiveApiClient(http, store, PersonaAuthService(http, NetworkFailureReporter("h", { ConnectivitySnapshot.UNKNOWN }, { _, _, _ -> })))
    private var last = 0L
    /**
     * The read lambda gives the reporter last, the write lambda stores the new time in it, and the
     * last lambda builds a fixed request.
     */
    private val reporter = ClientInfoReporter(ClientInfoApi(14, client), { last }, { last = it }) {
        ReportClientInfoRequest(osVersion = "15", deviceModel = "Pixel", locale = "en-US", timezone = "UTC")
    }

    @Test
    fun reportsAtMostOnceADayAndRetriesAfterAFailure() = runBlocking {
        status = 500
        reporter.reportIfDue()
        // Still 0, because a failed post must not record a time, so the next call tries again.
        assertEquals(0L, last)
        status = 204
        reporter.reportIfDue()
        reporter.reportIfDue()
        // Two posts, the failed one and the successful one; the third call came within the same
        // day and was skipped.
        assertEquals(listOf("/v1/users/me/client-info", "/v1/users/me/client-info"), posted)
        // Moving the last time back by one day and 1 ms makes the report due again.
        last -= 86_400_001L
        reporter.reportIfDue()
        assertEquals(3, posted.size)
    }
}
