// Stands in for nothing in Compose: the host's driver of the node tree of every live ComposeView, used
// by the app's start command and by tests. screen() prints one node a line, indented by nesting; tap,
// type and back act on it like a person would. The caller lets the main looper run afterwards (state
// writes recompose there).
package androidx.compose.ui.platform

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Group
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import kotlin.math.roundToInt

object ComposeHostDriver {
    private class Entry(val node: LayoutNode, val parent: Entry?) {
        val children = ArrayList<Entry>()
    }

    private fun roots(): List<Entry> {
        val out = ArrayList<Entry>()
        // Only the views of the activity shown last (earlier activities in the process may still hold views).
        val activity = AbstractComposeView.live.lastOrNull()?.activity
        for (view in AbstractComposeView.live) if (view.activity === activity) view.composition?.let { collect(it.root, null, out) }
        return out
    }

    private fun collect(group: Group, parent: Entry?, out: MutableList<Entry>) {
        val node = group.node as? LayoutNode
        if (node != null) {
            val e = Entry(node, parent)
            out.add(e)
            for (g in group.children) collect(g, e, e.children)
        } else {
            for (g in group.children) collect(g, parent, out)
        }
    }

    private fun all(list: List<Entry>, out: MutableList<Entry> = ArrayList()): List<Entry> {
        for (e in list) { out.add(e); all(e.children, out) }
        return out
    }

    private fun clickable(n: LayoutNode) = n.onClick != null || n.kind == NodeKind.BUTTON

    /** Children folded into their parent's line (a button's label, a field's label and icons). */
    private fun merges(n: LayoutNode) = clickable(n) || n.kind == NodeKind.FIELD || n.kind == NodeKind.CHECKBOX ||
        n.kind == NodeKind.SWITCH || n.kind == NodeKind.RADIO

    private fun merged(e: Entry): String {
        val parts = ArrayList<String>()
        fun walk(x: Entry) {
            val n = x.node
            when (n.kind) {
                NodeKind.CHECKBOX -> parts.add(if (n.checked == true) "[x]" else "[ ]")
                NodeKind.SWITCH -> parts.add(if (n.checked == true) "(on)" else "(off)")
                NodeKind.RADIO -> parts.add(if (n.checked == true) "(*)" else "( )")
                NodeKind.FIELD -> n.value?.let { parts.add(it) }
            }
            (n.text ?: n.contentDescription)?.let { parts.add(it) }
            for (c in x.children) walk(c)
        }
        walk(e)
        return parts.joinToString(" ")
    }

    private fun labelOf(e: Entry): String = e.node.label ?: e.node.text ?: e.children.joinToString(" ") { merged(it) }.trim()

    private fun line(e: Entry): String? {
        val n = e.node
        val off = if (n.enabled) "" else " (disabled)"
        return when (n.kind) {
            NodeKind.TEXT -> n.text
            NodeKind.FIELD -> "field ${labelOf(e)} = ${n.value ?: ""}$off"
            NodeKind.CHECKBOX -> (if (n.checked == true) "[x] " else "[ ] ") + labelOf(e) + off
            NodeKind.SWITCH -> "switch " + (if (n.checked == true) "on " else "off ") + labelOf(e) + off
            NodeKind.RADIO -> (if (n.checked == true) "(*) " else "( ) ") + labelOf(e) + off
            NodeKind.ICON, NodeKind.IMAGE -> if (clickable(n)) "[${n.contentDescription ?: merged(e)}]$off" else n.contentDescription?.let { "${n.kind}: $it" }
            NodeKind.DIALOG, NodeKind.MENU -> n.kind + (n.text?.let { ": $it" } ?: "")
            NodeKind.SNACKBAR -> "snackbar" + (n.text?.let { ": $it" } ?: "")
            NodeKind.PROGRESS -> "progress" + (n.progress?.let { " ${(it * 100).roundToInt()}%" } ?: "")
            else -> if (clickable(n)) "[${merged(e)}]" + (if (n.checked == true) " (selected)" else "") + off
                else n.text ?: n.contentDescription?.let { "($it)" }
        }
    }

    private fun render(list: List<Entry>, depth: Int, sb: StringBuilder) {
        for (e in list) {
            val l = line(e)
            if (l != null) sb.append("  ".repeat(depth)).append(l).append('\n')
            if (!merges(e.node)) render(e.children, if (l != null) depth + 1 else depth, sb)
        }
    }

    /** The screen: one node a line, indented by nesting. */
    @JvmStatic
    fun screen(): String = StringBuilder().also { render(roots(), 0, it) }.toString()

    /** Presses the control that shows [text] (its label, text or content description). */
    @JvmStatic
    fun tap(text: String) {
        // An open dialog is modal: only its own controls can be pressed.
        val dialog = all(roots()).lastOrNull { it.node.kind == NodeKind.DIALOG }
        val entries = all(if (dialog != null) listOf(dialog) else roots())
        val target = entries.firstOrNull { clickable(it.node) && (merged(it) == text || it.node.contentDescription == text || labelOf(it) == text) }
            ?: entries.firstOrNull { it.node.text == text || it.node.contentDescription == text || it.node.label == text }
                ?.let { var x: Entry? = it; while (x != null && !clickable(x.node)) x = x.parent; x }
            ?: throw IllegalArgumentException("no control shows \"$text\"")
        require(target.node.enabled) { "\"$text\" is disabled" }
        val onClick = target.node.onClick ?: throw IllegalArgumentException("\"$text\" does nothing")
        onClick()
    }

    /** Replaces the text of the field labelled [label] with [text]. */
    @JvmStatic
    fun type(label: String, text: String) {
        val field = all(roots()).firstOrNull { it.node.kind == NodeKind.FIELD && labelOf(it) == label }
            ?: throw IllegalArgumentException("no field labelled \"$label\"")
        require(field.node.enabled) { "field \"$label\" is disabled" }
        (field.node.onValueChange ?: throw IllegalArgumentException("field \"$label\" is read-only"))(text)
    }

    /** System back: dismisses the topmost dialog or open menu, else goes to the activity's back dispatcher (BackHandler, navigation). */
    @JvmStatic
    fun back() {
        val dialog = all(roots()).lastOrNull { (it.node.kind == NodeKind.DIALOG || it.node.kind == NodeKind.MENU) && it.node.onDismiss != null }
        if (dialog != null) { dialog.node.onDismiss!!(); return }
        val activity = AbstractComposeView.live.lastOrNull()?.activity ?: throw IllegalStateException("no activity shows a composition")
        if (activity is ComponentActivity) activity.onBackPressedDispatcher.onBackPressed() else activity.onBackPressed()
    }
}
