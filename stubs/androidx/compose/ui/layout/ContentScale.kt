// Stand-in for Compose ui ContentScale (kept as a value; nothing is drawn).
package androidx.compose.ui.layout

class ContentScale private constructor(val name: String) {
    companion object {
        @JvmField val Crop = ContentScale("Crop")
        @JvmField val Fit = ContentScale("Fit")
        @JvmField val FillBounds = ContentScale("FillBounds")
        @JvmField val FillWidth = ContentScale("FillWidth")
        @JvmField val Inside = ContentScale("Inside")
        @JvmField val None = ContentScale("None")
    }
}
