// Stands in for Jetpack Compose runtime's composable lambdas: a compiled-form content lambda held in a
// remembered holder; invoking it opens a group keyed by its key and calls the block.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

interface ComposableLambda :
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?>,
    Function5<Any?, Any?, Any?, Composer, Int, Any?>

@Suppress("UNCHECKED_CAST")
open class ComposableLambdaImpl(val key: Int, private val tracked: Boolean, block: Any?) : ComposableLambda {
    constructor(key: Int, block: Any?, tracked: Boolean) : this(key, tracked, block)

    var block: Any? = block
        private set

    /**
     * This only swaps the block, and tracked is never read. In Compose, a tracked lambda whose
     * block changes also invalidates the scopes that invoked it.
     */
    fun update(block: Any?) {
        this.block = block
    }

    private inline fun <R> grouped(c: Composer, body: () -> R): R {
        c.startRestartGroup(key)
        try { return body() } finally { c.endRestartGroup() }
    }

    override fun invoke(c: Composer, changed: Int): Any? = grouped(c) { (block as Function2<Any?, Any?, Any?>)(c, changed) }
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        grouped(c) { (block as Function3<Any?, Any?, Any?, Any?>)(p1, c, changed) }
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        grouped(c) { (block as Function4<Any?, Any?, Any?, Any?, Any?>)(p1, p2, c, changed) }
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? =
        grouped(c) { (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(p1, p2, p3, c, changed) }
}

/** Remembers a holder for [block] under [key]; the block is refreshed on every composition. */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambdaImpl {
    composer.startReplaceGroup(key)
    var v = composer.rememberedValue()
    if (v === Composer.Empty) {
        v = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(v)
    }
    composer.endReplaceGroup()
    (v as ComposableLambdaImpl).update(block)
    return v
}

fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl =
    rememberComposableLambda(key, true, block, composer)

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl = ComposableLambdaImpl(key, tracked, block)
fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl =
    rememberComposableLambda(key, tracked, block, composer)

/** The name the recovered files call these helpers under. */
object ThreadMap_jvmKt {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl =
        androidx.compose.runtime.internal.rememberComposableLambda(key, true, block, composer)
    @JvmStatic
    fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambdaImpl =
        androidx.compose.runtime.internal.rememberComposableLambda(key, tracked, block, composer)
    @JvmStatic
    fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl = ComposableLambdaImpl(key, tracked, block)
}
