// Stands in for Jetpack Compose ui's Modifier: an ordered chain of elements. Nothing is measured or
// drawn; elements that implement androidx.compose.ui.node.NodeInfoElement record what a person sees or
// can do on the node the modifier is set on.
package androidx.compose.ui

import androidx.compose.runtime.Composer

@androidx.compose.runtime.Stable
interface Modifier {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R
    fun <R> foldOut(initial: R, operation: (Element, R) -> R): R
    fun any(predicate: (Element) -> Boolean): Boolean
    fun all(predicate: (Element) -> Boolean): Boolean
    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    interface Element : Modifier, unnamed.UiModifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
        override fun <R> foldOut(initial: R, operation: (Element, R) -> R): R = operation(this, initial)
        override fun any(predicate: (Element) -> Boolean): Boolean = predicate(this)
        override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }

    companion object : Modifier, unnamed.UiModifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
        override fun <R> foldOut(initial: R, operation: (Element, R) -> R): R = initial
        override fun any(predicate: (Element) -> Boolean): Boolean = false
        override fun all(predicate: (Element) -> Boolean): Boolean = true
        override infix fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"
    }
}

class CombinedModifier(internal val outer: Modifier, internal val inner: Modifier) : Modifier, unnamed.UiModifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = inner.foldIn(outer.foldIn(initial, operation), operation)
    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = outer.foldOut(inner.foldOut(initial, operation), operation)
    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = outer.any(predicate) || inner.any(predicate)
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = outer.all(predicate) && inner.all(predicate)
    override fun equals(other: Any?) = other is CombinedModifier && outer == other.outer && inner == other.inner
    override fun hashCode() = outer.hashCode() + 31 * inner.hashCode()
}

/** A modifier made at composition time (Modifier.composed); materializeModifier runs its factory. */
class ComposedModifier(val factory: Modifier.(Composer) -> Modifier) : Modifier.Element

/**
 * Takes no inspectorInfo, unlike Compose, and the factory gets the Composer as an argument rather
 * than being a composable lambda.
 */
fun Modifier.composed(factory: Modifier.(Composer) -> Modifier): Modifier = this then ComposedModifier(factory)

/** Compiled-form names of the ui Modifier helpers. */
object ModifierKt {
    // A composed factory's result is appended as it is, while Compose materializes that result
    // again, so composed modifiers nested inside it stay unexpanded here.
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier =
        modifier.foldIn(Modifier as Modifier) { acc, e -> acc then if (e is ComposedModifier) e.factory(Modifier, composer) else e }
}

fun Composer.materialize(modifier: Modifier): Modifier = ModifierKt.materializeModifier(this, modifier)

/** Compiled-form top-level name of ModifierKt.materializeModifier. */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = ModifierKt.materializeModifier(composer, modifier)
