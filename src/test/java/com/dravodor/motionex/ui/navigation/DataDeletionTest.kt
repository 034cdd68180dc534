/*
 * Builds a full AppEnvironment against the stub server with real data in place: a push token
 * registered on the server and cached on the device, a recording file, and a changed setting. It
 * then calls signOutAndWipe and checks each effect. Parts that deletion must not touch are wired
 * to throw if used: the recorder factory and the client-info reporter's last lambda. The config
 * repository fetches nothing. The assertions check that the sign-out callback ran and the account
 * is gone from the server. They also check that the cached token is cleared, the recordings
 * directory is empty, the setting is back to true, and that signing in again fails.
 */
package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.api.StubServerRule
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.dravodor.motionex.api.signedInClient
import com.dravodor.motionex.appcore.ClientInfoReporter
import com.dravodor.motionex.config.AppConfigCoordinator
import com.dravodor.motionex.config.AppConfigRepository
import com.dravodor.motionex.config.FileAppConfigStore
import com.dravodor.motionex.notifications.FcmTokenCache
import com.dravodor.motionex.notifications.LiveDeviceTokenApi
import com.dravodor.motionex.notifications.NotificationStore
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.settlement.MockTaxFormApi
import com.dravodor.motionex.settlement.MockWalletApi
import com.dravodor.motionex.signing.LiveUserApi
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.LiveTasksRepository
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadJobStore
import io.sentry.Stack
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ClientInfoApi
import unnamed.RecordingStorage
import unnamed.FileMetadataStore
import unnamed.FileStore
import unnamed.StubSupportTicketApi

/** Data deletion: the account deleted on the server, the push token unregistered, local data wiped, signed out. */
@RunWith(RobolectricTestRunner::class)
class DataDeletionTest {
    @get:Rule val stand = StubServerRule()
    private val server = stand.server

    @Test
    fun deletionRemovesTheAccountAndTheTokenWipesLocalDataAndSignsOut() = runBlocking {
        // runBlocking lets the test call the suspending register, store and deletion methods in
        // sequence.
        val context: Context = RuntimeEnvironment.getApplication()
        val files = File(context.filesDir, "MotionEx").apply { mkdirs() }
        val client = signedInClient(files)
        val deviceApi = LiveDeviceTokenApi(client)
        // The token is registered on the server first, so deletion has a device entry to
        // unregister.
        deviceApi.register("fcm-token-1")
        val tokenCache = FcmTokenCache(context)
        // commit() writes synchronously, so the cache holds the token before the wipe runs.
        tokenCache.prefs.edit().putString("fcm.token", "fcm-token-1").commit()
        val recordings = File(context.filesDir, "Recordings").apply { mkdirs() }
        File(recordings, "rec_1.mp4").writeText("take")
        // wifiOnlyUpload is turned off here so that finding it true at the end shows the settings
        // were reset.
        val settings = SettingsStore(context, "1.6.2", "658").apply { wifiOnlyUpload = false }
        val tasks = LiveTasksRepository(client)
        val accepted = FileAcceptedTaskStore(File(files, "acceptedTask.json"))
        val jobs = UploadJobStore(File(files, "UploadJobs"))
        val env = AppEnvironment(
            TasksEnvironment(tasks, LiveTasksRecordingsRepository(client), accepted, TaskAcceptService(tasks, accepted)),
            RecordingEnvironment(Stack(context, recordings), RecordingStorage(recordings), FileMetadataStore(File(files, "RecordingMetadata")),
                { _, _, _, _, _ -> error("no recorder") }, AppConfigCoordinator(object : AppConfigRepository { override suspend fun fetch() = null },
                    FileAppConfigStore(File(files, "appConfig.json")))),
            UploadEnvironment(UploadCoordinator(context, jobs), jobs),
            SettlementEnvironment(MockWalletApi(), null, MockTaxFormApi()),
            NotificationsEnvironment(NotificationStore(), deviceApi, tokenCache, MutableStateFlow(null)),
            StubSupportTicketApi(), FileStore(File(files, "HelpCenter/ticket-draft.json")),
            settings, LiveUserApi(client), ClientInfoReporter(ClientInfoApi(14, client), { 0 }, {}, { error("unused") }),
            "Demo", "demo@motionex.test", null, null,
        )
        var signedOut = false

        // The lambda sets signedOut, which the first assertion checks.
        signOutAndWipe(env, null) { signedOut = true }

        assertTrue(signedOut)
        assertTrue(server.users.values.none { it.email == "demo@motionex.test" })
        assertNull(tokenCache.getCachedToken())
        // list() returns null when the directory no longer exists, so the !! also requires
        // Recordings to remain, only emptied.
        assertEquals(emptyList<String>(), recordings.list()!!.toList())
        assertTrue(settings.wifiOnlyUpload)
        // A new directory means no saved tokens carry over, so this is a fresh sign-in, and it is
        // expected to fail because the account has been deleted.
        assertFalse(runCatching { signedInClient(File(files, "again").apply { mkdirs() }) }.isSuccess)
    }
}
