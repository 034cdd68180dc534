package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/** A view driven by a state flow and an event flow (CaseSuspendLambda kind 1 starts both collectors). */
interface ViewController {
    fun render(state: Any?)
    fun handle(event: Any?)
}

/** Suspend lambda whose kind selects its body; only kind 0 is built: each state of [source] is rendered. */
class StateCollectorLambda(private val controller: ViewController, private val source: Flow<*>, completion: Continuation<*>?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { source.collect { controller.render(it) } }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** Suspend lambda whose kind selects its body; only kind 14 is built: each event of [source] is handled. */
class SharedLambda(private val controller: ViewController, private val source: Flow<*>, completion: Continuation<*>?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { source.collect { controller.handle(it) } }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
