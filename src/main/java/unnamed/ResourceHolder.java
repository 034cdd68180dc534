/*
 * Owns one ByteBuffer2, built with argument 0 when the holder is created.
 */
package unnamed;

public final class ResourceHolder {
    public final ByteBuffer2 buffer = new ByteBuffer2(0);
}
