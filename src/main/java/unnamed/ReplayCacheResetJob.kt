/*
 * Turns a subscriber count into sharing commands: START when any subscriber exists. Otherwise it
 * waits stopTimeout, then emits STOP and waits replayExpiration if that is positive, and finally
 * resets the replay cache.
 */
package unnamed

private class ReplayCacheResetJob(
    private val owner: StartedWhileSubscribed,
) {
    suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriberCount: Int) {
        val replayExpiration = owner.replayExpiration

        if (subscriberCount > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(owner.stopTimeout)

            if (replayExpiration > 0) {
                collector.emit(SharingCommand.STOP)
                delay(replayExpiration)
            }

            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
