/*
 * A Flow whose collect behaviour is chosen by the integer state. In each branch, operation and
 * producer are untyped and cast to the type that branch needs, so a state that does not match its
 * arguments fails with ClassCastException only when collect runs. States other than 0, 1 and 2
 * fall through to the last branch.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal class FlowBuilder2<T : Any>(
  private val operation: Any?,
  private val state: Int,
  private val producer: Any?
) : Flow<T> {

  /**
   * Takes the same fields with producer first and only reorders them into the primary constructor.
   */
  constructor(producer: Flow<*>, operation: Any?, state: Int) : this(operation, state, producer)

  override suspend fun collect(collector: Model) {
    when (state) {
      0 -> {
        // 先在安全收集器上执行动作，无论成败都释放，再把收集委托给上游
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
          (operation as CollectorAction).invoke(safeCollector)
        } finally {
          safeCollector.releaseIntercepted()
        }
        (producer as Flow<*>).collect(collector)
      }
      1 -> {
        // A fresh holder is made on every collect call, so repeated collections never share it.
        val holder = ValueHolder()
        (operation as BackgroundTaskCoroutine).continueCollecting(TempOutput(holder, collector, producer as ElementHandler, 1))
      }
      2 -> {
        val receiver = FlowReceiver(operation as ElementHandler, 1, collector)
        try {
          (producer as Flow<*>).collect(receiver)
        } catch (e: AbortFlowException) {
          // 只吞掉本接收器自己发起的中止
          if (e.owner !== receiver) throw e
          // After swallowing its own abort, this still throws if the collecting coroutine was
          // cancelled in the meantime.
          coroutineContext.ensureActive()
        }
      }
      else -> {
        (producer as Flow<*>).collect(FlowReceiver(5, collector, operation as Output, false))
      }
    }
  }
}
