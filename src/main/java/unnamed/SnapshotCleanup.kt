/*
 * Runs a suspending loop for a Binder that waits for pending work, runs one frame through the
 * FrameClock, collects the movable content left awaiting, and repeats until the owner stops
 * recomposing. invoke starts a fresh instance per run, and invokeSuspend is a hand-written state
 * machine whose label and fields carry the loop's lists and sets across each suspension. The
 * companion's disposeAll tears down compositions and slot-set entries, and drainPending moves the
 * owner's pending movable references into a caller's list. Both companion methods read and clear
 * owner collections while holding owner.stateLock.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

class SnapshotCleanup(@JvmField val owner: Binder, completion: Completion?) : SuspendBlock(3, completion), TriFunction {
    /**
     * These fields hold the loop's locals while it is suspended; invokeSuspend writes all of them
     * before each suspension point and reads them back according to label.
     */
    @JvmField var tasks: MutableList<Any?>? = null
    @JvmField var closables: MutableList<Any?>? = null
    @JvmField var observers: MutableList<Any?>? = null
    @JvmField var scope: FrameClock? = null
    @JvmField var rememberSet: SlotSet? = null
    @JvmField var abandonSet: SlotSet? = null
    @JvmField var forgetSet: SlotSet? = null
    @JvmField var changed: SlotSet? = null
    @JvmField var forgetting: Set<Any?>? = null
    /**
     * 0 means not yet started, 1 means resumed after waiting for work, and 2 means resumed after a
     * frame; any other value makes invokeSuspend throw.
     */
    @JvmField var label: Int = 0

    companion object {

        @JvmStatic
        fun disposeAll(
            owner: Binder,
            pendingTasks: MutableList<*>,
            pendingClosables: MutableList<*>,
            compositions: MutableList<*>,
            disposeSet: SlotSet,
            lateApplySet: SlotSet,
            clearSet: SlotSet,
            remainingSet: SlotSet
        ) {
            synchronized(owner.stateLock) {
                pendingTasks.clear()
                pendingClosables.clear()
                val size = compositions.size
                for (index in 0 until size) {
                    val unit = compositions[index] as ComposeUnit
                    unit.dispose()
                    owner.detach(unit)
                }
                compositions.clear()

                // Walks every occupied slot of the set; a metadata byte below 0x80 marks a used slot.
                val elements = disposeSet.elements
                val metadata = disposeSet.metadata
                // The walk stops at the second-to-last metadata word, and metadata with fewer than
                // two words is skipped entirely.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // Words that fail this mask test are passed over whole; those that pass
                        // are checked one byte per slot.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every word before lastIndex and 7 at lastIndex,
                            // because inverting a negative difference leaves the sign bit clear
                            // while inverting zero sets it: with lastIndex 2, index 0 gives 8 - 0
                            // = 8 and index 2 gives 8 - 1 = 7.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xffL) < 128L) {
                                    // Slot s of word i maps to element i * 8 + s; shifting the
                                    // word right by 8 after each slot brings the next slot's byte
                                    // into the low position.
                                    val unit = elements[(index shl 3) + slot] as ComposeUnit
                                    unit.dispose()
                                    owner.detach(unit)
                                }
                                word = word shr 8
                            }
                            // Both this break and the index check below end the walk at lastIndex;
                            // the index check covers a last word skipped by the mask test.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                disposeSet.clear()

                val lateElements = lateApplySet.elements
                val lateMetadata = lateApplySet.metadata
                val lateLastIndex = lateMetadata.size - 2
                if (lateLastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = lateMetadata[index]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((index - lateLastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xffL) < 128L) {
                                    (lateElements[(index shl 3) + slot] as ComposeUnit).applyLateChanges()
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lateLastIndex) {
                            break
                        }
                        index++
                    }
                }
                lateApplySet.clear()
                clearSet.clear()

                val remainingElements = remainingSet.elements
                val remainingMetadata = remainingSet.metadata
                val remainingLastIndex = remainingMetadata.size - 2
                if (remainingLastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = remainingMetadata[index]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((index - remainingLastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((word and 0xffL) < 128L) {
                                    val unit = remainingElements[(index shl 3) + slot] as ComposeUnit
                                    unit.dispose()
                                    owner.detach(unit)
                                }
                                word = word shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == remainingLastIndex) {
                            break
                        }
                        index++
                    }
                }
                remainingSet.clear()
            }
        }

        @JvmStatic
        fun drainPending(list: MutableList<Any?>, owner: Binder) {
            list.clear()
            synchronized(owner.stateLock) {
                val pending = owner.pendingMovables
                val size = pending.size
                for (index in 0 until size) {
                    list.add(pending[index] as MovableRef)
                }
                owner.pendingMovables.clear()
            }
        }
    }

    /**
     * The receiving instance only supplies owner; a new instance bound to the given continuation
     * and frame clock runs the loop.
     */
    override fun invoke(coroutineScope: Any?, frameClock: Any?, continuation: Any?): Any? {
        val clock = frameClock as FrameClock
        val completion = continuation as Completion
        val next = SnapshotCleanup(owner, completion)
        next.scope = clock
        next.invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        var changed: SlotSet? = null
        var changedForFrame: SlotSet? = null
        var forgetting: Set<Any?>?
        var forgetSet: SlotSet?
        var abandonSet: SlotSet?
        var rememberSet: SlotSet?
        var observers: MutableList<Any?>?
        var closables: MutableList<Any?>?
        var tasks: MutableList<Any?>?
        var scope: FrameClock?
        var step: Int
        // Resuming restores the locals from fields: label 1 puts the saved changed set into
        // changedForFrame for the frame step, and label 2 puts it back into changed for the
        // collection step. throwOnFailure rethrows a failed result before any work resumes.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                changed = this.changed
                forgetting = this.forgetting
                forgetSet = this.forgetSet
                abandonSet = this.abandonSet
                rememberSet = this.rememberSet
                observers = this.observers
                closables = this.closables
                tasks = this.tasks
                scope = this.scope
                ResultChecks.throwOnFailure(result)
                step = 2
            } else {
                changedForFrame = this.changed
                forgetting = this.forgetting
                forgetSet = this.forgetSet
                abandonSet = this.abandonSet
                rememberSet = this.rememberSet
                observers = this.observers
                closables = this.closables
                tasks = this.tasks
                scope = this.scope
                ResultChecks.throwOnFailure(result)
                step = 1
            }
        } else {
            ResultChecks.throwOnFailure(result)
            scope = this.scope
            // A first run allocates empty collections that are then reused on every pass of the
            // loop; forgetting wraps forgetSet rather than being a separate set.
            tasks = ArrayList()
            closables = ArrayList()
            observers = ArrayList()
            rememberSet = SlotSet()
            abandonSet = SlotSet()
            forgetSet = SlotSet()
            forgetting = SlotSetView(forgetSet)
            changed = SlotSet()
            step = 0
        }
        while (true) {
            when (step) {
                0 -> {
                    synchronized(owner.stateLock) {}
                    // Every local is written back and label set to 1 before waiting, so a resume
                    // restarts the loop at the frame step.
                    this.scope = scope
                    this.tasks = tasks
                    this.closables = closables
                    this.observers = observers
                    this.rememberSet = rememberSet
                    this.abandonSet = abandonSet
                    this.forgetSet = forgetSet
                    this.forgetting = forgetting
                    this.changed = changed
                    this.label = 1
                    // Suspends until the owner reports pending work.
                    var awaited: Any?
                    if (!owner.hasWork()) {
                        val continuation = AwaitContinuation(1, this.intercepted())
                        continuation.initCancellability()
                        val toResume: AwaitContinuation? = synchronized(owner.stateLock) {
                            if (owner.hasWork()) {
                                continuation
                            } else {
                                owner.workContinuation = continuation
                                null
                            }
                        }
                        toResume?.resume(Unit)
                        awaited = continuation.getResult()
                        // Any result other than COROUTINE_SUSPENDED means the wait ended without
                        // suspending, so the loop goes straight on to the frame step.
                        if (awaited !== COROUTINE_SUSPENDED) {
                            awaited = Unit
                        }
                    } else {
                        awaited = Unit
                    }
                    if (awaited === suspended) {
                        return suspended
                    }
                    changedForFrame = changed
                    step = 1
                }
                1 -> {
                    // When the owner stops recomposing, the loop ends and the coroutine completes
                    // instead of running a frame.
                    if (owner.shouldKeepRecomposing()) {
                        val frame = FrameTask(this.owner, forgetSet, changedForFrame, tasks, closables, rememberSet, observers, abandonSet, forgetting, 1)
                        changed = changedForFrame
                        this.scope = scope
                        this.tasks = tasks
                        this.closables = closables
                        this.observers = observers
                        this.rememberSet = rememberSet
                        this.abandonSet = abandonSet
                        this.forgetSet = forgetSet
                        this.forgetting = forgetting
                        this.changed = changed
                        // label 2 is set before withFrame, so a resume after the frame continues
                        // with the movable collection step.
                        this.label = 2
                        if (scope!!.withFrame(frame, this) === suspended) {
                            return suspended
                        }
                        step = 2
                    } else {
                        return Unit
                    }
                }
                else -> {
                    // Under the lock, every group in awaitingMovables is flattened into one list,
                    // and each reference is paired with its entry from movableStates. Both maps
                    // are then cleared, so each entry is handed out once; when nothing is
                    // awaiting, neither map is touched.
                    val pending: List<Any?> = synchronized(owner.stateLock) {
                        if (!owner.awaitingMovables.isEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            val groups = owner.awaitingMovables.values as Iterable<Iterable<*>>
                            val grouped = ArrayList<Any?>()
                            for (group in groups) {
                                grouped.addAll(group)
                            }
                            owner.awaitingMovables.clear()
                            val pairs = ArrayList<Any?>(grouped.size)
                            val size = grouped.size
                            for (index in 0 until size) {
                                val ref = grouped[index] as MovableRef
                                val state = owner.movableStates[ref]
                                pairs.add(RefState(ref, state))
                            }
                            owner.movableStates.clear()
                            pairs
                        } else {
                            emptyList()
                        }
                    }
                    val size = pending.size
                    for (index in 0 until size) {
                        val entry = pending[index] as RefState
                        val ref = entry.ref as MovableRef
                        val state = entry.state as MovableState
                    }
                    // After collecting, the loop returns to waiting for work.
                    step = 0
                }
            }
        }
    }
}
