/*
 * Waits for one pointer press and then decides between a single tap and a double tap, launching
 * press-state tasks into the stored scope at each stage. The first down and its release are
 * consumed; if no release is obtained, the method returns without reporting any tap. With no
 * double-tap handler, the first release is reported as a tap at once. Otherwise a second down must
 * arrive within the configured double-tap timeout, or the first release is reported as a tap.
 * SecondTapTask receives the holder of the first release for the second phase.
 */
package unnamed

class RetryingSessionCoroutine(
    val scope: CoroutineScope2,
    val onPress: suspend PressScope.(PointerOffset) -> Unit,
    val onDoubleTap: ((PointerOffset) -> Unit)?,
    val onTap: ((PointerOffset) -> Unit)?,
    val pressScope: PressScope,
) : suspend (EventScope) -> Unit {

    override suspend fun invoke(eventScope: EventScope) {
        val down = PrepareContinuation.awaitFirstDown(eventScope)
        down.consume()
        CoroutineLaunch.launch(scope, null, null, OtelRequestEventListener(pressScope, null, 1))
        if (onPress !== PrepareContinuation.NONE) {
            CoroutineLaunch.launch(scope, null, null, ReporterTask(onPress, pressScope, down, null, 1))
        }
        // The first release is kept in a shared holder, not a local, because SecondTapTask is
        // given the same holder later.
        val upOrCancel = ObjectHolder<InputChange>()
        // Long.MAX_VALUE / 2: waiting for the first release is effectively unbounded
        val timeout = 4611686018427387903L
        try {
            upOrCancel.value = eventScope.withTimeout(timeout, WaitForUpTask(2, null))
            val up = upOrCancel.value
            // A null result means the wait ended without a release, so the null check after the
            // try block returns without a tap.
            if (up == null) {
                CoroutineLaunch.launch(scope, null, null, PressStateTask(pressScope, null, 3))
            } else {
                up.consume()
                CoroutineLaunch.launch(scope, null, null, PressStateTask(pressScope, null, 4))
            }
        } catch (e: EventTimeoutException) {
            PrepareContinuation.consumeUntilUp(eventScope)
            CoroutineLaunch.launch(scope, null, null, PressStateTask(pressScope, null, 5))
        }
        val firstUp = upOrCancel.value ?: return
        if (onDoubleTap == null) {
            onTap?.invoke(PointerOffset(firstUp.position))
            return
        }
        // a second press has to come within the double-tap timeout
        val secondDown = eventScope.withTimeoutOrNull(
            eventScope.config().doubleTapTimeout(),
            SecondDownTask(firstUp, null),
        )
        if (secondDown == null) {
            onTap?.invoke(PointerOffset(upOrCancel.value!!.position))
            return
        }
        CoroutineLaunch.launch(scope, null, null, OtelRequestEventListener(pressScope, null, 2))
        if (onPress !== PrepareContinuation.NONE) {
            CoroutineLaunch.launch(scope, null, null, ReporterTask(onPress, pressScope, secondDown, null, 2))
        }
        try {
            eventScope.withTimeout(timeout, SecondTapTask(scope, onDoubleTap, onTap, upOrCancel, pressScope, null))
        } catch (e: EventTimeoutException) {
            // If the second phase times out, the first release still counts as a single tap before
            // the remaining events are drained.
            onTap?.invoke(PointerOffset(upOrCancel.value!!.position))
            PrepareContinuation.consumeUntilUp(eventScope)
            CoroutineLaunch.launch(scope, null, null, PressStateTask(pressScope, null, 2))
        }
    }
}
