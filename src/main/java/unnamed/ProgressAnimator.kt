/*
 * Helpers that drive progress animations. One animates a progress state or snaps it to a value,
 * one animates a value holder toward a target, and one runs a per-frame loop while its scope is
 * running.
 */
package unnamed

import kotlin.coroutines.coroutineContext

suspend fun progressAnimatorZero(
    currentValue: Float,
    snapshotData: ProgressState,
    current: ProgressValue,
) {
    // A negative value passes neither check and returns with no effect; only exactly zero reaches
    // the snap.
    if (currentValue > 0f) snapshotData.animate(currentValue, snapshotData.targetState.value)
    if (currentValue != 0f) return

    val source = snapshotData.animator ?: return
    if (snapshotData.currentState.value == current && snapshotData.targetState.value == current) return
    runExclusive(snapshotData.lock, SnapBlock(snapshotData, current, source, null))
}

suspend fun progressAnimatorOne(
    value: Float,
    it: AnimationHolder,
    inserter: MotionSpec,
) {
    (it.animatable as ValueAnimation).animateTo(value, inserter)
}

suspend fun progressAnimatorTwo(
    tzScope: TaskScope,
    animator: FrameAnimator,
) {
    val scale = frameScale(tzScope.coroutineContext)
    // The scale is read once before the loop, and each frame gets a fresh FrameStep.
    while (isRunning(tzScope)) {
        val step = FrameStep(animator, scale)
        frameClock(coroutineContext).awaitFrame(step)
    }
}
