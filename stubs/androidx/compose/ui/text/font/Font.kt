// Stand-in for Compose ui-text font types.
package androidx.compose.ui.text.font

/**
 * Compose requires weight in 1..1000 and throws otherwise; this stub accepts any Int.
 */
class FontWeight(val weight: Int) {
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight
    companion object {
        @JvmField val Thin = FontWeight(100)
        @JvmField val Light = FontWeight(300)
        @JvmField val Normal = FontWeight(400)
        @JvmField val Medium = FontWeight(500)
        @JvmField val SemiBold = FontWeight(600)
        @JvmField val Bold = FontWeight(700)
        @JvmField val ExtraBold = FontWeight(800)
        @JvmField val W400 = Normal
        @JvmField val W500 = Medium
        @JvmField val W600 = SemiBold
        @JvmField val W700 = Bold
    }
}

class FontStyle(val value: Int) {
    companion object {
        @JvmField val Normal = FontStyle(0)
        @JvmField val Italic = FontStyle(1)
    }
}

open class FontFamily(val name: String) {
    companion object {
        @JvmField val Default = FontFamily("default")
        @JvmField val SansSerif = FontFamily("sans-serif")
        @JvmField val Serif = FontFamily("serif")
        @JvmField val Monospace = FontFamily("monospace")
    }
}
