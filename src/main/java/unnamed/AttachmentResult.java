package unnamed;

/** An attachment result, identified by its id. */
public final class AttachmentResult {
    public final String id;

    public AttachmentResult(String id) {
        this.id = id;
    }
}
