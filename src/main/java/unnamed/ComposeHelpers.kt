/*
 * Provides free-standing helpers for a Compose-style UI: a toggle button, text-selection anchor
 * calculation, range and index checks, a binary mesh parser, a short generated tone, and small
 * state and coroutine utilities. Most functions stand alone. The selection helpers share a
 * packed-long layout that holds two 32-bit offsets in one value, and they read text layout through
 * entry.layoutResult. ShowToggle and rememberLatest both depend on a composer that tracks groups
 * and remembered slots.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import java.util.ArrayList
import java.util.Collections
import java.util.zip.Inflater
import java.util.concurrent.CancellationException

var primaryEntry: SharedEntry? = null
var secondaryEntry: SharedEntry? = null
var tertiaryEntry: SharedEntry? = null

/**
 * Renders a button whose label content gets both text ids and the checked flag. Like other
 * restartable composables, it registers a restart block so that recomposition can call it again
 * with the same arguments.
 */
fun ShowToggle(checked: Boolean, controller: UploadController, modifier: ElementModifier, textRes: Int, altTextRes: Int, composer: ComposerHost, changed: Int, defaults: Int)
{
var textId = textRes
var altTextId = altTextRes
composer.startRestartGroup(1539081754)
// bit masks record which arguments changed since the last composition
val withChecked = changed or (if (composer.changedBoolean(checked)) 4 else 2)
val withController = (if ((changed and 0x30) == 0) withChecked or (if (composer.changedObject(controller)) 32 else 16) else withChecked) or 0x180
val textFlag = if ((defaults and 8) == 0 && composer.changedInt(textId)) 2048 else 1024
val altTextFlag = if ((defaults and 0x10) == 0 && composer.changedInt(altTextId)) 16384 else 8192
var dirty = withController or textFlag or altTextFlag
val usedModifier: ElementModifier
// The whole body is skipped only when no tracked argument changed and the composer allows
// skipping. In that case the caller's modifier is kept as it is.
if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
    composer.skipToGroupEnd()
    usedModifier = modifier
} else {
    composer.startDefaults()
    // Bit 1 of changed together with still-valid defaults means the earlier default values stand,
    // so the default-flag bits are cleared without replacing the ids.
    if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
        composer.skipToGroupEnd()
        if ((defaults and 8) != 0) dirty = dirty and 0x1c00.inv()
        if ((defaults and 0x10) != 0) dirty = dirty and 0xe000.inv()
        usedModifier = modifier
    } else {
        // A set defaults bit means the caller left out that argument, so a fixed resource id is
        // used and its dirty bits are cleared.
        if ((defaults and 8) != 0) {
            dirty = dirty and 0x1c00.inv()
            textId = 2131820666
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty and 0xe000.inv()
            altTextId = 2131820667
        }
        // On this path the modifier is always replaced by the empty instance, whichever defaults
        // bits are set.
        usedModifier = EmptyElementModifier.instance
    }
    composer.endDefaults()
    // The shifted dirty bits pass the controller's change flag on to the button.
    UiFunctions.button(controller, usedModifier, false, null, null, ContentPadding(8f, 4f, 8f, 4f),
        ComposableLambdas.wrap(-1286237609, ToggleLabelContent(altTextId, textId, checked), composer), composer,
        ((dirty shr 3) and 0xe) or 0x30c00030, 380)
}
val scope = composer.endRestartGroup()
// The restart block captures the resolved ids and modifier, so a restart reuses the values chosen
// in this pass.
if (scope != null) scope.updateBlock = ShowToggleRestart(checked, controller, usedModifier, textId, altTextId, changed, defaults)
}

// packs both floats' raw bits into one long, the first in the high half
fun ComputeColorLong(f: Float, f1: Float): Long
{
val l: Long = f.toRawBits().toLong()
// Masking keeps the sign bits of the second float from spilling into the high half.
val l1: Long = f1.toRawBits().toLong() and 4294967295L
return (l shl 32) or l1
}

fun CreateSelectionPair(layout: SelectionLayoutInfo, adjustment: GroupingUtil): SelectionRange
{
val status = layout.crossStatus()
val entry = layout.currentInfo as SelectableEntry
// Only a crossStatus of exactly 1 counts as crossed. The same flag is used for both anchors and is
// stored in the result.
val crossed = status == 1
return SelectionRange(boundaryAnchor(entry, crossed, true, adjustment), boundaryAnchor(entry, crossed, false, adjustment), crossed)
}

