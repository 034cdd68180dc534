// Stand-in for Compose ui-text value types: TextStyle, AnnotatedString, fonts, alignment, keyboard options.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
) {
    fun copy(
        color: Color = this.color,
        fontSize: TextUnit = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
        fontStyle: FontStyle? = this.fontStyle,
        fontFamily: FontFamily? = this.fontFamily,
        letterSpacing: TextUnit = this.letterSpacing,
        textDecoration: TextDecoration? = this.textDecoration,
        textAlign: TextAlign? = this.textAlign,
        lineHeight: TextUnit = this.lineHeight,
    ) = TextStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight)

    /**
     * Compose merges field by field, with other's set values winning; here a non-null other
     * replaces this whole style.
     */
    fun merge(other: TextStyle?): TextStyle = other ?: this

    companion object {
        @JvmField val Default = TextStyle()
    }
}

class SpanStyle(
    val color: Color = Color.Unspecified,
    val fontWeight: FontWeight? = null,
    val textDecoration: TextDecoration? = null,
)

class AnnotatedString(val text: String) : CharSequence by text {
    override fun toString() = text

    class Builder {
        private val sb = StringBuilder()
        fun append(text: String) { sb.append(text) }
        fun append(text: AnnotatedString) { sb.append(text.text) }
        /**
         * Spans are dropped: Compose records each style's range, but here pushStyle gives 0 and
         * withStyle just runs block.
         */
        fun pushStyle(style: SpanStyle): Int = 0
        fun pop() {}
        fun <R : Any> withStyle(style: SpanStyle, block: Builder.() -> R): R = block()
        fun toAnnotatedString() = AnnotatedString(sb.toString())
    }
}

fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit) = AnnotatedString.Builder().apply(builder).toAnnotatedString()
