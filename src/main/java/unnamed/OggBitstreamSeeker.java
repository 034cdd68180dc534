/*
 * An Ogg page seeker built as a state machine, where each call to seekToPosition advances one step
 * and returns either a byte position to continue from or a negative value. States 0 and 1 measure
 * the stream by jumping near its end and reading the last granule position. States 2 and 3 find
 * the page for a target granule, first by interpolated bisection and then by skipping forward page
 * by page, and state 4 is idle. startSeek begins a seek, and createSeekMap returns a map only
 * after a nonzero granule duration is known.
 */
package unnamed;

import java.io.EOFException;

public final class OggBitstreamSeeker implements OggSeeker {
    public long startPosition;
    /**
     * lowPosition and highPosition bracket the target page in bytes, and lowGranule and
     * highGranule hold the matching granules. startSeek resets them to the whole stream.
     */
    public long targetGranule;
    public long lowPosition;
    public long highPosition;
    public long lowGranule;
    public long highGranule;
    public final OggStreamReader source;
    public final long start;
    public final long end;
    public int state;
    public long durationGranules;
    public final OggPageHeader pageReader;

    public OggBitstreamSeeker(OggStreamReader source, long start, long end, long length, long granuleCount, boolean complete) {
        // Requires start ≥ 0 and end > start.
        FlowUtils.checkArgument(start >= 0 && end > start);
        this.source = source;
        this.start = start;
        this.end = end;
        // When length equals end − start, or complete is true, granuleCount becomes the duration
        // and the seeker starts idle in state 4. Otherwise it starts in state 0 so the duration
        // gets measured.
        if (length == end - start || complete) {
            this.durationGranules = granuleCount;
            this.state = 4;
        } else {
            this.state = 0;
        }
        this.pageReader = new OggPageHeader();
    }

    @Override
    public final SeekMap createSeekMap() {
        // A zero duration produces no seek map, and null is returned.
        if (this.durationGranules != 0) {
            return new OggSeekMap(this);
        }
        return null;
    }

