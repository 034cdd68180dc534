/*
 * Drives an animated value toward a request's target and reports how the run ended. The state is
 * seeded from the token, and a snapshot is built and passed to runFrames. endRun is called both on
 * normal exit and before cancellation is rethrown.
 */
package unnamed

import kotlinx.coroutines.CancellationException

internal suspend fun startStream(
    fetcher: AnimatedValue,
    token: Any?,
    request: ProviderRequest,
    timeoutMillis: Long,
): RunResult {
    try {
        fetcher.state.vector = fetcher.converter.toVector(token)
        fetcher.targetState.value = request.target
        fetcher.runningState.value = true
        val current = fetcher.state
        val snapshot = FrameState(
            current.converter,
            current.valueState.value,
            copyVector(current.vector),
            current.frameTime,
            Long.MIN_VALUE,
            current.isRunning,
        )
        val flag = CompletionFlag()
        runFrames(snapshot, request, timeoutMillis, FrameHandler(fetcher, snapshot, flag, 2))
        // A flag set by the frame handler gives reason 1; otherwise the result is 2.
        val reason = if (flag.isSet) 1 else 2
        fetcher.endRun()
        return RunResult(reason, snapshot)
    } catch (e: CancellationException) {
        fetcher.endRun()
        throw e
    }
}
