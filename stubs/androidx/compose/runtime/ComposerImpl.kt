// Stands in for Jetpack Compose runtime's ComposerImpl and Composition: a slot table of groups entered
// and left in call order, remembered values per group, nodes held by node groups. Nothing is skipped:
// every recomposition re-runs the content from the root. Groups are matched by key among the remaining
// siblings, so a branch that comes or goes does not shift the slots of the others.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
    fun onAbandoned()
}

/** One group of the slot table: its key, remembered slots, child groups, and the node of a node group. */
class Group internal constructor(val key: Any?) {
    val slots = ArrayList<Any?>()
    val children = ArrayList<Group>()
    /** The node made by createNode in this group (null for plain groups). */
    var node: Any? = null
        internal set
}

open class ComposerImpl internal constructor(private val composition: CompositionImpl) : unnamed.UiComposer() {
    private class Frame(val group: Group, val inserting: Boolean, var locals: unnamed.LocalsMap, val hash: Int) {
        var slot = 0
        var child = 0
        var lastRead = false
        var skipped = false
    }

    init {
        parentContext = object : CompositionContext() {
            override val effectCoroutineContext get() = unnamed.EffectContext(composition.effectContext)
        }
    }

    private val stack = ArrayList<Frame>()
    private val top get() = stack[stack.size - 1]
    private val forgotten = ArrayList<RememberObserver>()
    private val remembered = ArrayList<RememberObserver>()
    private val sideEffects = ArrayList<() -> Unit>()

    override val inserting: Boolean get() = top.inserting
    override val skipping: Boolean get() = false
    override val defaultsInvalid: Boolean get() = false
    override val compoundKeyHash: Int get() = top.hash
    override val applyCoroutineContext: CoroutineContext get() = composition.effectContext

    private fun sync() = if (stack.isEmpty()) syncFields(false, 0) else syncFields(top.inserting, top.hash)

    internal fun compose(root: Group, locals: unnamed.LocalsMap, content: Any) {
        val prev = current.get()
        current.set(this)
        stack.clear()
        stack.add(Frame(root, root.children.isEmpty(), locals, 0))
        try {
            sync()
            callComposable(content)
            endFrame(top)
        } finally {
            stack.clear()
            sync()
            current.set(prev)
        }
        dispatch()
    }

    internal fun disposeAll(root: Group) {
        forget(root)
        root.children.clear()
        root.slots.clear()
        dispatch()
    }

    /** Set for a frame whose leaving content stays alive a while longer (a navigation's exit transition): its observers end then. */
    internal var lingerMs = 0L

    private fun dispatch() {
        val f = ArrayList(forgotten); forgotten.clear()
        val r = ArrayList(remembered); remembered.clear()
        val s = ArrayList(sideEffects); sideEffects.clear()
        val linger = lingerMs.also { lingerMs = 0L }
        if (linger > 0L && f.isNotEmpty()) Handler(Looper.getMainLooper()).postDelayed({ for (o in f) o.onForgotten() }, linger)
        else for (o in f) o.onForgotten()
        for (o in r) o.onRemembered()
        for (e in s) e()
    }

    private fun keyHash(key: Any?): Int = when (key) {
        null -> 0
        is Class<*> -> key.name.hashCode()
        else -> key.hashCode()
    }

    override fun startGroup(key: Any?) {
        val f = top
        val kids = f.group.children
        var found: Group? = null
        if (!f.inserting) {
            for (j in f.child until kids.size) {
                if (kids[j].key == key) {
                    found = kids[j]
                    if (j != f.child) { kids.removeAt(j); kids.add(f.child, found) }
                    break
                }
            }
        }
        val group = found ?: Group(key).also { kids.add(f.child, it) }
        f.child++
        stack.add(Frame(group, f.inserting || found == null, f.locals, Integer.rotateLeft(f.hash, 3) xor keyHash(key)))
        sync()
    }

    override fun endGroup(isNode: Boolean) {
        val f = stack.removeAt(stack.size - 1)
        endFrame(f)
        sync()
    }

    private fun endFrame(f: Frame) {
        if (f.skipped) return
        val kids = f.group.children
        while (kids.size > f.child) forget(kids.removeAt(kids.size - 1))
        val slots = f.group.slots
        while (slots.size > f.slot) {
            val v = slots.removeAt(slots.size - 1)
            if (v is RememberObserver) forgotten.add(v)
        }
    }

    private fun forget(group: Group) {
        for (i in group.children.indices.reversed()) forget(group.children[i])
        for (i in group.slots.indices.reversed()) {
            val v = group.slots[i]
            if (v is RememberObserver) forgotten.add(v)
        }
    }

    override fun startRestartGroup(key: Int): Composer {
        startGroup(key as Any?)
        return this
    }

    override fun endRestartGroup(): unnamed.RestartScope {
        endGroup(false)
        return unnamed.RestartScope()
    }

    override fun skipToGroupEnd() {
        val f = top
        f.skipped = true
        f.slot = f.group.slots.size
        f.child = f.group.children.size
    }

    override fun startNode() = startGroup(NodeKey)

    override fun createNode(factory: Function0<*>) {
        top.group.node = factory.invoke()
    }

    override fun useNode() {}

    @Suppress("UNCHECKED_CAST")
    override fun <V, T> apply(value: V, block: T.(V) -> Unit) {
        for (i in stack.indices.reversed()) {
            val node = stack[i].group.node
            if (node != null) { block(node as T, value); return }
        }
    }