fun ConvertTimeRange(base: RangeValues, source: RangeSource): RangeValues
{
// A full source keeps all four values, a partial source gets 0 as its third value, and any other
// source type yields empty.
val converted: RangeValues = when {
    source is FullRangeSource -> {
        val s = source as FullRangeSource
        RangeValues(s.first, s.second, s.third, s.last)
    }
    source is PartialRangeSource -> {
        val m = source as PartialRangeSource
        RangeValues(m.first, m.second, 0L, m.last)
    }
    else -> RangeValues.empty
}
val empty = RangeValues.empty
// Falling back to base means that an unrecognised source, or one that converts to exactly the
// empty value, leaves base unchanged.
return if (converted == empty) base else converted
}

fun boundaryAnchor(entry: SelectableEntry, crossed: Boolean, isStart: Boolean, adjustment: GroupingUtil): SelectionAnchor
{
val offset = if (isStart) entry.rawStartOffset else entry.rawEndOffset
// Variant 22 expands the offset to the paragraph around it, and every other variant expands it to
// the word boundary. Either way the result is packed into one long.
val range: Long = when (adjustment.variant)
{
    22 -> {
        val text = (entry.layoutResult as TextLayoutData).layoutInput.source.text
        TextRanges.packRange(TextRanges.paragraphStart(text, offset), TextRanges.paragraphEnd(text, offset))
    }
    else -> (entry.layoutResult as TextLayoutData).wordBoundary(offset)
}
// Crossing flips which half is chosen. An uncrossed start handle takes the high 32 bits, and a
// crossed start handle takes the low 32 bits.
val bound: Int = if (crossed xor isStart) (range shr 32).toInt() else (range and 0xffffffffL).toInt()
return entry.anchorForOffset(bound)
}

fun anchorAtOffset(anchor: SelectionAnchor, entry: SelectableEntry, offset: Int): SelectionAnchor
{
return SelectionAnchor((entry.layoutResult as TextLayoutData).bidiRunDirection(offset), offset, anchor.selectableId)
}

fun areEqual(o: Any?, o1: Any?): Boolean
{
// Identity is checked first, so two nulls are equal. After that, equals is called only on a
// non-null first argument.
return if (o === o1) true else o != null && o == o1
}

fun failInScope(owner: ScopeOwner, holder: ScopeHolder, message: String)
{
// The holder is queried before the failure is raised. The function then ends with a throw, so it
// never returns normally.
holder.current()
Failures.raise(null, message)
throw NullPointerException()
}

fun createMeasuredItem(measurer: ItemMeasurer, index: Int, constraints: Long, keys: ItemKeys, itemOffset: Long, orientation: ScrollAxis, alignment: AlignmentSpec, arrangement: ArrangementSpec, direction: DirectionSpec, reverse: Boolean, span: Int): MeasuredItem
{
// The key is looked up before measuring, and both the key and the placeables go into the item
// unchanged.
val key = keys.keyAt(index)
val placeables = measurer.measure(constraints, index)
return MeasuredItem(index, span, placeables, itemOffset, key, orientation, alignment, arrangement, direction, reverse)
}

fun matchesKeyCode(code: Int, event: KeyEvent): Boolean
{
// Only the high 32 bits of the packed key value are compared with code.
return (UiFunctions.keyOf(event) shr 32).toInt() == code
}

fun launchTask(scope: CoroutineScope2, name: String, block: CoroutineFunction)
{
Launcher.launch(scope, null, null, UploadAction(block, name, null, 5), 3)
}

fun createState(value: Any?, policy: GroupingUtil): ObservableState
{
return ObservableState(value, policy)
}

