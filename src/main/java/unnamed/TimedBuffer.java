/*
 * A decoder input buffer that adds one mutable long position field.
 */
package unnamed;

public final class TimedBuffer extends DecoderInputBuffer {
    public long position;

    public TimedBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
