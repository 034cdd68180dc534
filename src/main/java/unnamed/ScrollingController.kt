/*
 * Applies scroll deltas along one axis and passes them through a nested-scroll chain. In
 * performScroll, the parent node gets the first chance to consume a delta, then this controller's
 * scope consumes what is left, and then the parent sees what was consumed and what was not. When
 * reverseDirection is set, deltas are flipped before the scope sees them, and the consumed amount
 * is flipped back afterwards. Scrolling runs through sharedState.runScroll with a priority.
 */
package unnamed

class ScrollingController(var sharedState: ScrollableTarget, var animationSpec: MotionSpec, var dragTracker: DragTracker, var orientation: ScrollAxis, var reverseDirection: Boolean, var nestedScroll: NestedScrollLink)
{
var mode = 1
var flingBehavior: ScrollConsumer = androidx.compose.foundation.gestures.a.a
val dragScope = ScrollScopeAdapter(this)
val scrollDrag = ScrollAction(12, this)

suspend fun dispatchScroll(available: Long): VelocityValue
{
// The holder is passed into the fling block, and the velocity is built from whatever value the
// block leaves in it.
val remaining = LongHolder()
remaining.value = available
scroll(ScrollPriority.Default, FlingBlock(this, remaining, available, null))
return VelocityValue(remaining.value)
}

fun performScroll(scope: ScrollConsumer, delta: Long, source: Int): Long
{
val firstNode = nestedScroll.node
// The node is read again for the pre-scroll and the post-scroll steps, and it is used only while
// attached.
val preNode = if (firstNode != null && firstNode.attached) SharedUtils.resolveNode(firstNode) as NestedScrollNode else null
val consumedPre = if (preNode != null) preNode.preScroll(delta, source) else 0L
val left = OffsetMath.subtract(delta, consumedPre)
val consumed = directedOffset(toOffset(scope.consume(axisValue(directedOffset(OffsetMath.withAxis(left, 0f,
    if (orientation == ScrollAxis.Horizontal) 1 else 2))))))
val unconsumed = OffsetMath.subtract(left, consumed)
val secondNode = nestedScroll.node
val postNode = if (secondNode != null && secondNode.attached) SharedUtils.resolveNode(secondNode) as NestedScrollNode else null
val consumedPost = if (postNode != null) postNode.postScroll(source, consumed, unconsumed) else 0L
// Returns the total consumed across the pre-scroll, own, and post-scroll steps, in the caller's
// direction.
return OffsetMath.add(OffsetMath.add(consumedPre, consumed), consumedPost)
}

fun directedDelta(f: Float): Float
{
return if (reverseDirection) f * -1f else f
}

fun directedOffset(l: Long): Long
{
return if (reverseDirection) OffsetMath.scale(-1f, l) else l
}

suspend fun scroll(priority: ScrollPriority, block: CoroutineFunction)
{
sharedState.runScroll(priority, UploadAction(this, block, null, 7))
}

fun axisValue(l: Long): Float
{
return if (orientation == ScrollAxis.Horizontal) OffsetMath.xOf(l) else OffsetMath.yOf(l)
}

fun toOffset(f: Float): Long
{
// A zero delta maps to the zero offset. Otherwise the value is placed on the x or y component
// according to orientation.
return if (f == 0f) 0L else if (orientation == ScrollAxis.Horizontal) Offsets.of(f, 0f) else Offsets.of(0f, f)
}
}
