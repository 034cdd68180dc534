/*
 * Holds two unrelated actions, selected by which constructor built the object: stateIndex 0
 * handles camera screen events, and stateIndex 1 starts a sign-in request. The two cases share
 * fields and cast them back in invokeSuspend, so a field means different things depending on the
 * constructor. For example, showCamera holds the camera event in one case and the auth API in the
 * other.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PermissionFlowAction implements Action {

    public final Context context;
    public final AppScope scope;
    public final MutableState3 denialCount;
    public final MutableState3 cancellationFlag;
    public final Object resultSignal;
    public final Object callback;
    public final MutableState3 pendingResult;
    public final Object requester;
    public final Object showCamera;
    public final int stateIndex;

    /**
     * Camera-flow constructor. The event, launcher, dialog and buffer go into the generic fields
     * that branch 0 reads.
     */
    public PermissionFlowAction(CameraAction event, Context context, PermissionLauncher permissionLauncher, AppScope scope, MutableState3 cancellationFlag, Dialog2 dialog, RecordingBuffer recordingBuffer, MutableState3 denialCount, MutableState3 pendingResult) {
        this.stateIndex = 0;
        this.showCamera = event;
        this.context = context;
        this.requester = permissionLauncher;
        this.scope = scope;
        this.cancellationFlag = cancellationFlag;
        this.resultSignal = dialog;
        this.callback = recordingBuffer;
        this.denialCount = denialCount;
        this.pendingResult = pendingResult;
    }

    /**
     * Sign-in constructor. Branch 1 resets the three passed states before launching the request
     * coroutine.
     */
    public PermissionFlowAction(AppScope scope, MutableState3 cancellationFlag, MutableState3 denialCount, MutableState3 pendingResult, AuthApi authApi, AuthSessionManager authSessionManager, Context context, MutableState3 resultSignal, MutableState3 callback) {
        this.stateIndex = 1;
        this.scope = scope;
        this.cancellationFlag = cancellationFlag;
        this.denialCount = denialCount;
        this.pendingResult = pendingResult;
        this.showCamera = authApi;
        this.requester = authSessionManager;
        this.context = context;
        this.resultSignal = resultSignal;
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend() {
        int index = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        AppScope appScope = this.scope;
        Object callbackValue = this.callback;
        Object signalValue = this.resultSignal;
        Object requesterValue = this.requester;
        Object subject = this.showCamera;
        Context context = this.context;
        switch (index) {
            case 0:
                CameraAction event = (CameraAction) subject;
                PermissionLauncher permissionLauncher = (PermissionLauncher) requesterValue;
                Dialog2 dialog = (Dialog2) signalValue;
                RecordingBuffer recordingBuffer = (RecordingBuffer) callbackValue;
                if (event instanceof RequestCameraAction) {
                    // When cancellationFlag holds true, the app's system details settings page
                    // opens instead of the camera permission prompt.
                    if (((Boolean) this.cancellationFlag.getValue()).booleanValue()) {
                        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null)).addFlags(268435456);
                        context.startActivity(settingsIntent);
                    } else {
                        permissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                    }
                } else if (event instanceof StartCameraAction) {
                    // A start event launches a MultiStepTask in the scope with the dialog,
                    // context, buffer, denialCount and pendingResult.
                    AbstractMetadataList.launch(appScope, null, null, new MultiStepTask(dialog, context, recordingBuffer, this.denialCount, this.pendingResult, null, 10), 3);
                } else if ((event instanceof RetryCameraAction) || FlowBuilder.areEqual(event, ResetCameraAction.INSTANCE)) {
                    // Retry and reset both only increment the counter by one; for example, 2
                    // becomes 3.
                    MutableState3 counter = this.denialCount;
                    counter.setValue(Integer.valueOf(((Number) counter.getValue()).intValue() + 1));
                } else {
                    ErrorHelper.unreachable();
                    // After the unreachable call, this branch returns null instead of Unit.
                    unit = null;
                }
                return unit;
            default:
                AuthApi authApi = (AuthApi) subject;
                AuthSessionManager authSessionManager = (AuthSessionManager) requesterValue;
                MutableState3 resultState = (MutableState3) signalValue;
                MutableState3 callbackState = (MutableState3) callbackValue;
                // State is reset before launching: cancellationFlag is cleared to null,
                // denialCount is set to false and pendingResult is set to true. The coroutine also
                // receives cancellationFlag and pendingResult.
                this.cancellationFlag.setValue(null);
                this.denialCount.setValue(Boolean.FALSE);
                this.pendingResult.setValue(Boolean.TRUE);
                AbstractMetadataList.launch(appScope, null, null, new TaskCoroutine(authApi, authSessionManager, context, resultState, callbackState, this.cancellationFlag, this.pendingResult, null, 3), 3);
                return unit;
        }
    }
}
