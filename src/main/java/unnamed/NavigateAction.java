/*
 * A single callback class whose routeId chooses, in invoke, which route the held Navigator opens.
 * The argument is cast to the type that route needs, and every branch returns Unit.INSTANCE. Most
 * routes are a fixed prefix, or a prefix plus a string argument, passed to navigateWithDefaults
 * with null options and 6. The created-ticket route URI-encodes its segments, and the recording
 * route chooses among several destinations.
 */
package unnamed;

import android.net.Uri;

public final class NavigateAction implements ItemTransform {
    public final int routeId;
    public final Navigator navigator;

    public NavigateAction(Navigator navigator, int routeId) {
        this.routeId = routeId;
        this.navigator = navigator;
    }

    /**
     * The getClass() calls here and below act as null checks: a null argument throws
     * NullPointerException before any navigation. For route ids 0 to 3, the argument is only
     * checked and never used in the route.
     */
    private final Object openStripeOnboarding(BalanceSummary summary) {
        summary.getClass();
        Navigator.navigateWithDefaults(this.navigator, "stripe_onboarding", null, 6);
        return Unit.INSTANCE;
    }

    private final Object openWithdraw(ActionEvent event) {
        event.getClass();
        Navigator.navigateWithDefaults(this.navigator, "withdraw", null, 6);
        return Unit.INSTANCE;
    }

    private final Object openWiseRecipient(ActionEvent event) {
        event.getClass();
        Navigator.navigateWithDefaults(this.navigator, "wise_recipient", null, 6);
        return Unit.INSTANCE;
    }

    private final Object openCrossmintRecipient(ActionEvent event) {
        event.getClass();
        Navigator.navigateWithDefaults(this.navigator, "crossmint_recipient", null, 6);
        return Unit.INSTANCE;
    }

    private final Object openRecordingStatus(String str) {
        str.getClass();
        Navigator.navigateWithDefaults(this.navigator, "recording_status/".concat(str), null, 6);
        return Unit.INSTANCE;
    }

    private final Object openPreRecordCheck(String str) {
        str.getClass();
        Navigator.navigateWithDefaults(this.navigator, "pre_record_check/".concat(str), null, 6);
        return Unit.INSTANCE;
    }

    private final Object openTicket(String str) {
        str.getClass();
        Navigator.navigateWithDefaults(this.navigator, "help_center/ticket/".concat(str), null, 6);
        return Unit.INSTANCE;
    }

    private final Object openCreatedTicket(CreatedTicket createdTicket) {
        createdTicket.getClass();
        String projectId = createdTicket.projectId;
        String ticketNo = createdTicket.ticketNo;
        projectId.getClass();
        ticketNo.getClass();
        // Unlike the other routes, both segments go through Uri.encode and navigate is called
        // directly with NavigateOptions(0); a ticket number "A/1" becomes "A%2F1" and stays one
        // path segment.
        this.navigator.navigate(
                "help_center/created/" + Uri.encode(projectId) + "/" + Uri.encode(ticketNo),
                new NavigateOptions(0));
        return Unit.INSTANCE;
    }

    private final Object openTaskDetail(String str) {
        str.getClass();
        Navigator.navigateWithDefaults(this.navigator, "task_detail/".concat(str), null, 6);
        return Unit.INSTANCE;
    }

    private final Object openAppeal(ItemRef itemRef) {
        itemRef.getClass();
        String appealId = itemRef.id;
        appealId.getClass();
        Navigator.navigateWithDefaults(this.navigator, "appeal/".concat(appealId), null, 6);
        return Unit.INSTANCE;
    }

    private final Object openTaskReady(String str) {
        str.getClass();
        String route = "task_ready/".concat(str);
        // This is the only navigateWithDefaults call with options: a RouteOptionsAction built from
        // the same id is turned into options by NavOptionsDsl.build, and 4 is passed instead of 6.
        RouteOptionsAction callback = new RouteOptionsAction(str, 1);
        this.navigator.getClass();
        Navigator.navigateWithDefaults(this.navigator, route, NavOptionsDsl.build(callback), 4);
        return Unit.INSTANCE;
    }

    private final Object openRecording(TaskRecording recording) {
        recording.getClass();
        String recordingId = recording.recordingId;
        // There are three outcomes. An id with details opens recording_status, unless the id
        // starts with "rec_stub_", in which case nothing opens. An id without details opens
        // recording_preview with the task id. No id opens task_ready for the task.
        if (recordingId != null && recording.details != null) {
            if (!StringChecks.startsWith(recordingId, "rec_stub_", false)) {
                Navigator.navigateWithDefaults(this.navigator, "recording_status/".concat(recordingId), null, 6);
            }
        } else {
            TaskInfo task = recording.task;
            if (recordingId != null) {
                String taskId = task.id;
                taskId.getClass();
                Navigator.navigateWithDefaults(
                        this.navigator,
                        "recording_preview/" + recordingId + "/" + taskId,
                        null, 6);
            } else {
                String taskId = task.id;
                taskId.getClass();
                Navigator.navigateWithDefaults(this.navigator, "task_ready/".concat(taskId), null, 6);
            }
        }
        return Unit.INSTANCE;
    }

    private final Object openUpload(TaskRecording recording) {
        recording.getClass();
        String recordingId = recording.recordingId;
        // Without a recording id, no upload route is built and the call does nothing.
        if (recordingId != null) {
            String taskId = recording.task.id;
            taskId.getClass();
            Navigator.navigateWithDefaults(this.navigator, "upload/" + recordingId + "/" + taskId, null, 6);
        }
        return Unit.INSTANCE;
    }

    private final Object openItemRecordingStatus(ItemRef itemRef) {
        itemRef.getClass();
        String itemId = itemRef.id;
        itemId.getClass();
        Navigator.navigateWithDefaults(this.navigator, "recording_status/".concat(itemId), null, 6);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        // Route ids 0 to 12 each have their own branch; any other value, negatives included, falls
        // to the item recording-status route. An argument of the wrong type throws
        // ClassCastException at the cast.
        int routeId = this.routeId;
        switch (routeId) {
            case 0:
                return openStripeOnboarding((BalanceSummary) obj);
            case 1:
                return openWithdraw((ActionEvent) obj);
            case 2:
                return openWiseRecipient((ActionEvent) obj);
            case 3:
                return openCrossmintRecipient((ActionEvent) obj);
            case 4:
                return openRecordingStatus((String) obj);
            case 5:
                return openPreRecordCheck((String) obj);
            case 6:
                return openTicket((String) obj);
            case 7:
                return openCreatedTicket((CreatedTicket) obj);
            case 8:
                return openTaskDetail((String) obj);
            case 9:
                return openAppeal((ItemRef) obj);
            case 10:
                return openTaskReady((String) obj);
            case 11:
                return openRecording((TaskRecording) obj);
            case 12:
                return openUpload((TaskRecording) obj);
            default:
                return openItemRecordingStatus((ItemRef) obj);
        }
    }
}
