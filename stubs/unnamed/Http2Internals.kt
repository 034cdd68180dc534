// Stand-ins for OkHttp's HTTP/2 connection internals (okhttp3.internal.http2 Http2Connection, Http2Stream,
// Settings, ErrorCode; okhttp3.internal.concurrent TaskQueue; okhttp3.internal.platform Platform) under the
// names the app's merged DispatchTask (kinds 6-8) uses. OkHttp itself comes from Maven Central and does this
// work for the app's real connections; these only carry the same state for those branches.
package unnamed

import java.io.IOException
import java.util.concurrent.Executor

/** HTTP/2 error codes (okhttp3.internal.http2.ErrorCode). */
enum class StreamErrorCode { NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, FLOW_CONTROL_ERROR, REFUSED_STREAM, CANCEL }

/** A peer's SETTINGS frame: ten settings, one bit each in [setMask]. */
class PeerSettings {
    @JvmField var setMask = 0
    @JvmField val values = IntArray(10)

    fun put(id: Int, value: Int): PeerSettings = apply {
        setMask = setMask or (1 shl id)
        values[id] = value
    }

    /** INITIAL_WINDOW_SIZE (id 7), 65535 when unset. */
    fun windowSize(): Int = if (setMask and (1 shl 7) != 0) values[7] else 65535
}

/** One stream of a session: its send window and its close. */
open class StreamState {
    @JvmField var sendWindow = 0L
    @JvmField var errorCode: StreamErrorCode? = null

    @Throws(IOException::class)
    open fun close(code: StreamErrorCode, cause: IOException?) {
        errorCode = code
    }
}

/** The session's listener (Http2Connection.Listener). */
open class SessionListener {
    @Throws(IOException::class)
    open fun onStream(stream: StreamState) {}
    open fun onSettings(session: Http2Session, settings: PeerSettings) {}
}

/** The frame writer's settings acknowledgement. */
open class SettingsWriter {
    @JvmField var applied: PeerSettings? = null

    @Throws(IOException::class)
    open fun applySettings(settings: PeerSettings) {
        applied = settings
    }
}

/** An HTTP/2 connection's state as the reader thread updates it. */
open class Http2Session(@JvmField val connectionName: String, @JvmField val listener: SessionListener) {
    @JvmField val writer = SettingsWriter()
    @JvmField var peerSettings = PeerSettings()
    @JvmField val streams: MutableMap<Int, StreamState> = LinkedHashMap()
    @JvmField var taskQueue: Executor = Executor { it.run() }
    @JvmField var closedWith: StreamErrorCode? = null

    open fun close(connectionCode: StreamErrorCode, streamCode: StreamErrorCode, cause: IOException?) {
        closedWith = connectionCode
        for (stream in streams.values.toList()) runCatching { stream.close(streamCode, cause) }
        streams.clear()
    }
}

/** The task queue's schedule (TaskQueue.execute). */
object TaskScheduler {
    @JvmStatic
    fun schedule(queue: Executor, name: String, task: Action) = queue.execute { task.invoke() }
}

/** The logging platform (Platform.get()). */
class LogPlatform

object PlatformHolder {
    @JvmField val current = LogPlatform()
}