    @Override
    public final long seekToPosition(ExtractorInput input) throws EOFException, MalformedContentException {
        int currentState = this.state;
        long endPosition = this.end;
        OggPageHeader pageReader = this.pageReader;
        if (currentState != 0) {
            if (currentState != 1) {
                if (currentState != 2) {
                    if (currentState != 3) {
                        if (currentState == 4) {
                            // State 4 returns -1, meaning there is nothing more to do.
                            return -1L;
                        }
                        io.sentry.l.m();
                        return 0L;
                    }
                } else {
                    long nextPosition;
                    // The bounds have met, so bisection is finished and control moves on to page
                    // skipping.
                    if (this.lowPosition == this.highPosition) {
                        nextPosition = -1L;
                    } else {
                        long position = input.getPosition();
                        // If no page is found before highPosition, reading continues from
                        // lowPosition. If the input is already at lowPosition, the stream is
                        // reported as malformed instead.
                        if (!pageReader.skipToNextPage(input, this.highPosition)) {
                            nextPosition = this.lowPosition;
                            if (nextPosition == position) {
                                ParserErrors.malformedContainer("No ogg page can be found.");
                                return 0L;
                            }
                        } else {
                            pageReader.populate(input, false);
                            input.resetPeekPosition();
                            long pageGranule = pageReader.granulePosition;
                            long granuleDistance = this.targetGranule - pageGranule;
                            int pageSize = pageReader.headerSize + pageReader.bodySize;
                            // A page at or before the target by less than 72000 granules is close
                            // enough to stop bisecting. A page past the target pulls highPosition
                            // down to it, and a page before the target moves lowPosition past that
                            // page.
                            if (0L <= granuleDistance && granuleDistance < 72000L) {
                                nextPosition = -1L;
                            } else {
                                if (granuleDistance < 0L) {
                                    this.highPosition = position;
                                    this.highGranule = pageGranule;
                                } else {
                                    this.lowPosition = input.getPosition() + pageSize;
                                    this.lowGranule = pageReader.granulePosition;
                                }
                                long high = this.highPosition;
                                nextPosition = this.lowPosition;
                                // Once the byte window is under 100000 bytes, it collapses onto
                                // lowPosition, so the next call sees low == high and stops
                                // bisecting.
                                if (high - nextPosition < 100000L) {
                                    this.highPosition = nextPosition;
                                } else {
                                    // interpolate the next byte position between the current bounds
                                    long offset = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                                    long estimate = input.getPosition() - offset;
                                    long highBound = this.highPosition;
                                    long lowBound = this.lowPosition;
                                    // Example, starting from startSeek with bytes 0–1,000,000,
                                    // granules 0–1,000,000 and target 500,000: a 4000-byte page at
                                    // 0 with granule 100,000 moves low to 4000. The estimate is 0
                                    // − 4000, and next = 996,000 × 400,000 / 900,000 − 4000 =
                                    // 438,666, which is then clamped into [4000, 999,999].
                                    nextPosition = MediaUtil.constrain((highBound - lowBound) * granuleDistance / (this.highGranule - this.lowGranule) + estimate, lowBound, highBound - 1L);
                                }
                            }
                        }
                    }
                    if (nextPosition != -1L) {
                        return nextPosition;
                    }
                    // State 3 scans forward page by page from the current position.
                    this.state = 3;
                }
                while (true) {
                    pageReader.skipToNextPage(input, -1L);
                    pageReader.populate(input, false);
                    if (pageReader.granulePosition > this.targetGranule) {
                        input.resetPeekPosition();
                        this.state = 4;
                        // Stops at the first page whose granule passes the target, leaving the
                        // input before that page, and returns -(lowGranule + 2). For lowGranule 0
                        // this is -2, which stays distinct from the -1 returned in state 4.
                        return -(this.lowGranule + 2L);
                    }
                    input.skipFully(pageReader.headerSize + pageReader.bodySize);
                    this.lowPosition = input.getPosition();
                    this.lowGranule = pageReader.granulePosition;
                }
            }
        } else {
            long position = this.startPosition = input.getPosition();
            this.state = 1;
            // State 0 records where reading started and first asks for a jump to 65307 bytes
            // before end. If that point is not past the current position, it scans from where the
            // input already is.
            long lastPageSearchStart = endPosition - 65307L;
            if (lastPageSearchStart > position) {
                return lastPageSearchStart;
            }
        }
        // State 1, and the fall-through from state 0, reset the page header before scanning. If no
        // first page is found, this throws EOFException.
        pageReader.type = 0;
        pageReader.granulePosition = 0L;
        pageReader.segmentCount = 0;
        pageReader.headerSize = 0;
        pageReader.bodySize = 0;
        if (!pageReader.skipToNextPage(input, -1L)) {
            throw new EOFException();
        }
        pageReader.populate(input, false);
        input.skipFully(pageReader.headerSize + pageReader.bodySize);
        long granule = pageReader.granulePosition;
        // Reading continues while bit 4 of the page type is clear, another page is found before
        // end, and its header parses. A truncated page body ends the scan early, and the last
        // granule read becomes the duration.
        while ((pageReader.type & 4) != 4 && pageReader.skipToNextPage(input, -1L) && input.getPosition() < endPosition && pageReader.populate(input, true)) {
            int pageSize = pageReader.headerSize + pageReader.bodySize;
            try {
                // lets the EOFException handler below compile
                if (false) {
                    throw (EOFException) null;
                }
                input.skipFully(pageSize);
            } catch (EOFException e) {
                break;
            }
            granule = pageReader.granulePosition;
        }
        this.durationGranules = granule;
        this.state = 4;
        // Returns the recorded start position, so reading can resume where it was before the
        // measurement.
        return this.startPosition;
    }

    @Override
    public final void startSeek(long timeUs) {
        // The argument is clamped to the granule range [0, durationGranules − 1] with no
        // conversion from microseconds. Bisection then restarts over the whole stream.
        this.targetGranule = MediaUtil.constrain(timeUs, 0L, this.durationGranules - 1);
        this.state = 2;
        this.lowPosition = this.start;
        this.highPosition = this.end;
        this.lowGranule = 0L;
        this.highGranule = this.durationGranules;
    }
}
