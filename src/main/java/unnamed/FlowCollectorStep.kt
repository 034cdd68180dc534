/*
 * Implements FlowCollector once and picks the behaviour inside emit. Each user builds it with a
 * kind, a target and a state object, and what those two objects must be depends on the kind. Both
 * objects are cast only when a value arrives, so constructor arguments that don't fit the kind
 * fail with ClassCastException on the first emit. Most kinds read or update the mutable state on
 * every value and then push the result to the target, which may be a downstream collector, a UI
 * node, an activity or the foreground upload service.
 */
package unnamed

import androidx.compose.material.ripple.RippleNode
import com.dravodor.motionex.MainActivity
import com.dravodor.motionex.upload.UploadForegroundService
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

// One collector type shared by several flows; kind selects which body handles each value.
@Suppress("UNCHECKED_CAST")
class FlowCollectorStep : FlowCollector<Any?> {
    /**
     * Every value outside 0 to 11 falls through to the upload progress branch in emit.
     */
    val kind: Int
    val target: Any?
    val state: Any?

    constructor(flow: DistinctValuesFlow, previous: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        kind = 0
        state = previous
        target = downstream
    }

    /**
     * The Boolean parameter is never read.
     */
    constructor(kind: Int, target: Any?, state: Any?, unused: Boolean) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    constructor(state: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.state = state
        this.target = target
    }

