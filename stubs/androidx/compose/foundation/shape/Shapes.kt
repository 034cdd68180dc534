// Stand-in for Compose foundation shapes (values only; nothing is drawn).
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * CornerBasedShape here holds only a name used by toString; Compose's holds the four corner sizes.
 */
open class CornerBasedShape(val name: String) : Shape {
    override fun toString() = name
}

class RoundedCornerShape(name: String) : CornerBasedShape(name)

fun RoundedCornerShape(size: Dp) = RoundedCornerShape("rounded($size)")
fun RoundedCornerShape(percent: Int) = RoundedCornerShape("rounded($percent%)")
fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f)) =
    RoundedCornerShape("rounded($topStart,$topEnd,$bottomEnd,$bottomStart)")

val CircleShape = RoundedCornerShape(50)

/** Compiled forms on RoundedCornerShapeKt. */
object RoundedCornerShapeKt {
    @JvmField val CircleShape: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
    @JvmStatic fun RoundedCornerShape_0680j_4(size: Float) = RoundedCornerShape(Dp(size))
    @JvmStatic fun RoundedCornerShape(percent: Int) = androidx.compose.foundation.shape.RoundedCornerShape(percent)
}
