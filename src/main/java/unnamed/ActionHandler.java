/*
 * Runs one of five UI callbacks, chosen by the state field. Each callback takes its collaborators
 * from the five untyped arg slots that a constructor fills. Each typed constructor fixes the state
 * and routes its parameters into the slots in its own order, while the general constructor takes
 * the state explicitly. invoke casts the slots back for its branch and does logging, state writes
 * and navigation at once. Slower work goes to a coroutine launched on the supplied AppScope, and
 * every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Collections;

public final class ActionHandler implements Action {
    public final int state;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * This is the only constructor that can produce states 0 and 3, since the typed ones fix 1, 2
     * and 4. Note that second lands in arg3 and third in arg2. For state 0 the caller passes
     * recordingId, navigator, scope and discarder as first to fourth. For state 3 it passes the
     * take group, camera event and the two state holders.
     */
    public ActionHandler(String id, Object first, Object second, Object third, Object fourth, int state) {
        this.state = state;
        this.arg0 = id;
        this.arg1 = first;
        this.arg3 = second;
        this.arg2 = third;
        this.arg4 = fourth;
    }

    /**
     * Fixes state 2, and its parameters map one to one onto arg0 through arg4.
     */
    public ActionHandler(LocalRecording arg0, Action arg1, AppScope arg2, RecordingRepository arg3, AcceptedTaskStore arg4) {
        this.state = 2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes state 4, which invoke handles in its default branch. The state holder goes to arg0 and
     * the scope to arg2 so that branch finds them there.
     */
    public ActionHandler(AppScope arg0, MutableState3 arg1, CameraEvent arg2, Action arg3, MutableState3 arg4) {
        this.state = 4;
        this.arg2 = arg0;
        this.arg0 = arg1;
        this.arg1 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes state 1, storing the email string in arg0 and the Context in arg1, the reverse of the
     * parameter order.
     */
    public ActionHandler(Context arg0, String arg1, AppScope arg2, MutableState3 arg3, Dialog2 arg4) {
        this.state = 1;
        this.arg1 = arg0;
        this.arg0 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke() {
        // Each branch reads the slots using the layout its matching constructor wrote, so the
        // casts below depend on that layout.
        switch (this.state) {
            case 0:
                LogField[] fields = {new LogField("taskId", (String) this.arg0), new LogField("recordingId", (String) this.arg1)};
                String taskId = (String) this.arg0;
                String recordingId = (String) this.arg1;
                AppScope appScope = (AppScope) this.arg2;
                RecordingDiscarder recordingDiscarder = (RecordingDiscarder) this.arg4;
                // Logs the discard with both ids, then navigates to the task-ready route built
                // from taskId; for example, task id t1 gives task_ready/t1.
                LoggerHolder.logger.log("navigation", "recordingPreview.onDiscarded", AnalyticEventsKt.toMap(fields));
                TaskNavigator.navigateDefault((TaskNavigator) this.arg3, "task_ready/".concat(taskId), NavigationCallbacks.create(new StatusUpdate(25)), 4);
                // The discard runs asynchronously under the recording.discard name, so navigation
                // does not wait for it.
                ComposeHelpers.launch(appScope, "recording.discard", new DiscardStep(recordingDiscarder, recordingId, taskId, null, 19));
                return Unit.INSTANCE;
            case 1:
                String email = (String) this.arg0;
                // Copies the email to the system clipboard under the label Support email, casting
                // the clipboard service to ClipboardManager.
                Object systemService = ((Context) this.arg1).getSystemService("clipboard");
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Support email", email));
                ((MutableState3) this.arg3).setValue(Boolean.FALSE);
                // After the flag in arg3 is cleared, a coroutine on the scope receives the dialog
                // and the Context.
                AbstractMetadataList.launch((AppScope) this.arg2, null, null, new CoroutineAction((Dialog2) this.arg4, (Context) this.arg1, null, 15), 3);
                return Unit.INSTANCE;
            case 2:
                LocalRecording localRecording = (LocalRecording) this.arg0;
                Action action = (Action) this.arg1;
                AppScope appScope2 = (AppScope) this.arg2;
                RecordingRepository recordingRepository = (RecordingRepository) this.arg3;
                AcceptedTaskStore acceptedTaskStore = (AcceptedTaskStore) this.arg4;
                // Logs the abandon with the recording's task id, then runs the callback
                // synchronously before launching the repository and accepted-task store work.
                LoggerHolder.logger.log("navigation", "taskready.onAbandon", Collections.singletonMap("taskId", localRecording.task.id));
                action.invoke();
                AbstractMetadataList.launch(appScope2, null, null, new CoroutineBody(recordingRepository, localRecording, acceptedTaskStore, null, 21), 3);
                return Unit.INSTANCE;
            case 3:
                String preservedTaskId = (String) this.arg0;
                TakeGroup takeGroup = (TakeGroup) this.arg1;
                CameraEvent cameraEvent = (CameraEvent) this.arg3;
                ((MutableState3) this.arg2).setValue(Boolean.FALSE);
                LogField[] preservedFields = {new LogField("taskId", preservedTaskId), new LogField("recordingId", takeGroup.recording.id), new LogField("superseded", String.valueOf(takeGroup.superseded.size()))};
                LoggerHolder.logger.log("navigation", "taskready.preservedTake.discard", AnalyticEventsKt.toMap(preservedFields));
                ((MutableState3) this.arg4).setValue(TakeState.INSTANCE);
                // The take state is reset to TakeState.INSTANCE before the camera event callback
                // receives the group.
                cameraEvent.invoke(takeGroup);
                return Unit.INSTANCE;
            // Handles state 4 and any value outside 0 to 3. The flag in arg0 is set to true before
            // the upload.discard coroutine starts, and the same holder is passed into that
            // coroutine.
            default:
                ((MutableState3) this.arg0).setValue(Boolean.TRUE);
                ComposeHelpers.launch((AppScope) this.arg2, "upload.discard", new CoroutineBody((CameraEvent) this.arg1, (Action) this.arg3, (MutableState3) this.arg4, (MutableState3) this.arg0, null));
                return Unit.INSTANCE;
        }
    }
}
