/*
 * Drives AppSession, PersonaAuthService and LiveApiClient through one OkHttp client whose
 * interceptor answers every request in memory. Each test scripts replies by swapping the answer
 * lambda, then checks the calls log and the stored credentials. The token store is a DataStore in
 * a fresh temporary directory per test instance, and stored() seeds it with an expiry measured
 * from now. Refresh requests are expected to carry no Authorization header, which the log shows as
 * "-", while API calls carry the bearer of the current access token.
 */
package com.dravodor.motionex.auth

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.appcore.ConnectivitySnapshot
import com.dravodor.motionex.signing.MeUser
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** Session rules: refresh near expiry or on a 401 (once, then retry), sign-out when refresh is refused (not when offline). */
class SessionTest {
    /**
     * Each entry holds method, encoded path and Authorization header (or "-"), in the order the
     * interceptor saw them. Tests compare whole lists, so the order and the number of requests
     * both matter.
     */
    private val calls = mutableListOf<String>()
    private val reported = mutableListOf<Map<String, String>>()
    /**
     * Reply to each request as a status and a JSON body. It defaults to 500 with an empty body,
     * and a test may make it throw to fail the request inside the interceptor.
     */
    private var answer: (Request) -> Pair<Int, String> = { 500 to "" }
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        calls += "${request.method} ${request.url.encodedPath} ${request.header("Authorization") ?: "-"}"
        // Paths ending in /offline never reach answer; the IOException surfaces as a network
        // failure, which the last test uses to check reporting.
        if (request.url.encodedPath.endsWith("/offline")) throw IOException("unreachable")
        val (code, body) = answer(request)
        // The response is built directly, so no socket is opened; the body is always labelled
        // JSON, even the "<html>" reply in the last test.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()
    private val store = DataStoreTokenStore(
        PreferenceDataStoreFactory.create { File(Files.createTempDirectory("s").toFile(), "auth.preferences_pb") },
    )
    /**
     * The reporter's connectivity lambda always gives UNKNOWN, and its sink keeps only the tag map
     * of each report.
     */
    private val service = PersonaAuthService(
        http,
        NetworkFailureReporter("api.test", { ConnectivitySnapshot.UNKNOWN }, { _, tags, _ -> reported += tags }),
    )
    private val session = AppSession(store, service)
    /**
     * Refresh reply with new access token a2 and refresh token u1:r2; the tests check that a2 ends
     * up in the store.
     */
    private val tokens = """{"access_token":"a2","expires_in":3600,"refresh_token":"u1:r2"}"""
    /**
     * Body for /v1/users/me, decoded into MeUser; its id u1 matches the user in the stored
     * credentials.
     */
    private val me = """{"id":"u1","name":"N","agreement":{"currentVersion":"v1","needsResignature":false}}"""

    /**
     * Saves user u1 with access a1 and refresh u1:r1, expiring at now plus expiresInMs; a negative
     * value stores an already expired session, e.g. -1_000 expired a second ago.
     */
    private fun stored(expiresInMs: Long) = runBlocking {
        store.save(SessionCredentials("u1", "a1", "u1:r1", System.currentTimeMillis() + expiresInMs))
    }

    @Test
    fun bootstrapRefreshesASessionAboutToExpireAndKeepsAFreshOne() = runBlocking {
        // With 30 s left the session counts as about to expire, so bootstrap is expected to
        // refresh before reporting SignedIn.
        stored(30_000)
        answer = { 200 to tokens }
        session.bootstrap()
        assertEquals(AuthState.SignedIn, session.state.value)
        assertEquals("a2", store.load()?.accessToken)
        assertEquals(listOf("POST /api/v1/mobile/auth/refresh -"), calls)

        // The refreshed token lasts 3600 s, so a second bootstrap must make no request at all.
        calls.clear()
        session.bootstrap()
        assertEquals(emptyList<String>(), calls)
        assertEquals("u1", session.userId.value)
    }

    @Test
    fun bootstrapSignsOutAndClearsWhenRefreshFails() = runBlocking {
        stored(-1_000)
        // Offline is no refusal: the stored session stays signed in.
        answer = { throw IOException("offline") }
        session.bootstrap()
        assertEquals(AuthState.SignedIn, session.state.value)
        assertEquals("a1", store.load()?.accessToken)
        // A 401 with invalid_grant is a refusal, unlike the thrown IOException above, so this time
        // the session ends and the stored credentials are removed.
        answer = { 401 to """{"error":{"code":"invalid_grant","message":"expired"}}""" }
        session.bootstrap()
        assertEquals(AuthState.SignedOut, session.state.value)
        assertNull(store.load())
    }

