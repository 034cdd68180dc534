package unnamed

import android.content.Context

/**
 * The claim an upload holds on its recording (handed out by [WakeLockHelper]). The companion keeps
 * the set of recordings being uploaded, changed through reducers.
 */
class UploadNotifier(val recordingId: String) {
    companion object {
        @JvmStatic
        @Volatile
        var appContext: Context? = null

        @Volatile
        var active: Set<String> = emptySet()
            private set

        @JvmStatic
        @Synchronized
        fun update(context: Context, reducer: (Set<String>) -> Set<String>) {
            appContext = context.applicationContext ?: context
            active = reducer(active)
        }
    }
}
