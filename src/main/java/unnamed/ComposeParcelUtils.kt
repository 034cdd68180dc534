/*
 * Collects top-level helpers for a Compose UI: length-prefixed Parcel writers, small array and bit
 * utilities, an animation frame loop, text measurement and direction lookup, and several
 * composable screens. The Parcel writers share one framing scheme. beginObjectHeader writes a
 * tagged header with a zero length, the payload follows, and finishObjectHeader seeks back to fill
 * in the byte count, so the two calls must bracket each payload. The animation entry points all go
 * through runAnimationLoop, which drives updateAnimationFrame once per frame and mirrors each
 * result into an AnimatableState through applyAnimationState. The composables follow one pattern:
 * open a restart group, fold parameter comparisons into a dirty mask, skip or emit, then register
 * a restart lambda with the same arguments.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.compose.foundation.layout.d
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

var snapshotStore: SnapshotStore? = null

/**
 * Returns true only when the layout holder has coordinates and the handle position lies inside
 * their bounds, with edges included on all four sides; a missing holder or missing coordinates
 * gives false. includeEdges is only passed on to handlePosition and does not change the bounds
 * test. Example: bounds (0,0)-(100,50) accept a handle at (100,50) but reject one at (100.5,50).
 */
fun isHitInside(hitTest: HitTestResult, includeEdges: Boolean): Boolean {
    val coords = hitTest.layoutHolder?.coordinates()
    if (coords != null) {
        val boundsRect = CommonUtils.boundsOf(coords)
        val hitOffset = hitTest.handlePosition(includeEdges)
        val x = Offsets.x(hitOffset)
        val y = Offsets.y(hitOffset)
        if (boundsRect.left <= x && x <= boundsRect.right && boundsRect.top <= y && y <= boundsRect.bottom) {
            return true
        }
    }
    return false
}

/**
 * Creates the SnapshotObserver on first use and caches it on the owner, so later calls reuse the
 * same observer object. The cast to ObserverNode means owner must also be one whenever no observer
 * is cached yet. Reads made by action are then tracked under Checks.onReadsChanged through the
 * owner's snapshot observer.
 */
fun observeSnapshot(owner: OwnerHolder, action: Action) {
    val observer = owner.observer ?: SnapshotObserver(owner as ObserverNode).also {
        owner.observer = it
    }
    Owners.requireOwner(owner).snapshotObserver.observeReads(observer, Checks.onReadsChanged, action)
}

/**
 * Returns a new array two shorter than src, without the elements at start and start + 1; src
 * itself is left as it is. src needs at least two elements, because a negative size makes
 * arrayOfNulls throw. Example: [a, b, c, d] with start 1 gives [a, d].
 */
fun removeTwoElements(start: Int, src: Array<Any?>): Array<Any?> {
    val dst = arrayOfNulls<Any?>(src.size - 2)
    ArrayUtils.copyIntoDefaults(0, start, 6, src, dst)
    ArrayUtils.copyInto(start, start + 2, src.size, src, dst)
    return dst
}

/**
 * Returns a new array one shorter than src, without the element at index. Example: [a, b, c] with
 * index 0 gives [b, c]. An empty src makes arrayOfNulls throw on the size of -1.
 */
fun removeElement(index: Int, src: Array<Any?>): Array<Any?> {
    val dst = arrayOfNulls<Any?>(src.size - 1)
    ArrayUtils.copyIntoDefaults(0, index, 6, src, dst)
    ArrayUtils.copyInto(index, index + 1, src.size, src, dst)
    return dst
}

/**
 * Mirrors one frame of a running animation into the animatable: the value, each velocity
 * component, both timestamps and the running flag. The loop counts the target vector's components,
 * so source must have at least that many.
 */
fun applyAnimationState(source: AnimationSource, target: AnimatableState) {
    target.valueState.setValue(source.valueState.value)
    val targetVector = target.velocityVector
    val sourceVector = source.velocityVector
    val size = targetVector.componentCount()
    for (index in 0 until size) {
        targetVector.setComponent(index, sourceVector.component(index))
    }
    target.finishedTimeNanos = source.finishedTimeNanos
    target.lastFrameTimeNanos = source.lastFrameTimeNanos
    target.isRunning = source.runningState.value as Boolean
}

/**
 * A null bundle writes nothing, not even the header, so a reader sees the field as absent rather
 * than empty. The same holds for every nullable writer below.
 */
fun writeBundle(parcel: Parcel, headerId: Int, bundle: Bundle?) {
    if (bundle != null) {
        val patch = beginObjectHeader(parcel, headerId)
        parcel.writeBundle(bundle)
        finishObjectHeader(parcel, patch)
    }
}

fun writeByteArray(parcel: Parcel, headerId: Int, array: ByteArray?) {
    if (array != null) {
        val patch = beginObjectHeader(parcel, headerId)
        parcel.writeByteArray(array)
        finishObjectHeader(parcel, patch)
    }
}

/**
 * parcelableFlags is forwarded unchanged to the item's writeToParcel, and the item's bytes are
 * framed by the same header and length as in the other writers.
 */
fun writeParcelable(parcel: Parcel, headerId: Int, parcelable: Parcelable?, parcelableFlags: Int) {
    if (parcelable != null) {
        val patch = beginObjectHeader(parcel, headerId)
        parcelable.writeToParcel(parcel, parcelableFlags)
        finishObjectHeader(parcel, patch)
    }
}

fun writeString(parcel: Parcel, headerId: Int, s: String?) {
    if (s != null) {
        val patch = beginObjectHeader(parcel, headerId)
        parcel.writeString(s)
        finishObjectHeader(parcel, patch)
    }
}

/**
 * Layout after the header: the element count, then for each element either an int 0 for null or an
 * int byte length followed by the element's bytes. Example: [null, an item writing 12 bytes]
 * produces 2, 0, 12 and then the 12 bytes.
 */
fun writeParcelableArray(parcel: Parcel, headerId: Int, array: Array<Parcelable?>?, parcelableFlags: Int) {
    if (array != null) {
        val patch = beginObjectHeader(parcel, headerId)
        val length = array.size
        parcel.writeInt(length)
        for (item in array) {
            if (item == null) {
                parcel.writeInt(0)
            } else {
                val sizePatch = parcel.dataPosition()
                // Writes 1 as a placeholder so the slot exists before the element is written; it
                // is overwritten with the real byte length once the element's end position is
                // known.
                parcel.writeInt(1)
                val start = parcel.dataPosition()
                item.writeToParcel(parcel, parcelableFlags)
                val end = parcel.dataPosition()
                // Seeks back to the placeholder and stores end - start, then returns to end so the
                // next element is appended after this one rather than written over it.
                parcel.setDataPosition(sizePatch)
                parcel.writeInt(end - start)
                parcel.setDataPosition(end)
            }
        }
        finishObjectHeader(parcel, patch)
    }
}

/**
 * Uses the same per-element framing as writeParcelableArray, but reads items by index from a List,
 * casts each to Parcelable and always writes them with flags 0. A non-null element that is not
 * Parcelable fails the cast with ClassCastException after the header has already been written.
 */
fun writeParcelableList(parcel: Parcel, headerId: Int, list: List<*>?) {
    if (list != null) {
        val patch = beginObjectHeader(parcel, headerId)
        val size = list.size
        parcel.writeInt(size)
        for (index in 0 until size) {
            val item = list[index] as Parcelable?
            if (item == null) {
                parcel.writeInt(0)
            } else {
                val sizePatch = parcel.dataPosition()
                parcel.writeInt(1)
                val start = parcel.dataPosition()
                item.writeToParcel(parcel, 0)
                val end = parcel.dataPosition()
                parcel.setDataPosition(sizePatch)
                parcel.writeInt(end - start)
                parcel.setDataPosition(end)
            }
        }
        finishObjectHeader(parcel, patch)
    }
}