    /**
     * Sends START only on the first positive count. Later positive counts and any zero or negative
     * count emit nothing, and this code never sends STOP.
     */
    suspend fun emitSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = state as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Forward only values that differ from the previous one.
                val previous = state as Ref.ObjectRef<Any?>
                val last = previous.element
                // FlowSymbols.NULL means nothing has been forwarded yet, so the first value always
                // passes; after that a value passes only if it differs from the last one. Example:
                // 1, 1, 2, 2, 1 forwards 1, 2, 1.
                if (last === FlowSymbols.NULL || last != value) {
                    previous.element = value
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> {
                val predicate = state as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The first value that fails the predicate is not forwarded; collection ends
                    // by throwing an abort that carries this collector.
                    throw CollectorAbortException(this)
                }
            }
            2 -> {
                val predicate = target as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (state as Ref.ObjectRef<Any?>).element = value
                    // The matching value is saved into state before the abort, so the caller can
                    // read it after collection ends. Values that don't match are dropped.
                    throw CollectorAbortException(this)
                }
            }
            3 -> {
                val interaction = value as UserInteraction
                val active = state as ArrayList<Any?>
                // An exit removes its paired enter, and the target stays true while any enter has
                // no exit. Example: enter A, enter B, exit A leaves it true.
                if (interaction is HoverEnter) {
                    active.add(interaction)
                } else if (interaction is HoverExit) {
                    active.remove(interaction.enter)
                }
                (target as MutableValue<Boolean>).value = active.isNotEmpty()
            }
            4 -> {
                // Every value triggers the same reset, focus clear, message and refresh; the value
                // itself is never read.
                ScreenTracker.current.reset()
                (state as FocusController).clearFocus(true)
                val activity = target as MainActivity
                val controller = activity.uiController()
                val message = activity.getString(2131820671)
                controller.messages.post(message)
                controller.refresh()
            }
            5 -> {
                val mapper = state as PressOffsetMapper
                val presses = mapper.presses
                val downstream = target as FlowCollector<Any?>
                var interaction = value as UserInteraction
                // A press start is shifted by mapper.offset and stored under the original press. A
                // later cancel or release of that press is rewritten to point to the shifted
                // press; an unknown press passes through unchanged.
                if (interaction is PressStart) {
                    val shifted = PressStart(PackedOffset.minus(interaction.position, mapper.offset))
                    presses[interaction] = shifted
                    interaction = shifted
                } else if (interaction is PressCancel) {
                    val shifted = presses.remove(interaction.press)
                    if (shifted != null) {
                        interaction = PressCancel(shifted)
                    }
                } else if (interaction is PressRelease) {
                    val shifted = presses.remove(interaction.press)
                    if (shifted != null) {
                        interaction = PressRelease(shifted)
                    }
                }
                downstream.emit(interaction)
            }
            6 -> {
                val event = value as TargetedEvent
                (state as MutableValue<Boolean>).value = true
                (target as EventSink).offer(event.target)
            }
            7 -> {
                val interaction = value as UserInteraction
                val ripple = state as RippleIndicationState
                if (interaction is PressStart) {
                    var container = ripple.container
                    // The container is fetched on the first press and cached on the ripple state,
                    // so later presses reuse it.
                    if (container == null) {
                        container = RippleHostContainers.obtain(ripple.view)
                        ripple.container = container
                    }
                    val host = container.hostFor(ripple)
                    host.addRipple(
                        interaction,
                        ripple.bounded,
                        ripple.size,
                        ripple.radius,
                        (ripple.color.value as ColorValue).value,
                        (ripple.alpha.value as RippleAlphaValues).pressedAlpha,
                        ripple.onInvalidate
                    )
                    // Storing the host lets a later release or cancel remove the ripple; before
                    // any press the host is null and those calls do nothing.
                    ripple.host.value = host
                } else if (interaction is PressRelease) {
                    (ripple.host.value as RippleHost?)?.removeRipple()
                } else if (interaction is PressCancel) {
                    (ripple.host.value as RippleHost?)?.removeRipple()
                } else {
                    ripple.stateLayer.handleInteraction(interaction, target as CoroutineScope)
                }
            }
            8 -> {
                val interaction = value as UserInteraction
                val isPress = interaction is PressEvent
                val node = state as RippleNode
                if (isPress) {
                    if (node.D) {
                        node.K0(interaction as PressEvent)
                    } else {
                        node.E.add(interaction)
                    }
                } else {
                    // The state layer is created on the first non-press interaction, and drawing
                    // is invalidated at that moment.
                    var layer = node.A
                    if (layer == null) {
                        layer = RippleStateLayer(node.x, node.z)
                        NodeUtils.invalidateDraw(node)
                        node.A = layer
                    }
                    layer.handleInteraction(interaction, target as CoroutineScope)
                }
            }
            9 -> {
                val offset = value as PackedOffset
                val next = offset.packed
                val animator = state as OffsetAnimator
                // Animates only when both the current and the next offset are specified and their
                // x values differ. In every other case it snaps, for example for a purely vertical
                // change or an unspecified offset.
                if (OffsetChecks.isSpecified(animator.current().packed) &&
                    OffsetChecks.isSpecified(next) &&
                    PackedOffset.xOf(animator.current().packed) != PackedOffset.xOf(next)
                ) {
                    (target as CoroutineScope).launch { animator.animateTo(next) }
                } else {
                    animator.snapTo(offset)
                }
            }
            10 -> emitSubscriptionCount((value as Number).toInt())
            11 -> {
                val interaction = value as UserInteraction
                val pressCount = state as Ref.IntRef
                if (interaction is PressStart) {
                    pressCount.element++
                } else if (interaction is PressRelease) {
                    pressCount.element--
                } else if (interaction is PressCancel) {
                    pressCount.element--
                }
                // Example: start, start, release leaves the count at 1, so pressed stays true. The
                // node is invalidated only when pressed actually changes.
                val pressed = pressCount.element > 0
                val node = target as PressStateNode
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    NodeUpdates.invalidate(node)
                }
            }
            else -> {
                val event = value as UploadProgressEvent
                val uploadState = state as ForegroundUploadState
                // Merges the event into the stored progress before the refresh, so the
                // notification shows the merged value.
                uploadState.progress = ProgressMerge.merge(uploadState.progress, event)
                (target as UploadForegroundService).refreshNotification()
            }
        }
    }
}
