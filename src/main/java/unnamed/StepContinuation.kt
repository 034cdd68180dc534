/*
 * Implements a set of suspendable bodies as one resumable state machine, with kind choosing the
 * body. invoke builds a fresh instance through create, which carries the captured values over, and
 * then drives it through invokeSuspend with a unit result. Before each suspending call a body
 * records its resume point in label and saves what it will need afterwards in first, second or
 * third, then returns the suspension marker. A later resume reads those fields back instead of
 * recomputing them. The bodies cover trace-timed screen loads, lock-guarded loads, flow
 * collection, fire-and-forget error reporting, gesture loops, and upload state and job handling.
 */
package unnamed

import android.app.job.JobParameters
import android.os.Build
import com.dravodor.motionex.upload.UploadForegroundService
import com.dravodor.motionex.upload.UploadJobService
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * Several coroutine bodies sharing one class: [kind] selects the body, [label] is its
 * resume point, and [first], [second] and [third] hold its captured values.
 */
class StepContinuation : CoroutineStep, StepFunction {
    /**
     * Resume point of the running body. It is 0 on first entry and is set just before each
     * suspending call, so the next invokeSuspend skips past that call. Each body accepts only the
     * labels it sets itself, and any other label raises an illegal-state error.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses which branch of create and invokeSuspend runs. It is fixed at construction, except
     * that create turns any kind outside 0 to 16 into 17.
     */
    @JvmField
    val kind: Int

    /**
     * Captured value for most bodies. Kind 11 instead uses it to keep its state across its one
     * suspension.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds either a captured value or a local saved across a suspension. Kinds 2, 3, 12 and 13
     * overwrite it before suspending and read it back on resume.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds either the argument given to create, a captured value, or a local such as a lock or
     * trace saved across a suspension. Kinds 0, 1, 5, 16 and 17 clear it to null before
     * suspending.
     */
    @JvmField
    var first: Any? = null

    /**
     * Builds the kind 11 body with the state in first and the handler in second, which leaves
     * third free for use across the suspension.
     */
    constructor(state: MutableState, handler: PendingValueHandler, completion: Resumable) : super(2, completion) {
        kind = 11
        first = state
        second = handler
    }

    /**
     * For bodies that capture one value, kept in third, with first and second left null.
     */
    constructor(captured: Any?, completion: Resumable, kind: Int) : super(2, completion) {
        this.kind = kind
        third = captured
    }

    /**
     * For bodies that capture two values, kept in second and third, with first left for the
     * argument that create supplies.
     */
    constructor(captured1: Any?, captured2: Any?, completion: Resumable, kind: Int) : super(2, completion) {
        this.kind = kind
        second = captured1
        third = captured2
    }

