package unnamed;

/** The measured stages of the app's performance reports. */
public enum PerfStage {
    AppConfigRefresh,
    CameraProbe,
    CameraPrepare,
    CameraFirstFrame,
    RecordStart,
    TaskListLoad,
    PayoutOnboardingStart,
    TaxFormSubmit,
    SupportTicketSubmit,
    MemoryWarning
}
