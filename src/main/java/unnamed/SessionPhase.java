package unnamed;

/** The phase of the session a memory warning is reported under. */
public enum SessionPhase {
    Launch("launch"),
    Idle("idle"),
    Uploading("uploading"),
    Capturing("capturing"),
    Paused("paused"),
    Finalizing("finalizing");

    public final String label;

    SessionPhase(String label) {
        this.label = label;
    }
}
