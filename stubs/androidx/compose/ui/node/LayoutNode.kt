// Stands in for Jetpack Compose ui's layout node (ComposeUiNode/LayoutNode). Nothing is measured or
// drawn: a node records what a person sees and can do (text, button, field, checkbox...), and the host
// (androidx.compose.ui.platform.ComposeHostDriver) prints the tree and acts on it.
package androidx.compose.ui.node

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.callComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

interface ComposeUiNode {
    var modifier: Modifier
    var measurePolicy: Any?
    var compositionLocalMap: CompositionLocalMap?
    var compositeKeyHash: Int

    companion object {
        val Constructor: () -> ComposeUiNode = { LayoutNode() }
        val VirtualConstructor: () -> ComposeUiNode = { LayoutNode() }
        val SetModifier: ComposeUiNode.(Modifier) -> Unit = { modifier = it }
        val SetMeasurePolicy: ComposeUiNode.(Any?) -> Unit = { measurePolicy = it }
        val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap?) -> Unit = { compositionLocalMap = it }
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = { compositeKeyHash = it }
    }
}

/** A modifier element that records what a person sees or can do on the node it is set on. */
fun interface NodeInfoElement : Modifier.Element {
    fun applyTo(node: LayoutNode)
}

/** Kinds the host knows how to print; null = plain container. */
object NodeKind {
    const val TEXT = "text"
    const val BUTTON = "button"
    const val FIELD = "field"
    const val CHECKBOX = "checkbox"
    const val SWITCH = "switch"
    const val RADIO = "radio"
    const val ICON = "icon"
    const val IMAGE = "image"
    const val DIALOG = "dialog"
    /** An open dropdown menu (items are buttons under it); back dismisses it like a dialog. */
    const val MENU = "menu"
    const val SNACKBAR = "snackbar"
    const val PROGRESS = "progress"
}

class LayoutNode : ComposeUiNode {
    var kind: String? = null
    var text: String? = null
    var label: String? = null
    var value: String? = null
    var checked: Boolean? = null
    var enabled: Boolean = true
    var contentDescription: String? = null
    /** Progress 0..1, or null when indeterminate. */
    var progress: Float? = null
    var onClick: (() -> Unit)? = null
    var onValueChange: ((String) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override var measurePolicy: Any? = null
    override var compositionLocalMap: CompositionLocalMap? = null
    override var compositeKeyHash: Int = 0
    override var modifier: Modifier = Modifier
        set(m) {
            field = m
            reset()
            m.foldIn(Unit) { _, e -> if (e is NodeInfoElement) e.applyTo(this) }
        }

    /** Clears the recorded fields (setting the modifier does; recordNode sets them again on every composition). */
    fun reset() {
        kind = null; text = null; label = null; value = null; checked = null; enabled = true
        contentDescription = null; progress = null; onClick = null; onValueChange = null; onDismiss = null
    }
}

/**
 * Records one node at the current position: on every composition [modifier]'s NodeInfoElements are
 * applied, then [update] sets its fields; [content] (either form, or null) composes its children.
 */
fun recordNode(modifier: Modifier = Modifier, content: Any? = null, update: LayoutNode.() -> Unit) {
    val c: Composer = currentComposer
    c.startNode()
    if (c.inserting) c.createNode(ComposeUiNode.Constructor) else c.useNode()
    c.apply<Unit, LayoutNode>(Unit) {
        this.modifier = modifier
        update()
    }
    if (content != null) callComposable(content)
    c.endNode()
}
