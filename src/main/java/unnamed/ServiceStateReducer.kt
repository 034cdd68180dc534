package unnamed

/** Kind 4 empties the notifier's active set (no upload left); other kinds keep it. */
class ServiceStateReducer(private val kind: Int) : (Set<String>) -> Set<String> {
    override fun invoke(active: Set<String>): Set<String> = if (kind == 4) emptySet() else active
}