// Writes the header id and a zero length placeholder; returns the position where the payload starts.
fun beginObjectHeader(parcel: Parcel, headerId: Int): Int {
    // OR with -65536 sets the upper 16 bits, so the tag keeps only headerId's low 16 bits under an
    // all-ones upper half. Example: headerId 3 is written as -65533.
    parcel.writeInt(-65536 or headerId)
    parcel.writeInt(0)
    // The returned position is just past the length placeholder, which is what finishObjectHeader
    // relies on when it looks for the placeholder at start - 4.
    return parcel.dataPosition()
}

/**
 * Reports an entry that has a null key or value through io.sentry.l.j. The key is checked first,
 * so an entry with both null reports only the key, and an entry with neither null reports nothing.
 */
fun reportNullEntry(key: Any?, value: Any?) {
    if (key == null) {
        io.sentry.l.j("null key in entry: " + "null=" + value)
    } else if (value == null) {
        io.sentry.l.j(SharedOps.concat("null value in entry: ", key.toString(), "=null"))
    }
}

// Fills in the length placeholder written by beginObjectHeader.
fun finishObjectHeader(parcel: Parcel, start: Int) {
    // Worked trace: the header is written at 100, the placeholder at 104, and the payload starts
    // at 108. If the payload ends at 128, this seeks to 104, writes 20 and returns to 128 so later
    // writes append.
    val end = parcel.dataPosition()
    parcel.setDataPosition(start - 4)
    parcel.writeInt(end - start)
    parcel.setDataPosition(end)
}

fun writeShortPair(parcel: Parcel, first: Int, second: Int) {
    // Packs first into the low 16 bits and second into the high 16 bits of one int; first must fit
    // in 16 bits or it spills into second's half. Example: first 3 and second 8 give 3 or 524288 =
    // 524291.
    parcel.writeInt(first or (second shl 16))
}

/**
 * Draws one button that is enabled when isEnabled is false and runs action on click. Only
 * isEnabled is compared here; the change bits for action come from the caller through changed.
 */
fun DividerSection(isEnabled: Boolean, action: Action, composer: ComposerHost, changed: Int) {
    composer.startRestartGroup(-703433930)
    val dirty = changed or (if (composer.changedBoolean(isEnabled)) 4 else 2)
    // Mask 19 keeps bit 0 and the unchanged flags of both parameter fields, and 18 means both are
    // known to be unchanged with nothing forcing recomposition. Example: changed 16 with isEnabled
    // unchanged gives 16 or 2 = 18, so the body is skipped when the composer is skipping.
    if ((dirty and 19) != 18 || !composer.isSkipping()) {
        val modifier = d.a
        val colors = ButtonStyles.defaults
        val tonalElevation = (composer.readLocal(ColorSchemes.localColorScheme) as Palette).buttonColor
        val radius = ColorConstants.unspecified
        // The colors start from the palette-derived defaults, with the palette's buttonColor in
        // the second copy slot and ColorConstants.unspecified in the other three.
        Widgets.button(
            action, modifier, !isEnabled, null,
            ButtonStyles.colorsFor(composer.readLocal(ColorSchemes.localColorScheme) as Palette).copy(radius, tonalElevation, radius, radius),
            null, null, Owners.toggleButtonContent, composer, 805306422, 488
        )
    } else {
        composer.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing read in this group can trigger recomposition.
    // Otherwise the scope keeps a lambda that calls this function again with the same arguments
    // and the original changed bits.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ToggleButtonRestart(changed, 1, action, isEnabled)
    }
}

/**
 * Chooses the dialog title, body and button text from the case of the error, then shows them in a
 * card. Four cases are handled: GenericError, LimitError, ProgressError and OtherError. Any other
 * value goes to ErrorHelper.throwNoWhenBranchMatched and returns without emitting the card.
 */
fun ErrorDialogContent(error: ErrorState, isRetryable: Boolean, action: Action, composer: ComposerHost, changed: Int) {
    composer.startRestartGroup(1789973676)
    val dirty = changed or (if (composer.changed(error)) 4 else 2) or (if (composer.changedBoolean(isRetryable)) 32 else 16) or (if (composer.changedInstance(action)) 256 else 128)
    // 147 keeps bit 0 plus the unchanged flag of each of the three parameter fields, and 146 means
    // all three are unchanged. Example: a changed error gives 4 or 16 or 128 = 148, and 148 and
    // 147 = 144, so the body runs.
    if ((dirty and 147) != 146 || !composer.isSkipping()) {
        val content = composer.readLocal(AndroidCompositionLocals_androidKt.b) as Context
        val appName = MediaUtils.appName(composer)
        var dialogTitle = ""
        var dialogBody = ""
        var buttonText = ""
        if (Objects2.areEqual(error, GenericError.instance)) {
            dialogTitle = content.getString(2131820954)
            dialogBody = content.getString(2131820953, appName)
            // Only the GenericError button text depends on isRetryable; the other cases ignore it.
            buttonText = content.getString(if (isRetryable) 2131820968 else 2131820967)
        } else {
            if (error is LimitError) {
                dialogTitle = content.getString(2131820958)
                val locale = Owners.currentLocale()
                val fmt = content.getString(2131820957)
                // Both values are divided by 1,000,000 with Long division, which truncates.
                // Example: allowed 25,600,000 and actual 31,999,999 are formatted as 25 and 31.
                dialogBody = String.format(locale, fmt, *arrayOf<Any>(
                    error.allowed / 1000000L,
                    error.actual / 1000000L
                ))
                buttonText = content.getString(2131820966)
            } else if (error is ProgressError) {
                dialogTitle = content.getString(2131820956)
                val locale = Owners.currentLocale()
                val fmt = content.getString(2131820955)
                // fraction is scaled to a percent and then truncated toward zero by toInt.
                // Example: 0.456 becomes 45, since 45.6 is cut down.
                dialogBody = String.format(locale, fmt, *arrayOf<Any>(
                    (error.fraction * 100.0f).toInt()
                ))
                buttonText = content.getString(2131820969)
            } else if (Objects2.areEqual(error, OtherError.instance)) {
                dialogTitle = content.getString(2131820960)
                dialogBody = content.getString(2131820959)
                buttonText = content.getString(2131820969)
            } else {
                ErrorHelper.throwNoWhenBranchMatched()
                return
            }
        }
        val texts = TextTriple(dialogTitle, dialogBody, buttonText)
        val textTitle = texts.first
        val textBody = texts.second
        val textButton = texts.third
        val layoutModifier = d.a
        val dialog = DialogBody(textTitle, textBody, action, textButton, 2)
        UiKit.card(layoutModifier, null, null, null, null, LambdaFactory.rememberLambda(-1452371206, dialog, composer), composer, 196614, 30)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ErrorDialogRestart(error, isRetryable, action, changed)
    }
}

/**
 * Emits a text button that is enabled when onDismiss is false, runs isChecked on click and takes
 * its label from NoticeLabel(count). Unlike the other composables here, changed comes second in
 * the parameter list, and the dirty fields are laid out as onDismiss, count, isChecked.
 */
