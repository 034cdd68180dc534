/*
 * Owns a Camera2Recorder built from the supplied factory, republishes its state flows for the UI,
 * filters finished recordings by a minimum length and a decider callback, and tears the recorder
 * down on release. The constructor wires the flows and launches a job in the view-model scope.
 * onRecordingResult and discardPending share the pending, lastId and channel state.
 * setForegroundService keeps foregroundActive in step with starting or stopping
 * RecordingForegroundService.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.dravodor.motionex.recording.RecordingForegroundService;

import java.util.Map;

public final class RecordingViewModel extends BaseViewModel {
    public final Context                             context;
    public final ScopeProvider                       scope;
    public final LensSettings                        settings;
    public final Camera2Recorder                     engine;
    public final SharedFlowAdapter                   state;
    public final SharedFlowAdapter                   lastState;
    public final Helper                              mode;
    public final SharedFlowAdapter                   cursorState;
    public final SharedFlowAdapter                   position;
    public final SharedFlowAdapter                   duration;
    public final Helper                              level;
    public volatile CameraEvent                      decider;
    public final MutableState                        channel;
    public final SharedFlowAdapter                   output;
    public volatile AttachmentResult                 pending;
    public String                                    lastId;
    public boolean                                   destroyed;
    public int                                       refCount;
    public boolean                                   paused;
    public boolean                                   stopping;
    public boolean                                   foregroundActive;

    public RecordingViewModel(CameraEvent recorderFactory, LensSettings settings, CameraEvent decider, Context context, ScopeProvider scope) {
        // The getClass() calls act as null checks, so a null factory, settings, decider or scope
        // throws here. Only context may be null, and setForegroundService then makes no service
        // call.
        recorderFactory.getClass();
        settings.getClass();
        decider.getClass();
        scope.getClass();
        this.context = context;
        this.scope = scope;
        this.settings = settings;
        TaskScope vmScope = ViewModelScopes.viewModelScope(this);
        SchedulerDispatcher ioDispatcher = DispatcherRegistry.defaultDispatcher;
        UiDispatcher mainDispatcher = MainDispatcherSource.dispatcher;
        // The recorder is handed the view-model scope's coroutine context combined with the main
        // dispatcher.
        Camera2Recorder e = (Camera2Recorder) recorderFactory.invoke(new AppScope(vmScope.getCoroutineContext().plus(mainDispatcher)));
        this.engine = e;
        state     = this.engine.state;
        lastState  = this.engine.lastState;
        boolean isRecorder = this.engine instanceof Camera2Recorder;
        Camera2Recorder recorder;
        if (isRecorder) { recorder = this.engine; } else { recorder = null; }
        RecordingBuffer buffer;
        Helper m;
        // mode falls back to a flow fixed at PlaybackMode.DISABLED when there is no recorder, no
        // session controller or no head flow. level below likewise falls back to a flow holding
        // null.
        if (recorder == null || (buffer = recorder.sessionController) == null || (m = (SharedFlowAdapter) buffer.head) == null) {
            m = StateFlows.stateOf(PlaybackMode.DISABLED);
        }
        this.mode = m;
        cursorState = this.engine.cursorState;
        this.position = this.engine.position;
        this.duration = this.engine.duration;
        if (!isRecorder) { e = null; }
        Helper lvl;
        if (e == null || (lvl = e.level) == null) {
            lvl = StateFlows.stateOf(null);
        }
        this.level = lvl;
        this.decider = decider;
        // channel starts null and keeps at most one short final result, set through compareAndSet
        // in onRecordingResult, until discardPending clears it; output wraps it for observers.
        this.channel = StateFlows.stateOf(null);
        this.output = new SharedFlowAdapter(this.channel);
        AbstractMetadataList.launch$default(ViewModelScopes.viewModelScope(this), null, null, new ScopedJobCoroutine(this, null, 0), 3);
    }

    /**
     * Paused states use elapsedMs, running states use the recording's durationMs, and any other
     * state uses the fallback; for example 2500 ms gives 2.5.
     */
    public static double toSeconds(long fallbackMs, RecordingState $this$playbackSeconds) {
        long timeMs = fallbackMs;
        if ($this$playbackSeconds instanceof RecordingPaused) {
            timeMs = ((RecordingPaused) $this$playbackSeconds).elapsedMs;
        } else if ($this$playbackSeconds instanceof RecordingRunning) {
            timeMs = ((RecordingRunning) $this$playbackSeconds).recording.durationMs;
        }
        return (double) timeMs / 1000.0;
    }

    /**
     * Launches block in the view-model scope as a CoroutineAction labelled with task, in the
     * default start mode.
     */
    public static void launchTask(RecordingViewModel $this$launch, String task, CameraEvent block) {
        TaskScope vmScope = ViewModelScopes.viewModelScope($this$launch);
        CoroutineAction action = new CoroutineAction(block, task, null, 3);
        AbstractMetadataList.launch$default(vmScope, null, StartMode.DEFAULT, action, 1);
    }

    @Override
    public final void release() {
        // The service stop and the StatusCallback(3) dispatch happen only when refCount is zero;
        // the recorder cleanup below runs regardless.
        destroyed = true;
        if (refCount == 0) {
            setForegroundService(false);
            AccountProvider provider = AccountProvider.INSTANCE;
            Context appContext = AccountProvider.context;
            if (appContext != null) {
                provider.dispatch(appContext, new StatusCallback(3));
            }
        }
        // The device state listener is unregistered while encoderConfig is still set, then the
        // reference is dropped and the timer stopped.
        Camera2Recorder completable = engine;
        ConfigRegistry registry = completable.encoderConfig;
        if (registry != null) {
            registry.unregister(completable.deviceStateListener);
        }
        completable.encoderConfig = null;
        completable.stopTimer();
        EventSink2 eventSink = completable.cameraController;
        // The controller is marked closed and a ShutdownTask is queued before executor.shutdown(),
        // which still runs tasks already submitted; a rejected submission is swallowed.
        eventSink.closed = true;
        try {
            eventSink.executor.execute(new ShutdownTask(15, eventSink));
        } catch (Throwable e) {
            // ignored
        }
        eventSink.executor.shutdown();
        Watchdog audioSource = completable.audioSource;
        // stop and shutdown are guarded separately so a failing stop still lets shutdown run; the
        // fields are cleared whatever happened.
        if (audioSource != null) {
            try {
                TextToSpeech tts = (TextToSpeech) audioSource.tts;
                if (tts != null) { tts.stop(); }
            } catch (Throwable e) { /* ignore */ }
            try {
                TextToSpeech tts = (TextToSpeech) audioSource.tts;
                if (tts != null) { tts.shutdown(); }
            } catch (Throwable e) { /* ignore */ }
            audioSource.tts   = null;
            audioSource.active = false;
        }
        Object lock = MemoryPressure.lock;
        MemoryPressure.setLevel(Priority.None);
    }

    /**
     * settings.settings is a minimum length in seconds, and zero or less disables it. A
     * long-enough repeat of lastId is ignored; otherwise the decider accepts it (id recorded,
     * pending cleared) or it stays pending. A short result reaches channel only if final and
     * channel is empty. With a 3 second minimum, 2500 ms gives 2.5 < 3, the short branch.
     */
    public final void onRecordingResult(AttachmentResult v) {
        int sec = settings.settings;
        if (sec <= 0 || ((double) v.durationMs / 1000.0) >= (double) sec) {
            if (Objects2.areEqual(lastId, v.id)) return;
            boolean shouldAttach = (Boolean) decider.invoke(v);
            if (shouldAttach) {
                lastId = v.id;
                pending = null;
            } else {
                pending = v;
            }
        } else if (v.isFinal) {
            MutableState c = channel;
            c.getClass();
            c.compareAndSet(null, v);
        }
    }

    public final void discardPending() {
        // Nothing happens while idle. Otherwise a running recording is the item and a matching
        // pending result is cleared; item stays null for other states when the discard task is
        // launched.
        if (state.source.getValue() instanceof RecordingIdle) return;
        Object rec = state.source.getValue();
        AttachmentResult item = null;
        if (!(rec instanceof RecordingRunning)) {
            rec = null;
        }
        if (rec != null) {
            item = ((RecordingRunning) rec).recording;
        }
        if (item != null) {
            AttachmentResult pv = pending;
            if (Objects2.areEqual(pv != null ? pv.id : null, item.id)) {
                pending = null;
            }
        }
        channel.setValue(null);
        launchTask(this, "discard", new ClientSessionCoroutine(this, item, null, 0));
    }

    public final void setForegroundService(boolean pause) {
        // pause true starts RecordingForegroundService and false stops it, and a repeat of the
        // current value returns early. foregroundActive is updated before the context check, so
        // with a null context the flag still flips without any service call.
        if (pause == foregroundActive) return;
        foregroundActive = pause;
        Context base = context;
        if (base == null) return;
        if (pause) {
            int serviceState = RecordingForegroundService.serviceState;
            Context ctx = base.getApplicationContext();
            Intent intent = new Intent(ctx, RecordingForegroundService.class);
            Object outcome;
            try {
                ctx.startForegroundService(intent);
                AbstractMetadataList.logEvent("recording", "recordingFgs.start");
                outcome = UnitValue.INSTANCE;
            } catch (Throwable e) {
                outcome = new Failure(e);
            }
            // A start failure is captured as a Failure and reported with flow and stage fields; a
            // stop failure below is ignored.
            Throwable ex = Results.exceptionOrNull(outcome);
            if (ex != null) {
                Map ctxMap = LogFieldsKt.mapOf(new LogField("flow", "recording"), new LogField("stage", "recordingFgs.start"));
                ErrorReporter reporter = LoggerHolder.logger;
                LoggerHolder.logger.report(ex, ctxMap, null);
            }
        } else {
            int serviceState = RecordingForegroundService.serviceState;
            Context ctx = base.getApplicationContext();
            try {
                ctx.stopService(new Intent(ctx, RecordingForegroundService.class));
                AbstractMetadataList.logEvent("recording", "recordingFgs.stop");
            } catch (Throwable e) {
                // ignored
            }
        }
    }

}
