/*
 * Parses an MPEG transport stream of 188-byte packets. sniff finds an offset where five packets
 * line up on sync byte 71, and init chooses the output. read buffers input, resyncs on the sync
 * byte, checks each packet header and continuity counter, and hands the payload to the reader
 * registered for its PID. Once seekMode is on and the input length is known, read first measures
 * the duration from PCR values near the end and start of the file. It then publishes a seek map
 * once and lets a TimestampSeeker take over reads during seeks. seek resets the adjusters, buffer,
 * counters and every reader.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.Collections;
import java.util.List;

public final class TsExtractor implements Extractor {
    /**
     * When bit 0 is set, the output passed to init is used directly instead of being wrapped in
     * ReorderingOutput.
     */
    public final int flags;
    public final CaptionServiceParser listener;
    public final Clock clock;
    /**
     * Holds up to 9400 bytes, i.e. 50 packets of 188 bytes; sniff also peeks into its array.
     */
    public final ParsableByteArray packetBuffer;
    public final SparseBooleanArray validPids;
    public final SparseBooleanArray payloadStarted;
    public final SparseArray payloadReaders;
    /**
     * Last continuity counter seen per PID, used by read to drop repeats and to reset a reader
     * after a gap.
     */
    public final SparseIntArray continuityCounters;
    public TimestampSeeker seekingExtractor;
    public int pendingSections;
    public final List timestampTracks;
    public final SeekingState seekingState;
    /**
     * Starts at -1; read skips duration measurement while it is zero or negative.
     */
    public int pcrPid;
    public boolean seekMode;
    public boolean outputInitialized;
    /**
     * Set when consuming a packet turns seekMode on; the next seek-mode read then rewinds to
     * position 0.
     */
    public boolean pendingSeek;
    public ExtractorOutput output;

    public TsExtractor(int flags, Clock clock, TimestampAdjuster timestampAdjuster, CaptionServiceParser cb) {
        this.listener = cb;
        this.flags = flags;
        this.clock = clock;
        this.timestampTracks = Collections.singletonList(timestampAdjuster);
        this.packetBuffer = new ParsableByteArray(0, new byte[9400]);
        this.validPids = new SparseBooleanArray();
        this.payloadStarted = new SparseBooleanArray();
        this.payloadReaders = new SparseArray<>();
        this.continuityCounters = new SparseIntArray();
        this.seekingState = new SeekingState(1);
        this.output = ExtractorOutput.EMPTY;
        this.pcrPid = -1;
        this.validPids.clear();
        this.payloadReaders.clear();
        SparseArray array = new SparseArray<>();
        int size = array.size();
        for (int counter = 0; counter < size; counter++) {
            this.payloadReaders.put(array.keyAt(counter), (PayloadReader) array.valueAt(counter));
        }
        // Only PID 0 gets a reader here; read drops packets on any other PID until payloadReaders
        // holds a reader for it.
        this.payloadReaders.put(0, new PatReader(new PatSectionHandler(this)));
    }

    @Override
    public final boolean sniff(ExtractorInput parsable) {
        byte[] buf = this.packetBuffer.data;
        DefaultExtractorInput parsable2 = (DefaultExtractorInput) parsable;
        // Peeks 940 bytes, five packets, without consuming them.
        parsable2.peekFully(buf, 0, 940, false);
        int i2 = 0;
        // Tries each offset from 0 to 187 and accepts the first where all five packets start with
        // sync byte 71. For example, offset 3 checks bytes 3, 191, 379, 567 and 755. The input is
        // then advanced to that offset.
        search: while (i2 < 188) {
            for (int i1 = 0; i1 < 5; i1++) {
                if (buf[i1 * 188 + i2] != 71) {
                    i2++;
                    continue search;
                }
            }
            parsable2.skipFully(i2);
            return true;
        }
        return false;
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = (this.flags & 1) == 0 ? new ReorderingOutput(extractorOutput, this.clock) : extractorOutput;
    }

    @Override
    public final int read(ExtractorInput parsable, PositionHolder positionHolder) throws ParserException, MalformedContentException, UnsupportedFormatException, ChunkException, InvalidStateException, TimeoutException2, DecodeException {
        long end = parsable.getLength();
        // Seek mode runs in stages, one per call: read a PCR near the end, read a PCR near the
        // start, compute the duration, then publish the seek map. A return of 1 asks the caller to
        // reposition input to positionHolder.position and call again.
        if (this.seekMode) {
            long firstPcr = -9223372036854775807L;
            SeekingState state = this.seekingState;
            if (end != -1L && !state.isFinished) {
                int pcrPid = this.pcrPid;
                TimestampAdjuster adjuster = state.timestampAdjuster;
                ParsableByteArray buffer = state.buffer;
                // Without a positive PCR PID no duration can be measured, so the state skips.
                if (pcrPid <= 0) {
                    state.skip(parsable);
                    return 0;
                }
                if (!state.firstPassDone) {
                    long length = parsable.getLength();
                    // The window is at most 112800 bytes (600 packets) at the end of the file; a
                    // shorter file is read whole.
                    int readLimit = (int) Math.min(112800L, length);
                    long searchStart = length - readLimit;
                    if (parsable.getPosition() != searchStart) {
                        positionHolder.position = searchStart;
                        return 1;
                    }
                    buffer.reset(readLimit);
                    parsable.resetPeekPosition();
                    parsable.peekFully(buffer.data, 0, readLimit);
                    int start = buffer.position;
                    int limit = buffer.limit;
                    // packetStart moves back one byte at a time. A candidate needs five
                    // consecutive sync bytes at 188-byte spacing among offsets -4 to 4 packets
                    // around it, and offsets outside the window count as misses. For example, the
                    // last candidate, limit - 188, can only use offsets -4 to 0. The first such
                    // candidate with a set timestamp on pcrPid ends the scan.
                    int packetStart = limit - 188;
                    // Scan backwards for a packet surrounded by five sync bytes that carries a PCR.
                    search: while (packetStart >= start) {
                        byte[] data = buffer.data;
                        int j = -4;
                        int syncCount = 0;
                        while (true) {
                            if (j <= 4) {
                                int k = j * 188 + packetStart;
                                if (k < start || k >= limit || data[k] != 71) {
                                    syncCount = 0;
                                    j++;
                                    continue;
                                }
                                if (++syncCount != 5) {
                                    j++;
                                    continue;
                                }
                                long timestamp = UploadUtils.readTimestamp(buffer, packetStart, pcrPid);
                                if (timestamp != -9223372036854775807L) {
                                    firstPcr = timestamp;
                                    break;
                                }
                            }
                            packetStart--;
                            continue search;
                        }
                        break;
                    }
                    // The value found near the end of the file is stored as state.firstPcr; it
                    // stays -9223372036854775807 if none was found.
                    state.firstPcr = firstPcr;
                    state.firstPassDone = true;
                    return 0;
                }
                // Without an end-of-file timestamp no duration can be measured, so measurement
                // stops.
                if (state.firstPcr == -9223372036854775807L) {
                    state.skip(parsable);
                    return 0;
                }
                // The second pass scans forward from byte 0 and takes the first sync position
                // whose packet yields a timestamp for pcrPid; it is stored as state.lastPcr.
                if (!state.secondPassDone) {
                    int publicReadLimit = (int) Math.min(112800L, parsable.getLength());
                    if (parsable.getPosition() != 0L) {
                        positionHolder.position = 0L;
                        return 1;
                    }
                    buffer.reset(publicReadLimit);
                    parsable.resetPeekPosition();
                    parsable.peekFully(buffer.data, 0, publicReadLimit);
                    int i = buffer.position;
                    int limit = buffer.limit;
                    long lastPcr;
                    while (true) {
                        if (i >= limit) {
                            lastPcr = -9223372036854775807L;
                            break;
                        }
                        if (buffer.data[i] == 71) {
                            lastPcr = UploadUtils.readTimestamp(buffer, i, pcrPid);
                            if (lastPcr != -9223372036854775807L) {
                                break;
                            }
                        }
                        i++;
                    }
                    state.lastPcr = lastPcr;
                    state.secondPassDone = true;
                    return 0;
                }
                long lastPcr = state.lastPcr;
                if (lastPcr == -9223372036854775807L) {
                    state.skip(parsable);
                    return 0;
                }
                // Duration is getEndOffsetUs of the end-of-file value minus getStartOffsetUs of
                // the start-of-file value, both through the same adjuster.
                long pts = adjuster.getStartOffsetUs(lastPcr);
                state.durationUs = adjuster.getEndOffsetUs(state.firstPcr) - pts;
                state.skip(parsable);
                return 0;
            }
            // The seek map is published once. When a duration is known, it is a TimestampSeeker
            // over the whole input with 188-byte packet steps; otherwise it is an
            // UnseekableSeekMap.
            if (!this.outputInitialized) {
                this.outputInitialized = true;
                long duration = state.durationUs;
                if (duration != -9223372036854775807L) {
                    TimestampAdjuster timestampAdjuster = state.timestampAdjuster;
                    int pcrPid = this.pcrPid;
                    PlatformHelper helper = new PlatformHelper(26);
                    PcrSeekOffsets offsets = new PcrSeekOffsets(pcrPid, timestampAdjuster);
                    TimestampSeeker seeker = this.seekingExtractor = new TimestampSeeker(helper, offsets, duration, duration + 1L, 0L, end, 188L, 940);
                    this.output.seekMap(seeker.seekMap);
                } else {
                    this.output.seekMap(new UnseekableSeekMap(duration));
                }
            }
            // Handles a rewind requested during parsing: seek(0, 0) resets state, and if input is
            // not already at 0 the caller is asked to move there.
            if (this.pendingSeek) {
                this.pendingSeek = false;
                seek(0L, 0L);
                if (parsable.getPosition() != 0L) {
                    positionHolder.position = 0L;
                    return 1;
                }
            }
            TimestampSeeker seeker = this.seekingExtractor;
            // While the seeker has a pending data source, it performs the read instead of normal
            // packet parsing.
            if (seeker != null && seeker.dataSource != null) {
                return seeker.read(parsable, positionHolder);
            }
        }
        ParsableByteArray packetBuffer = this.packetBuffer;
        byte[] buffer = packetBuffer.data;
        // When fewer than 188 bytes of room remain at the end of the array, unread bytes move to
        // the front so another packet fits.
        if (9400 - packetBuffer.position < 188) {
            int bytesLeft = packetBuffer.bytesLeft();
            if (bytesLeft > 0) {
                System.arraycopy(buffer, packetBuffer.position, buffer, 0, bytesLeft);
            }
            packetBuffer.compact(bytesLeft, buffer);
        }
        SparseArray payloadReaders;
        // Reads until at least one whole packet is buffered. At end of input, every SectionReader
        // in state 3 with lastSectionNumber -1 gets one empty consume with flag 1 before -1 is
        // returned.
        while (true) {
            int bytesLeft = packetBuffer.bytesLeft();
            payloadReaders = this.payloadReaders;
            if (bytesLeft >= 188) {
                break;
            }
            int limit = packetBuffer.limit;
            int read = parsable.read(buffer, limit, 9400 - limit);
            if (read == -1) {
                for (int i = 0; i < payloadReaders.size(); i++) {
                    PayloadReader reader = (PayloadReader) payloadReaders.valueAt(i);
                    if (reader instanceof SectionReader) {
                        SectionReader sectionReader = (SectionReader) reader;
                        if (sectionReader.state == 3 && sectionReader.lastSectionNumber == -1) {
                            sectionReader.consume(1, new ParsableByteArray());
                        }
                    }
                }
                return -1;
            }
            packetBuffer.setLimit(limit + read);
        }
        int syncIndex = packetBuffer.position;
        int limit = packetBuffer.limit;
        byte[] data = packetBuffer.data;
        // Bytes before the next sync byte are dropped; if fewer than 188 bytes follow it, the call
        // returns 0 and the next call reads more.
        for (; syncIndex < limit && data[syncIndex] != 71; syncIndex++) {}
        packetBuffer.setPosition(syncIndex);
        int packetEnd = syncIndex + 188;
        int limit2 = packetBuffer.limit;
        if (packetEnd > limit2) {
            return 0;
        }
        int header = packetBuffer.readInt();
        // Packets with bit 0x800000 set in the header are skipped entirely.
        if ((0x800000 & header) != 0) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        int packetFlags;
        // Bit 0x400000 becomes flag 1 for the payload reader.
        if ((0x400000 & header) != 0) {
            packetFlags = 1;
        } else {
            packetFlags = 0;
        }
        // The PID is the 13 bits under mask 0x1fff00; packets without the 0x10 payload bit, or on
        // a PID with no reader, are skipped.
        int pid = (0x1fff00 & header) >> 8;
        int adaptationFieldExists = (header & 0x20) != 0 ? 1 : 0;
        PayloadReader reader;
        if ((header & 0x10) != 0) {
            reader = (PayloadReader) payloadReaders.get(pid);
        } else {
            reader = null;
        }
        if (reader == null) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        int continuityCounter = header & 0xf;
        SparseIntArray continuityCounters = this.continuityCounters;
        // A PID's first packet defaults the previous counter to current - 1, so it counts as in
        // sequence. A repeated counter drops the packet as a duplicate, and any other jump resets
        // the reader. For example, 15 then 0 is in sequence since (15 + 1) & 0xf = 0, while 3 then
        // 5 resets.
        int previousCounter = continuityCounters.get(pid, continuityCounter - 1);
        continuityCounters.put(pid, continuityCounter);
        if (previousCounter == continuityCounter) {
            packetBuffer.setPosition(packetEnd);
            return 0;
        }
        previousCounter++;
        if (continuityCounter != (previousCounter & 0xf)) {
            reader.reset();
        }
        // Reads the adaptation field length and turns bit 0x40 of the next byte into flag 2. It
        // then passes the remaining length, one less for that byte, to skipBytesBack.
        if (adaptationFieldExists != 0) {
            int adaptationFieldLength = packetBuffer.readUnsignedByte();
            packetFlags |= (packetBuffer.readUnsignedByte() & 0x40) != 0 ? 2 : 0;
            adaptationFieldLength--;
            packetBuffer.skipBytesBack(adaptationFieldLength);
        }
        boolean wasSeekMode = this.seekMode;
        // The limit is narrowed to packetEnd so the reader sees only this packet, then restored.
        if (wasSeekMode || !this.payloadStarted.get(pid, false)) {
            packetBuffer.setLimit(packetEnd);
            reader.consume(packetFlags, packetBuffer);
            packetBuffer.setLimit(limit2);
        }
        // If seekMode switched on during this consume and the input length is known, a rewind is
        // scheduled for the next read.
        if (!wasSeekMode && this.seekMode && end != -1L) {
            this.pendingSeek = true;
        }
        packetBuffer.setPosition(packetEnd);
        return 0;
    }

    @Override
    public final void seek(long timeUs, long timeUs2) {
        SparseArray array = this.payloadReaders;
        List timestampAdjusters = this.timestampTracks;
        int size = timestampAdjusters.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            TimestampAdjuster adjuster = (TimestampAdjuster) timestampAdjusters.get(i2);
            long firstSampleTimestamp;
            // Reads firstSampleTimestamp under the adjuster's own lock.
            synchronized (adjuster) {
                firstSampleTimestamp = adjuster.firstSampleTimestamp;
            }
            int resetValue = 1;
            int shouldReset;
            if (firstSampleTimestamp == -9223372036854775807L) {
                shouldReset = 1;
            } else {
                shouldReset = 0;
            }
            if (shouldReset == 0) {
                long offset = adjuster.getFirstSampleTimestamp();
                if (offset == -9223372036854775807L || offset == 0L || offset == timeUs2) {
                    resetValue = 0;
                }
                shouldReset = resetValue;
            }
            if (shouldReset != 0) {
                adjuster.reset(timeUs2);
            }
        }
        // The seeker is retargeted only for non-zero positions; a seek to 0 leaves it alone.
        if (timeUs2 != 0L) {
            TimestampSeeker seeker = this.seekingExtractor;
            if (seeker != null) {
                seeker.seekTo(timeUs2);
            }
        }
        // Buffered bytes, continuity history and all payload reader state are dropped, so parsing
        // restarts at the next sync byte.
        this.packetBuffer.reset(0);
        this.continuityCounters.clear();
        for (; i < array.size(); i++) {
            ((PayloadReader) array.valueAt(i)).reset();
        }
    }

    @Override
    public final void release() {}
}
