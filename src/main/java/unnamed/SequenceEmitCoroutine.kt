package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Takes the next sequence number, emits [value] and optionally posts a [SequenceEvent]. */
suspend fun <T> sequenceEmitCoroutine(
    counter: SequenceCounter,
    events: CoroutineScopeHolder,
    value: T,
    log: Boolean,
    downstream: FlowCollector<T>,
) {
    // The index is stored before emitting, so the downstream collector already sees the new
    // sequence number.
    counter.index = events.store().nextSequence()

    downstream.emit(value)

    if (log) {
        // A null value is logged with id 0.
        val id = value?.hashCode() ?: 0
        events.events.post(SequenceEvent(id, counter.index, value))
    }
}