fun NoticeContent(count: Int, changed: Int, composer: ComposerHost, isChecked: Action, onDismiss: Boolean) {
    composer.startRestartGroup(-434538114)
    val dirty = (if (composer.changedBoolean(onDismiss)) 4 else 2) or changed or (if (composer.changedInt(count)) 32 else 16) or (if (composer.changedInstance(isChecked)) 256 else 128)
    if ((dirty and 147) != 146 || !composer.isSkipping()) {
        val layoutModifier = d.a
        // (dirty shr 6) and 14 moves the flags of isChecked from the third parameter field into
        // the first field, which textButton uses for its click action. Example: a changed
        // isChecked gives 256, and 256 shr 6 = 4.
        Widgets.textButton(
            isChecked, layoutModifier, !onDismiss, null, null, null,
            LambdaFactory.rememberLambda(-1508637573, NoticeLabel(count), composer),
            composer, ((dirty shr 6) and 14) or 805306416, 504
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = NoticeRestart(count, changed, isChecked, onDismiss)
    }
}

fun LoadingIndicator(changed: Int, composer: ComposerHost) {
    composer.startRestartGroup(-849751153)
    // With no parameters to compare, any non-zero changed forces recomposition; otherwise the body
    // is skipped whenever the composer allows it.
    if (changed != 0 || !composer.isSkipping()) {
        SurfaceKit.surface(
            null,
            (composer.readLocal(ShapeLocals.localShapes) as ShapeSet).largeShape,
            ColorFactory.fromArgb(4294940672L),
            ColorConstants.transparent,
            0.0f,
            null,
            Owners.progressContent,
            composer, 12586368, 113
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = IndexedRestart(changed, 26)
    }
}

/**
 * Hosts a scaffold for one result and keeps the screen state in remembered slots: a coroutine
 * scope, a NoticeHostState, a nullable result, an index starting at 0, a nullable ResultRecord and
 * a Boolean flag. While that ResultRecord is set, a ResultDialog is shown above the scaffold.
 */
fun ResultContent(result: ResultState, action: Action, action2: Action, composer: ComposerHost, changed: Int) {
    val modifier = RuntimeKeys.structuralPolicy
    composer.startRestartGroup(2050624423)
    val dirty = changed or (if (composer.changed(result)) 4 else 2) or (if (composer.changedInstance(action)) 32 else 16) or (if (composer.changedInstance(action2)) 256 else 128)
    if ((dirty and 147) != 146 || !composer.isSkipping()) {
        val content = composer.readLocal(AndroidCompositionLocals_androidKt.b) as Context
        val lifeOwner = composer.readLocal(LifecycleLocals.localOwner) as LifecycleOwner
        // Each rememberedValue read returns the slot stored at the same point in the previous
        // composition, and ComposerConstants.empty marks a slot never filled. The blocks below
        // must keep this order, or each would read an object stored by another block.
        val h: Any? = composer.rememberedValue()
        val scopeBase = ((if (h === ComposerConstants.empty) ScopeFactory.rememberScope(Effects.effectContext(composer), composer) else h) as CompositionScopeHolder).coroutineScope

        var h2: Any? = composer.rememberedValue()
        if (h2 === ComposerConstants.empty) {
            h2 = NoticeHostState()
            composer.updateRememberedValue(h2)
        }
        val animationState = h2 as NoticeHostState

        var h3: Any? = composer.rememberedValue()
        if (h3 === ComposerConstants.empty) {
            h3 = StateFactory.mutableStateOf(null, modifier)
            composer.updateRememberedValue(h3)
        }
        val resultState = h3 as ObservableState

        var h4: Any? = composer.rememberedValue()
        if (h4 === ComposerConstants.empty) {
            h4 = StateFactory.mutableStateOf(0, modifier)
            composer.updateRememberedValue(h4)
        }
        val resultIndex = h4 as ObservableState

        var h5: Any? = composer.rememberedValue()
        if (h5 === ComposerConstants.empty) {
            h5 = StateFactory.mutableStateOf(null, modifier)
            composer.updateRememberedValue(h5)
        }
        val animationSource = h5 as ObservableState

        var h6: Any? = composer.rememberedValue()
        if (h6 === ComposerConstants.empty) {
            h6 = StateFactory.mutableStateOf(false, modifier)
            composer.updateRememberedValue(h6)
        }
        val transitionTime = h6 as ObservableState

        // The index is read here so the launched effect below is keyed on it; changing resultIndex
        // restarts the loader.
        val index = (resultIndex.value as Number).toInt()
        val resultDirty = dirty and 14
        // resultDirty == 4 means result was reported changed in this composition, which forces a
        // new ResultLoader so the effect captures the new result.
        val AnimationListenBuilder2 = resultDirty == 4
        var h7: Any? = composer.rememberedValue()
        if (AnimationListenBuilder2 || h7 === ComposerConstants.empty) {
            h7 = ResultLoader(result, resultState, null, 29)
            composer.updateRememberedValue(h7)
        }
        Effects.launchedEffect(composer, h7 as BinaryAction, index)

        // The lifecycle effect is rebuilt only when the LifecycleOwner instance changes, and it
        // also receives resultIndex.
        val lifecycleObserver = composer.changedInstance(lifeOwner)
        var h8: Any? = composer.rememberedValue()
        if (lifecycleObserver || h8 === ComposerConstants.empty) {
            h8 = LifecycleEffect(lifeOwner, 3, resultIndex)
            composer.updateRememberedValue(h8)
        }
        Effects.disposableEffect(lifeOwner, h8 as CameraEvent, composer)

        // The launcher handler is rebuilt when the Context instance changes, so it does not keep
        // an older Context; it also receives transitionTime and resultIndex.
        val flow = PermissionContract(1)
        val contentObserver = composer.changedInstance(content)
        var h9: Any? = composer.rememberedValue()
        if (contentObserver || h9 === ComposerConstants.empty) {
            h9 = LaunchResultHandler(content, transitionTime, resultIndex, 4)
            composer.updateRememberedValue(h9)
        }
        val contentChanges = Launchers.rememberLauncher(flow, h9 as CameraEvent, composer)

        val contentModifier = null
        val backgroundColor = Widgets.topBarTitle
        val baseColor = null
        val content0 = LambdaFactory.rememberLambda(-741103967, SnackbarSlot(animationState, 0), composer)
        val content1 = LambdaFactory.rememberLambda(
            2060564856,
            ScreenContent(resultState, content, contentChanges, scopeBase, result, transitionTime, animationState, resultIndex, animationSource, action2, action),
            composer
        )
        Scaffolds.scaffold(contentModifier, backgroundColor, null, content0, null, 0, 0L, 0L, baseColor, content1, composer, 805309488, 501)

        // Both branches open a replace group with different keys and share the single endGroup
        // below, which keeps the two group structures apart and the starts and ends balanced.
        val img = animationSource.value as ResultRecord?
        if (img != null) {
            composer.startReplaceGroup(-1454540128)
            var h10: Any? = composer.rememberedValue()
            if (h10 === ComposerConstants.empty) {
                h10 = DismissAction(animationSource, resultIndex, 1)
                composer.updateRememberedValue(h10)
            }
            val preview = h10 as Action

            // The confirm action captures the scope, the Context and the result, so it is rebuilt
            // when any of them changes. The dismiss action captures only remembered state objects
            // and is built once.
            val argA = composer.changedInstance(scopeBase) or (resultDirty == 4) or composer.changedInstance(content)
            var h11: Any? = composer.rememberedValue()
            if (argA || h11 === ComposerConstants.empty) {
                h11 = ConfirmAction(scopeBase, animationSource, content, animationState, result, resultIndex)
                composer.updateRememberedValue(h11)
            }
            ResultDialog(img, preview, h11 as Action, composer, 48)
        } else {
            composer.startReplaceGroup(-1464387557)
        }
        composer.endGroup(false)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = IndexedLambda(result as Any, action as Any, action2 as FunctionBase, changed, 7)
    }
}

/**
 * Shows an alert dialog for one record. action handles the dismiss request and the secondary
 * button, action2 handles the primary button, and the text is built from the Context and the
 * record. Only the flags for record and action2 are checked here; the flags for action come from
 * changed.
 */
fun ResultDialog(record: ResultRecord, action: Action, action2: Action, composer: ComposerHost, changed: Int) {
    composer.startRestartGroup(1466363666)
    val dirty = changed or (if (composer.changed(record)) 4 else 2) or (if (composer.changedInstance(action2)) 256 else 128)
    if ((dirty and 147) != 146 || !composer.isSkipping()) {
        val content = composer.readLocal(AndroidCompositionLocals_androidKt.b) as Context
        val dismissModalView = LambdaFactory.rememberLambda(1690511818, ButtonSlot(action2, 12, 0.toByte()), composer)
        val secondaryView = LambdaFactory.rememberLambda(-2034183672, ButtonSlot(action, 13, 0.toByte()), composer)
        UiKit.alertDialog(
            action, dismissModalView, null, secondaryView, Widgets.dialogTitle,
            LambdaFactory.rememberLambda(-1178775963, ResultText(content, 9, record), composer),
            null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = IndexedLambda(record as Any, action as Any, action2 as FunctionBase, changed, 8)
    }
}

/**
 * Takes left and top from the offset, and gets right and bottom by adding the size. Example:
 * offset (10, 20) with size 30 × 40 gives (10, 20, 40, 60).
 */
fun rectFromOffsetAndSize(offset: Long, size: Long): Bounds {
    return Bounds(
        Offsets.x(offset),
        Offsets.y(offset),
        Offsets.x(offset) + Sizes.width(size),
        Offsets.y(offset) + Sizes.height(size)
    )
}

/**
 * Has no parameters, like LoadingIndicator, so the body runs only for a non-zero changed or a
 * composer that is not skipping.
 */
fun EmptyStateContent(changed: Int, composer: ComposerHost) {
    composer.startRestartGroup(-474084183)
    if (changed != 0 || !composer.isSkipping()) {
        val layoutModifier = d.a
        UiKit.card(layoutModifier, null, null, null, null, Widgets.emptyStateCard, composer, 196614, 30)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = IndexedRestart(changed, 16)
    }
}

/**
 * Renders the sign-in form and its error dialog. Form fields live in rememberSaveable states, and
 * email and password seed two of them, re-seeding them when those parameters change. Submission
 * and Google sign-in are enabled from flags derived on each composition, and the form body
 * receives every state plus the coroutine scope it acts through.
 */
fun AuthFormContent(
    authApi: AuthUseCase,
    authRepository: AuthRepository,
    googleClient: GoogleAuthClient,
    action: Action,
    email: String,
    password: String,
    onSignedIn: CameraEvent,
    errorText: String?,
    composer: ComposerHost,
    changed: Int
) {
    composer.startRestartGroup(-1706765112)
    // Each of the eight parameters puts its changed or unchanged flag in its own three-bit field
    // starting at bit 1; the fixed constant at the end ORs in further bits that come from no
    // comparison.
    val dirty = changed or (if (composer.changedInstance(authApi)) 4 else 2) or (if (composer.changed(authRepository)) 32 else 16) or (if (composer.changed(googleClient)) 256 else 128) or (if (composer.changedInstance(action)) 2048 else 1024) or (if (composer.changed(email)) 16384 else 8192) or (if (composer.changed(password)) 131072 else 65536) or (if (composer.changedInstance(onSignedIn)) 1048576 else 524288) or (if (composer.changed(errorText)) 8388608 else 4194304) or 100663296
    if ((dirty and 38347923) != 38347922 || !composer.isSkipping()) {
        composer.startReplaceGroup(1876650586)
        composer.endGroup(false)
        // 57344 isolates the email field (bits 13 to 15), and 16384 is its changed flag, so a new
        // email value rebuilds the initializer and re-seeds emailState.
        val emailDirty = (dirty and 57344) == 16384
        var h: Any? = composer.rememberedValue()
        if (emailDirty || h === ComposerConstants.empty) {
            h = InitialText(email, 3)
            composer.updateRememberedValue(h)
        }
        val emailState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h as Action, composer, 0, 6) as ObservableState

        var h2: Any? = composer.rememberedValue()
        if (h2 === ComposerConstants.empty) {
            h2 = StateInit(13)
            composer.updateRememberedValue(h2)
        }
        val passwordState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h2 as Action, composer, 0, 6) as ObservableState

        var h3: Any? = composer.rememberedValue()
        if (h3 === ComposerConstants.empty) {
            h3 = StateInit(14)
            composer.updateRememberedValue(h3)
        }
        val newPasswordState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h3 as Action, composer, 0, 6) as ObservableState

        // 458752 isolates the password field, and 131072 is its changed flag. A new password
        // re-seeds textState, which is the state checked with isValidAddress below.
        val passwordDirty = (dirty and 458752) == 131072
        var h4: Any? = composer.rememberedValue()
        if (passwordDirty || h4 === ComposerConstants.empty) {
            h4 = InitialText(password, 4)
            composer.updateRememberedValue(h4)
        }
        val textState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h4 as Action, composer, 0, 6) as ObservableState

        // This tests the same password flag, so the initializer for emailErrorState is also
        // rebuilt when password changes.
        val isEmailError = (dirty and 458752) == 131072
        var h5: Any? = composer.rememberedValue()
        if (isEmailError || h5 === ComposerConstants.empty) {
            h5 = StateInit(9)
            composer.updateRememberedValue(h5)
        }
        val emailErrorState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h5 as Action, composer, 0, 6) as ObservableState

        var h6: Any? = composer.rememberedValue()
        if (h6 === ComposerConstants.empty) {
            h6 = StateInit(10)
            composer.updateRememberedValue(h6)
        }
        val passwordErrorState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h6 as Action, composer, 0, 6) as ObservableState

        var h7: Any? = composer.rememberedValue()
        if (h7 === ComposerConstants.empty) {
            h7 = StateInit(11)
            composer.updateRememberedValue(h7)
        }
        val textErrorState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h7 as Action, composer, 0, 6) as ObservableState

        var h8: Any? = composer.rememberedValue()
        if (h8 === ComposerConstants.empty) {
            h8 = StateInit(12)
            composer.updateRememberedValue(h8)
        }
        val errorState = Scaffolds.rememberSaveable(arrayOf<Any?>(), null, h8 as Action, composer, 0, 6) as ObservableState

        var h9: Any? = composer.rememberedValue()
        if (h9 === ComposerConstants.empty) {
            h9 = StateFactory.mutableStateOf(false, RuntimeKeys.structuralPolicy)
            composer.updateRememberedValue(h9)
        }
        val loadingState = h9 as ObservableState

        val h10: Any? = composer.rememberedValue()
        val sessionScope = ((if (h10 === ComposerConstants.empty) ScopeFactory.rememberScope(Effects.effectContext(composer), composer) else h10) as CompositionScopeHolder).coroutineScope

        val content = composer.readLocal(AndroidCompositionLocals_androidKt.b) as Context
        val args = arrayOfNulls<Any?>(1)
        val appName = MediaUtils.displayName(composer)
        args[0] = appName
        // The default button label is formatted from a string resource with the display name as
        // its only argument.
        val defaultButtonText = StringResources.format(2131821048, args, composer)
        val uiState = authApi.uiState
        val signedInFlag = FlowStates.collectAsState(uiState, uiState.value, composer, 0, 0)

        val clientIdBlank = TextUtils2.isBlank("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
        val hasClientId = !clientIdBlank
        val addressValid = SharedDefs.isValidAddress(textState.value as String)
        // canSubmit needs all of these: not loading, a non-empty trimmed emailState, a
        // passwordState of at least 8 characters and a valid textState. Example: the 7-character
        // password "abc1234" keeps submit disabled whatever the other fields hold.
        val canSubmit = !(loadingState.value as Boolean) && TextUtils2.trimmed(emailState.value as String).toString().length > 0 &&
            ((passwordState.value as String).length >= 8 && addressValid)
        // Google sign-in needs the same loading and validity checks plus a client id that is not
        // blank, but skips the length rules.
        val canUseGoogle = !(loadingState.value as Boolean) && !clientIdBlank && addressValid

        SurfaceKit.surface(d.b, null, 0L, 0L, 0.0f, null,
            LambdaFactory.rememberLambda(
                11448291,
                AuthFormBody(appName, emailState, passwordErrorState, textErrorState, passwordState, emailErrorState, textState, onSignedIn, sessionScope, authRepository, authApi, content, canSubmit, googleClient, canUseGoogle, hasClientId, errorText, defaultButtonText, errorState, signedInFlag, newPasswordState, loadingState, action),
                composer
            ),
            composer, 12582918, 126)

        // The error dialog appears only while errorState is true and errorText is non-blank; a
        // null or blank errorText keeps it hidden even with errorState set.
        if ((errorState.value as Boolean) && errorText != null && !TextUtils2.isBlank(errorText)) {
            composer.startReplaceGroup(1894391824)
            val spacer = composer.readLocal(PlatformLocals.localClipboard) as ClipboardAccess
            val spacing2 = composer.changed(errorState)
            var h11: Any? = composer.rememberedValue()
            // The dismiss handler captures errorState, so it is rebuilt if that state object
            // changes.
            if (spacing2 || h11 === ComposerConstants.empty) {
                h11 = StateToggle(8, errorState)
                composer.updateRememberedValue(h11)
            }
            val offset = h11 as Action
            // The confirm button receives the clipboard access, the error text and errorState.
            val onExecute = LambdaFactory.rememberLambda(414662226, IndexedLambda(spacer, errorText, errorState, 11), composer)
            val onDismiss = LambdaFactory.rememberLambda(628279312, DialogButton(16, errorState), composer)
            val onDismissHandler = SharedDefs.errorDialogTitle
            val overlap = LambdaFactory.rememberLambda(-1198778707, ErrorText(errorText, 3, 0.toByte()), composer)
            UiKit.alertDialog(offset, onExecute, null, onDismiss, onDismissHandler, overlap, null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276)
        } else {
            composer.startReplaceGroup(1876650586)
        }
        composer.endGroup(false)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = AuthFormRestart(authApi, authRepository, googleClient, action, email, password, onSignedIn, errorText, changed)
    }
}

