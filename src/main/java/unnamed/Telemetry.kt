package unnamed

import android.util.Log
import com.dravodor.motionex.appcore.ErrorReporting

/**
 * The app's event log: named events with string fields, written to the log.
 */
object Telemetry {
    @JvmField
    val logger = Logger()

    class Logger {
        fun log(category: String, name: String, data: Map<String, *>) {
            Log.i("MotionEx", "$category.$name $data")
        }

        /** Sends an error with its string fields to the app's error reporter. */
        fun reportError(error: Throwable, data: Map<*, *>, fingerprint: List<*>?) {
            ErrorReporting.reporter.report(error, data, fingerprint)
        }
    }
}
