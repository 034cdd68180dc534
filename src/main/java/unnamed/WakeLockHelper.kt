package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Claims on recordings being uploaded: at most one claim per recording, each with a token and a
 * cancel action.
 */
object WakeLockHelper {
    /** Token to recording id. */
    val claims = ConcurrentHashMap<UploadNotifier, String>()

    /** Recording id to the cancel action of its claim. */
    val active = ConcurrentHashMap<String, () -> Unit>()

    /** A new token, or null when the recording is already claimed. */
    fun acquire(recordingId: String, onCancel: () -> Unit): UploadNotifier? {
        if (active.putIfAbsent(recordingId, onCancel) != null) return null
        val token = UploadNotifier(recordingId)
        claims[token] = recordingId
        return token
    }

    fun release(token: UploadNotifier) {
        claims.remove(token)?.let { active.remove(it) }
    }

    /** Releases the claim and runs its cancel action. */
    fun cancel(token: UploadNotifier) {
        claims.remove(token)?.let { active.remove(it)?.invoke() }
    }
}
