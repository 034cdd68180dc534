package unnamed

import com.dravodor.motionex.MainActivity

/**
 * Startup step that re-enqueues pending uploads, honouring the
 * Wi-Fi-only upload setting.
 */
class UploadConfigurer(
    private val workManager: UploadScheduler,
    private val uploadJob: Sender,
    private val uploadSource: FileMetadataStore,
    private val uploadConfig: PersistentCache,
    private val preferences: Preferences,
    private val activity: MainActivity,
) {
    /**
     * Builds the re-enqueue options and hands pending uploads to the platform helper for
     * rescheduling.
     */
    suspend fun run() {
        val platform = PlatformHelper.instance

        val options = ReenqueueOptions(
            uploadJob = uploadJob,
            uploadSource = uploadSource,
            cache = uploadConfig,
            notifier = activity,
            policy = RetryDefaults.policy,
            clock = ClockSource,
            timeouts = TimeoutSource,
        )
        // An unset preference reads as true, so uploads default to Wi-Fi only.
        val wifiOnly = preferences.store.getBoolean("settings.wifiOnlyUpload", true)
        // A pending item with a blank filename is named "Recording".
        platform.reenqueuePending(
            workManager = workManager,
            uploadJob = uploadJob,
            options = options,
            wifiOnly = wifiOnly,
            nameFor = { it.filename.ifBlank { "Recording" } },
        )
    }
}
