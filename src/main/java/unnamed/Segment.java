/*
 * Marks a fixed start-to-end range within a source, plus a mutable offset that starts at zero.
 */
package unnamed;

public final class Segment {

	public long offset;
	public final SegmentSource source;
	public final long start;
	public final long end;

	public Segment(SegmentSource source, long start, long end) {
		this.source = source;
		this.start = start;
		this.end = end;
	}
}
