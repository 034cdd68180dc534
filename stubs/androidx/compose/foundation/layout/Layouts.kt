// Stand-in for Compose foundation-layout containers (Box, Column, Row, Spacer) and their scopes.
// Containers record a layout node whose children are their content; nothing is measured.
package androidx.compose.foundation.layout

import androidx.compose.foundation.internal.Ui
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface BoxScope {
    /**
     * Returns the receiver unchanged, so alignment is dropped; Compose's BoxScope.align adds an
     * alignment element to the chain.
     */
    fun Modifier.align(alignment: Alignment): Modifier = this
    fun Modifier.matchParentSize(): Modifier = this
}

interface ColumnScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this.then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this
}

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = this.then(LayoutWeightElement(weight, fill))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = this
}

/** The compiled-form shapes the files call on the scope instances (receiver folded in). */
object BoxScopeInstance : BoxScope {
    @JvmStatic fun align(alignment: Alignment): Modifier = Modifier
    @JvmStatic fun matchParentSize(): Modifier = Modifier
}

object ColumnScopeInstance : ColumnScope {
    @JvmStatic fun `weight$default`(modifier: Modifier): Modifier = modifier.then(LayoutWeightElement(1f, true))
}

object RowScopeInstance : RowScope {
    @JvmStatic fun `weight$default`(scope: Any?, modifier: Modifier): Modifier = modifier.then(LayoutWeightElement(1f, true))
}

/**
 * contentAlignment and propagateMinConstraints are ignored here, while Compose's Box uses them to
 * place children and pass on minimum constraints.
 */
@Composable
fun Box(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) = Ui.node(null, modifier, key = content) { Ui.run(content, BoxScopeInstance) }

@Composable
fun Box(modifier: Modifier) = Ui.node(null, modifier)

/**
 * verticalArrangement and horizontalAlignment are ignored; Compose's Column uses them to space and
 * align its children.
 */
@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = Ui.node(null, modifier, key = content) { Ui.run(content, ColumnScopeInstance) }

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = Ui.node(null, modifier, key = content) { Ui.run(content, RowScopeInstance) }

/**
 * Emits nothing, not even a node, whereas Compose's Spacer adds an empty layout sized by its
 * modifier.
 */
@Composable
fun Spacer(modifier: Modifier) {}

class LayoutWeightElement(val weight: Float, val fill: Boolean) : Modifier.Element
class FillElement(val direction: Int, val fraction: Float) : Modifier.Element
class HorizontalAlignElement(val horizontal: Alignment.Horizontal) : Modifier.Element

/** Compiled form of Box (the content slot is a (BoxScope, Composer, Int) lambda or a plain one). */
object BoxKt {
    @JvmStatic fun Box(modifier: Modifier?, composer: Any?, changed: Int) = Ui.node(null, modifier)
    @JvmStatic fun Box(modifier: Modifier?, contentAlignment: Alignment?, propagateMinConstraints: Boolean, content: Any?,
                       composer: Any?, changed: Int, default: Int) =
        Ui.node(null, modifier, key = content) { Ui.run(content, BoxScopeInstance) }
    @JvmStatic fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): Any = alignment
}

object ColumnKt {
    @JvmStatic fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Any?, changed: Int): Any = "column"
    @JvmStatic fun Column(modifier: Modifier?, verticalArrangement: Any?, horizontalAlignment: Any?, content: Any?,
                          composer: Any?, changed: Int, default: Int) =
        Ui.node(null, modifier, key = content) { Ui.run(content, ColumnScopeInstance) }
}

object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Any?, changed: Int): Any = "row"
    @JvmStatic fun Row(modifier: Modifier?, horizontalArrangement: Any?, verticalAlignment: Any?, content: Any?,
                       composer: Any?, changed: Int, default: Int) =
        Ui.node(null, modifier, key = content) { Ui.run(content, RowScopeInstance) }
}

@Composable
fun rowMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Any?, changed: Int): Any = "row"
