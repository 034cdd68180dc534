/*
 * One LifecycleObserver that does different work on its target for each eventType. It forwards
 * events to a camera handler; drives a Camera2Recorder's pause, stop, preview-restart and watchdog
 * handling; pushes the lifecycle state to a holder and its children; counts resumes; pauses an
 * ExoPlayer; or sets a started flag. The eventType given at construction decides how target is
 * cast, so the two must match or onStateChanged throws ClassCastException.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.view.TextureView;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.Map;

public final class LifecycleEventCallback implements LifecycleObserver {
    public final int eventType;
    public final Object target;

    public LifecycleEventCallback(int eventType, Object target) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        switch (eventType) {
            case 0:
                ((CameraEvent) target).handle(event);
                return;
            case 1:
                // The recording state is read once, so every branch below acts on the same
                // snapshot.
                Camera2Recorder recorder = (Camera2Recorder) target;
                RecordingState state = (RecordingState) recorder.stateFlow.getValue();
                // Active means capturing or paused; every event seen while active is logged, with
                // a null recordingId written as an empty string.
                boolean isActive = (state instanceof CapturingState) || (state instanceof RecordingPaused);

                if (isActive) {
                    LogField fEvent = new LogField("event", event.name());
                    LogField fState = new LogField("recordingState", state.getClass().getSimpleName());
                    String recId = recorder.recordingId;
                    LogField fRecordingId = new LogField("recordingId", recId != null ? recId : "");
                    Map logFields = LogFieldsKt.toMap(fEvent, fState, fRecordingId);
                    LoggerHolder.logger.log("recording", "camera2.lifecycle", logFields);
                }

                if (event == LifecycleEvent.ON_PAUSE && isActive) {
                    String recId = recorder.recordingId;
                    Map fields = Collections.singletonMap("recordingId", recId != null ? recId : "");
                    fields.getClass();
                    LoggerHolder.logger.log("recording", "camera2.autoPauseOnLifecycle", fields);
                    // On pause while active, the auto-stop task is launched with 1 as its last
                    // argument; ON_STOP below launches the same task with 2 and logs nothing.
                    AbstractMetadataList.launch(recorder.scope2, null, null, new RecordingAutoStopTask(recorder, null, 1), 3);
                }

                if (event == LifecycleEvent.ON_RESUME && (state instanceof PreviewState)) {
                    String camId = recorder.cameraId;
                    Map fields = Collections.singletonMap("cameraId", camId != null ? camId : "");
                    fields.getClass();
                    LoggerHolder.logger.log("recording", "camera2.restartPreviewOnResume", fields);
                    AbstractMetadataList.launch(recorder.scope2, null, null, new PreviewRestartTask(recorder, null, 1), 3);
                }

                if (event == LifecycleEvent.ON_RESUME && isActive) {
                    TextureView previewView = recorder.previewView;
                    // Rebuilds only when the preview surface is ready but the camera device or the
                    // capture session is gone, so a resume with both intact leaves the recording
                    // alone.
                    if (previewView != null && previewView.isAvailable() && (recorder.cameraDevice == null || recorder.captureSession == null)) {
                        String recId = recorder.recordingId;
                        Map fields = Collections.singletonMap("recordingId", recId != null ? recId : "");
                        fields.getClass();
                        LoggerHolder.logger.log("recording", "camera2.rebuildOnResume", fields);
                        AbstractMetadataList.launch(recorder.scope2, null, null, new RebuildPreviewTask(recorder, null, 2), 3);
                    }
                }

                if (event == LifecycleEvent.ON_STOP && isActive) {
                    AbstractMetadataList.launch(recorder.scope2, null, null, new RecordingAutoStopTask(recorder, null, 2), 3);
                }

                // Any ON_START cancels a pending watchdog and clears the field, whatever the
                // recording state is.
                if (event == LifecycleEvent.ON_START) {
                    Job2 watchJob = recorder.watchdogJob;
                    if (watchJob != null) {
                        watchJob.cancel(null);
                    }
                    recorder.watchdogJob = null;
                }
                return;
            case 2:
                TargetHolder holder = (TargetHolder) target;
                holder.state = event.toState();
                // The holder's own state always updates, but children are refreshed only while an
                // owner is set.
                if (holder.owner != null) {
                    for (ChildItem child : (Iterable<ChildItem>) holder.children) {
                        child.getClass();
                        child.state = event.toState();
                        child.refresh();
                    }
                }
                return;
            case 3:
                MutableState3 mutableState3 = (MutableState3) target;
                if (event == LifecycleEvent.ON_RESUME) {
                    // Each ON_RESUME bumps the counter, for example from 0 to 1 on the first
                    // resume, so readers of the state see a new value every time.
                    mutableState3.setValue(((Number) mutableState3.getValue()).intValue() + 1);
                }
                return;
            case 4:
                ExoPlayer exoPlayer = (ExoPlayer) target;
                // Playback is held on pause, and nothing here restarts it on resume.
                if (event == LifecycleEvent.ON_PAUSE) {
                    ((PlayerControl) exoPlayer).setPlayWhenReady(false);
                }
                return;
            default:
                LifecycleFlag flag = (LifecycleFlag) target;
                // Only start and stop change the flag; other events leave it as it was.
                if (event == LifecycleEvent.ON_START) {
                    flag.active = true;
                    return;
                } else if (event == LifecycleEvent.ON_STOP) {
                    flag.active = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
