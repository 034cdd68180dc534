/*
 * Fills a caller's float matrix with the pose at a nanosecond timestamp; release frees the
 * provider.
 */
package unnamed;

public interface PoseProvider {
    void getPose(long timestampNs, float[] matrix);
    void release();
}
