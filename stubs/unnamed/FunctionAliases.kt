// Stand-ins for Kotlin stdlib and kotlinx-coroutines pieces that the recovered classes reach under invented
// names: function interfaces, lambda bases, a coroutine scope, and the launch entry points. Each hands on
// to the real library.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Function0 under the app's name. */
interface Action : Function0<Any?>

/** Function1 under the app's names. */
interface CameraEvent : Function1<Any?, Any?>
interface SingleArgFunction : Function1<Any?, Any?>

/** Function2 under the app's names. */
interface SuspendFunction2 : Function2<Any?, Any?, Any?>
interface CoroutineFunction : Function2<Any?, Any?, Any?>
interface TwoArgFunction : Function2<Any?, Any?, Any?>
interface BinaryAction : Function2<Any?, Any?, Any?>
interface ItemTransform : Function2<Any?, Any?, Any?>

/** Function3 under the app's name. */
interface TernaryFunction : Function3<Any?, Any?, Any?, Any?>

/** kotlin.Unit under the app's second spelling. */
object UnitValue {
    @JvmField val INSTANCE: Unit = Unit
    @JvmField val instance: Unit = Unit
}

/** A coroutine scope over a given context (kotlinx's ContextScope). */
open class AppScope(override val coroutineContext: CoroutineContext) : CoroutineScope

/** `launch` as the recovered classes call it: scope, context or null, start or null, block, default mask. */
private fun launchIn(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any): Job {
    @Suppress("UNCHECKED_CAST")
    return scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

object AbstractMetadataList {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        launchIn(scope, context, start, block)
}

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        launchIn(scope, context, start, block)
}