/**
 * Emits one layout node: it reuses the node at this position, or creates one when inserting, and
 * then applies the measure policy, local map and modifier through Updaters.update. The compound
 * key hash is pushed only when inserting or when it differs from the remembered value, which
 * avoids repeating the update on recomposition. endGroup(true) closes the node group opened by
 * startReusableNode.
 */
fun ColumnContent(composer: ComposerHost, modifierState: ModifierChain) {
    val measurePolicy = MeasurePolicies.defaultPolicy
    val currentComposer = composer.compoundKeyHash
    val linearLayoutInfo = UiKit.materializeModifier(composer, modifierState)
    val localeSettings = composer.currentLocalMap()
    val settingsBuilder = NodeSetters.nodeFactory
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(settingsBuilder)
    } else {
        composer.useNode()
    }
    Updaters.update(composer, NodeSetters.setMeasurePolicy, measurePolicy)
    Updaters.update(composer, NodeSetters.setLocalMap, localeSettings)
    Updaters.update(composer, NodeSetters.setModifier, linearLayoutInfo)
    val shouldApply = NodeSetters.setKeyHash
    if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), currentComposer)) {
        SharedOps.updateKeyHash(currentComposer, composer, currentComposer, shouldApply)
    }
    composer.endGroup(true)
}

/**
 * Draws the selection handle for one side of a text selection and wires drag input to it.
 */