    /**
     * For bodies that capture three values, filling all of first, second and third; create uses it
     * for kinds 14 and 15.
     */
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, completion: Resumable, kind: Int) : super(2, completion) {
        this.kind = kind
        first = captured1
        second = captured2
        third = captured3
    }

    /**
     * p2 is the completion and p1 the argument. A fresh instance is made through create, so this
     * instance's fields and label are never reused, and the new one runs from label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val step = create(p2 as Resumable, p1) as StepContinuation
        if (kind == 14) {
            // This body never completes normally, so the call always reports suspension.
            step.invokeSuspend(unit)
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        return step.invokeSuspend(unit)
    }

    /**
     * Copies the captured values into a new instance of the same kind. For kinds 0, 1, 4 to 10 and
     * 16 the argument lands in first. Kinds 2, 3 and 11 to 15 ignore the argument.
     */
    override fun create(completion: Resumable, value: Any?): Resumable {
        when (kind) {
            0, 1, 4, 5, 6, 7, 8, 9, 10, 16 -> {
                val step = StepContinuation(second, third, completion, kind)
                step.first = value
                return step
            }
            // These bodies read only third on first entry, so only third is carried over.
            2, 3, 12, 13 -> return StepContinuation(third, completion, kind)
            11 -> return StepContinuation(first as MutableState, second as PendingValueHandler, completion)
            // All three fields are carried over, so kinds 14 and 15 take no argument.
            14, 15 -> return StepContinuation(first, second, third, completion, kind)
            else -> {
                // Any other kind, including 17, becomes 17, and the argument goes to first as in
                // the first branch.
                val step = StepContinuation(second, third, completion, 17)
                step.first = value
                return step
            }
        }
    }

    /**
     * Runs the body for kind from the point that label names. result is the value a resumed call
     * delivered, and throwOnFailure checks it before use, so a failed call rethrows here. Returns
     * the suspension marker while a call is pending, and otherwise the body's own result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            // Runs the block held in the state's value with the command's payload. Failures of the
            // block are dropped, whether they are thrown at once or delivered on resume, and the
            // body returns unit.
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val command = second as Command
                        val state: State = third as MutableState
                        try {
                            // state.value must hold a StepFunction and command must be a
                            // PayloadCommand. A wrong type throws a ClassCastException inside the
                            // try, and it is dropped like the block's failures.
                            val block = state.value as StepFunction
                            val payload = (command as PayloadCommand).payload
                            first = null
                            label = 1
                            if (block.invoke(payload, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // Failures of this body are ignored.
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // Failures of this body are ignored.
                        }
                    }
                    else -> {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Waits for the dispatcher to become ready, then hands the payload to its handler. The
            // outcome is always wrapped in WrappedResult: unit on success, or a FailureResult
            // holding the exception.
            1 -> {
                val dispatcher = second as PayloadDispatcher
                val scope = first as TaskScope?
                var outcome: Any? = UnitValue.INSTANCE
                when (label) {
                    // Labels 0 and 1 share the handler call. Label 1 means the readiness wait
                    // suspended and has now resumed.
                    0, 1 -> {
                        if (label == 0) {
                            ResultChecks.throwOnFailure(result)
                            try {
                                val ready = dispatcher.ready
                                first = scope
                                label = 1
                                if (ready.await(this) === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                // A failed wait still lets the handler run.
                            }
                        } else {
                            try {
                                ResultChecks.throwOnFailure(result)
                            } catch (e: Throwable) {
                                // A failed wait still lets the handler run.
                            }
                        }
                        // Reached both when the wait finishes at once and after it resumes, so the
                        // handler is started once on either path.
                        val payload = third as Payload
                        try {
                            val handler = dispatcher.handler
                            first = null
                            // Label 2 makes a resume skip both the wait and the handler call and
                            // only check the handler's result.
                            label = 2
                            if (handler.invoke(payload, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            outcome = FailureResult(e)
                        }
                    }
                    2 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            outcome = FailureResult(e)
                        }
                    }
                    else -> {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return WrappedResult(outcome)
            }
            // Loads through the CachedLoader while holding its AsyncLock. The lock and loader are
            // stored in first and second before acquire, so a resume at label 1 can find them.
            2 -> {
                val loader: CachedLoader
                val lock: AsyncLock
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    loader = second as CachedLoader
                    lock = first as AsyncLock
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    loader = third as CachedLoader
                    lock = loader.lock
                    first = lock
                    second = loader
                    label = 1
                    if (lock.acquire(this) === suspended) {
                        return suspended
                    }
                }
                val loaded: Any?
                try {
                    val entries: ConcurrentHashMap<*, *> = CachedLoader.entries
                    // The lock is released in finally, so a throwing loadLocked still frees it.
                    // The loaded value becomes the body's result.
                    loaded = loader.loadLocked()
                } finally {
                    lock.release(null)
                }
                return loaded
            }
            // Loads one recording for the detail screen. It publishes DetailLoading, starts a
            // RecordingDetailLoad trace, fetches the recording, then publishes DetailLoaded and
            // finishes the trace as a success.
            3 -> {
                val viewModel = third as RecordingDetailViewModel
                val state = viewModel.state
                val resumed = label != 0
                val trace: PerfTrace
                val target: StateCell
                if (resumed) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = second as StateCell
                    trace = first as PerfTrace
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Publishing the loading state and starting the trace happen only on first
                    // entry. A resume goes straight to the fetched value.
                    state.replace(null, DetailLoading.INSTANCE)
                    val registry = PerfTracer.registry
                    trace = PerfTracer.start(PerfOperation.RecordingDetailLoad)
                    target = state
                }
                // The resumed result is checked inside this try. A fetch that fails after
                // suspending therefore reaches the same catch blocks as one that throws at once.
                try {
                    val loaded: Any?
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    } else {
                        val repository = viewModel.repository
                        val recordingId = viewModel.recordingId
                        // The trace and the state are parked in first and second. On resume,
                        // target is read from second, which is the same state cell.
                        first = trace
                        second = state
                        label = 1
                        loaded = repository.getRecording(recordingId, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    val detail = loaded as RecordingDetail
                    target.replace(null, DetailLoaded(detail))
                    PerfTrace.finishSuccess(trace)
                } catch (e: CancellationException) {
                    trace.cancel()
                    throw e
                } catch (e: Throwable) {
                    // Other errors finish the trace as failed with a perf.failure entry. They then
                    // publish DetailFailed with the exception's message, or its simple class name
                    // when the message is null, so an IOException without a message yields
                    // IOException.
                    trace.finish(false, Collections.singletonMap("perf.failure", PerfTracer.describeFailure(e)))
                    val message = e.message
                    state.replace(null, DetailFailed(message ?: e.javaClass.simpleName))
                }
                return UnitValue.INSTANCE
            }
            // Collects the StreamSource's stream into a CollectorBlock wrapping the receiver and
            // the scope from first. The body returns unit once the collection finishes, either at
            // once or after a resume.
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as TaskScope
                    val stream = (second as StreamSource).stream()
                    val receiver = third as Receiver
                    val collector = CollectorBlock(receiver, 7, scope)
                    label = 1
                    if (stream.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Runs the block with the scope from first. Any failure of the block other than
            // cancellation is reported to ErrorReporter rather than thrown, so apart from
            // cancellation the caller gets unit.
            5 -> {
                val operation = third as String
                val scope = first as TaskScope?
                val resumed = label != 0
                if (resumed) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val block = second as StepFunction
                        // first is cleared before suspending because the scope is not read again
                        // after the block returns.
                        first = null
                        label = 1
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that it is never reported as an error.
                    throw e
                } catch (e: Throwable) {
                    // Failures are reported, not rethrown.
                    val tags = arrayOfNulls<String>(3)
                    // The tags are the fixed marker, the operation name and the exception's fully
                    // qualified class name. For example, operation sync failing with
                    // IllegalStateException gives fire-and-forget, sync,
                    // java.lang.IllegalStateException, and the context map links operation to
                    // sync.
                    tags[0] = "fire-and-forget"
                    tags[1] = operation
                    val context = Collections.singletonMap("operation", operation)
                    tags[2] = e.javaClass.name
                    val tagList = Lists.listOf(*tags)
                    val reporter = ErrorReporter.instance
                    ErrorReporter.instance.report(e, context, tagList)
                }
                return UnitValue.INSTANCE
            }
            // Wraps the host scope and the host in a ScopeCallback and passes it to the block. The
            // body ends when the block does.
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val hostScope = first as HostScope
                    val block = second as ScopedBlock
                    val host = third as ScopeHost
                    val callback = ScopeCallback(hostScope, 14, host)
                    label = 1
                    if (block.invoke(callback, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Sets the handle on the host before the block runs. The block, invoked with the
            // host's scope, therefore already sees host.handle set.
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handle = first as HostHandle
                    val host = second as ScopeHost
                    host.handle = handle
                    val block = third as StepFunction
                    val hostScope = host.scope
                    label = 1
                    if (block.invoke(hostScope, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Builds a GestureLoop from the gesture state, a wrapper around the config of the node
            // required for the pointer scope, and the callback, then hands it to
            // Gestures.awaitEach. The node lookup happens on first entry only.
            8 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val pointerScope = first as PointerScope
                    val config = NodeLookup.requireNode(pointerScope).config
                    val wrapper = ConfigWrapper(config)
                    val gestureState = second as GestureState
                    val callback = third as GestureCallback
                    val loop = GestureLoop(gestureState, wrapper, callback, null)
                    label = 1
                    if (Gestures.awaitEach(pointerScope, loop, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Turns the state into an observed stream through a StateReader and collects it into a
            // CollectorBlock wrapping the sink and the scope.
            9 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as TaskScope
                    val state = second as State
                    val observed = Flows.observe(StateReader(state, 3))
                    val sink = third as ValueSink
                    val collector = CollectorBlock(sink, 9, scope)
                    label = 1
                    if (observed.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Forwards the stream's values into the producer channel held in first. When the
            // context equals Contexts.direct, the stream is collected here with a
            // SendingCollector. Otherwise the collection runs inside withContext on that context.
            10 -> {
                val stream = third as ValueStream
                val context = second as ExecutionContext
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val producer = first as ProducerChannel
                        if (context == Contexts.direct) {
                            val collector = SendingCollector(producer, 0)
                            label = 1
                            if (stream.collect(collector, this) === suspended) {
                                return suspended
                            }
                        } else {
                            val block = CollectInContext(stream, producer, null, 10)
                            label = 2
                            if (ContextSwitch.withContext(context, block, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // Labels 1 and 2 only record which path suspended. Each resumes the same way,
                    // with nothing left to do but check for failure.
                    1, 2 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Hands a pending string held in the state to the handler, then clears the state to
            // null once handling completes. A null value means the body does nothing.
            11 -> {
                var state = first as MutableState
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = third as MutableState
                    // The failure check comes before the clear, so a failed handling leaves the
                    // pending value in place. The same holds when handle throws at once.
                    ResultChecks.throwOnFailure(result)
                    state.value = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val pending = state.value as String?
                    if (pending != null) {
                        val handler = second as PendingValueHandler
                        // The state is kept in third across the suspension, and the resumed branch
                        // reads it from there.
                        third = state
                        label = 1
                        if (PendingValueHandler.handle(handler, pending, this) === suspended) {
                            return suspended
                        }
                        state.value = null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Loads the tax form in two steps, file then status, under a TaxFormLoad trace, and
            // publishes TaxFormLoaded or TaxFormFailed. Label 1 resumes after the file load and
            // label 2 after the status load.
            12 -> {
                val viewModel = third as TaxFormViewModel
                val state = viewModel.state
                val repository = viewModel.repository
                val step = label
                val trace: PerfTrace
                var file: TaxFormFile? = null
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val registry = PerfTracer.registry
                        trace = PerfTracer.start(PerfOperation.TaxFormLoad)
                    }
                    // On resume the trace comes from first. For label 2, the file that was already
                    // loaded comes from second.
                    1 -> trace = first as PerfTrace
                    2 -> {
                        file = second as TaxFormFile?
                        trace = first as PerfTrace
                    }
                    else -> {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val statusResult: Any?
                    if (step == 2) {
                        ResultChecks.throwOnFailure(result)
                        statusResult = result
                    } else {
                        val fileResult: Any?
                        if (step == 1) {
                            ResultChecks.throwOnFailure(result)
                            fileResult = result
                        } else {
                            first = trace
                            label = 1
                            fileResult = repository.loadFile(this)
                            if (fileResult === suspended) {
                                return suspended
                            }
                        }
                        // The file may be null. It is stored in second so that a resume after the
                        // status load can still build TaxFormLoaded.
                        file = fileResult as TaxFormFile?
                        first = trace
                        second = file
                        label = 2
                        statusResult = repository.loadStatus(this)
                        if (statusResult === suspended) {
                            return suspended
                        }
                    }
                    val status = statusResult as TaxFormStatus
                    // perf.on_file records whether a file came back, as the string true or false.
                    // The trace is finished before the state changes.
                    trace.finish(true, Collections.singletonMap("perf.on_file", (file != null).toString()))
                    state.replace(null, TaxFormLoaded(file, status))
                    // A notice inside the status is published separately to viewModel.notice. A
                    // null notice leaves that cell as it was.
                    val notice = status.notice
                    if (notice != null) {
                        viewModel.notice.replace(null, notice)
                    }
                } catch (e: CancellationException) {
                    trace.cancel()
                    throw e
                } catch (e: Throwable) {
                    trace.finish(false, Collections.singletonMap("perf.failure", PerfTracer.describeFailure(e)))
                    val message = e.message
                    state.replace(null, TaxFormFailed(message ?: e.javaClass.simpleName))
                }
                return UnitValue.INSTANCE
            }
            // Registers the mirror with the shared MirrorRegistry under its tag. Then, holding the
            // mirror's lock, it copies a snapshot into current, completes any pending request with
            // a snapshot, and clears pending.
            13 -> {
                var source = third as StateSource
                val lock: AsyncLock
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    source = second as StateSource
                    lock = first as AsyncLock
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val mirror = source as StateMirror
                    (Registries.shared.value as MirrorRegistry).register(mirror, RegistrationKeys.mirror, mirror.tag)
                    // Registration runs on first entry, before the lock is requested, and a resume
                    // skips it.
                    lock = mirror.lock
                    first = lock
                    second = source
                    label = 1
                    if (lock.acquire(this) === suspended) {
                        return suspended
                    }
                }
                // The lock is released in finally, even if snapshot or complete throws.
                try {
                    (source as StateMirror).current = source.snapshot()
                    val pending = (source as StateMirror).pending
                    if (pending != null) {
                        // pending is set to null afterwards whether or not it held a request, so
                        // this body completes a given request at most once.
                        pending.complete(source.snapshot())
                    }
                    (source as StateMirror).pending = null
                } finally {
                    lock.release(null)
                }
                return UnitValue.INSTANCE
            }
            // Looks up the upload session by the id in first and starts collecting its progress
            // into a CollectorBlock wrapping the notifier and the service. The return of collect
            // is not checked, and the body reports suspension after it.
            14 -> {
                var outcome: Any? = null
                if (label != 0) {
                    // If the collection ever resumes this body, a failure is rethrown and
                    // otherwise UnreachableException is thrown. The body has no normal completion.
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        throw UnreachableException(5)
                    }
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sessions: ConcurrentHashMap<*, *> = UploadRegistry.sessions
                    val session = UploadRegistry.sessionFor(first as String)
                    val notifier = second as UploadNotifier
                    val service = third as UploadForegroundService
                    val collector = CollectorBlock(notifier, 12, service)
                    label = 1
                    session.progress.collect(collector, this)
                    outcome = suspended
                }
                return outcome
            }
            // On API level 34 or higher, runs the upload job for the given id and reports
            // suspension. Below 34 it returns unit at once without running the job.
            15 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (Build.VERSION.SDK_INT >= 34) {
                        val service = first as UploadJobService
                        val params = second as JobParameters
                        val uploadId = third as String
                        label = 1
                        val jobId = UploadJobService.jobId
                        service.runJob(params, uploadId, this)
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Replaces the items in the holder's UploadState with the list from first, stores the
            // copy in the holder, then saves it through the controller's state store. The holder
            // is updated before the save, so it holds the new items even if the save suspends or
            // fails.
            16 -> {
                val holder = second as UploadStateHolder
                val items = first as List<*>?
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // items must be non-null here. A null first throws a NullPointerException from
                    // the non-null assertion before the holder changes.
                    val updated = UploadState.copy(holder.state as UploadState, 0L, null, null, null, null, items!!, null, false, null, 61439)
                    holder.state = updated
                    val store = (third as UploadController).components.stateStore
                    // first is cleared before suspending because the items are not read again
                    // after the save.
                    first = null
                    label = 1
                    if (store.save(updated, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Kind 17 loads the tax status from the repository in second and stores it in the
                // holder's status cell. Any Throwable, or a null status, leaves the cell
                // unchanged.
                val resumed = label != 0
                var repository: TaxFormRepository? = null
                if (resumed) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    repository = second as TaxFormRepository?
                }
                // Failures are folded into a FailureResult, so the code below treats them the same
                // as a null status.
                val outcome: Any? = try {
                    val loaded: Any?
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    } else {
                        first = null
                        label = 1
                        loaded = repository!!.loadStatus(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    loaded as TaxFormStatus?
                } catch (e: Throwable) {
                    FailureResult(e)
                }
                val status = (if (outcome is FailureResult) null else outcome) as TaxFormStatus?
                if (status != null) {
                    val cell = (third as TaxStatusHolder).status
                    cell.replace(null, status)
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
