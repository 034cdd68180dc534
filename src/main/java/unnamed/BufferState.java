/*
 * Mutable holder for buffer dimensions, a count, two status flags and a retry counter.
 */
package unnamed;

public final class BufferState {
    public int height;
    public int width;
    public int count;
    public boolean isReady;
    public boolean isFinished;
    public int retries;
}
