package unnamed

import android.app.Activity
import android.content.Context
import com.dravodor.motionex.recording.PreviewTransforms
import com.dravodor.motionex.recording.handdetection.HandPresenceStatus
import java.util.concurrent.Executor

// The objects ItemUpdate's kinds act on (each kind's captured value or argument), with only the
// members those kinds read or write.

/** Kind 2: a text state set from an input. */
class TextState(@JvmField val state: MutableState3)

/** Kind 3: a message dispatcher and its executor. */
class Dispatcher(private val executor: Executor) {
    fun executor(): Executor = executor
}

/** Kind 3: a dispatched message. */
class Message

/** Kind 4: a name state set (trimmed) from an input. */
class NameState(@JvmField val name: MutableState3)

/** Kind 5: a loader marked cancelled on an I/O failure. */
class Loader {
    @JvmField var cancelled = false
}

/** Kind 6: one hand-detection reading (0 no hand, 1 one hand, 2 or more both). */
class Reading(@JvmField val level: Int)

/** Kind 6: a state cell written with the presence. */
fun interface StateCell {
    fun set(owner: Any?, value: Any?)
}

/** Kind 6: told each new presence. */
fun interface PhysicalIdFormatter {
    fun format(presence: HandPresenceStatus)
}

/** Kind 6: the presence state, its listener, the clock, the last strong reading and the grace period in ms. */
class PresenceTracker(
    @JvmField val file: StateCell,
    @JvmField val lastRead: PhysicalIdFormatter?,
    @JvmField val pool: Action,
    @JvmField val requiredBytes: Long,
) {
    @JvmField var writeNode: Any? = null
}

/** Kind 11: accepts a value. */
fun interface Sink {
    fun accept(value: Int?): Any?
}

/** Kind 13: a float state and the progress it is copied to. */
class FloatHolder(var value: Float?)

class Progress {
    var fraction = 0f
}

/** Kind 14: a list and the receiver it is handed to. */
class ListHolder(@JvmField val values: List<Any?>)

class Receiver {
    @JvmField var items: List<Any?>? = null
}

/** Kind 16: the activity behind a context. */
object UploadMapper {
    @JvmStatic
    fun findActivity(context: Context): Activity? = PreviewTransforms.findActivity(context)
}

/** Kind 16: an orientation request for an activity, with its orientation before the request. */
data class OrientationRequest(val activity: Activity?, val orientation: Int, val previousOrientation: Int?)

/** Kind 19: a label state set from an input. */
class LabelHolder(@JvmField val label: MutableState3)

/** Kind 20: a count state set from an input (0 when not a non-negative number). */
class CountHolder(@JvmField val count: MutableState3)
