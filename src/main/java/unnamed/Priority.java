package unnamed;

/** The recorder's activity level that memory warnings are classified by. */
public enum Priority {
    None,
    Capturing,
    Paused,
    Finalizing
}
