package com.dravodor.motionex.api

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/** The app's API client signed in as the seed's demo user on the server stand-in (motionex.apiBaseUrl). */
fun signedInClient(context: Context): LiveApiClient = signedInClient(context.filesDir)

/** The same, its token file in [dir]. */
fun signedInClient(dir: File): LiveApiClient {
    val http = OkHttpClient()
    val auth = PersonaAuthService(http, NetworkFailureReporter("test", { error("no failure expected") }, { _, _, _ -> }))
    val tokens = DataStoreTokenStore(PreferenceDataStoreFactory.create { File(dir, "t.preferences_pb") })
    runBlocking { tokens.save(auth.signIn("demo@motionex.test", "demo-pass-1")) }
    return LiveApiClient(http, tokens, auth)
}

/** The server stand-in for one test: started at once with the API setting (motionex.apiBaseUrl) pointing at it, stopped after the test. */
class StubServerRule : org.junit.rules.ExternalResource() {
    val server = stubserver.StubServer().also { System.setProperty("motionex.apiBaseUrl", it.start("127.0.0.2", 0)) }

    override fun after() {
        server.stop()
        System.clearProperty("motionex.apiBaseUrl")
    }
}
