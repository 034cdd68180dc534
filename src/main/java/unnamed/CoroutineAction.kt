/*
 * Runs one of twenty-five suspend bodies, chosen by stateId, as a hand-written coroutine state
 * machine. A caller calls invoke on a template instance with a receiver and a continuation. create
 * then copies the captured firstArg and secondArg into a fresh instance with the same stateId, and
 * invokeSuspend on that copy starts the body. A body records its resume point in label before each
 * suspending call and returns COROUTINE_SUSPENDED if that call suspends. The next invokeSuspend,
 * with the result in p0, then continues in the branch for that label. firstArg also holds values a
 * body needs again after it resumes.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.compose.material.ripple.RippleNode

import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

class CoroutineAction : PrepareContinuation, CoroutineFunction {
    /**
     * Starts the body for this stateId on a fresh copy made by create, so a run through invoke
     * leaves this instance's label and firstArg untouched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when(stateId) {
            // For stateId 1, 11 and any value outside 0..23, the result of invokeSuspend is
            // dropped and COROUTINE_SUSPENDED is returned. Each of those bodies ends by collecting
            // a flow and throws CoroutineError(5) if it is ever resumed after the collect.
            1-> {
                (create(p2 as Continuation<*>,p1 as CoroutineScope?) as CoroutineAction).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            // These states take a PointerInputNode receiver, which create stores in the copy's
            // firstArg. The body's own result, either the suspension marker or Unit, is returned
            // as is.
            6, 14, 20->(create(p2 as Continuation<*>,p1 as PointerInputNode?) as CoroutineAction).invokeSuspend(Unit)
            11-> {
                (create(p2 as Continuation<*>,p1 as FlowCollectorStep?) as CoroutineAction).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            // State 21 passes the receiver without a cast because its body emits firstArg as an
            // untyped value.
            21->(create(p2 as Continuation<*>,p1) as CoroutineAction).invokeSuspend(Unit)
            // The receiver is cast to CoroutineScope here, but create stores it only for state 5,
            // whose body uses it when building its collector. The other states see only their
            // captured arguments.
            0, 2, 3, 4, 5, 7, 8, 9, 10, 12, 13, 15, 16, 17, 18, 19, 22, 23->
                (create(p2 as Continuation<*>,p1 as CoroutineScope?) as CoroutineAction).invokeSuspend(Unit)
            else-> {
                (create(p2 as Continuation<*>,p1 as CoroutineScope?) as CoroutineAction).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
        }

    /**
     * Resume point of the running body. It is 0 on the first call and is then set to the number of
     * the suspending call the body is waiting on. An unexpected value goes to
     * Failures.illegalState.
     */
    var label: Int = 0
        /**
         * Holds the first captured argument, or the receiver for states built with the
         * three-argument constructor. States 8, 13, 16 and 19 also overwrite it with the Invoker
         * or PerfSpan they need again after resuming.
         */
        var firstArg : Any? =null
        /**
         * Holds the second captured argument. It is set once by a constructor and copied unchanged
         * by create.
         */
        val secondArg : Any?
        val stateId : Int

    /**
     * Builds the copy that actually runs. States 5, 6, 11, 14, 20 and 21 carry one captured value
     * in secondArg and get p1 as firstArg. States 8, 13, 16 and 19 carry only secondArg and start
     * with a null firstArg. The rest copy both captured values. The casts here are to nullable
     * types, so a null capture passes; the bodies decide whether null is allowed, and states 4 and
     * 9 accept it.
     */
    override fun create(p2: Continuation<*>, p1:  Any?): Continuation<Unit> =
        when(stateId) {
        0->CoroutineAction(firstArg as RecordingScope?, secondArg as RecordingRequest?, p2,0)
        1-> CoroutineAction(firstArg as RecordingViewModel?, secondArg as RecordingObserver?, p2, 1)
        2->CoroutineAction(firstArg as CompletionFlag?, secondArg as RecordingViewModel?, p2, 2)
        3->CoroutineAction(firstArg as LifecycleFlag?, secondArg as String?, p2, 3)
        4-> CoroutineAction(firstArg as RecordingViewModel?, secondArg as SidecarPayload?, p2, 4)
        5-> CoroutineAction(secondArg as RippleNode?, p2,5).also { it.firstArg=p1 }
        6->CoroutineAction(secondArg as LifecycleFlag?, p2,6).also { it.firstArg=p1 }
        7->CoroutineAction(firstArg as PreservedTakeCleaner?, secondArg as RecordedTake?, p2, 7)
        8->CoroutineAction(secondArg as ScopeHolder?, p2, 8)
        9->CoroutineAction(firstArg as AuthResultHolder?, secondArg as DataSource?, p2, 9)
        10->CoroutineAction(firstArg as NavigationFlow?, secondArg as EventChannel?, p2, 10)
        11->CoroutineAction(secondArg as Loader?, p2, 11).also { it.firstArg=p1 }
        12->CoroutineAction(firstArg as AnimationOwner?, secondArg as AnimationConfig?, p2, 12)
        13->CoroutineAction(secondArg as ExportJob?, p2, 13)
        14->CoroutineAction(secondArg as ExporterHolder?, p2, 14).also { it.firstArg=p1 }
        15->CoroutineAction(firstArg as Dialog2?, secondArg as Context?, p2, 15)
        16->CoroutineAction(secondArg as TaskLoader?, p2, 16)
        17->CoroutineAction(firstArg as ProfileFormViewModel?, secondArg as Credentials?, p2, 17)
        18->CoroutineAction(firstArg as ProfileFormViewModel?, secondArg as Submission?, p2, 18)
        19->CoroutineAction(secondArg as ProfileFormViewModel?, p2, 19)
        20->CoroutineAction(secondArg as StateTarget?, p2, 20).also { it.firstArg=p1 }
        21->CoroutineAction(secondArg as FlowCollectorStep?, p2, 21).also { it.firstArg=p1 }
        22->CoroutineAction(firstArg as ItemRepository?, secondArg as Item?, p2, 22)
        23->CoroutineAction(firstArg as ViewScopeOwner?, secondArg as View?, p2, 23)
        else->CoroutineAction(firstArg as Stage?, secondArg as Input?, p2, 24)}

    /**
     * Advances the body for stateId by one step. p0 is the value the last suspending call resumed
     * with; on the first call invoke passes Unit. A return of COROUTINE_SUSPENDED means the body
     * is parked waiting for a resume, and any other value is the body's result.
     */
    override fun invokeSuspend(p0: Any?): Any? {
        val sJ= COROUTINE_SUSPENDED
        when(stateId) {

            // State 0 returns whatever start gives. That is either the suspension marker, or
            // start's result handed straight back. On resume, the value delivered in p0 is
            // returned.
            0 -> {
                if (label == 0) {
                    Preconditions.check(p0)
                    val f = firstArg as RecordingScope
                    val e = secondArg as RecordingRequest
                    // The label is set before start runs, so a later resume lands in the label 1
                    // branch and returns the delivered value.
                    label =1
                    return f.start(e, 1, this)
                } else if (label == 1) {
                    Preconditions.check(p0)
                    return p0
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // State 1 collects the session's events from the captured view model into a
            // SwitchingSuspendFunction built around the captured observer.
            1 -> {
                if (label == 0) {
                    Preconditions.check(p0)
                    val a2=(firstArg as RecordingViewModel).session
                    val cc1 = SwitchingSuspendFunction(3, secondArg as RecordingObserver)
                    label = 1
                    // The value returned by collect is not inspected; the body reports suspension
                    // either way. Resuming it at label 1 throws CoroutineError(5).
                    a2.events.collect(cc1, this)
                    return sJ
                } else if (label == 1) {
                    Preconditions.check(p0)
                    throw CoroutineError(5)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // State 2 waits 300000 ms, which is five minutes, and then calls
            // RecordingTimeouts.expire with the captured flag and view model. If delay returns
            // without suspending, control falls from label 0 straight through to the expire call
            // in the same invocation.
            2 -> {
                if (label == 0) {
                    Preconditions.check(p0)
                    label = 1
                    if (BuiltinSerializers.delay(300000L, this) == sJ) return sJ
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                RecordingTimeouts.expire(firstArg as CompletionFlag, secondArg as RecordingViewModel)
                return Unit
            }


            // The label is checked before the try block, so an illegal resume reaches
            // Failures.illegalState rather than the catch-all below.
            3 -> {
                if (label == 0) {
                    Preconditions.check(p0)
                } else if (label != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (label == 0) {
                        val a2 = firstArg as LifecycleFlag
                        label = 1
                        if (a2.invoke(this) == sJ) {
                            return sJ
                        }
                    } else {
                        Preconditions.check(p0)
                    }
                } catch (c1: CancellationException) {
                    // Cancellation is rethrown so it keeps propagating instead of being reported
                    // like other failures.
                    throw c1
                } catch (ignored: ProbeFailure) {
                    // A ProbeFailure ends the step without being reported.
                } catch (t: Throwable) {
                    // Other failures are reported with a stage tag built from the captured name: a
                    // name of "stop" gives stage "recorderViewModel.stop". The body then completes
                    // with Unit.
                    val map = mapOf(
                        Pair("flow", "recording"),
                        Pair("stage", "recorderViewModel." + (secondArg as String))
                    )
                    ErrorReporter.instance.report(t, map, null)
                }
                return Unit
            }

            // State 4 has two suspension points: it first waits on the view model's gate, and then
            // may hand the payload to onPayload.
            4-> {
                val a1 =firstArg as RecordingViewModel
                if (label == 0) {
                    Preconditions.check(p0)
                    label = 1
                    if (a1.gate.await(this) == sJ)
                        return sJ
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else if (label == 2) {
                    Preconditions.check(p0)
                    return Unit
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A null payload ends the body once the gate opens. Otherwise onPayload runs at
                // label 2, and a resume there returns Unit at once.
                val c1 = secondArg as SidecarPayload?
                if (c1 != null) {
                    val a2 = a1.onPayload
                    label = 2
                    if (a2.invoke(c1, this) == sJ) return sJ
                }
                return Unit
            }

            5-> {
                // State 5 collects a flow obtained from the ripple node. Each element goes to a
                // CoroutineAction2 built from the node and the receiver scope.
                val q2 =secondArg as RippleNode
                if (label == 0) {
                    Preconditions.check(p0)
                    val p1=firstArg as CoroutineScope
                    val tf1 = q2.w.a()
                    val f = CoroutineAction2(q2, 8, p1)
                    label =1
                    if (tf1.collect(f, this) == sJ)
                        return sJ

                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }

            // State 6 waits on the pointer-input receiver with a SuspendBlock wrapping the
            // captured LifecycleFlag, and ends once that call completes.
            6-> {
                if (label == 0) {
                    Preconditions.check(p0)
                    val p1 = firstArg as PointerInputNode
                    val cc2 = SuspendBlock(secondArg as LifecycleFlag, null, 3)
                    label = 1
                    if (p1.awaitPointerEvent(cc2, this) == sJ) {
                        return sJ
                    }
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }

            // State 7 runs prepare and then clean on the same take, in that order. Label 1 means
            // prepare has finished and label 2 means clean has.
            7->{
                val t1=secondArg as RecordedTake
                val c=firstArg as PreservedTakeCleaner
                if (label == 0) {
                    Preconditions.check(p0)
                    label = 1
                    if (c.prepare(t1, this) == sJ) return sJ
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else if (label == 2) {
                    Preconditions.check(p0)
                    return Unit
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The label is moved to 2 before clean, so a resume after clean returns Unit
                // instead of running clean a second time.
                label = 2
                if (c.clean(t1, this) == sJ)
                    return sJ
                return Unit
            }

            // State 8 is a worker loop. It takes elements from the holder's channel and passes
            // each one to the holder's collector, while a shared AtomicInteger counts down.
            8->{
                val e2=secondArg as ScopeHolder
                if (label == 0) {
                    Preconditions.check(p0);
                    // On first entry the shared counter must be positive. A value of zero or less
                    // goes to Failures.illegalState with "Check failed.".
                    if (((e2.counterHolder as CounterHolder).counter as AtomicInteger).get() <= 0) {
                        Failures.illegalState("Check failed.")
                        return null
                    }
                } else {
                    if (label == 1) {
                        // Label 1 resumes from receive. p0 is the received element, and the
                        // collector stashed in firstArg is read back and called with it.
                        val p1 = firstArg as Invoker
                        Preconditions.check(p0);
                        firstArg = null;
                        label = 2
                        if (p1.invoke(p0, this) == sJ) return sJ
                    } else if (label == 2) {
                        Preconditions.check(p0);
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Each delivered element decrements the shared counter, and the body finishes
                    // when the counter reaches zero. With a counter of 2, the first element leaves
                    // 1 and the loop continues; the second leaves 0 and the body returns Unit.
                    if (((e2.counterHolder as CounterHolder).counter as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
                // Each pass checks that the holder's scope is still active, receives the next
                // element, and hands it to the collector. If either call suspends, the loop breaks
                // and the body returns the marker. The next resume re-enters through the label
                // branches above.
                while (true) {
                    ContextChecks.ensureActive((e2.scope as CoroutineScope).coroutineContext)
                    val f = e2.collector as Invoker
                    val f2=e2.channel as Trigger
                    // The collector is kept in firstArg across receive so the label 1 branch can
                    // find it. The slot is cleared again before the collector is called.
                    firstArg = f
                    label = 1
                    val p1 = f2.receive(this)
                    if (p1 == sJ) break
                    firstArg = null
                    label = 2
                    if (f.invoke(p1, this) == sJ)
                        break
                    if (((e2.counterHolder as CounterHolder).counter as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
                return sJ
            }

            // State 9 waits a timeout derived from the holder's lengthCode and then dismisses the
            // holder's result.
            9-> {
                val q=firstArg as AuthResultHolder?;
                if (label == 0) {
                    Preconditions.check(p0)
                    // A null holder ends the body at once, with no wait and no dismissal.
                    if (q == null) {
                        return Unit
                    }
                    val b = q.details.lengthCode
                    val d = secondArg as DataSource?
                    val y = Durations.indexOf(b)
                    var l = Long.MAX_VALUE
                    val l1: Long = when (y) {
                        0 -> 4000L
                        1 -> 10000L
                        2 -> Long.MAX_VALUE
                        else -> {
                            Failures.noWhenBranchMatched()
                            return null
                        }
                    }
                    // With a data source and a base that fits in an Int,
                    // Calculator.recommendedTimeout is asked for a wait, given the source's
                    // manager, the base and 3. For example, index 0 passes 4000.
                    if (d != null) {
                        val d2 = d as SampleTag
                        if (l1 < 2147483647L) {
                            val a = Calculator.instance.recommendedTimeout(d2.manager, l1.toInt(), 3)
                            // A recommended value of Int.MAX_VALUE leaves l at its initial
                            // Long.MAX_VALUE; any other value replaces it. Index 2 with a data
                            // source skips the calculator and uses Long.MAX_VALUE directly.
                            if (a != Int.MAX_VALUE) {
                                l = a.toLong()
                            }
                        } else {
                            l = l1
                        }
                    } else {
                        // Without a data source, the table value is used unchanged: index 1 gives
                        // a 10000 ms wait.
                        l = l1
                    }
                    label = 1
                    if (BuiltinSerializers.delay(l, this) == sJ)
                        return sJ
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The holder was checked for null on first entry and firstArg is not reassigned,
                // so the assertion holds on resume. The result is resumed with Dismissed only if
                // it is not already in that state.
                val d=q!!.result
                if (d.state() !is Dismissed) d.resume(DialogState.Dismissed)
                return Unit

            }

            // State 10 collects the captured NavigationFlow into a ClickHandler that wraps the
            // captured EventChannel.
            10->{
                if (label == 0) {
                    Preconditions.check(p0)
                    val f3 = firstArg as NavigationFlow
                    val clickHandler = ClickHandler(secondArg as EventChannel, 1)
                    label = 1
                    if (f3.collect(clickHandler, this) == sJ) {
                        return sJ
                    }
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }

            // State 11 collects the loader into a CoroutineAction2 built from a new CompletionFlag
            // and the receiver step. As in state 1, the value returned by collect is not
            // inspected, and a resume throws CoroutineError(5).
            11-> {
                if (label == 0) {
                    Preconditions.check(p0)
                    val flowView = firstArg as FlowCollectorStep
                    val collector = CompletionFlag()
                    val stream: SharedSource = secondArg as Loader
                    val action = CoroutineAction2(collector, 10, flowView)
                    label = 1
                    stream.collect(action, this)
                    return sJ
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                throw CoroutineError(5)
            }

            // State 12 animates the owner's AnimatedValue to 0.0f using the captured
            // AnimationConfig, and ends once the animation call returns.
            12-> {

                if (label == 0) {
                    Preconditions.check(p0)
                    val tf = (firstArg as AnimationOwner).animatable as AnimatedValue
                    val sf2 = 0.0f
                    val config = secondArg as AnimationConfig

                    label = 1
                    if (AnimatedValue.animateTo(tf, sf2, config, this, 12) == sJ) return sJ

                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit

            }

            // State 13 starts onboarding through the job's service and mirrors progress into the
            // job's state flow, timed by a PerfSpan.
            13->{
                val i2=secondArg as ExportJob
                val flow=i2.state
                val s1: PerfSpan
                if(label==0)
                {
                    Preconditions.check(p0)
                    // The loading state, the pending flag and the span are set up on first entry
                    // only. On resume the span is read back from firstArg rather than started
                    // again.
                    flow.updateState(null, OnboardingLoading)
                    i2.pending = false
                    s1 = Perf.startSpan(PerfStage.PayoutOnboardingStart)
                }
                else if(label==1)
                {
                    s1=firstArg as PerfSpan
                }
                else
                {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    val r: Any?
                    if (label == 0) {
                        val o = i2.service
                        // The span is stored before start is called, so the label 1 branch can
                        // finish the same span.
                        firstArg = s1
                        label = 1
                        r = o.start(this)
                        if (r == sJ) return sJ
                    } else {
                        Preconditions.check(p0)
                        r = p0
                    }
                    // On success the span is marked succeeded and the flow receives
                    // OnboardingLoaded wrapping the returned OnboardingResult.
                    val cm = r as OnboardingResult
                    PerfSpan.succeed(s1)
                    flow.updateState(null, OnboardingLoaded(cm))
                } catch (cancelled: CancellationException) {
                    // A cancelled start cancels the span rather than recording a failure, then
                    // rethrows.
                    s1.cancel()
                    throw cancelled
                } catch (e: Throwable) {
                    // Other failures close the span as unsuccessful with a described reason. The
                    // flow receives OnboardingFailed with the exception message, or the class's
                    // simple name when the message is null.
                    val map = Collections.singletonMap("perf.failure", ErrorDescriber.describe(e))
                    s1.finish(false, map)
                    flow.updateState(null, OnboardingFailed(e.message ?: e.javaClass.simpleName))
                }
                return Unit

            }

            // State 14 runs an ExportBlock for the captured holder inside the pointer-input
            // receiver through FlowUtils.runIn.
            14-> {
                if (label == 0) {
                    Preconditions.check(p0)
                    val o2 =firstArg as PointerInputNode
                    val dc = ExportBlock(secondArg as ExporterHolder, null, 2)
                    label = 1
                    if (FlowUtils.runIn(o2, dc, this) == sJ) {
                        return sJ
                    }
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }

            // State 15 looks up a string resource through the captured Context and shows it with
            // the captured Dialog2.
            15-> {
                if (label == 0) {
                    Preconditions.check(p0)
                    val d2 =firstArg as Dialog2
                    val str = (secondArg as Context).getString(2131821046)
                    label = 1
                    if (Dialog2.show(d2, str, this) == sJ) {
                        return sJ
                    }
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }

            // State 16 loads available tasks from the repository into the tasks flow. It sets the
            // loading flow to true for the duration, and times the load with a PerfSpan.
            16->{

                val f3=secondArg as TaskLoader
                val assetsFlow=f3.loading;

                val localTasksFlow=f3.tasks;

                val p: PerfSpan
                if(label==0)
                {
                    Preconditions.check(p0);
                    // A list that is already loaded is not replaced by the loading state, so
                    // during a reload the current list stays until the new result or failure
                    // arrives.
                    if (localTasksFlow.value !is TaskListLoaded) {
                        localTasksFlow.updateState(null, TaskListLoading)
                    }
                    // The loading flag set here is reset to FALSE both on the normal exit and in
                    // the outer catch, which covers every exception path once first entry has
                    // passed.
                    assetsFlow.updateState(null, java.lang.Boolean.TRUE)
                    p = Perf.startSpan(PerfStage.TaskListLoad)
                }
                else if(label==1)
                {
                    p=firstArg as PerfSpan;
                }
                else
                {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    try {
                        val l: Any?
                        if (label == 0) {
                            val res = f3.repository
                            val available = TaskStatus.available
                            // The span is kept in firstArg across load so the label 1 branch
                            // finishes the span it started.
                            firstArg = p
                            label=1
                            l=res.load(available,this);
                            if(l==sJ)
                                return sJ;
                        } else {
                            Preconditions.check(p0)
                            l = p0
                        }
                        val list = l as List<*>
                        // The span records the list size. For example, 3 tasks give a count of 3
                        // and TaskListLoaded, while 0 tasks give TaskListEmpty.
                        val map = Collections.singletonMap("perf.count", Perf.count(list.size))
                        p.finish(true, map)
                        localTasksFlow.updateState(null, if (list.isEmpty()) TaskListEmpty else TaskListLoaded(list))
                    } catch (cancelled: CancellationException) {
                        // Cancellation cancels the span and rethrows; the outer catch still resets
                        // the loading flag.
                        p.cancel()
                        throw cancelled
                    } catch (e: Exception) {
                        // This catches Exception only: an Error skips the span and failure state
                        // and reaches the outer catch directly. A null message becomes an empty
                        // failure text.
                        val map = Collections.singletonMap("perf.failure", Perf.failureReason(e))
                        p.finish(false, map)
                        localTasksFlow.updateState(null, TaskListFailed(e.message ?: ""))
                    }
                } catch (t: Throwable) {
                    assetsFlow.updateState(null, java.lang.Boolean.FALSE)
                    throw t
                }
                assetsFlow.updateState(null, java.lang.Boolean.FALSE)
                return Unit

            }

            // State 17 saves the credentials and, on success, stores them and moves the step to
            // Identification. It clears pendingAction when it finishes.
            17->{
                val c2=secondArg as Credentials
                val q1=firstArg as ProfileFormViewModel
                val n2=q1.pendingAction;
                if(label==0) {
                    Preconditions.check(p0)
                } else if (label!=1)
                {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                // The label is checked before the try block so an illegal resume is not turned
                // into a ProfileError by the catch below.
                try {
                    if (label == 0) {
                        val q=q1.repository;
                        label=1;
                        if(q.saveCredentials(c2,this)==sJ)
                            return sJ;
                    } else {
                        Preconditions.check(p0);
                    }
                    q1.credentials.updateState(null,c2)
                    q1.step.updateState(null, EventChannelState.Identification);
                } catch (t: Throwable) {
                    try {
                        q1.error.updateState(null, ProfileError(t.message ?: t.javaClass.simpleName))
                    } catch (t2: Throwable) {
                        n2.setState(null)
                        throw t2
                    }
                }
                // pendingAction is also cleared on the normal exit, including after a handled
                // error.
                n2.setState(null)
                return Unit

            }

            // State 18 withdraws the captured submission and, on success, puts the form back to an
            // editable starting state.
            18-> {

                val q=firstArg as ProfileFormViewModel;

                if (label == 0) {
                    Preconditions.check(p0)
                } else if (label != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                try {
                    if (label == 0) {
                        val l = q.repository
                        val e = secondArg as Submission
                        label = 1
                        // The withdrawal reason passed to the repository is the fixed text
                        // "user_change_of_circumstances".
                        if (l.withdraw(e.id, "user_change_of_circumstances", this) == sJ) {
                            return sJ
                        }
                    } else {
                        Preconditions.check(p0)
                    }
                    // The reset is applied in this order: default details with the current
                    // profile, editable on, saving off, empty search, collapsed, credentials
                    // cleared, and step Residency. refresh is called last.
                    q.details.updateState(null, TaxFormDetails(DefaultFields, q.profile));
                    q.isEditable.updateState(null, java.lang.Boolean.TRUE)
                    q.isSaving.updateState(null, java.lang.Boolean.FALSE)
                    q.searchText.updateState(null, "")
                    q.isExpanded.updateState(null, java.lang.Boolean.FALSE)
                    q.credentials.setState(null)
                    q.step.updateState(null, EventChannelState.Residency)
                    q.refresh()

                } catch (t: Throwable) {
                    // Any Throwable from the withdrawal or the reset is shown as a ProfileError,
                    // using the message or the class's simple name.
                    q.error.updateState(null, ProfileError(t.message ?: t.javaClass.simpleName))
                }

                return Unit

            }

            // State 19 builds the form details, submits them, and records the outcome in the
            // submission flow, timed by a PerfSpan.
            19->{

                val q2=secondArg as ProfileFormViewModel;
                val p2 = q2.submission
                val p: PerfSpan
                if (label == 0) {
                    Preconditions.check(p0)
                    p = Perf.startSpan(PerfStage.TaxFormSubmit)
                }
                else if(label==1)
                {
                    p=firstArg as PerfSpan;
                }
                else
                {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    val l: Any?
                    if (label == 0) {
                        // Details are built before the span is stored and submit is called, so an
                        // exception from buildDetails is also recorded as a failed submission.
                        val q=q2.buildDetails();
                        val r=q2.repository
                        firstArg=p;
                        label=1;
                        l=r.submit(q,this);
                        if(l==sJ)
                            return sJ;
                    } else {
                        Preconditions.check(p0)
                        l = p0
                    }
                    // On success the span succeeds, the flow receives SubmissionDone wrapping the
                    // returned Submission, and refresh is called.
                    val es = l as Submission
                    PerfSpan.succeed(p)
                    p2.updateState(null, SubmissionDone(es))
                    q2.refresh()
                } catch (cancelled: CancellationException) {
                    // Cancellation cancels the span instead of recording a failure, then rethrows.
                    p.cancel()
                    throw cancelled
                } catch (e: Throwable) {
                    val map = Collections.singletonMap("perf.failure", Perf.failureReason(e))
                    p.finish(false, map)
                    p2.updateState(null, SubmissionFailed(e.message ?: e.javaClass.simpleName))
                }
                return Unit

            }

            // State 20 runs a ScopeBlock built from the pointer-input receiver and the captured
            // StateTarget through FlowBuilder.runScoped.
            20->{

                if (label == 0) {
                    Preconditions.check(p0)
                    val q2 =firstArg as PointerInputNode;
                    val q3=secondArg as StateTarget
                    label = 1;
                    if (FlowBuilder.runScoped(ScopeBlock(q2, q3, null, 3), this) == sJ)
                        return sJ;

                } else if(label == 1) {
                    Preconditions.check(p0)
                }
                else
                {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                return Unit
            }

            // State 21 emits the receiver value, uncast, to the captured FlowCollectorStep.
            21->{

                if (label == 0) {
                    Preconditions.check(p0)
                    val q2 =firstArg;
                    val q3=secondArg as FlowCollectorStep
                    label = 1;
                    if (q3.emit(q2, this) == sJ)
                        return sJ;

                } else if(label == 1) {
                    Preconditions.check(p0)
                }
                else
                {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }
            // State 22 asks the captured repository to select the captured item by its key.
            22-> {

                if (label == 0) {
                    Preconditions.check(p0)
                    val q=firstArg as ItemRepository;
                    val item = (secondArg as Item).key
                    label = 1;
                    if (q.select(item, this) == sJ)
                        return sJ;

                } else if(label == 1) {
                    Preconditions.check(p0)
                }
                else
                {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                return Unit
            }

            // State 23 runs an IdleBlock on the owner's dispatcher via withContext, then clears a
            // tag on the captured view.
            23->
            {

                val q = firstArg as ViewScopeOwner
                val view = secondArg as View
                if (label == 0) {
                    Preconditions.check(p0)
                } else if (label != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The label is checked before the try block, so the cleanup in the catch runs only
                // for failures from withContext itself.
                try {
                    if (label == 0) {
                        label = 1
                        if (BuiltinSerializers.withContext(
                                q.dispatcher,
                                IdleBlock(2, null, 2),
                                this
                            ) == sJ
                        ) return sJ
                    } else {
                        Preconditions.check(p0)
                    }
                } catch (e: Throwable) {
                    // The tag is cleared only when the view's current owner is this exact
                    // instance, compared by identity, so a view now owned by another owner keeps
                    // its tag. The exception is rethrown after the check.
                    if (AppUtils.ownerOf(view) === q) {
                        view.setTag(2131361856, null)
                    }
                    throw e
                }


                // The same identity-checked clearing runs after a normal completion, so both exits
                // leave the view in the same state.
                if (AppUtils.ownerOf(view) === q) {
                    view.setTag(2131361856, null)
                }
                return Unit
            }
            else->{
                if (label == 0) {
                    Preconditions.check(p0)
                    val p2: NavigationFlow = firstArg as Stage
                    val c1 = SwitchingSuspendFunction(5, secondArg as Input)
                    label = 1
                    if (p2.collect(c1, this) == sJ) {
                        return sJ
                    }
                } else if (label == 1) {
                    Preconditions.check(p0)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                throw CoroutineError(5)
            }

        }
    }

    /**
     * Used by create for states that capture two values. p3 is the continuation create received
     * and goes to the superclass with 2.
     */
    constructor(p1: Any?, p2: Any?, p3: Continuation<*>?, stateId:Int) : super(2, p3) {
        this.stateId=stateId
        this.firstArg = p1
        this.secondArg = p2
    }

    /**
     * Used for states that capture one value. firstArg starts null until create sets the receiver
     * or a body stores a value there.
     */
    constructor(p1: Any?, p2: Continuation<*>?, stateId:Int) : super(2, p2) {
        this.stateId=stateId
        this.secondArg = p1
    }
}
