/*
 * Frames a body for an Http1Codec in HTTP/1.1 chunked transfer coding: each non-empty write
 * becomes one chunk, and close writes the terminating chunk.
 */
package unnamed;

public final class ChunkedSink implements ByteSink {

    public final Http1Codec codec;
    public final DelegatingTimeout timeout;
    public boolean closed;

    public ChunkedSink(Http1Codec codec) {
        this.codec = codec;
        this.timeout = new DelegatingTimeout(((BufferedSinkImpl) codec.carrier.sink).delegate.timeout());
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        if (this.closed) {
            ErrorHelper.illegalState("closed");
            return;
        }

        // A zero-length chunk is the body terminator, so an empty write is dropped rather than
        // ending the stream early.
        if (byteCount == 0) {
            return;
        }
        BufferedSinkImpl sink = (BufferedSinkImpl) this.codec.carrier.sink;
        if (sink.closed) {
            ErrorHelper.illegalState("closed");
            return;
        }
        // Chunk header: hexadecimal length, CRLF, payload, CRLF.
        sink.buffer.writeHexLong(byteCount);
        sink.emitCompleteSegments();
        sink.writeUtf8("\r\n");
        sink.write(source, byteCount);
        sink.writeUtf8("\r\n");
    }

    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        ((BufferedSinkImpl) this.codec.carrier.sink).flush();
    }

    @Override
    public final TimeoutPolicy timeout() {
        return this.timeout;
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        // Setting the flag first makes a repeated close return early, so the terminator, a
        // zero-size chunk followed by an empty trailer, is written only once.
        this.closed = true;

        ((BufferedSinkImpl) this.codec.carrier.sink).writeUtf8("0\r\n\r\n");
        DelegatingTimeout timeout = this.timeout;
        // Swapping in NONE before clearing detaches this sink from the underlying sink's timeout,
        // whose timeout and deadline are then cleared.
        TimeoutPolicy previous = timeout.delegate;
        timeout.delegate = TimeoutPolicy.NONE;
        previous.clearTimeout();
        previous.clearDeadline();

        this.codec.state = 3;
    }
}