fun parseMeshes(input: ByteReader): ArrayList<ProjectionMesh>?
{
var source = input
// The header must start with a zero byte. The next 7 bytes are skipped before the 32-bit encoding
// tag is read.
if (input.readUnsignedByte() != 0) return null
input.skipBytes(7)
val encoding = input.readInt()
if (encoding == 1684433976) {
    // the mesh data is deflate-compressed
    source = ByteReader()
    // The true flag makes the inflater expect raw deflate data with no zlib header. Every exit
    // from this block calls end() to release it.
    val inflater = Inflater(true)
    val inflated: Boolean
    try {
        inflated = Compression.inflate(input, source, inflater)
    } catch (th: Throwable) {
        inflater.end()
        throw th
    }
    if (!inflated) {
        inflater.end()
        return null
    }
    inflater.end()
} else if (encoding != 1918990112) {
    return null
}
val list = ArrayList<ProjectionMesh>()
var position = source.position
val limit = source.limit
while (position < limit) {
    // The length field counts from the start of the box. A box that would not move forward, or
    // that would run past the limit, makes the whole parse return null.
    val next = source.readInt() + position
    if (next <= position || next > limit) return null
    // Only boxes with this type are decoded. Other boxes are skipped by jumping to next.
    if (source.readInt() == 1835365224) {
        val vertexCount = source.readInt()
        if (vertexCount > 10000) return null
        val vertices = FloatArray(vertexCount)
        for (k in 0 until vertexCount) vertices[k] = Float.fromBits(source.readInt())
        val coordCount = source.readInt()
        if (coordCount > 32000) return null
        val log2 = Math.log(2.0)
        // The bit width is ceil(log2(2 × vertexCount)), which leaves room for the zig-zag sign
        // bit. For example, 100 vertices give ceil(log2 200) = 8 bits.
        val vertexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
        val data = source.data
        val bits = BitReader(data.size, data)
        bits.setPosition(source.position * 8)
        val coords = FloatArray(coordCount * 5)
        // Each of the five components of a coordinate keeps its own running index. This is why
        // last has five slots.
        val last = IntArray(5)
        var out = 0
        for (c in 0 until coordCount) {
            for (part in 0 until 5) {
                val previous = last[part]
                val raw = bits.readBits(vertexBits)
                // zig-zag encoded delta to the previous index
                val index = ((raw shr 1) xor -(raw and 1)) + previous
                if (index >= vertexCount || index < 0) return null
                coords[out] = vertices[index]
                last[part] = index
                out++
            }
        }
        // Rounds up to the next byte boundary, for example from bit 13 to bit 16, before the
        // 32-bit sub-mesh count is read.
        bits.setPosition((bits.getPosition() + 7) and 7.inv())
        val subCount = bits.readBits(32)
        val subMeshes = arrayOfNulls<SubMeshData>(subCount)
        for (s in 0 until subCount) {
            val meshId = bits.readBits(8)
            val meshMode = bits.readBits(8)
            val indexCount = bits.readBits(32)
            if (indexCount > 128000) return null
            val coordBits = Math.ceil(Math.log(coordCount * 2.0) / log2).toInt()
            val positions = FloatArray(indexCount * 3)
            val uvs = FloatArray(indexCount * 2)
            // The running index restarts at 0 for each sub-mesh.
            var index = 0
            for (n in 0 until indexCount) {
                val raw = bits.readBits(coordBits)
                index = ((raw shr 1) xor -(raw and 1)) + index
                if (index < 0 || index >= coordCount) return null
                // The first three floats of each five-float coordinate become the position, and
                // the last two become the texture coordinate.
                val p = n * 3
                val c = index * 5
                positions[p] = coords[c]
                positions[p + 1] = coords[c + 1]
                positions[p + 2] = coords[c + 2]
                val u = n * 2
                uvs[u] = coords[c + 3]
                uvs[u + 1] = coords[c + 4]
            }
            subMeshes[s] = SubMeshData(meshId, meshMode, positions, uvs)
        }
        list.add(ProjectionMesh(subMeshes))
    }
    // The bit reader's position is not copied back. Continuing from next is what moves the parse
    // to the following box.
    source.setPosition(next)
    position = next
}
return list
}

fun percentOf(done: Long, total: Long): Int
{
// Negative progress is treated as 0, and the result is clamped to 0..100. For example, done 50 and
// total 200 gives 25.
val l1 = (if (done < 0L) 0L else done) * 100L / total
return CommonUtils.coerceInRange(l1, 0L, 100L).toInt()
}

fun playBeep()
{
// The ramp length is 441 samples, the smaller of the two values.
val min = Math.min(8820, 441)
val samples = ShortArray(35280)
for (i in 0 until 35280) {
    // For example, at i = 220 the gain is 0.6 × 220/441 ≈ 0.3. The gain stays at 0.6 everywhere
    // between the two ramps.
    var gain = 0.6
    // fade in and out over the first and last samples
    if (i < min) {
        gain = 0.6 * (i.toDouble() / min)
    } else if (i >= 35280 - min) {
        gain = 0.6 * ((35280 - i).toDouble() / min)
    }
    samples[i] = (Math.sin(5529.203070318036 * i / 44100.0) * gain * 32767.0).toInt().toShort()
}
// 35280 samples at 44100 Hz play for 0.8 s. The buffer of 70560 bytes holds exactly 35280 two-byte
// samples.
val track = AudioTrack.Builder().setAudioAttributes(AudioAttributes.Builder().setUsage(1).setContentType(4).build()).setAudioFormat(AudioFormat.Builder().setSampleRate(44100).setEncoding(2).setChannelMask(4).build()).setBufferSizeInBytes(70560).setTransferMode(0).build()
track.write(samples, 0, 35280)
track.play()
// The track is handed to a delayed action that runs on the main looper 1000 ms later.
Handler(Looper.getMainLooper()).postDelayed(DelayedAction(20, track), 1000L)
}