fun SwitchRow(isChecked: Boolean, direction: TextRunDirection, hitTest: HitTestResult, composer: ComposerHost, changed: Int) {
    composer.startRestartGroup(-1344558920)
    // A caller may already know the state of a parameter, so the composer is asked only when that
    // parameter's field in changed is 0. Example: changed 4 marks isChecked as changed, so
    // changedBoolean is not called and dirty keeps 4.
    var dirty = if ((changed and 6) == 0) (if (composer.changedBoolean(isChecked)) 4 else 2) or changed else changed
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer.changed(direction)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composer.changedInstance(hitTest)) 256 else 128)
    }
    if ((dirty and 147) != 146 || !composer.isSkipping()) {
        val checkedDirty = dirty and 14
        // The drag observer and the position provider both capture hitTest and isChecked, so each
        // is rebuilt when either of them changes.
        val focusInteraction = (checkedDirty == 4) or composer.changed(hitTest)
        var h: Any? = composer.rememberedValue()
        if (focusInteraction || h === ComposerConstants.empty) {
            h = HandleDragObserver(hitTest, isChecked)
            composer.updateRememberedValue(h)
        }
        val interaction = h as DragObserver

        val interaction2 = composer.changedInstance(hitTest) or (checkedDirty == 4)
        var h2: Any? = composer.rememberedValue()
        if (interaction2 || h2 === ComposerConstants.empty) {
            h2 = HandlePositionProvider(hitTest, isChecked)
            composer.updateRememberedValue(h2)
        }
        val painter = h2 as PositionSource

        // customView2 is true when the current selection is collapsed, and it is passed to the
        // handle as that flag.
        val customView2 = TextRanges.isCollapsed(hitTest.value().selection)

        // The gesture block depends only on the drag observer instance, so it is rebuilt only when
        // a new observer was created above.
        val createState = composer.changedInstance(interaction)
        var h3: Any? = composer.rememberedValue()
        if (createState || h3 === ComposerConstants.empty) {
            h3 = DragGestureBlock(interaction, null, 20)
            composer.updateRememberedValue(h3)
        }
        val clickHandler = h3 as BinaryAction

        // (dirty shl 3) and 1008 moves the flags of isChecked and direction up one field, to match
        // the second and third parameters of selectionHandle. Example: a changed isChecked gives
        // 4, shifted to 32.
        Handles.selectionHandle(
            painter, isChecked, direction, customView2, 0L,
            PointerInput.pointerInputModifier(Modifiers.base, interaction, clickHandler),
            composer, (dirty shl 3) and 1008
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = SwitchRowRestart(isChecked, direction, hitTest, changed)
    }
}

/**
 * Shows the screen for one account item. It combines a status flow for the item id with two
 * network-capability flows to derive the displayed SyncStatus, runs effects that sync the enabled
 * flag and react to status and network changes, and may show two confirmation dialogs. Per-item
 * states are keyed on item.id, so switching to another item resets them.
 */
