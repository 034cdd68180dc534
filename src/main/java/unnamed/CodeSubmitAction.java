/*
 * Checks a submitted code form and, if it passes, starts an asynchronous submit task.
 * validateAndSubmit reads the current FileContent from formState, checks its value with
 * HandleRules.validate and normalizes its handle. It writes an error resource id into
 * errorMessageRes at the first failure and stops there. When both checks pass, it refuses to start
 * while the upload manager reports incomplete work. Otherwise it turns loadingState on, clears the
 * error and launches a SubmitCodeTask in the app scope with the same state holders.
 */
package unnamed;

import java.util.Iterator;

public final class CodeSubmitAction implements Action {
    public final UploadManager networkState;
    public final AppScope coroutineScope;
    public final UiState formState;
    public final UiState errorMessageRes;
    public final UiState loadingState;
    public final FileStore repository;
    public final CameraEvent navigator;
    public final UiState pendingState;
    public final AnalyticsClient analytics;
    public final UiState retryState;

    public CodeSubmitAction(AppScope appScope, FileStore fileStore, CameraEvent cameraEvent, UploadManager uploadManager, AnalyticsClient analyticsClient, UiState formState, UiState errorMessageRes, UiState loadingState, UiState pendingState, UiState retryState) {
        this.networkState = uploadManager;
        this.coroutineScope = appScope;
        this.formState = formState;
        this.errorMessageRes = errorMessageRes;
        this.loadingState = loadingState;
        this.repository = fileStore;
        this.navigator = cameraEvent;
        this.pendingState = pendingState;
        this.analytics = analyticsClient;
        this.retryState = retryState;
    }

    /**
     * Returns UnitValue.INSTANCE on every path, so outcomes are reported only through the UiState
     * holders and the upload manager's result.
     */
    @Override
    public final Object validateAndSubmit() {
        // Unused; the pattern is read again below.
        TextPattern handlePattern = HandleRules.PATTERN;
        String value = HandleRules.validate(((FileContent) this.formState.getValue()).value);
        UiState errorState = this.errorMessageRes;
        UnitValue unit = UnitValue.INSTANCE;
        // A null result from HandleRules.validate marks the value as rejected, so the first error
        // id is shown and the handle is never looked at.
        if (value == null) {
            errorState.setValue(2131820789);
            return unit;
        }
        String rawHandle = ((FileContent) this.formState.getValue()).handle;
        String handle = TextUtils2.trim(rawHandle).toString();
        String normalizedHandle = "";
        // An empty trimmed handle skips normalization and stays the empty string, which is not
        // null and so passes the check below.
        if (handle.length() != 0) {
            // Picks the first entry of HandleRules.PREFIXES that StringChecks.contains finds in
            // the handle, or null when none is found.
            Iterator it = HandleRules.PREFIXES.iterator();
            Object matchedPrefix;
            while (true) {
                if (!it.hasNext()) {
                    matchedPrefix = null;
                    break;
                }
                Object next = it.next();
                if (StringChecks.contains(handle, (String) next, true)) {
                    matchedPrefix = next;
                    break;
                }
            }
            String prefix = (String) matchedPrefix;
            if (prefix != null) {
                // Removes as many leading characters as the matched prefix is long.
                handle = TextUtils2.drop(prefix.length(), handle);
            }
            // Then a leading "@" is stripped and everything from the first "/" on is cut, so
            // "@user_name/posts" becomes "user_name".
            normalizedHandle = TextUtils2.substringBefore(TextUtils2.stripPrefix(handle, "@"), "/");
            byte[] bytes = normalizedHandle.getBytes(TextEncodings.DEFAULT);
            int length = bytes.length;
            // The limit counts bytes under TextEncodings.DEFAULT, not characters. Only 5 to 32
            // bytes inclusive that also match PATTERN are kept.
            if (5 > length || length >= 33 || !HandleRules.PATTERN.matches(normalizedHandle)) {
                normalizedHandle = null;
            }
        }
        if (normalizedHandle == null) {
            errorState.setValue(2131820836);
            return unit;
        }
        UploadManager uploadManager = this.networkState;
        // Checked before any state changes, so a busy refusal only posts BusyResult and leaves the
        // loading and error states as they were.
        if (uploadManager.hasIncomplete()) {
            uploadManager.setResult(BusyResult.INSTANCE);
            return unit;
        }
        // Loading is set and the old error cleared before launch, so no earlier error stays set
        // while the task runs.
        this.loadingState.setValue(Boolean.TRUE);
        errorState.setValue(null);
        SubmitCodeTask task = new SubmitCodeTask(uploadManager, this.repository, this.navigator, this.pendingState, this.analytics, value, normalizedHandle, this.formState, this.retryState, errorState, this.loadingState, null);
        CoroutineLauncher.launch(this.coroutineScope, null, null, task, 3);
        return unit;
    }
}
