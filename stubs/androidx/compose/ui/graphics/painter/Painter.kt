// Stand-in for Compose ui-graphics Painter: names what would be painted.
package androidx.compose.ui.graphics.painter

abstract class Painter {
    abstract val name: String
    override fun toString() = name
}

class ResourcePainter(val id: Int) : Painter() {
    override val name get() = "res:$id"
}
