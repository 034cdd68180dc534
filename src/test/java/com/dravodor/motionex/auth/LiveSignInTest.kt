/*
 * Signs in through PersonaAuthService and AppSession against a local StubServer, then makes
 * authenticated calls through LiveApiClient. The server URL goes through the motionex.apiBaseUrl
 * property, which stop clears after the test. The session and the client share one token store.
 */
package com.dravodor.motionex.auth

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.appcore.ConnectivitySnapshot
import com.dravodor.motionex.invite.LiveInviteApi
import com.dravodor.motionex.signing.MeUser
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

/** Sign-in through the live clients against the server stand-in. */
class LiveSignInTest {
    /**
     * Started while the test instance is built, so the property is set before the service makes
     * its first call.
     */
    private val server = StubServer().also { System.setProperty("motionex.apiBaseUrl", it.start()) }
    private val http = OkHttpClient()
    private val store = DataStoreTokenStore(PreferenceDataStoreFactory.create { File(Files.createTempDirectory("l").toFile(), "a.preferences_pb") })
    private val service = PersonaAuthService(http, NetworkFailureReporter("h", { ConnectivitySnapshot.UNKNOWN }, { _, _, _ -> }))
    private val session = AppSession(store, service)

    @After
    fun stop() {
        server.stop()
        System.clearProperty("motionex.apiBaseUrl")
    }

    @Test
    fun signInThenAuthenticatedCallsAndWrongPasswordRejected() = runBlocking {
        // A wrong password must fail with InvalidCredentials rather than a general error.
        assertTrue(runCatching { service.signIn("demo@motionex.test", "wrong-pass") }.exceptionOrNull() is AuthError.InvalidCredentials)

        session.signIn(service.signIn("demo@motionex.test", "demo-pass-1"))
        assertEquals(AuthState.SignedIn, session.state.value)
        assertEquals("u_demo", session.userId.value)

        // Uses the same store the session was given, so its calls carry the demo user's sign-in.
        val client = LiveApiClient(http, store, service)
        assertEquals("u_demo", client.send(Endpoint(HttpMethod.GET, "/v1/users/me", deserializer = MeUser.serializer())).id)
        assertTrue(LiveInviteApi(client).attach("WELCOME").attributed)
    }
}