    override fun rememberedValue(): Any? {
        val f = top
        if (f.slot < f.group.slots.size) {
            f.lastRead = true
            return f.group.slots[f.slot++]
        }
        f.lastRead = false
        return Composer.Empty
    }

    private fun store(value: Any?, observe: Boolean) {
        val f = top
        val slots = f.group.slots
        val old: Any?
        if (f.lastRead) {
            old = slots[f.slot - 1]
            slots[f.slot - 1] = value
        } else if (f.slot < slots.size) {
            old = slots[f.slot]
            slots[f.slot++] = value
        } else {
            old = null
            slots.add(value)
            f.slot++
        }
        f.lastRead = false
        if (observe && old !== value) {
            if (old is RememberObserver) forgotten.add(old)
            if (value is RememberObserver) remembered.add(value)
        }
    }

    override fun updateRememberedValue(value: Any?) = store(value, true)

    override fun changed(value: Any?): Boolean {
        if (rememberedValue() == value) return false
        store(value, false)
        return true
    }

    override fun <T> consume(key: CompositionLocal<T>): T = top.locals[key]

    override fun currentCompositionLocalMap(): unnamed.LocalsMap = top.locals

    override fun startProviders(values: Array<out ProvidedValue<*>>) {
        startGroup(ProviderKey)
        top.locals = top.locals.plus(values)
    }

    override fun endProviders() = endGroup(false)

    override fun recordSideEffect(effect: () -> Unit) {
        sideEffects.add(effect)
    }

    private object NodeKey
    private object ProviderKey

    companion object {
        /** The composer composing on this thread, if any (what source-form code reaches through `currentComposer`). */
        @JvmField
        val current = ThreadLocal<ComposerImpl?>()
    }
}

/** One composition: a root group and its content, recomposed on the main looper after any state write. */
open class CompositionImpl(private val locals: () -> Array<out ProvidedValue<*>>) {
    val root = Group(null)
    private val composer = ComposerImpl(this)
    private var content: Any? = null
    private var scheduled = false
    private val handler = Handler(Looper.getMainLooper())
    private val job = SupervisorJob()
    val effectContext: CoroutineContext = Dispatchers.Main + job
    val effectScope: CoroutineScope = CoroutineScope(effectContext)
    var isDisposed = false
        private set
    /** Runs after every composition pass (the host uses it). */
    var onComposed: (() -> Unit)? = null
    /** Writes made while composing (rememberUpdatedState and kin) are seen by the rest of the pass; they schedule nothing. */
    private val listener: (Any) -> Unit = { if (ComposerImpl.current.get() == null) invalidate() }

    fun setContent(content: Any) {
        this.content = content
        if (!StateChanges.listeners.contains(listener)) StateChanges.listeners.add(listener)
        recompose()
    }

    fun invalidate() {
        if (scheduled || isDisposed) return
        scheduled = true
        handler.post { scheduled = false; recompose() }
    }

    fun recompose() {
        val c = content ?: return
        if (isDisposed) return
        composer.compose(root, unnamed.LocalsMap(emptyMap()).plus(locals()), c)
        onComposed?.invoke()
    }

    open fun dispose() {
        if (isDisposed) return
        StateChanges.listeners.remove(listener)
        composer.disposeAll(root)
        isDisposed = true
        effectScope.cancel()
    }
}

/**
 * Calls a content lambda in either form inside a group keyed by its class: the source form takes [args]
 * (`() -> Unit`, `T.() -> Unit`...), the compiled form takes args, then Composer and Int
 * (`Function2<Composer, Int, Unit>`, `Function3<T, Composer, Int, Unit>`...). The compiled form wins
 * when an object implements both.
 */
@Suppress("UNCHECKED_CAST")
fun callComposable(content: Any?, vararg args: Any?): Any? {
    if (content == null) return null
    val c = currentComposer
    c.startGroup(content.javaClass as Any?)
    try {
        // A composable-lambda holder implements every arity; Kotlin's `is FunctionN` sees only the first.
        if (content is androidx.compose.runtime.internal.ComposableLambda) return when (args.size) {
            0 -> content(c, 0)
            1 -> content(args[0], c, 0)
            2 -> content(args[0], args[1], c, 0)
            else -> content(args[0], args[1], args[2], c, 0)
        }
        return when (args.size) {
            0 -> if (content is Function2<*, *, *>) (content as Function2<Any?, Any?, Any?>)(c, 0) else (content as Function0<Any?>)()
            1 -> if (content is Function3<*, *, *, *>) (content as Function3<Any?, Any?, Any?, Any?>)(args[0], c, 0)
                else (content as Function1<Any?, Any?>)(args[0])
            2 -> if (content is Function4<*, *, *, *, *>) (content as Function4<Any?, Any?, Any?, Any?, Any?>)(args[0], args[1], c, 0)
                else (content as Function2<Any?, Any?, Any?>)(args[0], args[1])
            3 -> if (content is Function5<*, *, *, *, *, *>) (content as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(args[0], args[1], args[2], c, 0)
                else (content as Function3<Any?, Any?, Any?, Any?>)(args[0], args[1], args[2])
            else -> error("callComposable: ${args.size} arguments")
        }
    } finally {
        c.endGroup(false)
    }
}
