// Widget side of the Compose stand-in: how leaves and containers record their nodes in the core's node tree
// (androidx.compose.ui.node.recordNode), and how content lambdas of every shape the files pass (source form
// and compiled form) are run.
package androidx.compose.foundation.internal

import androidx.compose.runtime.callComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.recordNode

object Ui {
    /** While a slot is read for its text (a field's label), texts are collected here instead of recorded. */
    private val capture = ThreadLocal<StringBuilder?>()

    /**
     * Records one node of [kind] (null = plain container) with [props] (text, label, value, checked, enabled,
     * contentDescription, progress, onClick, onValueChange, onDismissRequest); [content] composes its children.
     * The node sits in a group keyed by its kind and by [key] (the caller's content lambda), so a sibling that comes
     * or goes does not hand its remembered state to another kind of node (no compiler adds such groups here).
     */
    @Suppress("UNCHECKED_CAST")
    fun node(kind: String?, modifier: Any?, vararg props: Pair<String, Any?>, key: Any? = null, content: (() -> Unit)? = null) {
        val sb = capture.get()
        if (sb != null) {
            if (kind == "text") props.firstOrNull { it.first == "text" }?.second?.let { if (sb.isNotEmpty()) sb.append(' '); sb.append(it) }
            Ui.run(content)
            return
        }
        val c = currentComposer
        c.startGroup(Pair(kind, groupKeyOf(key)))
        record(kind, modifier, props, content)
        c.endGroup()
    }

    private fun groupKeyOf(content: Any?): Any? = when (content) {
        null -> null
        is ComposableLambdaImpl -> content.key
        else -> content.javaClass
    }

    @Suppress("UNCHECKED_CAST")
    private fun record(kind: String?, modifier: Any?, props: Array<out Pair<String, Any?>>, content: (() -> Unit)?) {
        recordNode(mod(modifier), content) {
            if (kind != null) this.kind = kind
            for ((k, v) in props) {
                if (v == null) continue
                when (k) {
                    "text" -> text = v.toString()
                    "label" -> label = v.toString()
                    "value" -> value = v.toString()
                    "checked" -> checked = v as Boolean
                    "enabled" -> enabled = v as Boolean
                    "contentDescription" -> contentDescription = v.toString()
                    "progress" -> progress = (v as Number).toFloat()
                    "onClick" -> onClick = v as () -> Unit
                    "onValueChange" -> onValueChange = v as (String) -> Unit
                    "onDismissRequest" -> onDismiss = v as () -> Unit
                }
            }
        }
    }

    /** Composes [content] (a slot lambda of either form) and returns the texts it shows, without recording them. */
    fun text(content: Any?): String? {
        if (content == null) return null
        val outer = capture.get()
        val sb = StringBuilder()
        capture.set(sb)
        try { callComposable(content) } finally { capture.set(outer) }
        return sb.toString()
    }

    /** Composes a slot lambda as children of the current node. */
    fun slot(name: String, content: Any?) = run(content)

    /**
     * Runs a content lambda: source form (`() -> Unit`, `Scope.() -> Unit`, `(Arg) -> Unit`) or compiled form
     * (`(Composer, Int)`, `(Scope or Arg, Composer, Int)`), with [scope] as its receiver or argument.
     */
    fun run(content: Any?) {
        if (content != null) callComposable(content)
    }

    /** As [run], handing [arg] (which may be null) as the receiver/argument; a plain `() -> Unit` takes none. */
    fun run(content: Any?, arg: Any?) {
        if (content == null) return
        if (content is Function0<*>) callComposable(content) else callComposable(content, arg)
    }

    fun mod(modifier: Any?): Modifier = modifier as? Modifier ?: Modifier

}
