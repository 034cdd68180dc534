/*
 * Groups unrelated static helpers: Compose-style settings rows and a dialog, pointer-change tests,
 * packed float and offset math, WAV chunk probing, and cue text-size handling. It also covers
 * upload job scheduling with telemetry on failure, a per-path instance cache and error-code
 * mapping. The Compose helpers open and close groups on the composer they are given, so they must
 * be called inside a composition. forFile writes to the shared SharedFile.instances map. The other
 * helpers work only on their arguments and the services they call.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.Trace;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dravodor.motionex.upload.UploadJobService;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only static methods and no fields.
 */
public abstract class AppUtils {
    /**
     * Emits a settings dialog. onConfirm feeds the confirm-button slot. Every other argument, plus
     * the dialog colors read from the composition, feeds the content lambda. Each of the ten
     * arguments gets a two-bit slot in the dirty flags, with the upper bit set when the composer
     * reports a change: a changed title adds 4 and an unchanged one adds 2.
     */
    public static final void renderSettingsRow(
        final String title, final String subtitle,
        final String value,
        final Boolean enabled,
        final Action onToggle,
        final Action onValueClick,
        final Action onTrailingClick,
        final Action trailingIcon,
        final Action onConfirm,
        final Action onSecondaryAction,
        ComposerHost composer,
        final int changed
    ) {
        // getClass on each callback throws NullPointerException for a null callback before
        // startGroup runs, so no group has been opened when it fails.
        onToggle.getClass();
        onValueClick.getClass();
        onTrailingClick.getClass();
        trailingIcon.getClass();
        onConfirm.getClass();
        onSecondaryAction.getClass();
        composer.startGroup(806349521);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16)
                | (composer.changed(value) ? 256 : 128) | (composer.changed(enabled) ? 2048 : 1024)
                | (composer.changedInstance(onToggle) ? 16384 : 8192)
                | (composer.changedInstance(onValueClick) ? 131072 : 65536)
                | (composer.changedInstance(onTrailingClick) ? 1048576 : 524288)
                | (composer.changedInstance(trailingIcon) ? 8388608 : 4194304)
                | (composer.changedInstance(onConfirm) ? 67108864 : 33554432)
                | (composer.changedInstance(onSecondaryAction) ? 536870912 : 268435456);
        // The body is skipped only when the masked dirty bits match the fixed pattern and the
        // composer allows skipping. Any other combination emits the dialog again.
        if ((dirty & 0x12492493) == 306783378 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            DialogColors colors = (DialogColors) composer.consume(LocalValues.dialogColors);
            ComposeHelpers.alertDialog(null, MediaTypes.composableLambda(1536917901, new LambdaImpl(onConfirm, 17, (byte) 0), composer),
                    null, null, null, 0, 0L, 0L, null,
                    MediaTypes.composableLambda(-1150229406, new DialogContent(onToggle, onValueClick, onTrailingClick, enabled,
                            trailingIcon, onSecondaryAction, title, subtitle, value, colors), composer),
                    composer, 805306416, 509);
        }
        // endRestartGroup runs on both paths. When it yields a scope, the stored ScopeBlock gets
        // every argument and the caller's original changed value, not the computed dirty bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScopeBlock(title, subtitle, value, enabled, onToggle, onValueClick, onTrailingClick, trailingIcon,
                    onConfirm, onSecondaryAction, changed, 0);
        }
    }

    /** Packs two floats into one long, the first in the high 32 bits. */
    public static final long packFloats(float first, float second) {
        // Raw bits keep NaN payloads intact. The 0xffffffffL mask stops sign extension: -1.0F has
        // raw bits 0xBF800000, a negative int, which without the mask would fill all 32 high bits
        // and overwrite first.
        long high = Float.floatToRawIntBits(first);
        return Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
    }

    public static void beginTraceSection(String name) {
        // Trace.beginSection rejects names longer than 127 characters, so longer names are cut to
        // their first 127.
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }

    /** Binary search over a sorted array; returns -(insertion point + 1) when the value is absent. */
    public static final int binarySearch(int[] values, int target) {
        // Example with values {1, 3, 5} and target 4: mid 1 sees 3 so low becomes 2, then mid 2
        // sees 5 so high becomes 1. The loop ends and -(2 + 1) = -3 is returned. An empty array
        // returns -1. The array must be sorted ascending, and with duplicates the result is one of
        // the matching indexes.
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
            // keeps the midpoint correct even when the sum overflows into the sign bit.
            int mid = low + high >>> 1;
            int midValue = values[mid];
            if (target > midValue) {
                low = mid + 1;
                continue;
            }
            if (target >= midValue) {
                return mid;
            }
            high = mid - 1;
        }
        low++;
        return -low;
    }

    /**
     * Reports a release: not pressed now but pressed before. Consumption is not checked here,
     * unlike in changedToDown.
     */
    public static final boolean changedToUp(PointerChange change) {
        return !change.pressed && change.previousPressed;
    }

    /**
     * Counts a new press only when the change has not been consumed. changedToDownIgnoreConsumed
     * drops that check.
     */
    public static final boolean changedToDown(PointerChange change) {
        return !change.isConsumed() && change.pressed && !change.previousPressed;
    }

    public static final boolean changedToDownIgnoreConsumed(PointerChange change) {
        return change.pressed && !change.previousPressed;
    }

    /**
     * Checks only the first count slots, so items must hold at least count elements. On the first
     * null it passes a message built from that index to io.sentry.l.j and stops, so later nulls
     * are not reported.
     */
    public static void checkElementsNotNull(int count, Object[] items) {
        for (int index = 0; index < count; index++) {
            if (items[index] == null) {
                io.sentry.l.j(StringHelper.prefixed(index, "at index "));
                break;
            }
        }
    }

    /**
     * Returns true only for a RIFF or RF64 chunk id followed by a WAVE form type. It logs a
     * warning when the id matches but the form type does not.
     */
    public static boolean isWavFile(MediaInput input) {
        ParsableBytes scratch = new ParsableBytes(8);
        int id = ChunkHeader.peek(input, scratch).id;
        // "RIFF" or "RF64"
        if (id != 1380533830 && id != 1380333108) {
            return false;
        }
        input.peekFully(scratch.data, 0, 4);
        // The 8-byte scratch buffer serves both the header peek and the form-type read. Resetting
        // its position makes readInt start at the four bytes just copied into it.
        scratch.setPosition(0);
        int formType = scratch.readInt();
        // "WAVE"
        if (formType != 1463899717) {
            MiscUtils.warn("WavHeaderReader", "Unsupported form type: " + formType);
            return false;
        }
        return true;
    }

    /**
     * Picks the draw call by outline kind. Rectangles use drawRect at the rect's top-left with its
     * size. Rounded outlines draw their path when one exists, otherwise a round rect whose two
     * radius arguments both take CornerMath.x of the top-left radius. Path outlines draw their
     * path. Any other outline type ends in WhenErrors.noBranch().
     */
    public static void drawOutline(DrawCanvas canvas, ShapeOutline outline, long color) {
        if (outline instanceof RectShapeOutline) {
            BoundsRect rect = ((RectShapeOutline) outline).rect;
            canvas.drawRect(3, color, OffsetPacking.pack(rect.left, rect.top), ComposeHelpers.sizeOf(rect.width(), rect.height()));
            return;
        }
        boolean rounded = outline instanceof RoundedShapeOutline;
        FillStyle fill = FillStyle.INSTANCE;
        if (rounded) {
            RoundedShapeOutline roundedOutline = (RoundedShapeOutline) outline;
            ShapePath path = roundedOutline.path;
            if (path != null) {
                canvas.drawPath(path, color, 1.0F, fill);
                return;
            }
            RoundedBounds bounds = roundedOutline.bounds;
            float radius = CornerMath.x(bounds.topLeftRadius);
            canvas.drawRoundRect(color, OffsetPacking.pack(bounds.left, bounds.top), ComposeHelpers.sizeOf(bounds.width(), bounds.height()),
                    MiscUtils.cornerRadius(radius, radius), fill);
            return;
        }
        if (outline instanceof PathShapeOutline) {
            canvas.drawPath(((PathShapeOutline) outline).path, color, 1.0F, fill);
            return;
        }
        WhenErrors.noBranch();
    }

    /**
     * Returns the parent data only when it is a LayoutWeight, otherwise null. weightOf turns that
     * null into 0, so children without weight data report zero.
     */
    public static final LayoutWeight getLayoutWeight(Measurable measurable) {
        Object data = measurable.getParentData();
        if (data instanceof LayoutWeight) {
            return (LayoutWeight) data;
        }
        return null;
    }

    public static final float weightOf(LayoutWeight weight) {
        if (weight != null) {
            return weight.weight;
        }
        return 0.0F;
    }

    /**
     * size packs the width in its high 32 bits and the height in its low 32, each read back as an
     * int. The bounds are inclusive: with width 100, x = 100 is inside, while x = 100.5 and any
     * negative x are outside.
     */
    public static final boolean isOutOfBounds(PointerChange change, long size) {
        long position = change.position;
        float x = OffsetMath.x(position);
        float y = OffsetMath.y(position);
        return x < 0.0F || x > (int) (size >> 32) || y < 0.0F || y > (int) (size & 0xffffffffL);
    }

    public static final boolean isOutOfBoundsWithPadding(PointerChange change, long size, long padding) {
        // Type 1 extends the bounds by the padding on every side.
        if (change.type == 1) {
            long position = change.position;
            float x = OffsetMath.x(position);
            float y = OffsetMath.y(position);
            // Example: size width 100 with padding width 10 accepts x from -10 to 110. Change
            // types other than 1 fall back to the unpadded test.
            float minX = -SizeMath.width(padding);
            float maxX = SizeMath.width(padding) + (int) (size >> 32);
            float minY = -SizeMath.height(padding);
            float maxY = SizeMath.height(padding) + (int) (size & 0xffffffffL);
            return x < minX || x > maxX || y < minY || y > maxY;
        }
        return isOutOfBounds(change, size);
    }

    public static final long scaleAlpha(float fraction, long color) {
        // NaN and fractions of 1 or more return the color unchanged. Otherwise the alpha is
        // multiplied, so alpha 0.8 with fraction 0.5 becomes 0.4.
        if (!Float.isNaN(fraction) && !(fraction >= 1.0F)) {
            return ColorMath.withAlpha(ColorMath.alpha(color) * fraction, color);
        }
        return color;
    }

    /**
     * The delta is the current position minus the previous one. A consumed change reports zero
     * movement unless ignoreConsumed is true.
     */
    public static final long positionChange(PointerChange change, boolean ignoreConsumed) {
        long previous = change.previousPosition;
        long delta = OffsetMath.minus(change.position, previous);
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        return delta;
    }

    /** Resets the text size and strips size spans from the cue text. */
    public static void clearTextSize(CueBuilder cue) {
        // Both fields are set to values that mark them unset. resolveTextSize returns
        // -3.4028235E38F unchanged when given it as size.
        cue.textSize = -3.4028235E38F;
        cue.textSizeType = Integer.MIN_VALUE;
        CharSequence text = cue.text;
        // Text without spans is left alone. Spanned text that cannot be edited is copied into a
        // SpannableString and written back to cue.text, so the removals below change the cue's own
        // text.
        if (text instanceof Spanned) {
            if (!(text instanceof Spannable)) {
                text = SpannableString.valueOf(text);
                cue.text = text;
            }
            text.getClass();
            Spannable spannable = (Spannable) text;
            int length = spannable.length();
            // Only AbsoluteSizeSpan and RelativeSizeSpan are removed; other styling spans stay.
            for (Object span : spannable.getSpans(0, length, Object.class)) {
                if (span instanceof AbsoluteSizeSpan || span instanceof RelativeSizeSpan) {
                    spannable.removeSpan(span);
                }
            }
        }
    }

    /**
     * Scales size by a height chosen by sizeType: 0 uses innerHeight, 1 uses rawHeight, 2 returns
     * size unchanged, and any other type yields -3.4028235E38F. An input size equal to that value
     * also yields it. Example: type 0, size 0.05 and innerHeight 1000 give 50.
     */
    public static float resolveTextSize(int sizeType, float size, int rawHeight, int innerHeight) {
        if (size == -3.4028235E38F) {
            return -3.4028235E38F;
        }
        float scale;
        if (sizeType != 0) {
            if (sizeType != 1) {
                if (sizeType != 2) {
                    return -3.4028235E38F;
                }
                return size;
            }
            scale = rawHeight;
        } else {
            scale = innerHeight;
        }
        return size * scale;
    }

    /**
     * Returns two retired-file candidates in a fixed order: name plus .mp4.retired first, then
     * name plus .retired. A null directory gives the empty list, and a null name throws from
     * getClass.
     */
    public static List retiredFiles(File directory, String name) {
        name.getClass();
        if (directory == null) {
            return EmptyItems.INSTANCE;
        }
        return ListUtils.listOf(new File[]{new File(directory, name.concat(".mp4.retired")), new File(directory, name.concat(".retired"))});
    }

    /**
     * Emits a clickable row with an icon and a label. Bit 8 of defaults marks enabled as
     * defaulted. Its dirty slot is then filled with 0xc00, both of its bits, and the row is
     * enabled whatever value was passed.
     */
    public static final void settingsRow(String label, ImageAsset icon, Action onClick, boolean enabled, ComposerHost composer,
            int changed, int defaults) {
        composer.startGroup(-1369275582);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(icon) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        int enabledDefault = defaults & 8;
        int dirtyAll;
        if (enabledDefault != 0) {
            dirtyAll = dirty | 0xc00;
        } else {
            dirtyAll = dirty | (composer.changedBoolean(enabled) ? 2048 : 1024);
        }
        // When the skip test fails, the flags passed to clickableSurface are shifted out of the
        // dirty bits of onClick and enabled.
        if ((dirtyAll & 0x493) == 1170 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                enabled = true;
            }
            SurfaceHelpers.clickableSurface(onClick, androidx.compose.foundation.layout.d.a, enabled, null, null, null,
                    MediaTypes.composableLambda(437407269, new DialogItemContent(icon, 4, label), composer), composer,
                    dirtyAll >> 6 & 0xe | 0x30000030 | dirtyAll >> 3 & 0x380, 504);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block gets the original changed and defaults, not dirtyAll, and gets enabled
            // after the default was applied.
            scope.block = new RowScopeBlock(label, icon, onClick, enabled, changed, defaults);
        }
    }

    /**
     * Builds a JobScheduler job for one upload and returns the raw result of schedule. The job id
     * is the hash of the recording id with the sign bit cleared. It is therefore never negative,
     * and the same recording always gets the same id, so JobScheduler replaces a pending job for
     * that recording.
     */
    public static int scheduleUpload(Context context, UploadRequest request, boolean requireUnmetered) {
        int jobFlags = UploadJobService.jobFlags;
        JobScheduler scheduler = SystemServices.jobScheduler(context);
        long sizeBytes = request.sizeBytes;
        String recordingId = request.recordingId;
        recordingId.getClass();
        int jobId = recordingId.hashCode() & 0x7fffffff;
        ComponentName name = new ComponentName(context, UploadJobService.class);
        // Network type 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY.
        JobInfo.Builder builder = new JobInfo.Builder(jobId, name).setRequiredNetworkType(requireUnmetered ? 2 : 1);
        PersistableBundle bundle = new PersistableBundle();
        ((BaseBundle) bundle).putString("recordingId", recordingId);
        ((BaseBundle) bundle).putString("taskId", request.taskId);
        ((BaseBundle) bundle).putString("filePath", request.filePath);
        ((BaseBundle) bundle).putLong("sizeBytes", sizeBytes);
        ((BaseBundle) bundle).putDouble("durationSeconds", request.durationSeconds);
        ((BaseBundle) bundle).putString("checksum", request.checksum);
        // captureMetadata is put only when present, so readers of the extras must allow the key to
        // be missing.
        String metadata = request.captureMetadata;
        if (metadata != null) {
            ((BaseBundle) bundle).putString("captureMetadata", metadata);
        }
        // A job that is not persisted does not survive a device reboot.
        JobInfo.Builder persistedBuilder = builder.setExtras(bundle).setPersisted(false);
        // Only on API 34 and above: 0 download bytes are estimated, sizeBytes is estimated as
        // upload bytes with negative sizes clamped to 0, and JobCompat.configure is applied.
        if (Build.VERSION.SDK_INT >= 34) {
            persistedBuilder.setEstimatedNetworkBytes(0L, sizeBytes < 0L ? 0L : sizeBytes);
            JobCompat.configure(persistedBuilder);
        }
        JobInfo info = persistedBuilder.build();
        info.getClass();
        int schedule = scheduler.schedule(info);
        // Any result other than 1, JobScheduler.RESULT_SUCCESS, sends an enqueue.schedule_failed
        // telemetry event with the recording id, the result and the network flag. It then hands an
        // IllegalStateException to captureError without throwing it, and the caller still gets the
        // raw result.
        if (schedule != 1) {
            KeyValue[] entries = new KeyValue[3];
            entries[0] = new KeyValue("recordingId", recordingId);
            String result = String.valueOf(schedule);
            entries[1] = new KeyValue("result", result);
            String unmetered = String.valueOf(requireUnmetered);
            entries[2] = new KeyValue("requireUnmetered", unmetered);
            Map map = MapUtils.mapOf(entries);
            TelemetryClient client = Telemetry.client;
            Telemetry.client.event("upload", "enqueue.schedule_failed", map);
            String message = StringHelper.prefixed(schedule, "JobScheduler.schedule returned ");
            IllegalStateException e = new IllegalStateException(message);
            Map context1 = MapUtils.mapOf(new KeyValue("flow", "upload"), new KeyValue("stage", "uploadJob.schedule"));
            Telemetry.client.captureError(e, context1, null);
        }
        return schedule;
    }

    /**
     * Bit 0x40 of defaults replaces the passed config with null. The overscroll handler is
     * remembered in the composition and rebuilt when the context or the overscroll config changes,
     * or when the slot is empty. A null overscroll config uses OverscrollDefaults.NONE.
     */
    public static final ChainedTransform scrollableWithOverscroll(ChainedTransform modifier, ScrollableModel state, ScrollAxis axis,
            boolean enabled, FlingSettings fling, InteractionTracker interactions, ScrollConfig config, ComposerHost composer,
            int defaults) {
        ScrollConfig resolvedConfig = (defaults & 0x40) != 0 ? null : config;
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        OverscrollConfig overscrollConfig = (OverscrollConfig) composer.consume(OverscrollLocals.config);
        OverscrollHandler effect;
        if (overscrollConfig != null) {
            composer.startReplaceGroup(1586021609);
            boolean invalid = composer.changed(context) | composer.changed(overscrollConfig);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerSlots.EMPTY) {
                remembered = new AndroidOverscroll(context, overscrollConfig);
                composer.updateRememberedValue(remembered);
            }
            effect = (AndroidOverscroll) remembered;
            composer.endReplaceGroup(false);
        } else {
            composer.startReplaceGroup(1586120933);
            composer.endReplaceGroup(false);
            effect = OverscrollDefaults.NONE;
        }
        ScrollAxis vertical = ScrollAxis.Vertical;
        // The axis clip comes before the overscroll effect's modifier, and both follow the
        // caller's modifier.
        ChainedTransform clipped = modifier.then(axis == vertical ? ScrollClips.vertical : ScrollClips.horizontal).then(effect.effectModifier());
        boolean reverse;
        // reverse is false only for a non-vertical axis under right-to-left layout. Every other
        // case, including any vertical axis, passes true.
        if ((LayoutDirectionKind) composer.consume(LocalValues.layoutDirection) == LayoutDirectionKind.Rtl && axis != vertical) {
            reverse = false;
        } else {
            reverse = true;
        }
        return androidx.compose.foundation.gestures.a.a(clipped, state, axis, effect, enabled, reverse, fling, interactions, resolvedConfig);
    }

    /**
     * Maps a file to one SharedFile per canonical path, so different spellings of one file share
     * an instance: dir/../clip.mp4 and clip.mp4 resolve to one key when both name the same file.
     * If getCanonicalPath throws, the absolute path becomes the key.
     */
    public static SharedFile forFile(File file) {
        ConcurrentHashMap instances = SharedFile.instances;
        Object canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Throwable e1) {
            canonicalPath = new FailureResult(e1);
        }
        String absolutePath = file.getAbsolutePath();
        if (canonicalPath instanceof FailureResult) {
            canonicalPath = absolutePath;
        }
        canonicalPath.getClass();
        String path = (String) canonicalPath;
        Object instance = instances.get(path);
        // Between get and putIfAbsent, two threads may both create an instance. The losing
        // thread's SharedFile is dropped and the stored one is returned, so every caller gets the
        // same object for a key.
        if (instance == null) {
            instance = new SharedFile(file);
            Object existing = instances.putIfAbsent(path, instance);
            if (existing != null) {
                instance = existing;
            }
        }
        return (SharedFile) instance;
    }

    /**
     * Walks chunk headers from the current input until one has chunkId, skipping each other
     * chunk's 8-byte header and payload. A chunk of size 5 skips 8 + 5 + 1 = 14 bytes. A skip
     * above Integer.MAX_VALUE ends the walk with a malformed-input exception naming the last id.
     */
    public static ChunkHeader skipToChunk(int chunkId, MediaInput input, ParsableBytes scratch) throws MediaParseException {
        ChunkHeader header = ChunkHeader.peek(input, scratch);
        int id;
        while (true) {
            id = header.id;
            if (id == chunkId) {
                return header;
            }
            LogFormat.warnValue("Ignoring unknown WAV chunk: ", id, "WavHeaderReader");
            long size = header.size;
            long skip = 8L + size;
            // Odd-sized chunks are followed by a pad byte.
            if (size % 2L != 0L) {
                skip = 9L + size;
            }
            if (skip > 2147483647L) {
                break;
            }
            input.skipFully((int) skip);
            header = ChunkHeader.peek(input, scratch);
        }
        throw MediaParseException.malformed("Chunk is too large (~2GB+) to skip; id: " + id);
    }

    /**
     * Maps an error to a short code. Unauthorized and network errors get fixed words, and both
     * HTTP status error types get http_ followed by ErrorCodes.statusText of the status. Anything
     * else goes to ErrorCodes.classify. The checks run in this order, so the first matching type
     * wins.
     */
    public static final String errorCode(Throwable e) {
        if (e instanceof UnauthorizedError) {
            return "unauthorized";
        }
        if (e instanceof NetworkError) {
            return "network";
        }
        if (e instanceof HttpStatusError) {
            CodeTable table = ErrorCodes.table;
            return "http_".concat(ErrorCodes.statusText(((HttpStatusError) e).status));
        }
        if (e instanceof ServerStatusError) {
            CodeTable table = ErrorCodes.table;
            return "http_".concat(ErrorCodes.statusText(((ServerStatusError) e).status));
        }
        return ErrorCodes.classify(e);
    }

    /**
     * Writes each entry as the stringified key, " : ", then the stringified value. Entries are
     * separated by a comma, a newline and two spaces, with nothing after the last one, and an
     * empty iterator writes nothing. The first entry is written before the loop so that the
     * separator comes only before later entries.
     */
    public static final void appendEntries(StringBuilder builder, Iterator iterator, Toolkit toolkit) throws IOException {
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((Appendable) builder).append(Toolkit.stringify(entry.getKey()));
            ((Appendable) builder).append((CharSequence) " : ");
            ((Appendable) builder).append(Toolkit.stringify(entry.getValue()));
            while (iterator.hasNext()) {
                ((Appendable) builder).append((CharSequence) ",\n  ");
                Map.Entry next = (Map.Entry) iterator.next();
                ((Appendable) builder).append(Toolkit.stringify(next.getKey()));
                ((Appendable) builder).append((CharSequence) " : ");
                ((Appendable) builder).append(Toolkit.stringify(next.getValue()));
            }
        }
    }
}
