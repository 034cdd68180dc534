package unnamed

import android.content.Context
import com.dravodor.motionex.settings.SettingsStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** The latest sideload release as the update server describes it (`latest.json`). */
@Serializable
data class UpdateInfo(
    @JvmField val version: String,
    @JvmField val versionCode: Int,
    @JvmField val downloadUrl: String,
    @JvmField val sizeBytes: Long,
    @JvmField val sha256: String,
    @JvmField val releaseNotes: String? = null,
    @JvmField val mandatory: Boolean = false,
)

/** The HTTP client the update check goes through. */
class UpdateEndpoint(@JvmField val client: OkHttpClient)

/** Fetches [UpdateInfo] (StopRecordingContinuation kind 7 does the request); the json argument is the compiled default. */
class UpdateChecker(endpoint: UpdateEndpoint, json: Json?, mask: Int) {
    @JvmField val httpClient: OkHttpClient = endpoint.client
}

/** The update checker's companion defaults, referenced by the root. */
object UpdateDefaults

/** The client-info reporter's companion defaults, referenced by the root. */
object ClientInfoDefaults

/** What the sideload updater is built from: the checker, its stored state and the app's version. */
class UpdateConfig {
    @JvmField var fetch: UpdateChecker? = null
    @JvmField var readState: Function0<Any?>? = null
    @JvmField var writeState: Function1<Any?, Any?>? = null
    @JvmField var versionName: Function0<Any?>? = null
    @JvmField var versionCode: Function0<Any?>? = null
}

/** The sideload updater: its config, the client that downloads the APK, and the snooze action (ItemUpdate kind 10). */
class SideloadUpdateEnvironment(
    @JvmField val source: UpdateConfig,
    @JvmField val apkConfig: OkHttpClient,
    @JvmField val snooze: Function1<Any?, Any?>,
) {
    /**
     * The release to offer, or null: none found (a failed check counts as none), not newer than this build, or
     * snoozed (ItemUpdate kind 10 keeps the snoozed version code and until when in the settings store).
     */
    suspend fun checkForUpdate(): UpdateInfo? {
        val checker = source.fetch ?: return null
        @Suppress("UNCHECKED_CAST")
        val info = withContext(Dispatchers.IO, StopRecordingContinuation(checker, null, 7) as suspend CoroutineScope.() -> Any?) as UpdateInfo?
            ?: return null
        if (info.versionCode <= source.versionCode!!.invoke().toString().toInt()) return null
        val settings = (snooze as? ItemUpdate)?.captured as? SettingsStore
        if (settings != null &&
            settings.prefs.getInt("settings.updateSnoozedVersionCode", 0) == info.versionCode &&
            System.currentTimeMillis() < settings.prefs.getLong("settings.updateSnoozedUntil", 0L)
        ) return null
        // The version code last offered is kept in the checker's own preferences.
        source.writeState?.invoke(info.versionCode)
        return info
    }

    /** "Later": this release is not offered again for three days. */
    fun skip(info: UpdateInfo) {
        snooze.invoke(info.versionCode)
    }
}

/** Download progress, a fraction from 0 to 1. */
fun interface ProgressCallback {
    fun onProgress(fraction: Float)
}

/** Downloads a release's APK into the cache (CaseSuspendLambda kind 4 checks its size and SHA-256). */
class UpdateDownloader(@JvmField val context: Context, @JvmField val httpClient: OkHttpClient) {
    @Suppress("UNCHECKED_CAST")
    suspend fun download(info: UpdateInfo, progress: ProgressCallback): File =
        withContext(Dispatchers.IO, CaseSuspendLambda(this, info, progress, null, 4) as suspend CoroutineScope.() -> Any?) as File
}

/** A failed update: the download ([UpdateDownloadException]) or its check ([UpdateVerificationException]). */
open class UpdateException(message: String, cause: Throwable?) : Exception(message, cause)
class UpdateDownloadException(message: String, cause: Throwable?) : UpdateException(message, cause)
class UpdateVerificationException(message: String, cause: Throwable?) : UpdateException(message, cause)
