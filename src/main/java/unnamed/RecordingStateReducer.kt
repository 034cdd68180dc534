package unnamed

/** Adds (kind 5) or removes (any other kind) one recording in the notifier's active set. */
class RecordingStateReducer(private val recordingId: String, private val kind: Int) : (Set<String>) -> Set<String> {
    override fun invoke(active: Set<String>): Set<String> =
        if (kind == 5) active + recordingId else active - recordingId
}