    @Test
    fun liveClientRefreshesOnceOn401ThenRetries() = runBlocking {
        // An hour left, so nothing refreshes up front; the only trigger is the 401 from the API.
        stored(3_600_000)
        // Only a2 is accepted and anything else gets 401, so a second refresh or a retry with a1
        // would show up as an extra entry in calls.
        answer = { r ->
            when {
                r.url.encodedPath.endsWith("/refresh") -> 200 to tokens
                r.header("Authorization") == "Bearer a2" -> 200 to me
                else -> 401 to """{"code":"unauthenticated","message":"expired"}"""
            }
        }
        val client = LiveApiClient(http, store, service)
        val user = client.send(Endpoint(HttpMethod.GET, "/v1/users/me", deserializer = MeUser.serializer()))
        assertEquals("u1", user.id)
        assertEquals(
            listOf("GET /v1/users/me Bearer a1", "POST /api/v1/mobile/auth/refresh -", "GET /v1/users/me Bearer a2"),
            calls,
        )
        assertEquals("a2", store.load()?.accessToken)
    }

    @Test
    fun liveClientSignsOutWhenRefreshIsRejected() = runBlocking {
        stored(3_600_000)
        // The refusal uses the flat error and error_description body shape, unlike the nested
        // error object in the bootstrap test.
        answer = { r -> if (r.url.encodedPath.endsWith("/refresh")) 401 to """{"error":"invalid_grant","error_description":"revoked"}""" else 401 to "" }
        try {
            LiveApiClient(http, store, service).send(Endpoint(HttpMethod.GET, "/v1/users/me", deserializer = MeUser.serializer()))
            // fail() raises an AssertionError, which the catch below does not match, so a normal
            // return from send still fails the test.
            fail()
        } catch (e: AuthError.InvalidCredentials) {
        }
        // The refused refresh must also wipe the stored session.
        assertNull(store.load())
    }

    @Test
    fun authErrorsAreMappedFromBothBodyShapesAndNetworkFailuresAreReported() = runBlocking {
        answer = { 401 to """{"error":{"code":"invalid_credentials","message":"bad"}}""" }
        assertTrue(runCatching { service.signIn("a@b.c", "pw") }.exceptionOrNull() is AuthError.InvalidCredentials)
        // A flat error string on 502 is expected to become a Server error with code PROXY_ERROR
        // and that string as its message.
        answer = { 502 to """{"error":"bad gateway"}""" }
        val proxy = runCatching { service.signIn("a@b.c", "pw") }.exceptionOrNull() as AuthError.Server
        assertEquals("PROXY_ERROR" to "bad gateway", proxy.code to proxy.serverMessage)
        // A non-JSON body and a nested error without a message both end up as Unexpected carrying
        // the HTTP status.
        answer = { 503 to "<html>" }
        assertEquals(503, (runCatching { service.signIn("a@b.c", "pw") }.exceptionOrNull() as AuthError.Unexpected).status)
        answer = { 500 to """{"error":{"code":"internal"}}""" }
        assertEquals(500, (runCatching { service.signIn("a@b.c", "pw") }.exceptionOrNull() as AuthError.Unexpected).status)
        // The same invalid_grant 401 on the Google path maps to OAuthSignInFailed rather than
        // InvalidCredentials.
        answer = { 401 to """{"error":{"code":"invalid_grant","message":"bad token"}}""" }
        assertTrue(runCatching { service.signInWithGoogle("x.y.z") }.exceptionOrNull() is AuthError.OAuthSignInFailed)

        // Posting to the path offline hits the interceptor's throw; the result is
        // AuthError.Network, and exactly one report is made, tagged with that path.
        val offline = runCatching { service.post("offline", "x", kotlinx.serialization.serializer<String>(), kotlinx.serialization.serializer<String>(), "t") }
        assertTrue(offline.exceptionOrNull() is AuthError.Network)
        assertEquals("/offline", reported.single()["http.path"])
    }
}
