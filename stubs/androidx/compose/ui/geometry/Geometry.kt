// Stand-in for Compose ui-geometry value types (nothing is measured, so positions stay at zero).
package androidx.compose.ui.geometry

class Offset(val x: Float, val y: Float) {
    operator fun plus(o: Offset) = Offset(x + o.x, y + o.y)
    operator fun minus(o: Offset) = Offset(x - o.x, y - o.y)
    override fun equals(other: Any?) = other is Offset && other.x == x && other.y == y
    override fun hashCode() = 31 * x.hashCode() + y.hashCode()
    companion object {
        @JvmField val Zero = Offset(0f, 0f)
    }
}

class Size(val width: Float, val height: Float) {
    companion object {
        @JvmField val Zero = Size(0f, 0f)
    }
}
