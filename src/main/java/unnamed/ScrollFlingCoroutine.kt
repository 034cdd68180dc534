/*
 * Runs one scroll action on the owner's scrolling logic, chosen by variant, and passes annotation
 * along as the value.
 */
package unnamed

private class ScrollFlingCoroutine(
    private val owner: ScrollContainerNode,
    var annotation: Long,
    private val variant: Int,
) {
    /**
     * This constructor sets annotation to 0 and variant to 3, so run takes the else branch.
     */
    constructor(owner: ScrollContainerNode) : this(owner, 0L, 3)

    suspend fun run(): Any? {
        val logic = owner.scrollingLogic
        when (variant) {
            0 -> {
                val available =
                    if (logic.orientation == ScrollAxis.Horizontal) {
                        VelocityUtil.copy(0.0F, 0.0F, 1, annotation)
                    } else {
                        VelocityUtil.copy(0.0F, 0.0F, 2, annotation)
                    }
                val performFling = FlingAction(logic)
                val overscroll = logic.overscroll
                // Overscroll handles the fling only when it exists and the state can scroll in at
                // least one direction. Otherwise the fling runs directly.
                if (overscroll != null && (logic.state.canScrollForward() || logic.state.canScrollBackward())) {
                    overscroll.handleFling(available, performFling)
                } else {
                    performFling(available)
                }
            }
            // Variants 1 and 2 differ only in ScrollBlock's second argument.
            1 -> logic.scroll(ScrollPriority.UserInput, ScrollBlock(annotation, 0))
            2 -> logic.scroll(ScrollPriority.UserInput, ScrollBlock(annotation, 1))
            else -> return androidx.compose.foundation.gestures.a.b(logic, annotation)
        }
        return Unit
    }
}
