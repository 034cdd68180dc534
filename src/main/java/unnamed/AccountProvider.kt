package unnamed

import android.content.Context

/**
 * Process-wide holder of the application context, set by the application at start, and the
 * attributes of the "process.exit" event the application reports about the previous process.
 */
object AccountProvider {
    @JvmField
    @Volatile
    var appContext: Context? = null

    @JvmStatic
    fun exitAttributes(
        reason: String,
        importance: Int,
        wasRecording: Boolean,
        wasUploading: Boolean,
        systemDominantKill: Boolean,
    ): Map<String, String> = mapOf(
        "exit.reason" to reason,
        "exit.importance" to importance.toString(),
        "exit.wasRecording" to wasRecording.toString(),
        "exit.wasUploading" to wasUploading.toString(),
        "exit.systemDominantKill" to systemDominantKill.toString(),
    )
}