fun AccountRowContent(
    scheduler: UploadScheduler,
    item: Item,
    isEnabled: Boolean,
    action: Action,
    action2: Action,
    action3: Action,
    onSelect: CameraEvent,
    action4: Action,
    composer: ComposerHost,
    changed: Int
) {
    val modifier = RuntimeKeys.structuralPolicy
    val id = item.id
    composer.startRestartGroup(-463124149)
    val dirty = changed or (if (composer.changedInstance(scheduler)) 4 else 2) or (if (composer.changed(item)) 32 else 16) or (if (composer.changedInstance(action)) 2048 else 1024) or (if (composer.changedInstance(action2)) 16384 else 8192) or (if (composer.changedInstance(action3)) 131072 else 65536) or (if (composer.changedInstance(onSelect)) 1048576 else 524288) or (if (composer.changedInstance(action4)) 8388608 else 4194304)
    if ((dirty and 4793491) != 4793490 || !composer.isSkipping()) {
        // The defaults block computes nothing; when bit 0 of changed is set and the defaults are
        // still valid, it skips to the group end.
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()

        val content = composer.readLocal(AndroidCompositionLocals_androidKt.b) as Context
        val h: Any? = composer.rememberedValue()
        val scopeBase = ((if (h === ComposerConstants.empty) ScopeFactory.rememberScope(Effects.effectContext(composer), composer) else h) as CompositionScopeHolder).coroutineScope

        // enabledState is re-seeded from isEnabled only when the id changes, so a new isEnabled
        // for the same id does not overwrite the value held in the state.
        val argI = composer.changed(id)
        var h2: Any? = composer.rememberedValue()
        if (argI || h2 === ComposerConstants.empty) {
            h2 = StateFactory.mutableStateOf(isEnabled, modifier)
            composer.updateRememberedValue(h2)
        }
        val enabledState = h2 as ObservableState

        val resolver = StatusFlows.statusFor(id)
        val enable = StatusLoader(scheduler, id, null, 22)
        val preprocess = FlowWrapper(1, enable)
        val backoff = FlowFallback(3, null)
        // The status flow chains the status for the id with the scheduler loader and a fallback,
        // and it reads as LoadingStatus until a value arrives.
        val cond2 = FlowStates.collectAsState(FlowChain(resolver, preprocess, backoff), LoadingStatus.instance, composer, 48, 2)

        val service = composer.changed(content)
        var h3: Any? = composer.rememberedValue()
        if (service || h3 === ComposerConstants.empty) {
            // The callback flow is wrapped in distinctUntilChanged, so repeated identical
            // capability reports do not recompose, and it is rebuilt when the Context changes.
            h3 = CoroutineOps.distinctUntilChanged(LambdaFactory.callbackFlow(NetworkCallbackFlow(content, null, 2)))
            composer.updateRememberedValue(h3)
        }
        val linkFlag = h3 as DataStream

        val connMgr = content.getSystemService(ConnectivityManager::class.java)
        val network = connMgr?.activeNetwork
        val caps = if (network != null) connMgr?.getNetworkCapabilities(network) else null
        // The initial value comes from the capabilities of the current active network and defaults
        // to false when there is no ConnectivityManager, no active network or no capabilities.
        val value: Boolean = caps?.hasCapability(11) ?: false
        val cond3 = FlowStates.collectAsState(linkFlag, value, composer, 0, 2)

        val service2 = composer.changed(content)
        var h4: Any? = composer.rememberedValue()
        if (service2 || h4 === ComposerConstants.empty) {
            h4 = CoroutineOps.distinctUntilChanged(LambdaFactory.callbackFlow(NetworkCallbackFlow(content, null, 1)))
            composer.updateRememberedValue(h4)
        }
        val meteredFlag = h4 as DataStream

        val connMgr2 = content.getSystemService(ConnectivityManager::class.java)
        val network2 = connMgr2?.activeNetwork
        val caps2 = if (network2 != null) connMgr2?.getNetworkCapabilities(network2) else null
        val value2: Boolean = caps2?.hasCapability(12) ?: false
        val cond4 = FlowStates.collectAsState(meteredFlag, value2, composer, 0, 2)

        val targetLink = cond2.value as SyncStatus
        val isOnline = cond3.value as Boolean
        val enabled = enabledState.value as Boolean
        // validatedState is recomputed only when the status, the online flag or the enabled flag
        // changes.
        val linkStateChanged = composer.changed(targetLink) or composer.changedBoolean(isOnline) or composer.changedBoolean(enabled)
        var h5: Any? = composer.rememberedValue()
        if (linkStateChanged || h5 === ComposerConstants.empty) {
            val target = cond2.value as SyncStatus
            val enabled2 = enabledState.value as Boolean
            val onLine = cond3.value as Boolean
            val graded = (target is LoadingStatus) || (target is QueuedStatus)
            // An enabled item that is offline while loading or queued shows OfflineStatus instead.
            // Example: enabled, offline and QueuedStatus give OfflineStatus; the same item while
            // online, or while disabled, keeps QueuedStatus.
            val finalTarget: SyncStatus = if (enabled2 && !onLine && graded) OfflineStatus.instance else target
            h5 = finalTarget
            composer.updateRememberedValue(h5)
        }
        val validatedState = h5 as SyncStatus

        var h6: Any? = composer.rememberedValue()
        if (h6 === ComposerConstants.empty) {
            h6 = StateFactory.mutableStateOf(false, modifier)
            composer.updateRememberedValue(h6)
        }
        val restrictedState = h6 as ObservableState

        val argC = composer.changed(id)
        var h7: Any? = composer.rememberedValue()
        if (argC || h7 === ComposerConstants.empty) {
            h7 = StateFactory.mutableStateOf(false, modifier)
            composer.updateRememberedValue(h7)
        }
        val connectedState = h7 as ObservableState

        val argC2 = composer.changed(id)
        var h8: Any? = composer.rememberedValue()
        if (argC2 || h8 === ComposerConstants.empty) {
            h8 = StateFactory.mutableStateOf(false, modifier)
            composer.updateRememberedValue(h8)
        }
        val requestedState = h8 as ObservableState

        val argC3 = composer.changed(id)
        var h9: Any? = composer.rememberedValue()
        if (argC3 || h9 === ComposerConstants.empty) {
            h9 = StateFactory.mutableStateOf(false, modifier)
            composer.updateRememberedValue(h9)
        }
        val queuedState = h9 as ObservableState

        // (dirty and 29360128) == 8388608 is the changed flag for action4. The delete handler is
        // rebuilt when it, onSelect, the scope or either captured state changes.
        val updateFeeds = composer.changed(connectedState) or composer.changedInstance(scopeBase) or
            composer.changedInstance(onSelect) or ((dirty and 29360128) == 8388608) or composer.changed(requestedState)
        var h10: Any? = composer.rememberedValue()
        if (updateFeeds || h10 === ComposerConstants.empty) {
            h10 = DeleteHandler(scopeBase, connectedState, onSelect, action4, requestedState)
            composer.updateRememberedValue(h10)
        }
        val handleFeedUpdate = h10 as Action

        val argU = connectedState.value as Boolean
        var h11: Any? = composer.rememberedValue()
        if (h11 === ComposerConstants.empty) {
            h11 = StateInit(26)
            composer.updateRememberedValue(h11)
        }
        // The back handler is enabled while connectedState is true.
        Objects2.backHandler(48, 0, composer, h11 as Action, argU)

        val argOnMain = enabledState.value as Boolean
        val schedulerChanged = composer.changedInstance(scheduler)
        val itemDirty = dirty and 112
        val mainGroup = (itemDirty == 32) or schedulerChanged or composer.changed(enabledState)
        var h12: Any? = composer.rememberedValue()
        if (mainGroup || h12 === ComposerConstants.empty) {
            h12 = EnabledSync(scheduler, item, enabledState, null, 0)
            composer.updateRememberedValue(h12)
        }
        // The sync effect restarts when the id or the enabled value changes.
        Effects.launchedEffectPair(id, argOnMain, h12 as BinaryAction, composer)

        // The status effect is rebuilt when the validated status, the item, action, queuedState or
        // action3 changes, and it restarts whenever the validated status changes.
        val async = composer.changed(validatedState) or (itemDirty == 32) or ((dirty and 7168) == 2048) or
            composer.changed(queuedState) or ((dirty and 458752) == 131072)
        var h13: Any? = composer.rememberedValue()
        if (async || h13 === ComposerConstants.empty) {
            h13 = StatusEffect(validatedState, item, action, action3, queuedState, null)
            composer.updateRememberedValue(h13)
        }
        Effects.launchedEffect(composer, h13 as BinaryAction, validatedState)

        val argR = cond4.value as Boolean
        val queueBatch = composer.changed(cond4) or composer.changed(validatedState) or (itemDirty == 32) or
            composer.changedInstance(scheduler) or composer.changed(enabledState)
        var h14: Any? = composer.rememberedValue()
        if (queueBatch || h14 === ComposerConstants.empty) {
            h14 = NetworkEffect(validatedState, item, scheduler, cond4, enabledState, null, 28)
            composer.updateRememberedValue(h14)
        }
        // The network effect restarts when the value of cond4 or the validated status changes.
        Effects.launchedEffectPair(argR, validatedState, h14 as BinaryAction, composer)

        Scaffolds.scaffold(null, Owners.accountTopBar, null, null, null, 0, 0L, 0L, null,
            LambdaFactory.rememberLambda(2034803802, ScreenContent(validatedState, content, scheduler, item, enabledState, action2, action3, scopeBase, cond4, connectedState, restrictedState), composer),
            composer, 805306416, 509)

        // Each arm of this branch opens and closes its own replace group, while the next dialog's
        // arms share one endGroup after the if; either way, every start has exactly one matching
        // end.
        if (restrictedState.value as Boolean) {
            composer.startReplaceGroup(-1477433851)
            var h15: Any? = composer.rememberedValue()
            if (h15 === ComposerConstants.empty) {
                h15 = DialogDismiss(3, restrictedState)
                composer.updateRememberedValue(h15)
            }
            val debugView = h15 as Action
            val onExecute = LambdaFactory.rememberLambda(-355878562, ConfirmButton(handleFeedUpdate, restrictedState, 6), composer)
            val onDismiss = LambdaFactory.rememberLambda(831098780, DialogButton(23, restrictedState), composer)
            UiKit.alertDialog(debugView, onExecute, null, onDismiss, Owners.confirmDialogTitle, Owners.confirmDialogText, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-1499572873)
            composer.endGroup(false)
        }
        if (requestedState.value as Boolean) {
            composer.startReplaceGroup(-1476194657)
            val requestedChanged = composer.changed(requestedState)
            var h16: Any? = composer.rememberedValue()
            if (requestedChanged || h16 === ComposerConstants.empty) {
                h16 = StateToggle(25, requestedState)
                composer.updateRememberedValue(h16)
            }
            val onExecute = LambdaFactory.rememberLambda(1023248853, ConfirmButton(requestedState, action, 5), composer)
            UiKit.alertDialog(h16 as Action, onExecute, null, null, Owners.noticeDialogTitle, Owners.noticeDialogText, null, 0L, 0L, 0L, 0L, null, composer, 1769520, 16284)
        } else {
            composer.startReplaceGroup(-1499572873)
        }
        composer.endGroup(false)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = AccountRowRestart(scheduler, item, isEnabled, action, action2, action3, onSelect, action4, changed, 2)
    }
}

