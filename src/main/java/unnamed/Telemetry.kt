package unnamed

import android.util.Log

/**
 * The app's event log: named events with string fields, written to the log.
 */
object Telemetry {
    @JvmField
    val logger = Logger()

    class Logger {
        fun log(category: String, name: String, data: Map<String, String>) {
            Log.i("MotionEx", "$category.$name $data")
        }
    }
}
