package unnamed

import java.util.concurrent.atomic.AtomicReference

/** One upload the foreground service runs: its recording, Wi-Fi-only flag, claim, hand-off state and job. */
class ActiveUpload(
    @JvmField val state: UploadState,
    @JvmField val wifiOnly: Boolean,
    @JvmField val notifier: UploadNotifier,
    @JvmField val handoff: HandoffState,
    @JvmField val jobRef: AtomicReference<Any?>,
) {
    /** The latest progress of this upload, summed into the service's notification. */
    @JvmField @Volatile var progress: UploadProgress = UploadProgress.INITIAL
}

/** Since when (elapsed realtime, ms) an upload has missed the network it needs; null while it has it. */
class HandoffState(@JvmField val wifiOnly: Boolean) {
    @JvmField var waitSince: Long? = null
}

/** What the service's network callback last saw: internet on the default network, and an unmetered one. */
data class NetworkState(@JvmField val defaultCapable: Boolean, @JvmField val activeCapable: Boolean) {
    companion object {
        @JvmField val UNKNOWN = NetworkState(false, false)
    }
}

/** The foreground notification's progress. */
sealed class ProgressState

data class Determinate(val fraction: Float) : ProgressState()

object Indeterminate : ProgressState()

/** An upload's network check: it goes on, waits for its network, or is handed to the scheduled job. */
enum class UploadTaskEnum { Continue, Waiting, HandOff }
