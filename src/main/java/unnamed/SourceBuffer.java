/*
 * State holder for reading from a data source under a time limit: a segment plus closed, eof and
 * finished flags, which are all false at construction.
 */
package unnamed;

public final class SourceBuffer {
    public final ByteSegment buffer;
    public boolean closed;
    public boolean eof;
    public boolean finished;
    public final DataSource source;
    public final TimeLimit timeout;

    public SourceBuffer(DataSource source, TimeLimit timeout) {
        this.source = source;
        this.timeout = timeout;
        // The segment is given a new 64-byte array.
        this.buffer = new ByteSegment(64, new byte[64]);
    }
}
