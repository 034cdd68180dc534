/*
 * Builds the ordered list of demuxers to try on a media source, with the likeliest formats first.
 * createExtractors maps the first Content-Type header value to a format constant and asks
 * UriFileTypes.infer for another constant from the URI. It adds those one or two first, then walks
 * DEFAULT_ORDER and skips both, so no constant is built twice. addExtractor turns each constant
 * into zero, one or two demuxer instances, reading the shared fields useAlternateFlags, flags,
 * trackOutput and the lazily set timestampAdjuster. Both createExtractors overloads build the list
 * while holding the instance's monitor.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaExtractorFactory implements DemuxerFactory {

    /**
     * When true, demuxers that take a flag argument get 0 instead of their non-zero value: 2 for
     * Matroska, 32 and 16 for the two MP4 demuxers, 1 for transport stream and AVI.
     */
    public boolean useAlternateFlags;

    /**
     * Used for constant 4. Its demuxer is tried first, and a null result falls back to the
     * built-in FlacDemuxer.
     */
    public static final ExtensionLoader primarySniffer = new ExtensionLoader(new ExtensionConstructor(26));

    /**
     * Used for constant 15. There is no fallback, so a null result adds nothing for that constant.
     */
    public static final ExtensionLoader secondarySniffer = new ExtensionLoader(new ExtensionConstructor(27));

    /**
     * Set to TimeAdjuster.DEFAULT by constant 11 only while it is still null, then shared by every
     * later transport-stream demuxer this factory builds.
     */
    public TimeAdjuster timestampAdjuster;

    /**
     * Passed only to the ImageDemuxer built for constant 14.
     */
    public int flags;

    /**
     * Handed to the Matroska, both MP4, transport-stream and AVI demuxers.
     */
    public TrackOutputSource trackOutput;

    /**
     * Fallback probing order of format constants. Constant 13 is absent here and has no case in
     * addExtractor, so passing 13 adds nothing.
     */
    public static final int[] DEFAULT_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20, 21};

    /**
     * Appends the demuxer or demuxers for one format constant to the caller's list, keeping the
     * call order. A constant without a case, such as 13 or anything above 21, adds nothing.
     */
    public final void addExtractor(int extractorConstant, ArrayList extractors) {
        switch (extractorConstant) {
            case 0:
                extractors.add(new Ac3Demuxer());
                return;
            case 1:
                extractors.add(new Ac4Demuxer());
                return;
            case 2:
                extractors.add(new AudioStreamDemuxer());
                return;
            case 3:
                extractors.add(new AmrDemuxer());
                return;
            case 4:
                // The loader receives the single argument 0.
                Object[] loaderArgs = {0};
                Demuxer extensionDemuxer = primarySniffer.load(loaderArgs);
                if (extensionDemuxer != null) {
                    extractors.add(extensionDemuxer);
                } else {
                    extractors.add(new FlacDemuxer());
                }
                return;
            case 5:
                extractors.add(new FlvDemuxer());
                return;
            case 6:
                // Matroska receives the shared trackOutput and 2, or 0 when useAlternateFlags is
                // set.
                extractors.add(new MatroskaDemuxer(trackOutput, !useAlternateFlags ? 2 : 0));
                return;
            case 7:
                extractors.add(new MpegAudioDemuxer());
                return;
            case 8:
                // MP4 gets two demuxers, the stream demuxer before the file demuxer, so they are
                // probed in that order.
                extractors.add(new Mp4StreamDemuxer(trackOutput, !useAlternateFlags ? 32 : 0));
                Mp4FileDemuxer mp4Demuxer = new Mp4FileDemuxer(trackOutput, !useAlternateFlags ? 16 : 0);
                extractors.add(mp4Demuxer);
                return;
            case 9:
                extractors.add(new OggDemuxer());
                return;
            case 10:
                extractors.add(new ProgramStreamDemuxer());
                return;
            case 11:
                // Assigned once. Later calls find it non-null and keep whatever adjuster is
                // already set, including one assigned from outside.
                if (timestampAdjuster == null) {
                    // The value read here is not used.
                    DefaultValue defaultValue = DefaultValues.INSTANCE;
                    timestampAdjuster = TimeAdjuster.DEFAULT;
                }
                // Each transport-stream demuxer gets a fresh zero TimeOffset but reaches the
                // factory's shared adjuster through AdjusterProvider.
                extractors.add(new TransportStreamDemuxer(useAlternateFlags ? 0 : 1, trackOutput, new TimeOffset(0L), new AdjusterProvider(timestampAdjuster)));
                return;
            case 12:
                extractors.add(new WavDemuxer());
                return;
            case 14:
                extractors.add(new ImageDemuxer(flags));
                return;
            case 15:
                // If the loader returns null, this constant contributes no demuxer.
                Demuxer midiDemuxer = secondarySniffer.load();
                if (midiDemuxer != null) {
                    extractors.add(midiDemuxer);
                    return;
                }
                return;
            case 16:
                AviDemuxer aviDemuxer = new AviDemuxer(useAlternateFlags ? 0 : 1, trackOutput);
                extractors.add(aviDemuxer);
                return;
            case 17:
                // Constants 17 and 19 use the two-argument ImageDemuxer with 1 and 0. Constants
                // 18, 20 and 21 use ImageContainerDemuxer with 2, 1 and 0.
                extractors.add(new ImageDemuxer(1, (byte) 0));
                return;
            case 18:
                extractors.add(new ImageContainerDemuxer(2));
                return;
            case 19:
                extractors.add(new ImageDemuxer(0, (byte) 0));
                return;
            case 20:
                extractors.add(new ImageContainerDemuxer(1));
                return;
            case 21:
                extractors.add(new ImageContainerDemuxer(0));
        }
    }

    @Override
    public final synchronized Demuxer[] createExtractors() {
        return createExtractors(Uri.EMPTY, new HashMap());
    }

    @Override
    public final Demuxer[] createExtractors(Uri uri, Map responseHeaders) {
        ArrayList extractors;
        int extractorConstant;
        // Stays -1 when there is no header or the MIME type is not listed below, and then no
        // header-based demuxer is added.
        int extractorConstant2 = -1;
        // The lock covers reading the configuration fields and setting the lazy adjuster, matching
        // the synchronized no-argument overload.
        synchronized (this) {
            int[] order = DEFAULT_ORDER;
            extractors = new ArrayList(order.length);
            // Only the first value of the Content-Type list is used. A missing or empty list
            // counts as no header.
            List list = (List) responseHeaders.get("Content-Type");
            String contentType = (list != null && !list.isEmpty()) ? (String) list.get(0) : null;
            if (contentType != null) {
                // Normalized first, so the literal strings below are compared with the normalized
                // form.
                String mimeType = MimeTypeUtils.normalize(contentType);
                // String.hashCode picks a candidate case and equals confirms it, since different
                // strings can share a hash. A hash hit with a different string falls to -1.
                switch (mimeType.hashCode()) {
                    case -2123537834:
                        if (mimeType.equals("audio/eac3-joc")) {
                            extractorConstant = 0;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1662384011:
                        if (mimeType.equals("video/mp2p")) {
                            extractorConstant = 1;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1662384007:
                        if (mimeType.equals("video/mp2t")) {
                            extractorConstant = 2;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1662095187:
                        if (mimeType.equals("video/webm")) {
                            extractorConstant = 3;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1606874997:
                        if (mimeType.equals("audio/amr-wb")) {
                            extractorConstant = 4;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1487656890:
                        if (mimeType.equals("image/avif")) {
                            extractorConstant = 5;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1487464693:
                        if (mimeType.equals("image/heic")) {
                            extractorConstant = 6;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1487464690:
                        if (mimeType.equals("image/heif")) {
                            extractorConstant = 7;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1487394660:
                        if (mimeType.equals("image/jpeg")) {
                            extractorConstant = 8;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1487018032:
                        if (mimeType.equals("image/webp")) {
                            extractorConstant = 9;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1248337486:
                        if (mimeType.equals("application/mp4")) {
                            extractorConstant = 10;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1079884372:
                        if (mimeType.equals("video/x-msvideo")) {
                            extractorConstant = 11;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -1004728940:
                        if (mimeType.equals("text/vtt")) {
                            extractorConstant = 12;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -879272239:
                        if (mimeType.equals("image/bmp")) {
                            extractorConstant = 13;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -879258763:
                        if (mimeType.equals("image/png")) {
                            extractorConstant = 14;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -387023398:
                        if (mimeType.equals("audio/x-matroska")) {
                            extractorConstant = 15;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case -43467528:
                        if (mimeType.equals("application/webm")) {
                            extractorConstant = 16;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 13915911:
                        if (mimeType.equals("video/x-flv")) {
                            extractorConstant = 17;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 187078296:
                        if (mimeType.equals("audio/ac3")) {
                            extractorConstant = 18;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 187078297:
                        if (mimeType.equals("audio/ac4")) {
                            extractorConstant = 19;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 187078669:
                        if (mimeType.equals("audio/amr")) {
                            extractorConstant = 20;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 187090232:
                        if (mimeType.equals("audio/mp4")) {
                            extractorConstant = 21;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 187091926:
                        if (mimeType.equals("audio/ogg")) {
                            extractorConstant = 22;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 187099443:
                        if (mimeType.equals("audio/wav")) {
                            extractorConstant = 23;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 1331848029:
                        if (mimeType.equals("video/mp4")) {
                            extractorConstant = 24;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 1503095341:
                        if (mimeType.equals("audio/3gpp")) {
                            extractorConstant = 25;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 1504578661:
                        if (mimeType.equals("audio/eac3")) {
                            extractorConstant = 26;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 1504619009:
                        if (mimeType.equals("audio/flac")) {
                            extractorConstant = 27;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 1504824762:
                        if (mimeType.equals("audio/midi")) {
                            extractorConstant = 28;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 1504831518:
                        if (mimeType.equals("audio/mpeg")) {
                            extractorConstant = 29;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 1505118770:
                        if (mimeType.equals("audio/webm")) {
                            extractorConstant = 30;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    case 2039520277:
                        if (mimeType.equals("video/x-matroska")) {
                            extractorConstant = 31;
                            break;
                        }
                        extractorConstant = -1;
                        break;
                    default:
                        extractorConstant = -1;
                        break;
                }
                // Translates the matched MIME index into an addExtractor constant, and several
                // types share one. audio/eac3-joc (0), audio/ac3 (18) and audio/eac3 (26) all give
                // 0, and the webm and Matroska types all give 6. The unmatched -1 has no case
                // here, so extractorConstant2 stays -1.
                switch (extractorConstant) {
                    case 0:
                    case 18:
                    case 26:
                        extractorConstant2 = 0;
                        break;
                    case 1:
                        extractorConstant2 = 10;
                        break;
                    case 2:
                        extractorConstant2 = 11;
                        break;
                    case 3:
                    case 15:
                    case 16:
                    case 30:
                    case 31:
                        extractorConstant2 = 6;
                        break;
                    case 4:
                    case 20:
                    case 25:
                        extractorConstant2 = 3;
                        break;
                    case 5:
                        extractorConstant2 = 21;
                        break;
                    case 6:
                    case 7:
                        extractorConstant2 = 20;
                        break;
                    case 8:
                        extractorConstant2 = 14;
                        break;
                    case 9:
                        extractorConstant2 = 18;
                        break;
                    case 10:
                    case 21:
                    case 24:
                        extractorConstant2 = 8;
                        break;
                    case 11:
                        extractorConstant2 = 16;
                        break;
                    // text/vtt gives 13, for which addExtractor builds nothing.
                    case 12:
                        extractorConstant2 = 13;
                        break;
                    case 13:
                        extractorConstant2 = 19;
                        break;
                    case 14:
                        extractorConstant2 = 17;
                        break;
                    case 17:
                        extractorConstant2 = 5;
                        break;
                    case 19:
                        extractorConstant2 = 1;
                        break;
                    case 22:
                        extractorConstant2 = 9;
                        break;
                    case 23:
                        extractorConstant2 = 12;
                        break;
                    case 27:
                        extractorConstant2 = 4;
                        break;
                    case 28:
                        extractorConstant2 = 15;
                        break;
                    case 29:
                        extractorConstant2 = 7;
                        break;
                }
            } else {
                // No Content-Type header at all.
                extractorConstant2 = -1;
            }
            // The header's format goes first, so it is probed before everything else.
            if (extractorConstant2 != -1) {
                addExtractor(extractorConstant2, extractors);
            }
            // The URI guess goes second and is skipped when it is -1 or equals the header's
            // format, so that demuxer is not added twice.
            int extractorConstant3 = UriFileTypes.infer(uri);
            if (extractorConstant3 != -1 && extractorConstant3 != extractorConstant2) {
                addExtractor(extractorConstant3, extractors);
            }
            // The remaining defaults follow in DEFAULT_ORDER, skipping the constants already
            // added. For example, header 8 and URI 11 give 8, 11, then 5, 4, 12, 3, 10, 9, 6, 2,
            // 0, 1, 7, 16, 15, 14, 17, 18, 19, 20, 21.
            for (int rawPayloadSize : order) {
                if (rawPayloadSize != extractorConstant2 && rawPayloadSize != extractorConstant3) {
                    addExtractor(rawPayloadSize, extractors);
                }
            }
            // The array is sized to the list, so toArray fills it in place.
            Demuxer[] demuxers = new Demuxer[extractors.size()];
            return (Demuxer[]) extractors.toArray(demuxers);
        }
    }
}
