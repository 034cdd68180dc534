/*
 * Exercises the notification runtime through FirebaseMessaging: push() delivers a message written
 * as a key=value string, and getInstance().token yields a device token. The init block signs in to
 * the server from StubServerRule, saves the tokens and installs a NotificationsRuntime in the
 * shared ref; stop() resets the ref after each test. The first test checks what a push leaves in
 * the store and the notification manager, and the second polls the server until the new token is
 * registered.
 */
package com.dravodor.motionex.notifications

import android.app.NotificationManager
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.MainActivity
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The messaging service: a push becomes an in-app item and a system notification; a new token is stored and registered. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StubServerRule()
    private val http = OkHttpClient()
    private val store = NotificationStore()
    private val api: LiveDeviceTokenApi

    init {
        // Its connectivity lambda calls error(), so reaching it throws an IllegalStateException.
        val auth = PersonaAuthService(http, NetworkFailureReporter("test", { error("no failure expected") }, { _, _, _ -> }))
        val tokens = DataStoreTokenStore(PreferenceDataStoreFactory.create { File(app.filesDir, "t.preferences_pb") })
        // Signs in once while the test instance is built, so the client below sends requests with
        // a saved session.
        runBlocking { tokens.save(auth.signIn("demo@motionex.test", "demo-pass-1")) }
        api = LiveDeviceTokenApi(LiveApiClient(http, tokens, auth))
        // The cache writes to app storage; the second test reads it back through a new
        // FcmTokenCache.
        NotificationsRuntime.ref.set(NotificationsRuntime(api, store, FcmTokenCache(app)))
    }

    @After
    fun stop() {
        NotificationsRuntime.ref.set(null)
    }

    @Test
    fun aPushIsListedAndNotifiedAndItsTapOpensItsLinkWhileUnknownKindsAndMissingFieldsAreDropped() {
        // A complete message with id, kind, title, body and link; this is the one expected to be
        // kept.
        FirebaseMessaging.push(app, "id=n1 kind=newTask title=\"New task\" body=\"Open it\" deepLink=worldsight://task/t1")
        // promo is not a NotificationKind, and the next message has no body or id, so both are
        // dropped and single() finds one item.
        FirebaseMessaging.push(app, "kind=promo title=Sale body=Now")
        FirebaseMessaging.push(app, "kind=reviewApproved title=Approved")

        val item = store.items.value.single()
        assertEquals(listOf(NotificationKind.newTask, "New task", "Open it"), listOf(item.kind, item.title, item.body))
        // Exactly one system notification is posted; its content intent targets MainActivity with
        // the link as its data.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(listOf(MainActivity::class.java.name, "worldsight://task/t1"), listOf(tap.component!!.className, tap.dataString))
    }

    @Test
    fun aNewTokenIsStoredAndRegisteredWithTheServer() {
        val token = FirebaseMessaging.getInstance().token.result
        // Idling the main looper runs the pending work that stores the new token in the cache.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(token, FcmTokenCache(app).cachedToken)
        // The server knows the device only once it is registered: unregistering an unknown token fails.
        val deadline = System.currentTimeMillis() + 5_000
        // Registration completes asynchronously, so unregister is retried every 50 ms; check
        // throws once the 5 s deadline passes.
        while (runCatching { runBlocking { api.unregister(token) } }.isFailure) {
            check(System.currentTimeMillis() < deadline) { "token not registered" }
            Thread.sleep(50)
        }
    }
}
