// Stand-in for Compose foundation basics: background/border (not drawn), clickable (recorded so the host can
// tap it), scrolling (all content is composed, so scroll state only keeps a value), Image, dark-theme query.
package androidx.compose.foundation

import androidx.compose.foundation.internal.Ui
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeInfoElement
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/** What the host presses for a clickable modifier. */
class ClickableElement(val onClick: () -> Unit, val enabled: Boolean = true, val label: String? = null, val role: Role? = null) :
    NodeInfoElement {
    override fun applyTo(node: LayoutNode) {
        node.onClick = onClick
        node.enabled = enabled
    }
}

/**
 * The modifier comes back unchanged, so nothing is drawn, where Compose adds a background element.
 */
fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = this
fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier = this
fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = this
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = this

fun Modifier.clickable(enabled: Boolean = true, onClickLabel: String? = null, role: Role? = null, onClick: () -> Unit): Modifier =
    this.then(ClickableElement(onClick, enabled, onClickLabel, role))

fun Modifier.clickable(interactionSource: Any?, indication: Any?, enabled: Boolean = true, onClickLabel: String? = null,
                       role: Role? = null, onClick: () -> Unit): Modifier = this.then(ClickableElement(onClick, enabled, onClickLabel, role))

class BorderStroke(val width: Dp, val brush: Brush) {
    constructor(width: Dp, color: Color) : this(width, androidx.compose.ui.graphics.SolidColor(color))
}

/** Compiled form of border (width in dp, brush, shape). */
class BorderModifierNodeElement(val width: Float, val brush: Brush?, val shape: Shape?) : Modifier.Element

class ScrollState(initial: Int = 0) {
    var value: Int = initial
        private set
    /**
     * Scrolling sets the value at once and clamps it neither at zero nor at maxValue, where
     * Compose bounds scrolling by the measured content and animates animateScrollTo.
     */
    val maxValue: Int get() = Int.MAX_VALUE
    suspend fun animateScrollTo(value: Int) { this.value = value }
    suspend fun scrollTo(value: Int) { this.value = value }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier = this
fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier = this

/**
 * This is always false here, where Compose reads the night-mode bits of the current configuration.
 */
@Composable
fun isSystemInDarkTheme(): Boolean = false

/**
 * Nothing is drawn; only a node with the content description is recorded.
 */
@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: Any? = null,
) = Ui.node("image", modifier, "contentDescription" to contentDescription)

@Composable
fun Image(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier) =
    Ui.node("image", modifier, "contentDescription" to contentDescription)

/** Compiled forms the files reach on ImageKt. */
object ImageKt {
    @JvmStatic fun background_bw27NRU(modifier: Modifier, color: Any?, shape: Shape?): Modifier = modifier
    @JvmStatic fun rememberScrollState(composer: Any?): ScrollState = rememberScrollState(0)
    @JvmStatic fun rememberScrollState(initial: Int, composer: Any?, changed: Int, default: Int): ScrollState = rememberScrollState(initial)
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier
    @JvmStatic fun `verticalScroll$default`(modifier: Modifier, state: ScrollState): Modifier = modifier
    /** Compiled clickable with its defaults mask (bit 0 = enabled, 1 = label, 2 = role). */
    @JvmStatic fun `clickable_XHw0xAI$default`(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.then(ClickableElement({ onClick(); Unit }, if (mask and 1 != 0) true else enabled, onClickLabel))
    @JvmStatic fun `verticalScroll$default`(modifier: Modifier, state: ScrollState, enabled: Boolean, fling: Any?, reverse: Boolean, mask: Int): Modifier = modifier
}
