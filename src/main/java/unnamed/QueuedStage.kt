package unnamed

/** Notification stage of an upload that has not started yet. */
object QueuedStage
