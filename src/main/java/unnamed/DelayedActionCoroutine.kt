package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the press handling in [scope], waits until the pointer is released or
 * cancelled, then starts the release handling with the outcome.
 */
suspend fun PressGestureScope.handlePress(
    offset: Offset,
    scope: CoroutineScope,
    pressState: PressState,
    pressTarget: PressTarget,
) {
    // Launched rather than awaited, so waiting for the release starts at once.
    scope.launch { pressState.onPressStart(offset, pressTarget) }
    // True when the pointer was released, false when the gesture was cancelled.
    val released = tryAwaitRelease()
    scope.launch { pressState.onPressEnd(released, pressTarget) }
}
