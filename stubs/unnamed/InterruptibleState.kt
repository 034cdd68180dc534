// Stand-in for kotlinx-coroutines' internal state of runInterruptible under the app's names: it interrupts the
// thread running a blocking task when the coroutine's job is cancelled (StopRecordingContinuation kind 5).
package unnamed

import kotlinx.coroutines.DisposableHandle
import sun.misc.Unsafe

object UnsafeAccess {
    @JvmField val UNSAFE: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
}

/** States: 0 working, 1 finished, 2 interrupting, 3 interrupted. Made on the thread that runs the task. */
class InterruptibleState : Function1<Throwable?, Unit> {
    @JvmField @Volatile var state: Int = 0
    @JvmField var cancelHandle: DisposableHandle? = null
    private val thread: Thread = Thread.currentThread()

    /** The job was cancelled: a task still working gets its thread interrupted. */
    override fun invoke(cause: Throwable?) {
        while (true) {
            val s = state
            if (s != 0) return
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
                thread.interrupt()
                state = 3
                return
            }
        }
    }

    /** The task ended: no interrupt may follow, and one that came is cleared from the thread. */
    fun clear() {
        while (true) {
            when (state) {
                0 -> if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 1)) { cancelHandle?.dispose(); return }
                2 -> Thread.onSpinWait()
                3 -> { Thread.interrupted(); return }
                else -> invalidState(state)
            }
        }
    }

    companion object {
        @JvmField val STATE_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptibleState::class.java.getDeclaredField("state"))
        @JvmStatic fun invalidState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}
