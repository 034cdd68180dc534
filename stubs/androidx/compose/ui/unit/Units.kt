// Stand-in for Compose ui-unit: Dp, TextUnit (sp), DpOffset/DpSize and Density.
package androidx.compose.ui.unit

class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(o: Dp) = Dp(value + o.value)
    operator fun minus(o: Dp) = Dp(value - o.value)
    operator fun times(f: Float) = Dp(value * f)
    operator fun times(i: Int) = Dp(value * i)
    operator fun div(f: Float) = Dp(value / f)
    operator fun div(i: Int) = Dp(value / i)
    operator fun unaryMinus() = Dp(-value)
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    override fun equals(other: Any?) = other is Dp && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "${value}.dp"

    companion object {
        @JvmField val Hairline = Dp(0f)
        @JvmField val Unspecified = Dp(Float.NaN)
        @JvmField val Infinity = Dp(Float.POSITIVE_INFINITY)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())

class TextUnit(val value: Float) {
    override fun equals(other: Any?) = other is TextUnit && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "${value}.sp"

    companion object {
        @JvmField val Unspecified = TextUnit(Float.NaN)
    }
}

val Int.sp: TextUnit get() = TextUnit(toFloat())
val Float.sp: TextUnit get() = TextUnit(this)
val Double.sp: TextUnit get() = TextUnit(toFloat())

class DpOffset(val x: Dp, val y: Dp)
class DpSize(val width: Dp, val height: Dp)


/**
 * Compose's Density also converts sp using fontScale; here fontScale is stored but no conversion
 * uses it.
 */
interface Density {
    val density: Float
    val fontScale: Float
    fun Dp.toPx(): Float = value * density
    fun Dp.roundToPx(): Int = Math.round(value * density)
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
}

fun Density(density: Float, fontScale: Float = 1f): Density = object : Density {
    override val density = density
    override val fontScale = fontScale
}

/**
 * Unlike Compose's value classes, IntSize and IntOffset define no equals, so equal sizes compare
 * unequal.
 */
class IntSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val Zero = IntSize(0, 0)
    }
}

class IntOffset(val x: Int, val y: Int) {
    companion object {
        @JvmField val Zero = IntOffset(0, 0)
    }
}
