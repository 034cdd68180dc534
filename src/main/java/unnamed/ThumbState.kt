/*
 * Holds drag state: three animated offsets that start at 0, two boolean states and a completion
 * job created with no parent.
 */
package unnamed

class ThumbState(
    var onValueChange: ValueCallback,
    val range: Float,
    val isReversed: Boolean
) {
    var previousValue: Float? = null
    var onValueChangeFinished: ValueCallback? = null

    val rawOffset: AnimatedValue = AnimatedValues.create(0f)
    val startOffset: AnimatedValue = AnimatedValues.create(0f)
    val endOffset: AnimatedValue = AnimatedValues.create(0f)

    val mutex: CompletionJob = CompletionJob(true).also { it.initParent(null) }

    val isDragging: MutableState2<Boolean> = ListUtils.createState(false, GroupingUtil.defaultPolicy)
    val hasFinished: MutableState2<Boolean> = ListUtils.createState(false, GroupingUtil.defaultPolicy)

    /**
     * Runs task 0 and marks dragging, then suspends until the job completes before running task 1,
     * so task 1 never starts while the job is still open.
     */
    suspend fun runDragGesture() {
        Scopes.runInScope(ThumbStateTask(this, null, 0))
        isDragging.setValue(true)
        mutex.awaitCompletion()
        Scopes.runInScope(ThumbStateTask(this, null, 1))
    }
}
