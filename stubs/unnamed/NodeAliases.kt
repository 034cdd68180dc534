// Stands in for Compose ui/runtime node plumbing under the invented names the recovered files use: node
// constructors and setters (ComposeUiNode.Constructor/SetModifier/...), Updater.set and the key-hash
// update, and materializeModifier. All act on androidx.compose.ui.node.LayoutNode.
// Holders that also carry other owners' members: add those members here.
package unnamed

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.node.LayoutNode

interface NodeSetter : Function2<Any?, Any?, Unit>
interface SetterKey : Function2<Any?, Any?, Unit>
interface SetFn : Function2<Any?, Any?, Unit>
interface KeyHashSetter : Function2<Any?, Any?, Unit>
interface Setter : Function2<Any?, Any?, Unit>
interface NodeConstructor : Function0<Any?>
interface Constructor : Function0<Any?>

/** A node setter under every invented setter name. */
class NodeOp internal constructor(private val op: LayoutNode.(Any?) -> Unit) : NodeSetter, SetterKey, SetFn, KeyHashSetter, Setter {
    override fun invoke(node: Any?, value: Any?) = (node as LayoutNode).op(value)
}

/** The node constructor under every invented constructor name. */
object NewNode : NodeConstructor, Constructor, NodeFactory {
    override fun invoke(): Any = LayoutNode()
}

internal object Ops {
    val modifier = NodeOp { modifier = it as Modifier }
    val measurePolicy = NodeOp { measurePolicy = it }
    val locals = NodeOp { compositionLocalMap = it as CompositionLocalMap? }
    val keyHash = NodeOp { compositeKeyHash = it as Int }
}

interface NodeFactory : Function0<Any?> {
    companion object {
        @JvmField val CREATE = NewNode
        @JvmField val SET_MODIFIER = Ops.modifier
        @JvmField val SET_MEASURE_POLICY = Ops.measurePolicy
        @JvmField val SET_LOCALS = Ops.locals
        @JvmField val SET_KEY_HASH = Ops.keyHash
    }
}

object NodeSetters {
    @JvmField val CONSTRUCTOR = NewNode
    @JvmField val constructor = NewNode
    @JvmField val nodeFactory = NewNode
    @JvmField val SET_MODIFIER = Ops.modifier
    @JvmField val setModifier = Ops.modifier
    @JvmField val SET_MEASURE_POLICY = Ops.measurePolicy
    @JvmField val setMeasurePolicy = Ops.measurePolicy
    @JvmField val setPolicy = Ops.measurePolicy
    @JvmField val SET_LOCALS = Ops.locals
    @JvmField val setLocalMap = Ops.locals
    @JvmField val setDensity = Ops.locals
    @JvmField val SET_KEY_HASH = Ops.keyHash
    @JvmField val setCompositeKeyHash = Ops.keyHash
    @JvmField val setKeyHash = Ops.keyHash
    @JvmField val setHashIndex = Ops.keyHash
}
object ComposeNodeOps {
    @JvmField val constructor = NewNode
    @JvmField val setModifier = Ops.modifier
    @JvmField val setMeasurePolicy = Ops.measurePolicy
    @JvmField val setLocalMap = Ops.locals
    @JvmField val setCompositeKeyHash = Ops.keyHash
}
object UiNodeOps {
    @JvmField val constructor = NewNode
    @JvmField val setModifier = Ops.modifier
    @JvmField val setMeasurePolicy = Ops.measurePolicy
    @JvmField val setCompositionLocals = Ops.locals
    @JvmField val setCompositeKeyHash = Ops.keyHash
}
object ComposeNode {
    @JvmField val CONSTRUCTOR = NewNode
    @JvmField val SET_MODIFIER = Ops.modifier
    @JvmField val SET_MEASURE_POLICY = Ops.measurePolicy
    @JvmField val SET_COMPOSITION_LOCAL_MAP = Ops.locals
    @JvmField val SET_COMPOSITE_KEY_HASH = Ops.keyHash
}
object NodeUpdaters {
    @JvmField val CONSTRUCTOR = NewNode
    @JvmField val SET_MODIFIER = Ops.modifier
    @JvmField val SET_MEASURE_POLICY = Ops.measurePolicy
    @JvmField val SET_LOCALS = Ops.locals
    @JvmField val SET_KEY_HASH = Ops.keyHash
}
object UiNodeSetters {
    @JvmField val CONSTRUCTOR = NewNode
    @JvmField val SET_MODIFIER = Ops.modifier
    @JvmField val SET_MEASURE_POLICY = Ops.measurePolicy
    @JvmField val SET_LOCALS = Ops.locals
    @JvmField val SET_KEY_HASH = Ops.keyHash
}

/** Updater.set in (composer, setter, value) order. */
private fun setNode(composer: Composer, setter: Function2<*, *, *>, value: Any?): Unit = AnchoredGroupPath.set_impl(composer, value, setter)
/** The composite-key-hash update (Anchor$$ExternalSyntheticOutline0.m). */
private fun setKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>): Unit =
    androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`.m(hash, composer, value, setter)

object NodeUpdater { @JvmStatic fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value) }
object ComposeUpdater { @JvmStatic fun update(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value) }
object Updaters {
    @JvmStatic fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value)
    @JvmStatic fun update(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value)
}
object ComposerUpdater { @JvmStatic fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value) }
object RuntimeHelpers { @JvmStatic fun updateNode(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value) }
object ComposeNodes { @JvmStatic fun compose(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value) }
object ComposeSupport {
    @JvmStatic fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) = setNode(composer, setter, value)
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): UiModifier = materialize(composer, modifier)
}
object NodeHashes { @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter) }
object KeyHashes { @JvmStatic fun apply(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter) }
object SharedOps { @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter) }
object StringBuilders {
    /** The last field of a data class's toString: appends it and the closing text. */
    @JvmStatic fun finish(sb: StringBuilder, value: Any?, end: String): String = sb.append(value).append(end).toString()
    /** A data class's hash step for a Float field. */
    @JvmStatic fun c(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
    @JvmStatic fun updateIfChanged(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter)
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter)
}
object Mode {
    @JvmStatic fun finish(sb: StringBuilder, value: Any?, end: String): String = sb.append(value).append(end).toString()
    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter)
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter)
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = setKeyHash(hash, composer, value, setter)
}

/** A Modifier under an invented name: every modifier is one. */
interface UiModifier : Modifier
/**
 * Calls on it go to the Modifier companion, so EmptyModifier.then(m) gives m. However,
 * m.then(EmptyModifier) wraps both in a combined modifier, because Modifier's default then drops
 * only the companion itself, by identity, whereas m.then(Modifier) returns m unchanged.
 */
object EmptyModifier : Modifier by Modifier, UiModifier {
    @JvmField val instance: UiModifier = this
}
/**
 * The same then rule as for EmptyModifier holds, since this too is an object distinct from the
 * Modifier companion.
 */
object ModifierRoot : Modifier by Modifier, UiModifier {
    @JvmField val EMPTY: UiModifier = this
}

internal fun materialize(composer: Composer, modifier: Modifier): UiModifier = ModifierKt.materializeModifier(composer, modifier) as UiModifier
object ModifierSupport { @JvmStatic fun materialize(composer: Composer, modifier: Modifier): UiModifier = materialize(composer, modifier) }
object SerializerHelper {
    @JvmStatic fun applyModifier(composer: Composer, modifier: Modifier): UiModifier = materialize(composer, modifier)
    @JvmStatic fun resolveModifier(composer: Composer, modifier: Modifier): UiModifier = materialize(composer, modifier)
}
