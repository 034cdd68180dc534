/*
 * Handles each emitted value in a way that caseIndex chooses, which also fixes the payload's type.
 * It can apply an SDK 34 view helper, forward to a session collector, sync settings, react to
 * recording states, or push a float into an input sink. Suspending branches return
 * COROUTINE_SUSPENDED when the callee suspends and Unit otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

public final class SwitchingSuspendFunction implements Model {
    public final int caseIndex;
    public final Object payload;

    /**
     * The payload must be, by caseIndex, a TabsBuilder, Session, CoroutineScopeHolder,
     * MutableState3 or RecordingViewModel, and an Input for the default.
     */
    public SwitchingSuspendFunction(int i, Object obj) {
        this.caseIndex = i;
        this.payload = obj;
    }

    @Override // unnamed.Model
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.caseIndex;
        boolean z = false;
        switch (i) {
            case 0: {
                TabsBuilder tabsBuilder = (TabsBuilder) this.payload;
                // Api34Helper runs only on SDK 34 and later; older versions just return Unit.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Helper.INSTANCE.apply(tabsBuilder.owner(), (View) tabsBuilder.view);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The collector is invoked with the continuation first and the value second. A
                // suspended result is passed through, and anything else becomes Unit.
                Object result = ((Session) this.payload).collector.invoke(continuation, obj);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = Unit.INSTANCE;
                CoroutineScopeHolder holder = (CoroutineScopeHolder) this.payload;
                // Settings sync is skipped once the holder's state is a TerminalState.
                if (!(holder.state.value() instanceof TerminalState)) {
                    Object synced = holder.syncSettings(true, continuation);
                    if (synced == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = synced;
                    }
                }
                return result;
            }
            case 3: {
                RecordingState recordingState = (RecordingState) obj;
                Object result = Unit.INSTANCE;
                if (recordingState instanceof RecordingActive) {
                    // Only RecordingActive states start work, which runs through withContext on
                    // MoreTypeUtils.dispatcher; other states return Unit at once.
                    Object switched = AbstractMetadataList.withContext(MoreTypeUtils.dispatcher, new StepContinuation(recordingState, (MutableState3) this.payload, null, 0), continuation);
                    if (switched == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = switched;
                    }
                }
                return result;
            }
            case 4: {
                RecordingState recordingState = (RecordingState) obj;
                // Preparing, running and handoff count as in progress, so the account entry gets a
                // label from the settings. Any other state gets DefaultUpdate(3) instead. Both
                // updates are skipped while AccountProvider.context is null, and
                // setForegroundService receives the same flag.
                if (recordingState instanceof RecordingPreparing || recordingState instanceof RecordingRunning || recordingState instanceof RecordingHandoff) {
                    z = true;
                }
                if (z) {
                    AccountProvider accountProvider = AccountProvider.INSTANCE;
                    String label = ((RecordingViewModel) this.payload).settings.label;
                    Context context = AccountProvider.context;
                    if (context != null) {
                        accountProvider.update(context, new LabelUpdate(label, 4));
                    }
                } else {
                    AccountProvider accountProvider = AccountProvider.INSTANCE;
                    Context context = AccountProvider.context;
                    if (context != null) {
                        accountProvider.update(context, new DefaultUpdate(3));
                    }
                }
                ((RecordingViewModel) this.payload).setForegroundService(z);
                if (recordingState instanceof RecordingHandoff) {
                    RecordingViewModel viewModel = (RecordingViewModel) this.payload;
                    // ready is set before the launch, so a later handoff emission does not start a
                    // second auto-stop job. A paused model never starts one.
                    if (!viewModel.paused && !viewModel.ready) {
                        viewModel.ready = true;
                        // UNDISPATCHED runs the new job on the current thread until its first
                        // suspension.
                        CoroutineStart start = CoroutineStart.UNDISPATCHED;
                        SyncWorkerCoroutine worker = new SyncWorkerCoroutine(viewModel, null, 1);
                        AbstractMetadataList.launch(BuiltinSerializers.scopeOf(viewModel), null, start, new TracedBlock(worker, "autoStopHandoff", null, 3), 1);
                    }
                }
                if (recordingState instanceof RecordingActive) {
                    RecordingViewModel viewModel = (RecordingViewModel) this.payload;
                    AttachmentResult result = ((RecordingActive) recordingState).result;
                    if (result.hasDuration) {
                        int limit = viewModel.settings.limit;
                        // Recordings shorter than the limit (in seconds) are offered as the result.
                        if (limit > 0 && result.durationMs / 1000.0 < limit) {
                            ValueHolder done = viewModel.done;
                            // compareAndSet from null keeps only the first qualifying result. For
                            // example, a limit of 60 and a durationMs of 45000 give 45.0 < 60, so
                            // the result is offered.
                            done.compareAndSet(null, result);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // The emitted value must be a Number; its float value goes to the input's sink.
                float floatValue = ((Number) obj).floatValue();
                ((Input) this.payload).sink.update(floatValue);
                return Unit.INSTANCE;
            }
        }
    }
}
