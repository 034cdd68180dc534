/*
 * serializer() returns the shared RecordingMetadataSerializer.INSTANCE object.
 */
package unnamed;

public final class RecordingMetadataCompanion {
    public final w72 serializer() {
        return RecordingMetadataSerializer.INSTANCE;
    }
}
