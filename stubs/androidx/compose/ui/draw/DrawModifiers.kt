// Stand-in for Compose ui draw modifiers (nothing is drawn).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

fun Modifier.clip(shape: Shape): Modifier = this
fun Modifier.alpha(alpha: Float): Modifier = this
fun Modifier.rotate(degrees: Float): Modifier = this
fun Modifier.scale(scale: Float): Modifier = this
fun Modifier.shadow(elevation: androidx.compose.ui.unit.Dp, shape: Shape = androidx.compose.ui.graphics.RectangleShape): Modifier = this

class DrawResult

/** Compiled form of clip. */
object ClipKt {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape?): Modifier = modifier
}