fun rememberLatest(value: Any?, composer: ComposerHost): MutableValue
{
var remembered: Any? = composer.rememberedValue()
// On the first composition a new state is created and stored in the slot. Later calls reuse the
// same object.
if (remembered === SlotMarkers.empty) {
    remembered = createState(value, GroupingUtil.statePolicy)
    composer.updateRememberedValue(remembered)
}
val state = remembered as MutableValue
// The value is written on every call, so readers always see the argument from the latest
// composition.
state.setValue(value)
return state
}

suspend fun runFireAndForget(operation: String, action: ItemTransform)
{
try {
    action.execute()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    val map = Collections.singletonMap("operation", operation)
    val list = ListUtils.listOf(arrayOf("fire-and-forget", operation, e.javaClass.name))
    ErrorReporting.reporter.report(e, map, list)
}
}

fun adjustAnchor(layout: SelectionLayoutInfo, entry: SelectableEntry, previous: SelectionAnchor): SelectionAnchor
{
val end = entry.rawEndOffset
val start = entry.rawStartOffset
val isStart = layout.isStartHandle
val current = if (isStart) start else end
val result = entry.layoutResult as TextLayoutData
val previousOffset = entry.rawPreviousOffset
// Both values are lazy, so the line lookup and the snapped anchor are computed only on the paths
// that read them.
val currentLine = LazyFactory.create(LazyMode.NONE, LineOfOffsetLambda(current, 2, entry))
val other = if (isStart) end else start
val snapped = LazyFactory.create(LazyMode.NONE, SnappedAnchorLambda(entry, current, other, layout, currentLine))
// An anchor from another selectable always snaps. An unchanged offset keeps the previous anchor as
// it is.
if (1L != previous.selectableId) return snapped.value as SelectionAnchor
if (current == previousOffset) return previous
val previousLine = result.lineForOffset(previousOffset)
if ((currentLine.value as Number).toInt() != previousLine) return snapped.value as SelectionAnchor
val anchorOffset = previous.offset
val boundary = result.wordBoundary(anchorOffset)
// With no previous offset, or when the handle moved outward (with the direction flipped by start >
// end and by which handle it is), a previous anchor that sits inside a word keeps the raw offset.
// One that sits on a word edge snaps.
if (previousOffset == -1 || current != previousOffset && (if ((start >= end && start > end) xor isStart) current < previousOffset else current > previousOffset)) {
    if (anchorOffset != (boundary shr 32).toInt() && anchorOffset != (boundary and 0xffffffffL).toInt()) {
        return entry.anchorForOffset(current)
    }
    return snapped.value as SelectionAnchor
}
return entry.anchorForOffset(current)
}

fun requireIndexInRange(index: Int, size: Int)
{
// A passing check returns at once. Otherwise the message reports either a negative index or an
// index that is too large.
if (index >= 0 && index < size) return
val message: String?
if (index >= 0) {
    if (size < 0) {
        Errors.illegalArgument(TextJoin.withPrefix(size, "negative size: "))
        return
    }
    message = SharedUtils.format("%s (%s) must be less than size (%s)", "index", index, size)
} else {
    message = SharedUtils.format("%s (%s) must not be negative", "index", index)
}
throw IndexOutOfBoundsException(message)
}

fun requireRangeWithin(start: Int, end: Int, size: Int)
{
// The start is checked first, then the end, and only then the order. For example, start 5, end 3,
// size 10 reports that end index 3 is less than start index 5.
if (start < 0 || end < start || end > size) {
    throw IndexOutOfBoundsException(if (start >= 0 && start <= size)
        (if (end >= 0 && end <= size)
            SharedUtils.format("end index (%s) must not be less than start index (%s)", end, start)
        else describeBadIndex("end index", end, size))
    else describeBadIndex("start index", start, size))
}
}

fun describeBadIndex(description: String, index: Int, size: Int): String?
{
if (index < 0) {
    return SharedUtils.format("%s (%s) must not be negative", description, index)
}
if (size >= 0) {
    return SharedUtils.format("%s (%s) must not be greater than size (%s)", description, index, size)
}
Errors.illegalArgument(TextJoin.withPrefix(size, "negative size: "))
return null
}
