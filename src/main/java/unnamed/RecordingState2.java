/*
 * Mutable field holder with no methods; references start null, timestamp at 0.
 */
package unnamed;

public final class RecordingState2 {
    public RecordingConfig config;
    public Object payload;
    public Typography metadata;
    public SourceInfo sourceInfo;
    public SessionInfo sessionInfo;
    public long timestamp;
}
