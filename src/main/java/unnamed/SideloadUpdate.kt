package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** The latest sideload release as the update server describes it (`latest.json`). */
@Serializable
data class UpdateInfo(
    val version: String,
    val versionCode: Int,
    val downloadUrl: String,
    val sizeBytes: Long,
    val sha256: String,
    val releaseNotes: String? = null,
    val mandatory: Boolean = false,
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
)
