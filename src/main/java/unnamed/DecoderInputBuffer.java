/*
 * Holds one sample's payload in a growable data buffer, plus an optional supplemental buffer, a
 * timestamp, a decode-only flag and crypto and format holders. A writer calls ensureCapacity
 * before putting bytes into data, then calls prepareForRead to flip both buffers for reading.
 * Calling clear afterwards rewinds both buffers so the same object can be filled again.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderInputBuffer extends ly {
    static {
        yo2.a("media3.decoder");
    }

    /**
     * Decides how allocateBuffer gets memory: 1 gives a heap buffer and 2 a direct buffer. Any
     * other value makes every allocation throw ur0, whose message compares the current data
     * capacity (0 when data is null) with the requested size.
     */
    public final int allocationMode;

    public ByteBuffer data;

    public boolean decodeOnly;

    public zi1 cryptoInfo;

    public ByteBuffer supplementalData;

    public long timeUs;
    public final om0 formatHolder = new om0();

    public DecoderInputBuffer(int i) {
        this.allocationMode = i;
    }

    public void clear() {
        // reset the state held by the base buffer
        k = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).clear();
        }
        this.decodeOnly = false;
    }

    public final ByteBuffer allocateBuffer(int i) {
        ByteBuffer byteBufferAllocate;
        int i2 = this.allocationMode;
        if (i2 != 1) {
            if (i2 == 2) {
                byteBufferAllocate = ByteBuffer.allocateDirect(i);
            } else {
                ByteBuffer byteBuffer = this.data;
                throw new ur0("Buffer too small (" + (byteBuffer == null ? 0 : byteBuffer.capacity()) + " < " + i + ")");
            }
        } else {
            byteBufferAllocate = ByteBuffer.allocate(i);
        }
        return byteBufferAllocate;
    }

    public final void ensureCapacity(int i) {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = allocateBuffer(i);
            return;
        }
        int iCapacity = byteBuffer.capacity();
        int iPosition = byteBuffer.position();
        // Capacity must cover the bytes already written (position) plus i more. For example,
        // capacity 100, position 80 and i 30 need 110, so a 110-byte buffer is allocated and the
        // 80 written bytes are moved into it.
        int i2 = i + iPosition;
        if (iCapacity >= i2) {
            this.data = byteBuffer;
            return;
        }
        ByteBuffer byteBufferAllocateBuffer = allocateBuffer(i2);
        // The replacement keeps the old buffer's byte order, so multi-byte values written later
        // decode the same way.
        byteBufferAllocateBuffer.order(byteBuffer.order());
        // Flipping sets the limit to the old position, so put copies only the written bytes and
        // leaves the new buffer positioned right after them, ready for further writes.
        if (iPosition > 0) {
            ((Buffer) byteBuffer).flip();
            byteBufferAllocateBuffer.put(byteBuffer);
        }
        this.data = byteBufferAllocateBuffer;
    }

    public final void prepareForRead() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).flip();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).flip();
        }
    }
}
