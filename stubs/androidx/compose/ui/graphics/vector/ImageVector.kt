// Stand-in for Compose ui-graphics ImageVector: a named vector; its paths are kept, never drawn.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

open class ImageVector(val name: String, val paths: List<List<Any>>) {
    override fun toString() = name

    class Builder(
        val name: String = "",
        val defaultWidth: Float = 24f,
        val defaultHeight: Float = 24f,
        val viewportWidth: Float = 24f,
        val viewportHeight: Float = 24f,
        val autoMirror: Boolean = false,
    ) {
        private val paths = ArrayList<List<Any>>()

        constructor(name: String, defaultWidth: Dp, defaultHeight: Dp, viewportWidth: Float, viewportHeight: Float,
                    tintColor: Long = 0L, tintBlendMode: Int = 0, autoMirror: Boolean = false) :
            this(name, defaultWidth.value, defaultHeight.value, viewportWidth, viewportHeight, autoMirror)

        /** The compiled constructor with its defaults mask. */
        constructor(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int) :
            this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, autoMirror)

        /**
         * Only pathData is kept here: fill, stroke, alpha, fill type and name are dropped, while
         * Compose stores them with the path.
         */
        fun addPath(pathData: List<Any>, pathFillType: Int = 0, name: String = "", fill: Brush? = null,
                    fillAlpha: Float = 1f, stroke: Brush? = null): Builder = apply { paths.add(pathData) }

        /**
         * This can be called more than once here, while Compose's builder is single use and throws
         * when built a second time.
         */
        fun build() = ImageVector(name, paths)

        companion object {
            @JvmStatic fun `addPath_oIyEayM$default`(builder: Builder, pathData: List<*>, fill: Brush?): Builder =
                builder.addPath(pathData.filterNotNull(), fill = fill)
        }
    }

    companion object
}

typealias `ImageVector$Builder` = ImageVector.Builder

/** Stand-in for the path command builder: records commands by name. */
open class PathBuilder {
    val nodes = ArrayList<Any>()
    private fun add(vararg c: Any): PathBuilder = apply { nodes.add(c.toList()) }
    fun moveTo(x: Float, y: Float) = add("M", x, y)
    fun moveToRelative(x: Float, y: Float) = add("m", x, y)
    fun lineTo(x: Float, y: Float) = add("L", x, y)
    fun lineToRelative(x: Float, y: Float) = add("l", x, y)
    fun horizontalLineTo(x: Float) = add("H", x)
    fun horizontalLineToRelative(x: Float) = add("h", x)
    fun verticalLineTo(y: Float) = add("V", y)
    fun verticalLineToRelative(y: Float) = add("v", y)
    fun curveTo(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) = add("C", a, b, c, d, e, f)
    fun curveToRelative(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) = add("c", a, b, c, d, e, f)
    fun reflectiveCurveTo(a: Float, b: Float, c: Float, d: Float) = add("S", a, b, c, d)
    fun reflectiveCurveToRelative(a: Float, b: Float, c: Float, d: Float) = add("s", a, b, c, d)
    fun quadTo(a: Float, b: Float, c: Float, d: Float) = add("Q", a, b, c, d)
    fun quadToRelative(a: Float, b: Float, c: Float, d: Float) = add("q", a, b, c, d)
    fun arcTo(a: Float, b: Float, c: Float, d: Boolean, e: Boolean, f: Float, g: Float) = add("A", a, b, c, d, e, f, g)
    fun arcToRelative(a: Float, b: Float, c: Float, d: Boolean, e: Boolean, f: Float, g: Float) = add("a", a, b, c, d, e, f, g)
    fun close() = add("Z")
}

/**
 * fillAlpha and stroke are not used here, unlike Compose, where they style the added path.
 */
fun ImageVector.Builder.path(fill: Brush? = null, fillAlpha: Float = 1f, stroke: Brush? = null,
                             pathBuilder: PathBuilder.() -> Unit): ImageVector.Builder =
    addPath(PathBuilder().apply(pathBuilder).nodes, fill = fill)
