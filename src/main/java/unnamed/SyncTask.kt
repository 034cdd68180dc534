/*
 * Builds three coroutine bodies for one pointer input scope. The first hands the scope to
 * state.trackPresses, the second runs state.trackGesture for every gesture, and the third forwards
 * each drag callback to the matching GestureState method.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Gesture jobs for one pointer input scope, all driving the same state.
internal fun gestureJobs(
    pointerScope: PointerInputScope,
    state: GestureState
): List<suspend CoroutineScope.() -> Unit> = listOf<suspend CoroutineScope.() -> Unit>(
    {
        // coroutineScope keeps this job running until any child coroutines started inside
        // trackPresses have finished.
        coroutineScope {
            state.trackPresses(pointerScope)
        }
    },
    {
        pointerScope.awaitEachGesture {
            state.trackGesture(this)
        }
    },
    {
        pointerScope.detectDragGestures(
            onDragStart = { offset -> state.onDragStart(offset) },
            onDragEnd = { state.onDragEnd() },
            onDragCancel = { state.onDragCancel() },
            onDrag = { change, dragAmount -> state.onDrag(change, dragAmount) }
        )
    }
)
