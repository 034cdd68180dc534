/*
 * Runs one of several small actions chosen by type when invoke() is called, casting the four
 * Object fields to the types that action expects. Callers must put objects of the matching types
 * in the matching slots, or the casts throw ClassCastException. Some actions call handlers or
 * events directly, while others launch work in an AppScope. Every branch returns Unit.INSTANCE.
 * The four-argument constructor fixes type 0.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ActionTask implements Action {
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;
    // selects which action invoke() performs
    public final int type;

    public ActionTask(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        int type = this.type;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Any type other than 0 to 5 falls to the default branch, which launches the upload.resume
        // task.
        switch (type) {
            case 0:
                UploadManager uploadManager = (UploadManager) first;
                ItemHandler itemHandler = (ItemHandler) second;
                HandledItem handledItem = (HandledItem) fourth;
                ItemHandler itemHandler2 = (ItemHandler) third;
                // Mode 1 sends the item to the handler in the second slot, and any other mode
                // sends it to the handler in the third slot.
                if (uploadManager.getMode() == 1) {
                    itemHandler.handle(handledItem);
                } else {
                    itemHandler2.handle(handledItem);
                }
                return Unit.INSTANCE;
            case 1:
                LocalRecording localRecording = (LocalRecording) first;
                CameraEvent cameraEvent = (CameraEvent) second;
                SessionState sessionState = (SessionState) third;
                CameraEvent cameraEvent2 = (CameraEvent) fourth;
                // A non-null existing value always goes to the second-slot event. Otherwise a
                // session state that is set and is not an InitialSessionState goes to the
                // fourth-slot event. A null or initial state falls back to the second-slot event.
                if (localRecording.existing != null) {
                    cameraEvent.invoke(localRecording);
                } else if (sessionState != null && !(sessionState instanceof InitialSessionState)) {
                    cameraEvent2.invoke(localRecording);
                } else {
                    cameraEvent.invoke(localRecording);
                }
                return Unit.INSTANCE;
            case 2:
                PageTracker pageTracker = (PageTracker) first;
                List list = (List) second;
                Action action = (Action) third;
                AppScope appScope = (AppScope) fourth;
                // When the current index equals SurfaceListKt.lastIndex(list), the action runs at
                // once. Otherwise a PageTrackerTask is launched in the scope.
                if (pageTracker.getCurrentIndex() == SurfaceListKt.lastIndex(list)) {
                    action.invoke();
                } else {
                    AbstractMetadataList.launch(appScope, null, null, new PageTrackerTask(pageTracker, null, 0), 3);
                }
                return Unit.INSTANCE;
            case 3:
                Context context = (Context) first;
                String firstText = (String) second;
                String secondText = (String) third;
                StateHolder state = (StateHolder) fourth;
                // The state is set to true only when sendEmail returns false, so a successful send
                // leaves it unchanged.
                if (!AppHelpersKt.sendEmail(context, firstText, secondText, null)) {
                    state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 4:
                AppScope appScope2 = (AppScope) first;
                PagedSource pagedSource = (PagedSource) second;
                String text = (String) third;
                StateHolder state2 = (StateHolder) fourth;
                // Only launches the work; the page source, text and state are passed to the
                // coroutine body, and nothing else happens here.
                AbstractMetadataList.launch(appScope2, null, null, new CoroutineBody(pagedSource, text, state2, null, 20), 3);
                return Unit.INSTANCE;
            case 5:
                LocalRecording localRecording2 = (LocalRecording) first;
                PreservedTake preservedTake = (PreservedTake) second;
                CameraEvent cameraEvent3 = (CameraEvent) third;
                StateHolder state3 = (StateHolder) fourth;
                // The log entry records the task id, the recording id and the number of superseded
                // entries. It is written before the state is set to TakeSubmitted and before the
                // take is passed to the event.
                LoggerHolder.logger.info("navigation", "taskready.preservedTake.submit", LogFieldsKt.toMap(new LogField[]{new LogField("taskId", localRecording2.taskId.value), new LogField("recordingId", preservedTake.recordingId.value), new LogField("superseded", String.valueOf(preservedTake.superseded.size()))}));
                state3.setValue(TakeSubmitted.INSTANCE);
                cameraEvent3.invoke(preservedTake);
                return Unit.INSTANCE;
            default:
                AppScope appScope3 = (AppScope) first;
                UploadScheduler uploadScheduler = (UploadScheduler) second;
                Item item = (Item) third;
                StateHolder state4 = (StateHolder) fourth;
                // The work is launched under the name upload.resume with the scheduler, item and
                // state.
                ComposeHelpers.launchTask(appScope3, "upload.resume", new UploadSchedulerTask(uploadScheduler, item, state4, null, 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for type 0. The handled item goes into fourth and the second handler into third,
     * which matches how case 0 reads them.
     */
    public ActionTask(UploadManager uploadManager, ItemHandler itemHandler, HandledItem handledItem, ItemHandler itemHandler2) {
        this.type = 0;
        this.first = uploadManager;
        this.second = itemHandler;
        this.fourth = handledItem;
        this.third = itemHandler2;
    }
}
