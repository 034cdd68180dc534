package unnamed;

/** An attachment result waiting for its decider, and the id of the last accepted one (DispatchTask kind 15). */
public final class AttachmentTracker {
    public CameraEvent decider;
    public String lastId;
    public AttachmentResult pending;
}
