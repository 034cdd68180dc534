package unnamed

import java.util.concurrent.atomic.AtomicReference

/** A value handed to a callback (StopRecordingContinuation kind 0 passes [value] to its event). */
class CallbackValue(@JvmField val value: Any?)

/** Holds the job currently running for one purpose; a new launch takes the old one out (StopRecordingContinuation kind 2). */
class JobSlot {
    @JvmField val current = AtomicReference<Any?>(null)
}

/** An event in an ordered stream: [order] is its position. */
open class OrderedEvent(@JvmField val order: Long)

/** An event that marks a point in the stream; kind 3 asks whether one lies at or before another event. */
class BarrierEvent(order: Long) : OrderedEvent(order)
