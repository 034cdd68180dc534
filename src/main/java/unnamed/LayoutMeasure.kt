/*
 * Lets a coroutine wait for layout constraints that only a measure pass supplies. measure records
 * the incoming packed constraints through setConstraints before measuring the child, then places
 * the child at its own size. setConstraints resumes a parked waiter once the value is no longer
 * unresolved, and awaitLayoutSize then turns the maximum width and height into dimensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LayoutMeasure : MeasurePolicy, LayoutSizeAwaiter {
    var constraints: Long = 0L
    /**
     * Holds at most one parked waiter. Each new waiter replaces it and resumes the one it
     * displaced only after it is itself resumed.
     */
    var pendingJob: Continuation<Unit>? = null

    override fun measure(
        scope: MeasureScope,
        source: PrimitiveSource,
        constraintsValue: Long,
    ): MeasureResult {
        setConstraints(constraintsValue)
        val placeable = source.measure(constraintsValue)
        return scope.layout(
            width = placeable.width,
            height = placeable.height,
            alignmentLines = emptyMap(),
        ) {
            placeable.placeAt()
        }
    }

    override suspend fun awaitLayoutSize(): ResolvedSize {
        // Wait until a measure pass delivers usable constraints
        if (PackedSizeBits.isUnresolved(constraints)) {
            val previousJob = pendingJob
            suspendCoroutine { continuation ->
                pendingJob = continuation
            }
            previousJob?.resume(Unit)
        }

        // Int.MAX_VALUE marks an unbounded side, so 300 wide and unbounded tall gives
        // PixelDimension(300) and UndefinedDimension.
        val maxWidth = PackedSizeBits.maxWidth(constraints).let { width ->
            if (width != Int.MAX_VALUE) PixelDimension(width) else UndefinedDimension
        }
        val maxHeight = PackedSizeBits.maxHeight(constraints).let { height ->
            if (height != Int.MAX_VALUE) PixelDimension(height) else UndefinedDimension
        }
        return ResolvedSize(maxWidth, maxHeight)
    }

    fun setConstraints(value: Long) {
        constraints = value
        if (!PackedSizeBits.isUnresolved(value)) {
            pendingJob?.resume(Unit)
            pendingJob = null
        }
    }
}
