// Stand-in for Compose ui-graphics Color: an ARGB colour value (nothing is drawn).
package androidx.compose.ui.graphics

class Color(val value: Long) {
    constructor(argb: Int) : this(argb.toLong() and 0xFFFFFFFFL)
    constructor(red: Float, green: Float, blue: Float, alpha: Float = 1f) :
        this(((alpha * 255).toLong() shl 24) or ((red * 255).toLong() shl 16) or ((green * 255).toLong() shl 8) or (blue * 255).toLong())
    constructor(red: Int, green: Int, blue: Int, alpha: Int = 255) :
        this((alpha.toLong() shl 24) or (red.toLong() shl 16) or (green.toLong() shl 8) or blue.toLong())

    val alpha: Float get() = ((value shr 24) and 0xFF) / 255f
    val red: Float get() = ((value shr 16) and 0xFF) / 255f
    val green: Float get() = ((value shr 8) and 0xFF) / 255f
    val blue: Float get() = (value and 0xFF) / 255f

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue) =
        Color(red, green, blue, alpha)

    override fun equals(other: Any?) = other is Color && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "Color(0x" + java.lang.Long.toHexString(value) + ")"

    companion object {
        @JvmField val Black = Color(0xFF000000L)
        @JvmField val White = Color(0xFFFFFFFFL)
        @JvmField val Gray = Color(0xFF888888L)
        @JvmField val LightGray = Color(0xFFCCCCCCL)
        @JvmField val DarkGray = Color(0xFF444444L)
        @JvmField val Red = Color(0xFFFF0000L)
        @JvmField val Green = Color(0xFF00FF00L)
        @JvmField val Blue = Color(0xFF0000FFL)
        @JvmField val Yellow = Color(0xFFFFFF00L)
        @JvmField val Transparent = Color(0L)
        @JvmField val Unspecified = Color(0x10L)

        /** Compiled form of `color.copy(alpha = a)`. */
        @JvmStatic fun `copy_wmQWz5c$default`(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

        /** Reads any of the shapes the files pass for a colour: a Color, a packed Long, or null. */
        @JvmStatic fun of(any: Any?): Color = when (any) {
            is Color -> any
            is Long -> if (any == 0L) Unspecified else Color(any)
            is Int -> Color(any)
            else -> Unspecified
        }
    }
}

/** Compiled-form and Java view of the colour functions: a colour is a packed Long there. */
object ColorKt {
    @JvmField val RectangleShape: Shape = androidx.compose.ui.graphics.RectangleShape
    @JvmStatic fun Color(value: Long): Long = value
    @JvmStatic fun Color(value: Int): Long = value.toLong() and 0xFFFFFFFFL
}

interface Shape
object RectangleShape : Shape

abstract class Brush
class SolidColor(val value: Color) : Brush() {
    constructor(value: Long) : this(Color(value))
}