fun setBooleanState(state: ObservableState, value: Boolean) {
    state.setValue(value)
}

// A start time of Long.MIN_VALUE means the animation starts on the first frame it receives.
suspend fun runAnimationLoop(
    animatable: AnimatableState,
    animationSpec: AnimationPlan,
    startTime: Long,
    onFrame: CameraEvent
) {
    // Value and velocity are taken at play time 0 so the first frame can build the animation state
    // from them.
    val initialValue = animationSpec.valueAt(0L)
    val initialVelocity = animationSpec.velocityAt(0L)
    val state = SharedState()
    try {
        // Without a start time, the time of the first frame becomes the start, and AnimationFrame
        // runs inside that frame callback. With a start time, the state is built at once and
        // advanced to that time. Either way, the loop below needs state.element set before it
        // casts it.
        if (startTime == Long.MIN_VALUE) {
            // The scale is read from the coroutine context at each frame request, so a changed
            // scale takes effect on the next frame.
            val scale = resolveDensityScale(coroutineContext)
            val frame = AnimationFrame(state, initialValue, animationSpec, initialVelocity, animatable, scale, onFrame)
            if (animationSpec.isInfinite()) {
                if (coroutineContext[AnimationPolicies.infiniteKey] != null) {
                    throw ClassCastException()
                }
                CoroutineOps.frameClockOf(coroutineContext).withFrame(frame)
            } else {
                CoroutineOps.frameClockOf(coroutineContext).withFrame(FrameAdapter(frame, 7))
            }
        } else {
            val zk = AnimationSource(initialValue, animationSpec.typeConverter(), initialVelocity, startTime, animationSpec.targetValue(), startTime, RunningReset(1, animatable))
            updateAnimationFrame(zk, startTime, resolveDensityScale(coroutineContext), animationSpec, animatable, onFrame)
            state.element = zk
        }
        // Each pass waits for one frame and advances the animation; the loop ends once
        // updateAnimationFrame marks runningState false.
        while ((state.element as AnimationSource).runningState.value as Boolean) {
            val scale = resolveDensityScale(coroutineContext)
            val frame = NextAnimationFrame(state, scale, animationSpec, animatable, onFrame)
            if (animationSpec.isInfinite()) {
                if (coroutineContext[AnimationPolicies.infiniteKey] != null) {
                    throw ClassCastException()
                }
                CoroutineOps.frameClockOf(coroutineContext).withFrame(frame)
            } else {
                CoroutineOps.frameClockOf(coroutineContext).withFrame(FrameAdapter(frame, 7))
            }
        }
    } catch (e: CancellationException) {
        // On cancellation the run is marked stopped. The animatable is cleared only if its last
        // frame time still matches this run's, so a newer animation that took it over keeps
        // running. If cancellation comes before the first frame, state.element is still null and
        // nothing changes. The exception is then rethrown.
        val current = state.element as AnimationSource?
        if (current != null) {
            current.runningState.setValue(false)
        }
        val last = state.element as AnimationSource?
        if (last != null && last.lastFrameTimeNanos == animatable.lastFrameTimeNanos) {
            animatable.isRunning = false
        }
        throw e
    }
}

suspend fun animateFloatValue(
    from: Float,
    to: Float,
    targetMetric: MotionSpec?,
    label: BinaryAction,
    changed: Int
) {
    // Bit 8 of changed selects the default spring spec instead of targetMetric. Example: changed 8
    // uses springSpec(7, null) even when targetMetric is non-null.
    val effectiveMetric = if ((changed and 8) != 0) SharedDefs.springSpec(7, null) else targetMetric
    val lowerBound = Converters.floatConverter
    val velocity = SingleVector(0.0f)
    val kq = TargetAnimation(effectiveMetric, lowerBound, from, to, velocity)
    // A fresh AnimatableState starting at from with zero velocity is created, so the caller sees
    // values only through label; Long.MIN_VALUE makes the loop wait for the first frame.
    runAnimationLoop(AnimatableState(lowerBound, from, velocity, 56), kq, Long.MIN_VALUE, FrameValueCallback(label))
}

suspend fun animateToTarget(
    animatable: AnimatableState,
    value: DecaySpec,
    updated: Boolean,
    loadingSignal: CameraEvent
) {
    // The decay starts from the current value and velocity. With updated true it continues from
    // the animatable's last frame time instead of waiting for a new first frame.
    val j = animatable.valueState.value
    val snapshot = animatable.velocityVector
    val scopeBase = animatable.typeConverter
    runAnimationLoop(
        animatable,
        DecayAnimationPlan(value, scopeBase, j, snapshot),
        if (updated) animatable.lastFrameTimeNanos else Long.MIN_VALUE,
        loadingSignal
    )
}

suspend fun animateToFloat(
    animatable: AnimatableState,
    value: Float?,
    targetMetric: MotionSpec?,
    updated: Boolean,
    onFrame: CameraEvent
) {
    // Works like animateToTarget, but with a target-based plan built from targetMetric and value.
    val j = animatable.valueState.value
    val scopeBase = animatable.typeConverter
    val snapshot = animatable.velocityVector
    runAnimationLoop(
        animatable,
        TargetAnimation(targetMetric, scopeBase, j, value, snapshot),
        if (updated) animatable.lastFrameTimeNanos else Long.MIN_VALUE,
        onFrame
    )
}

