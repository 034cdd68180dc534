/*
 * Buffered writer over a byte sink: each write goes into an in-memory segment buffer, and then
 * only the bytes in complete segments are passed on, while the partial tail waits for more data,
 * flush or close. Except for timeout, isOpen, toString and close, each operation checks the closed
 * flag first and reports an illegal state once the writer is closed. close writes the remaining
 * bytes, closes the underlying sink even if that write fails, and rethrows the first failure.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedOutput {
    /**
     * Holds bytes not yet passed to sink; after each write call it keeps only what
     * completeSegmentByteCount did not cover.
     */
    public final SegmentBuffer buffer;
    /**
     * Set once by close and never cleared; repeated close calls return at once.
     */
    public boolean closed;
    public final ByteSink sink;

    public RealBufferedSink(ByteSink sink) {
        sink.getClass();
        this.sink = sink;
        this.buffer = new SegmentBuffer();
    }

    @Override
    public final WriteTimeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final void close() {
        ByteSink sink = this.sink;
        if (this.closed) {
            return;
        }
        // Flush what is buffered, close the sink anyway and report the first failure
        Throwable error;
        try {
            SegmentBuffer buffer = this.buffer;
            long size = buffer.size;
            if (size > 0) {
                // A failing write is recorded instead of thrown, so the sink is still closed
                // below.
                sink.write(buffer, size);
            }
            error = null;
        } catch (Throwable th) {
            error = th;
        }
        try {
            sink.close();
        } catch (Throwable th) {
            // A close failure is kept only if the write succeeded, so the earliest error is the
            // one reported.
            if (error == null) {
                error = th;
            }
        }
        // The writer is marked closed before rethrowing, so a second call does not retry a failed
        // close.
        this.closed = true;
        if (error != null) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            SegmentBuffer buffer = this.buffer;
            long size = buffer.size;
            ByteSink sink = this.sink;
            if (size > 0) {
                sink.write(buffer, size);
            }
            // Unlike emitCompleteSegments, flush also passes on the partial tail and then flushes
            // the sink itself.
            sink.flush();
            return;
        }
        ErrorHelper.illegalState("closed");
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        // A null source fails here with a NullPointerException before the closed check.
        source.getClass();
        if (!this.closed) {
            this.buffer.write(source, byteCount);
            emitCompleteSegments();
            return;
        }
        ErrorHelper.illegalState("closed");
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (!this.closed) {
            // The returned count is whatever the buffer's ByteBuffer write reports.
            int write = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return write;
        }
        ErrorHelper.illegalState("closed");
        return 0;
    }

    @Override
    public final BufferedOutput writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        ErrorHelper.illegalState("closed");
        return null;
    }

    public final BufferedOutput writeByteString(ImmutableBytes byteString) {
        byteString.getClass();
        if (!this.closed) {
            this.buffer.writeByteString(byteString);
            emitCompleteSegments();
            return this;
        }
        ErrorHelper.illegalState("closed");
        return null;
    }

    public final BufferedOutput writeDecimalLong(long value) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(value);
            emitCompleteSegments();
            return this;
        }
        ErrorHelper.illegalState("closed");
        return null;
    }

    public final BufferedOutput writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        ErrorHelper.illegalState("closed");
        return null;
    }

    @Override
    public final BufferedOutput writeUtf8(String str) {
        str.getClass();
        if (!this.closed) {
            this.buffer.writeUtf8(str);
            emitCompleteSegments();
            return this;
        }
        ErrorHelper.illegalState("closed");
        return null;
    }

    public final BufferedOutput emitCompleteSegments() {
        if (!this.closed) {
            SegmentBuffer buffer = this.buffer;
            // Only whole segments are passed on; for example, if the buffer holds one full segment
            // plus a few bytes, the full segment is written and the extra bytes stay buffered.
            long count = buffer.completeSegmentByteCount();
            if (count > 0) {
                this.sink.write(buffer, count);
            }
            return this;
        }
        ErrorHelper.illegalState("closed");
        return null;
    }

    public final BufferedOutput writeBytes(int i, byte[] bytes) {
        if (!this.closed) {
            // Copies the first i bytes of the array, starting at index 0.
            this.buffer.write(bytes, 0, i);
            emitCompleteSegments();
            return this;
        }
        ErrorHelper.illegalState("closed");
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
