/*
 * Bundles a target, an argument and an opcode into one Runnable so that many unrelated deferred
 * actions share a single class; run switches on the opcode and casts target and argument to
 * whatever that branch expects. Branches include media-metrics reporting, finishing a scheduled
 * job, delivering values or errors to callbacks, frame analysis with timing stats, batched
 * playback updates, thread setup, listener dispatch, a preview transform and volume changes. The
 * constructor takes target before opcode. A wrong target or argument type for an opcode only shows
 * up as a ClassCastException once run executes.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.LongSparseArray;
import android.view.TextureView;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

// Runs one of several deferred actions, chosen by opcode, on target and argument.
public final class PreviewTransformTask implements Runnable {
  public final int opcode;

  public final Object target;
  public final Object argument;

  public PreviewTransformTask(Object target, int opcode, Object argument) {
    this.opcode = opcode;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch(opcode) {
      // Any opcode not matched below, including negatives and values above 28, lands here and
      // reports a playback state event; cases 25 to 28 send the other metric kinds to the same
      // session.
      default:
        PageResponse stateReporter = (PageResponse) this.target;
        PlaybackStateEvent event = (PlaybackStateEvent) this.argument;
        stateReporter.session.reportPlaybackStateEvent(event);
      return;
      case 28:
        PageResponse metricsReporter = (PageResponse) this.target;
        PlaybackMetrics metrics = (PlaybackMetrics) this.argument;
        metricsReporter.session.reportPlaybackMetrics(metrics);
      return;
      case 27:
        PageResponse errorReporter = (PageResponse) this.target;
        PlaybackErrorEvent error = (PlaybackErrorEvent) this.argument;
        errorReporter.session.reportPlaybackErrorEvent(error);
      return;
      case 26:
        PageResponse networkReporter = (PageResponse) this.target;
        NetworkEvent networkEvent = (NetworkEvent) this.argument;
        networkReporter.session.reportNetworkEvent(networkEvent);
      return;
      case 25:
        PageResponse trackReporter = (PageResponse) this.target;
        TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.argument;
        trackReporter.session.reportTrackChangeEvent(trackChangeEvent);
      return;
      case 24:
        JobService service = (JobInfoSchedulerService) this.target;
        JobParameters jobParameters = (JobParameters) this.argument;
        int ignored = JobInfoSchedulerService.j;
        // Passing false tells the scheduler the job is done and should not be rescheduled.
        service.jobFinished(jobParameters, false);
      return;
      case 23:
        ValueTask task = (ValueTask) this.target;
        ResultCallback resultCallback = (ResultCallback) this.argument;
        // Exceptions from compute go to onError, and since onSuccess sits in the same try, an
        // exception thrown by onSuccess is also routed to onError.
        try {
          Object value = task.compute();
          resultCallback.onSuccess(value);
        } catch (Exception e) {
          resultCallback.onError(e);
        }
      return;
      case 22:
        Job job = (Job) this.target;
        Subscriber subscriber = (Subscriber) this.argument;
        job.attach(subscriber);
      return;
      case 21:
        EventSink2 runner = (EventSink2) this.target;
        ItemUpdate newListener = (ItemUpdate) this.argument;
        runner.listener = newListener;
      return;
      case 20:
        EventSink2 analyzerTask = (EventSink2) this.target;
        Bitmap bitmap = (Bitmap) this.argument;
        try {
            // The analyzer is created on the first frame only; started is set before creation, so
            // a creation that yields null is never retried on later frames.
            if (!analyzerTask.started) {
                analyzerTask.started = true;
                long nowMs = SystemClock.elapsedRealtime();
                Analyzer analyzer = ComposeHost.create(analyzerTask.context, analyzerTask.config);
                analyzerTask.analyzer = analyzer;
                ElapsedTracker track = analyzerTask.tracker;
                if (track != null) {
                    // The creation time in milliseconds goes into the stats held in the recorder's
                    // exposureFlow.
                    long elapsedMs = SystemClock.elapsedRealtime() - nowMs;
                    Object value;
                    Object newValue;
                    Camera2Recorder monitor = (Camera2Recorder) track.owner;
                    MutableState exposureFlow = monitor.exposureFlow;

                    // Compare-and-set retry loop: read the state, build an updated copy, and start
                    // over if another writer changed the value in between; a null state or null
                    // stats are first replaced by empty ones.
                    do {
                        value = exposureFlow.getValue();
                        Object oldState = value;
                        if (oldState == null) {
                            oldState = new RecorderResult(null, null, null, null);
                        }

                        RecorderResult result = ((RecorderResult) oldState);

                        Stats stats = result.stats;
                        if (stats == null) {
                            stats = new Stats(null, null, null, null);
                        }

                        Object currentStatsObject = stats;
                        Stats currentStats = ((Stats) currentStatsObject);
                        Stats newStats = Stats.copy(currentStats, elapsedMs, null, null, null, 14);
                        newValue = RecorderResult.copy(result, null, null, null, newStats, 7);

                    } while(!exposureFlow.compareAndSet(value, newValue));
                }

                // A null analyzer marks the task failed and hands null to the listener; this
                // happens once, because started stays true.
                if (analyzerTask.analyzer == null) {
                    analyzerTask.failed = true;
                    ItemUpdate listener = analyzerTask.listener;
                    if (listener != null) listener.accept(null);
                }
            }

            Analyzer activeAnalyzer = analyzerTask.analyzer;
            if (activeAnalyzer != null) {
              {
                // Times analyze and wraps the duration, the recorder's lastFrameNanos and the
                // current time in one PerfEvent, built before the retry loop.
                long nowMs = SystemClock.elapsedRealtime();
                AnalysisResult result = activeAnalyzer.analyze(bitmap);

                ElapsedTracker track = analyzerTask.tracker;
                if (track != null) {
                    long elapsedMs = SystemClock.elapsedRealtime() - nowMs;
                    Transform statsUpdate = new PerfEvent(1, ((Camera2Recorder) track.owner).lastFrameNanos, SystemClock.elapsedRealtime(), elapsedMs);
                    Camera2Recorder monitor = (Camera2Recorder) track.owner;
                    MutableState exposureFlow = monitor.exposureFlow;

                    Object value;
                    Object newValue;

                    do {
                        value = exposureFlow.getValue();
                        Object oldState = value;
                        if (oldState == null) {
                            oldState = new RecorderResult(null, null, null, null);
                        }

                        RecorderResult result1 = ((RecorderResult) oldState);

                        Stats stats = result1.stats;
                        if (stats == null) {
                            stats = new Stats(null, null, null, null);
                        }

                        // The same PerfEvent is reapplied on each retry to whatever stats are
                        // current at that moment.
                        Stats newStats = (Stats) statsUpdate.apply(stats);

                        newValue = RecorderResult.copy(result1, null, null, null, newStats, 7);
                    } while (!exposureFlow.compareAndSet(value, newValue));
                }

                // The listener gets the analysis result after the stats update; with no analyzer
                // nothing is delivered for this frame.
                ItemUpdate resultListener = analyzerTask.listener;
                if (resultListener != null) resultListener.accept(result);
              }
            }

        } finally {
            // Clearing busy in finally means it is reset on every exit from this branch, including
            // exceptions from creation, analysis or listeners.
            analyzerTask.busy.set(false);
        }
        return;

      case 19:
        PlayerControl player = (PlayerControl) this.target;
        PlaybackUpdate update = (PlaybackUpdate) this.argument;
        // pendingCount tracks outstanding updates: each update subtracts its delta and the
        // combined state is applied only at zero, e.g. 2 pending minus delta 1 waits and a further
        // delta 1 applies. A reset request is carried across updates in pendingIndex and
        // pendingReset.
        player.pendingCount -= update.delta;
        if (update.resetPosition) {
            player.pendingIndex = update.index;
            player.pendingReset = true;
        }
        if (player.pendingCount == 0) {
            PlaybackSnapshot info = (PlaybackSnapshot) update.position;
            PageMeta timeline = info.timeline;
            // When the current timeline has entries but the new one is empty, the window index
            // becomes -1 and the position 0.
            boolean timelineChanged = !player.playbackState.timeline.isEmpty() && timeline.isEmpty();
            if (timelineChanged) {
                player.currentWindowIndex = -1;
                player.currentPositionMs = 0;
            }
            if (!timeline.isEmpty()) {
                // Each window of a non-empty timeline is assigned to the playlist entry at the
                // same index; checkArgument requires equal counts, e.g. 3 windows for 3 entries.
                List listOfPeriods = Arrays.asList(((FixedTimeline) timeline).windows);
                FlowUtils.checkArgument(listOfPeriods.size() == player.playlist.size());
                for (int i = 0; i < listOfPeriods.size(); i++) {
                    ((PlaylistEntry) player.playlist.get(i)).timeline = (PageMeta) listOfPeriods.get(i);
                }
            }
            // This value stays the requested position unless a reset produces a discontinuity.
            long requestedContentPositionMs = -9223372036854775807L;
            boolean positionDiscontinuity;
            if (player.pendingReset) {
                // A discontinuity exists when the period key or the position differs from the
                // current playback state.
                positionDiscontinuity = !info.periodKey.equals(player.playbackState.periodKey) || info.positionMs != player.playbackState.playbackPositionUs;
                if (positionDiscontinuity) {
                    // For an empty timeline or an ad period the position is used directly;
                    // otherwise getPeriodByUid is called with player.window and its
                    // defaultPositionUs is added, e.g. 500 plus 1000 gives 1500.
                    if (timeline.isEmpty() || info.periodKey.isAd()) {
                        requestedContentPositionMs = info.positionMs;
                    } else {
                        PlaybackSnapshot updateInfo = (PlaybackSnapshot) update.position;
                        PageKey periodId = updateInfo.periodKey;
                        long periodPositionUs = updateInfo.positionMs;
                        Object periodId2 = periodId.uid;
                        timeline.getPeriodByUid(periodId2, player.window);
                        requestedContentPositionMs = periodPositionUs + player.window.defaultPositionUs;
                    }
                }
            } else {
                positionDiscontinuity = false;
            }

            // pendingReset is cleared before applying, so the next batch starts without a reset
            // unless one of its updates asks again.
            player.pendingReset = false;
            player.applyPlaybackPosition(info, 1, positionDiscontinuity, player.pendingIndex, requestedContentPositionMs, -1, false);
        }
        return;
      case 18:
        Callable callable = (Callable) this.target;
        ResultHolder resultHolder = (ResultHolder) this.argument;
        try {
          Object call = callable.call();
          Waiter waiter = (Waiter) resultHolder.waiter;
          Object obj = call;
          // A null result is stored as FutureSupport.NULL_VALUE so it differs from the unset null
          // state; the compareAndSet from null lets only the first completion win and run
          // complete.
          if (call == null) {
            obj = FutureSupport.NULL_VALUE;
          }
          if (FutureSupport.STATE_UPDATER.compareAndSet(waiter, null, obj)) {
            FutureSupport.complete(waiter);
          }
        } catch (Exception e3) {
          resultHolder.setException(e3);
        }
      return;
      case 17:
        // getClass here only forces a null check, throwing NullPointerException if the timeline is
        // null.
        TabsBuilder tabsBuilder = (TabsBuilder) this.target;
        ((PlaybackScheduler) tabsBuilder.builder).timeline.getClass();
      return;
      case 16:
        RecordingStorage bufferOwner = (RecordingStorage) this.target;
        BufferState bufferState = (BufferState) this.argument;
        PlayerHolder dispatcher = ((OwnerRef) bufferOwner.host).playerHolder;
        // The buffer state is posted to the player holder's handler as a PostTask; with no handler
        // the update is dropped.
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new PostTask(dispatcher, bufferState, 2));
        }
      return;
      case 15:
        ThreadConfig threadConfig = (ThreadConfig) this.target;
        Runnable runnable = (Runnable) this.argument;
        // Priority and any StrictMode policy are set on the current thread before the wrapped
        // runnable runs and are not restored afterwards.
        android.os.Process.setThreadPriority(threadConfig.priority);
        StrictMode.ThreadPolicy policy = threadConfig.policy;
        if (policy != null) {
            StrictMode.setThreadPolicy(policy);
        }
        runnable.run();
      return;
      case 14:
        // Cases 13 and 14 hand a failure or a success result to helper methods on
        // CredentialProviderPlayServicesImpl.
        ListenerBase failureListener = (ListenerBase) this.target;
        Exception exception = (Exception) this.argument;
        CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(failureListener, exception);
      return;
      case 13:
        ListenerBase successListener = (ListenerBase) this.target;
        ObjectRef responseRef = (ObjectRef) this.argument;
        CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(successListener, responseRef);
      return;

      // Cases 9 to 12 deliver to an ItemListener: 12 passes the argument directly, 11 unwraps
      // ref.value, 10 calls onRemoved and 9 calls onAdded on the holder's component.
      case 12:
        ListenerBase listenerBase = (ListenerBase) this.target;
        Object item = this.argument;
        ((ItemListener) listenerBase).onAdded(item);
      return;

      case 11:
        ComponentHolder componentHolder = (ComponentHolder) this.target;
        ObjectRef ref = (ObjectRef) this.argument;
        ListenerBase component = componentHolder.component();
        ((ItemListener) component).onAdded(ref.value);
      return;

      case 10:
        ComponentHolder removeHolder = (ComponentHolder) this.target;
        itemRemoved removedItem = (itemRemoved) this.argument;
        ((ItemListener) removeHolder.component()).onRemoved(removedItem);
      return;

      case 9:
        ComponentHolder addHolder = (ComponentHolder) this.target;
        itemAdded addedItem = (itemAdded) this.argument;
        ((ItemListener) addHolder.component()).onAdded(addedItem);
      return;

      case 8:
        DeferredList deferredList = (DeferredList) this.target;
        ValueSource source = (ValueSource) this.argument;
        // Under the list's lock, a source arriving before resolved exists is queued in pending;
        // after that its value is fetched at once and added to resolved.
        synchronized (deferredList) {
            if (deferredList.resolved == null) {
                deferredList.pending.add(source);
            } else {
                deferredList.resolved.add(source.get());
            }
        }
        return;
      case 7:
        SingleProvider provider = (SingleProvider) this.target;
        ValueSource pendingSource = (ValueSource) this.argument;
        // Only the first call finds state PENDING; it takes and clears the pending callback and
        // stores the source under the lock, and getClass throws if no callback was pending. Later
        // calls fail.
        if (provider.state == SingleProvider.PENDING) {
            Callback pendingCallback;
            synchronized (provider) {
                pendingCallback = provider.pending;
                provider.pending = null;
                provider.state = pendingSource;
            }
            pendingCallback.getClass();
        } else {
            ErrorHelper.fail("provide() can be called only once.");
        }
        return;
      case 6:
        ViewController controller = (ControllerHost) this.target;
        ScrollOffset scrollOffset = (ScrollOffset) this.argument;
        int baseId = ViewController.BASE_ID;
        // Scrolling is not done here but handed to the controller's executor as a ScrollRunnable.
        controller.executor.execute(new ScrollRunnable(scrollOffset, 0, controller));
      return;
      case 5:
        TextureView view = (TextureView) this.target;
        Camera2Recorder recorder = (Camera2Recorder) this.argument;
        // The TextureView's transform is built from the recorder's preview width and height and a
        // rotation from UploadMapper.rotationFor on the view's context.
        int width = recorder.previewSize.getWidth();
        int height = recorder.previewSize.getHeight();
        Context context = view.getContext();
        UploadMapper.applyTransform(view, width, height, UploadMapper.rotationFor(context));
      return;
      case 4:
        VolumeState volumeState = (VolumeState) this.target;
        Object newValue = this.argument;
        Object oldValue = volumeState.value;
        // The new value is stored before the comparison, so it is kept even when equal; only a
        // changed value sends the two messages and the VolumeEvent, and newValue must be an
        // Integer to unbox.
        volumeState.value = newValue;
        if (!oldValue.equals(newValue)) {
          PlayerControl targetPlayer = ((PlayerRef) volumeState.playerRef).player;
          // The previous value must also be a non-null Integer.
          ((Integer) oldValue).getClass();
          int newVolume = (Integer) newValue;
          targetPlayer.prepareForUpdate();
          targetPlayer.sendMessage(1, 10, newValue);
          targetPlayer.sendMessage(2, 10, newValue);
          targetPlayer.listeners.sendEvent(21, new VolumeEvent(newVolume, 2));
        }
      return;
      case 3:
        PlayerHolder playerHolder = (PlayerHolder) this.target;
        // Waits until the counters' lock is free.
        synchronized ((RendererCounters) this.argument) {
        }
        PlayerListener playerListener = playerHolder.listener;
        int currentTime = Clocks.startMillis;
        EventSink eventSink1 = playerListener.player.eventSink;
        // Once the lock has been taken and released, an event with code 1013 and an
        // ErrorHelper(23) is posted through the player's eventSink, keyed by its current state
        // key.
        eventSink1.post(eventSink1.wrap((PageKey) eventSink1.state.key), 1013, new ErrorHelper(23));
      return;
      case 2:
        Context context1 = (Context) this.target;
        Initializer initializer = (Initializer) this.argument;
        // The AudioManager is stored in the static field before initializer.start() runs.
        StateFlows.audioManager = (AudioManager) context1.getSystemService("audio");
        initializer.start();
      return;
      case 1:
        Releasable releasable = (Releasable) this.target;
        Runnable action = (Runnable) this.argument;
        // release runs in finally, so it happens even when the action throws, and that exception
        // still propagates.
        try {
          action.run();
        } finally {
          releasable.release();
        }
      return;
      case 0:
        TrackHolder trackHolder = (TrackHolder) this.target;
        LongSparseArray array = (LongSparseArray) this.argument;
        // Passes the track holder and sparse array to SparseArrayHelper.applyTo.
        SparseArrayHelper.applyTo(trackHolder, array);
      return;
    }
  }
}