suspend fun animateToFloatDefaults(
    animatable: AnimatableState,
    value: Float?,
    targetMetric: SpringMotionSpec?,
    updated: Boolean,
    onFrame: CameraEvent?,
    changed: Int
) {
    // Bits 2 and 8 of changed pick defaults: bit 2 picks the default spring spec and bit 8 picks a
    // frame callback that ignores frames. Without bit 8, onFrame must be non-null or !! throws
    // NullPointerException. Example: changed 10 uses both defaults.
    val effectiveMetric = if ((changed and 2) != 0) SharedDefs.springSpec(7, null) else targetMetric
    val effectiveFrame = if ((changed and 8) != 0) DefaultCallbacks.ignoreFrame else onFrame!!
    animateToFloat(animatable, value, effectiveMetric, updated, effectiveFrame)
}

fun updateAnimationFrame(
    state: AnimationSource,
    mainSignal: Long,
    target: Float,
    animatable: AnimationPlan,
    default0: AnimatableState,
    onFrame: CameraEvent
) {
    // Play time is the time elapsed since the start divided by the scale, and a scale of 0 jumps
    // straight to the full duration of the plan. Example: start 1,000,000 ns, frame 17,000,000 ns
    // and scale 2 give 8,000,000 ns.
    val playTimeNanos: Long
    if (target == 0.0f) {
        playTimeNanos = animatable.durationNanos()
    } else {
        playTimeNanos = ((mainSignal - state.startTimeNanos) / target).toLong()
    }
    state.lastFrameTimeNanos = mainSignal
    val c = animatable.valueAt(playTimeNanos)
    state.valueState.setValue(c)
    state.velocityVector = animatable.velocityAt(playTimeNanos)
    // A finished plan records this frame as its finish time and stops the loop in
    // runAnimationLoop.
    if (animatable.isFinishedAt(playTimeNanos)) {
        state.finishedTimeNanos = state.lastFrameTimeNanos
        state.runningState.setValue(false)
    }
    // The animatable is updated before onFrame runs, so the callback sees both states in step.
    applyAnimationState(state, default0)
    onFrame.invoke(state)
}

/**
 * Measures text bounds. When the range holds metric-affecting spans, each run between span
 * transitions is measured with a paint adjusted by its spans, and the run widths are summed.
 */
fun measureTextBounds(paint: TextPaint, sequence: CharSequence, start: Int, end: Int): Rect {
    // Starting at start - 1 lets a span that begins exactly at start count as a transition. If the
    // first transition is end, no span affects metrics and the plain path below is used.
    if (sequence is Spanned && sequence.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
        val bounds = Rect()
        val previousBounds = Rect()
        val paintAnchor = TextPaint()
        var thisStart = start
        while (thisStart < end) {
            val thisEnd = sequence.nextSpanTransition(thisStart, end, MetricAffectingSpan::class.java)
            val spans = sequence.getSpans(thisStart, thisEnd, MetricAffectingSpan::class.java)
            // The paint is reset from the base paint for every run, so the span changes of one run
            // never carry into the next.
            paintAnchor.set(paint)
            spans.forEach { span ->
                val spanStart = sequence.getSpanStart(span)
                val spanEnd = sequence.getSpanEnd(span)
                // Zero-length spans are skipped because they cover no characters.
                if (spanStart != spanEnd) {
                    span.updateMeasureState(paintAnchor)
                }
            }
            TextBoundsUtil.measure(paintAnchor, sequence, thisStart, thisEnd, previousBounds)
            // Widths add into right from 0, so left stays 0. Top and bottom are also combined
            // starting from 0, so the result always spans the baseline. Example: runs of width 30
            // and 35 with tops -20 and -25 give right 65 and top -25.
            bounds.right += previousBounds.width()
            bounds.top = kotlin.math.min(bounds.top, previousBounds.top)
            bounds.bottom = kotlin.math.max(bounds.bottom, previousBounds.bottom)
            thisStart = thisEnd
        }
        return bounds
    }
    val b = Rect()
    TextBoundsUtil.measure(paint, sequence, start, end, b)
    return b
}

/**
 * A missing scale key means 1.0. A negative factor goes to ErrorHelper.throwIllegalState, and 0.0
 * is returned only if that helper returns. Example: a factor of 0.5 is returned as is, and
 * updateAnimationFrame then doubles the play time.
 */
fun resolveDensityScale(context: CoroutineContext): Float {
    val scale = context[RuntimeKeys.motionScaleKey]?.scaleFactor() ?: 1.0f
    if (scale >= 0.0f) return scale
    ErrorHelper.throwIllegalState("negative scale factor")
    return 0.0f
}

/**
 * Uses the bidi run direction when the cursor shares a line with the character before or after it;
 * a cursor alone on its line, or empty text, falls back to the paragraph direction. The bound
 * checks keep both neighbour lookups within 0 to the text length.
 */
fun resolveCursorOffset(layout: TextLayoutData, cursor: Int): TextRunDirection {
    val layoutInput = layout.layoutInput
    if (layoutInput.text.text.length != 0) {
        val enclosingSlot = layout.lineForOffset(cursor)
        if (cursor != 0 && enclosingSlot == layout.lineForOffset(cursor - 1) ||
            cursor != layoutInput.text.text.length && enclosingSlot == layout.lineForOffset(cursor + 1)
        ) {
            return layout.bidiRunDirection(cursor)
        }
    }
    return layout.paragraphDirection(cursor)
}

/**
 * Maps each single-bit type from 1 to 256 to its bit position from 0 to 8. Example: 32 gives 5.
 * Zero, combined bits and values above 256 go to ErrorHelper.throwIllegalArgument with the value
 * in the message.
 */
fun typeToIndex(typeMask: Int): Int {
    when (typeMask) {
        1 -> return 0
        2 -> return 1
        4 -> return 2
        8 -> return 3
        16 -> return 4
        32 -> return 5
        64 -> return 6
        128 -> return 7
        256 -> return 8
        else -> {
            ErrorHelper.throwIllegalArgument(StringJoins.appendInt(typeMask, "type needs to be >= FIRST and <= LAST, type="))
            return 0
        }
    }
}

/**
 * Reads the 5-bit field that starts at shift. Example: bitset 736 (binary 1011100000) with shift 5
 * gives 23.
 */
fun extractBits(bitset: Int, shift: Int): Int {
    return (bitset shr shift) and 31
}

/**
 * Returns at once when the stored proxy_notification_initialized flag is true. Otherwise the
 * delegation setting defaults to true and is taken from the application's manifest metadata only
 * when that key is present; a NameNotFoundException also leaves it true. The result is then handed
 * to ProxyNotificationInit.
 */
fun initProxyNotificationDelegation(context: Context) {
    if (CommonUtils.preferences(context).getBoolean("proxy_notification_initialized", false)) {
        return
    }
    var delegateEnabled = true
    try {
        val applicationContext = context.applicationContext
        val metadata = applicationContext.packageManager
        if (metadata != null) {
            val info = metadata.getApplicationInfo(applicationContext.packageName, 128)
            if (info != null) {
                info.metaData?.let { bundle ->
                    if (bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        delegateEnabled = info.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                    }
                }
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        delegateEnabled = true
    }
    ProxyNotificationInit(context, delegateEnabled, TaskCompletion()).run()
}

/**
 * Returns src with first and second inserted at index and index + 1, shifting the later elements
 * up by two; index must be within 0 to src.size. Example: [a, b] with index 1 gives [a, first,
 * second, b].
 */
fun insertTwoElements(src: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
    val dst = arrayOfNulls<Any?>(src.size + 2)
    ArrayUtils.copyIntoDefaults(0, index, 6, src, dst)
    ArrayUtils.copyInto(index + 2, index, src.size, src, dst)
    dst[index] = first
    dst[index + 1] = second
    return dst
}
