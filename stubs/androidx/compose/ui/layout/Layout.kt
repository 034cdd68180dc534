// Stand-in for Compose ui layout: nothing is measured, so Layout only composes its content as a container,
// measure policies are kept but never run, and position callbacks are never called.
package androidx.compose.ui.layout

import androidx.compose.foundation.internal.Ui
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

class Constraints(val minWidth: Int = 0, val maxWidth: Int = Int.MAX_VALUE, val minHeight: Int = 0, val maxHeight: Int = Int.MAX_VALUE) {
    fun copy(minWidth: Int = this.minWidth, maxWidth: Int = this.maxWidth, minHeight: Int = this.minHeight, maxHeight: Int = this.maxHeight) =
        Constraints(minWidth, maxWidth, minHeight, maxHeight)
}

abstract class Placeable {
    /**
     * Always 0 here, while in Compose these give the size the placeable was measured to.
     */
    open val width: Int get() = 0
    open val height: Int get() = 0
    abstract class PlacementScope {
        fun Placeable.place(x: Int, y: Int) {}
        fun Placeable.placeRelative(x: Int, y: Int) {}
    }
}

interface Measurable {
    val layoutId: Any?
    fun measure(constraints: Constraints): Placeable
}

interface MeasureResult

interface MeasureScope : Density {
    fun layout(width: Int, height: Int, placementBlock: Placeable.PlacementScope.() -> Unit): MeasureResult = object : MeasureResult {}
}

fun interface MeasurePolicy {
    fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult
}

@Composable
fun Layout(content: @Composable () -> Unit, modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) =
    Ui.node(null, modifier, key = content) { Ui.run(content) }

interface LayoutCoordinates {
    val size: IntSize
    val parentLayoutCoordinates: LayoutCoordinates?
    val isAttached: Boolean
}

/**
 * Each gives Offset.Zero here, unlike Compose, which reports the laid-out position.
 */
fun LayoutCoordinates.positionInParent(): Offset = Offset.Zero
fun LayoutCoordinates.positionInRoot(): Offset = Offset.Zero
fun LayoutCoordinates.positionInWindow(): Offset = Offset.Zero

/** No layout pass ever happens, so the callback is never called. */
fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier = this

/**
 * The callback is never called here, while Compose calls it with each new measured size.
 */
fun Modifier.onSizeChanged(onSizeChanged: (IntSize) -> Unit): Modifier = this

class LayoutIdElement(val layoutId: Any) : Modifier.Element
fun Modifier.layoutId(layoutId: Any): Modifier = this.then(LayoutIdElement(layoutId))
