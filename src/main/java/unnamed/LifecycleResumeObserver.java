/*
 * On each ON_RESUME event, when the observed export state is Success and the enabled flag is true,
 * asks the export job to start its follow-up work in a scope taken from the job. The job's
 * resumeActionStarted flag limits that launch to one per job, however many resumes follow.
 */
package unnamed;

public final class LifecycleResumeObserver implements LifecycleObserver {

    public final MutableState3 enabled;
    public final MutableState3 stateFlow;
    public final ExportJob viewModel;

    public LifecycleResumeObserver(ExportJob viewModel, MutableState3 stateFlow, MutableState3 enabled) {
        this.viewModel = viewModel;
        this.stateFlow = stateFlow;
        this.enabled = enabled;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_RESUME && (((ExportUiState) this.stateFlow.getValue()) instanceof Success)) {
            if (((Boolean) this.enabled.getValue()).booleanValue()) {
                ExportJob job = this.viewModel;
                // Checks the job's own uiState again, which can differ from the stateFlow checked
                // above.
                ExportUiState value = (ExportUiState) job.uiState.getValue();
                // Starts the follow-up work only once
                if (value instanceof Success && !job.resumeActionStarted) {
                    // The flag is set before launching, so a resume that arrives while the task is
                    // running cannot launch a second one.
                    job.resumeActionStarted = true;
                    Success state = (Success) value;
                    AbstractMetadataList.launch(BuiltinSerializers.scopeOf(job), null, null, new SuspendTaskRunner(job, state, null, 22), 3);
                }
            }
        }
    }
}
