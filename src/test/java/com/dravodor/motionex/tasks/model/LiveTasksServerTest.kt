/*
 * Signs two accounts in against the stub server through the real auth service and token store,
 * then calls LiveTasksRepository over OkHttp. signedIn gives each account its own preferences
 * file, saves the tokens from signIn, and builds a LiveApiClient that holds both the store and the
 * auth service. The test shortens the server's access-token lifetime before signing in and waits
 * past it, so the accept call has to go through a token refresh. The accept must still succeed and
 * take the task out of the available list, and the second account must then get task_unavailable
 * for it.
 */
package com.dravodor.motionex.tasks.model

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test

/** The live task client against the server stand-in: an expired token refreshed on 401, accept and its conflict. */
class LiveTasksServerTest {
    @get:Rule val stand = StubServerRule()
    private val server = stand.server
    private val http = OkHttpClient()
    /**
     * The second argument calls error() when invoked, so any reported network failure fails the
     * test; the three-argument lambda ignores what it is given.
     */
    private val auth = PersonaAuthService(http, NetworkFailureReporter("test", { error("no failure expected") }, { _, _, _ -> }))

    private suspend fun signedIn(email: String, password: String): LiveTasksRepository {
        // Each call gets a new temporary directory, so the two accounts never share a preferences
        // file; DataStore also refuses two active instances on one file.
        val store = DataStoreTokenStore(PreferenceDataStoreFactory.create { File(Files.createTempDirectory("tok").toFile(), "a.preferences_pb") })
        store.save(auth.signIn(email, password))
        return LiveTasksRepository(LiveApiClient(http, store, auth))
    }

    @Test
    fun acceptedTaskLeavesAvailableListAndIsUnavailableToOthers() = runBlocking {
        // This is set before either sign-in, so every token issued in this test gets the
        // one-second lifetime.
        server.accessTtlSeconds = 1
        val demo = signedIn("demo@motionex.test", "demo-pass-1")
        val other = signedIn("new@motionex.test", "new-pass-1")
        // This list call comes straight after sign-in, inside the lifetime, so it needs no
        // refresh.
        val task = demo.list(TaskStatus.available).items.first()
        // The access token has expired by now: the call gets a 401, refreshes once and is retried.
        Thread.sleep(1_100)
        // The 1,100 ms sleep is 100 ms past the one-second lifetime.
        assertEquals(TaskStatus.accepted, demo.accept(task.id).status)
        assertFalse(demo.list(TaskStatus.available).items.any { it.id == task.id })
        // If the accept succeeds, exceptionOrNull() is null and the non-null cast throws; any
        // other error type also fails the cast, so only an API error gets past this line.
        val conflict = runCatching { other.accept(task.id) }.exceptionOrNull() as TransportError.Api
        assertEquals(ApiErrorCode.task_unavailable, conflict.error.code)
    }
}
