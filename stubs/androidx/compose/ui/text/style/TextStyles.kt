// Stand-in for Compose ui-text style enums.
package androidx.compose.ui.text.style

class TextAlign private constructor(val name: String) {
    override fun toString() = name
    companion object {
        @JvmField val Left = TextAlign("Left")
        @JvmField val Right = TextAlign("Right")
        @JvmField val Center = TextAlign("Center")
        @JvmField val Justify = TextAlign("Justify")
        @JvmField val Start = TextAlign("Start")
        @JvmField val End = TextAlign("End")
    }
}

class TextOverflow private constructor(val name: String) {
    companion object {
        @JvmField val Clip = TextOverflow("Clip")
        @JvmField val Ellipsis = TextOverflow("Ellipsis")
        @JvmField val Visible = TextOverflow("Visible")
    }
}

/**
 * Compose combines decorations with plus, such as underline with line-through; this stub cannot.
 */
class TextDecoration private constructor(val name: String) {
    companion object {
        @JvmField val None = TextDecoration("None")
        @JvmField val Underline = TextDecoration("Underline")
        @JvmField val LineThrough = TextDecoration("LineThrough")
    }
}
