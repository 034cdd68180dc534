/*
 * Both functions reach the owner's engine event bus: one collects its delegate, the other returns
 * awaitFirst's result.
 */
package unnamed

suspend fun scopedJobCollect(owner: RecordingViewModel) {
    val bus = owner.engine.events
    val arg = SwitchingSuspendFunction(4, owner)
    bus.delegate.collect(arg)
}

suspend fun scopedJobDelay(owner: RecordingViewModel): Any? {
    val bus = owner.engine.events
    val arg = Delay(2, null, 3)
    return bus.awaitFirst(arg)
}
