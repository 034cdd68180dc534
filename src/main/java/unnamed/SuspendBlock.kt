/*
 * Suspending pointer-input handlers plus a producer for a view-tree sequence. Each handler reads
 * events from the given scope. One follows a pointer until no pointer is pressed, one records a
 * press position, and one clicks on release. Another reports the negation of allPointersTouch for
 * every event, and suspendBlockFour yields a view and then its descendants.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

suspend fun suspendBlockZero(
    tracker: PointerTracker,
    pointerScope: TimeSource
) {
    val down = awaitFirstPress(pointerScope, 2)
    tracker.activePointer = Presence(down.id)
    tracker.activePosition = TrackedOffset(down.position)

    // Exits only when an event has no pressed change. activePointer is then cleared, while the
    // last recorded position is kept.
    while (true) {
        val event = pointerScope.awaitEvent(EventPass.Main)
        val activeDepictions = event.changes.filter { it.pressed }
        val presenceTarget = tracker.activePointer
        val currentInterpolation = presenceTarget?.value
        // Keep following the tracked pointer, otherwise fall back to the first one still pressed
        val activeDepiction = activeDepictions.firstOrNull { it.id == currentInterpolation }
            ?: activeDepictions.firstOrNull()

        if (activeDepiction != null) {
            tracker.activePointer = Presence(activeDepiction.id)
            tracker.activePosition = TrackedOffset(activeDepiction.position)
        }

        if (activeDepictions.isEmpty()) {
            tracker.activePointer = null
            break
        }
    }
}

suspend fun suspendBlockOne(
    handler: PressHandler,
    pointerScope: TimeSource
) {
    val baseDepiction = awaitPrimaryPress(pointerScope)
    baseDepiction.consume()
    (handler.target as PressState).offset.value = PressOffset(baseDepiction.position)
    // The release is consumed only when awaitRelease returns one.
    awaitRelease(pointerScope, EventPass.Main)?.consume()
}

suspend fun suspendBlockTwo(
    target: ClickTarget,
    pointerScope: TimeSource
) {
    awaitFirstPress(pointerScope, 1)
    val last = awaitRelease(pointerScope, EventPass.Initial)
    if (last != null) {
        target.performClick()
    }
}

suspend fun suspendBlockThree(
    listener: PressListener,
    pointerScope: TimeSource
) {
    // Never exits normally; only cancellation or an exception ends it.
    while (true) {
        val pulse = pointerScope.awaitEvent(EventPass.Initial)
        val ready = !allPointersTouch(pulse)
        listener.apply(ready)
    }
}

suspend fun suspendBlockFour(
    view: View,
    scope: ItemSequenceBuilder
) {
    scope.yieldItem(view)
    // A plain View yields only itself.
    val parent = view as? ViewGroup ?: return
    scope.yieldAll(DescendantIterator(ViewChildIterator(8, parent)))
}
