/*
 * Groups upload helpers and Compose UI pieces as static members of one companion object. Part
 * uploads get presigned URLs from a PageLoader built by createUploader, whose load function runs
 * presignUploadSession under a Gate2 retry. uploadPart checks each URL's freshness and refreshes
 * it through refreshPresignedUrl when it is stale or after a first 403, then sends the part. Panel
 * wraps Banner, which wraps Snackbar, to show a message row. The rest are standalone helpers for
 * cached icons, packed text units, price text, serialization modes, task results, argument slots
 * and coroutine start; the two icon caches and each loader's staleCheckEnabled flag are the shared
 * mutable state.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.descriptors.getContextualDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * Holds no state beyond mode, and every helper lives in the companion object, so none of them
 * needs an instance.
 */
abstract class UploadSupport {

    /**
     * Initialized to 6 and not open, so every instance of every subclass has mode 6 and takes the
     * first branch in hashCode and toString.
     */
    @JvmField
    val mode: Int = 6

    /**
     * Hashes the text from toString, so all instances of one subclass get the same hash code
     * whatever their other fields hold; equals is not overridden here.
     */
    override fun hashCode(): Int {
        return when (mode) {
            6 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Yields only the runtime class's simple name, with no field values.
     */
    override fun toString(): String {
        return when (mode) {
            6 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {

        @JvmField
        var cachedVector: ImageVector? = null

        /**
         * Cache for screenRotationIcon: null until its first call, then the built vector that
         * every later call returns.
         */
        @JvmField
        var screenRotationVector: ImageVector? = null

        /**
         * Cache for visibilityIcon, filled on its first call and returned unchanged afterwards.
         */
        @JvmField
        var visibilityVector: ImageVector? = null

        /**
         * Lays out a message row: content is tagged "text" and placed at the start, while the
         * optional action and dismiss slots are tagged and pinned to the end. The action slot gets
         * its own content colour and text style, and the dismiss slot gets its own colour.
         */
        @Composable
        @JvmStatic
        fun Snackbar(content: @Composable () -> Unit,
                     action: (@Composable () -> Unit)?,
                     dismissAction: (@Composable () -> Unit)?,
                     actionStyle: TextStyle,
                     actionColor: Color,
                     dismissColor: Color) {
            // With no dismiss slot the row keeps 8dp of end padding; with one, the dismiss slot
            // sits flush at the end.
            val endPadding = if (dismissAction == null) 8.dp else 0.dp
            // Lays out the message, the action and the dismiss action in one row.
            val measurePolicy = remember {
                // Minimum sizes are dropped so each slot can be as small as its content. The
                // dismiss slot is measured first, the action slot gets the width left after it,
                // and the text slot gets what is left after both, so end slots win space before
                // the message.
                MeasurePolicy { measurables, constraints ->
                    val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                    val dismissPlaceable = measurables.firstOrNull { it.layoutId == "dismissAction" }?.measure(looseConstraints)
                    val dismissWidth = dismissPlaceable?.width ?: 0
                    val actionPlaceable = measurables.firstOrNull { it.layoutId == "action" }
                        ?.measure(looseConstraints.offset(horizontal = -dismissWidth))
                    val actionWidth = actionPlaceable?.width ?: 0
                    // The content block always emits the "text" box, so this lookup always finds a
                    // match; only the two end slots may be absent and count as width 0.
                    val textPlaceable = measurables.first { it.layoutId == "text" }
                        .measure(looseConstraints.offset(horizontal = -(dismissWidth + actionWidth)))
                    // Row height is the tallest slot, and each slot is then centred vertically by
                    // (height - slotHeight) / 2.
                    val height = maxOf(textPlaceable.height, actionPlaceable?.height ?: 0, dismissPlaceable?.height ?: 0)
                    layout(constraints.maxWidth, height) {
                        textPlaceable.placeRelative(0, (height - textPlaceable.height) / 2)
                        // Worked example with maxWidth 300, dismiss width 48 and action width 80:
                        // the text is measured at most 172 wide, the action is placed at x = 300 -
                        // 48 - 80 = 172 and the dismiss slot at x = 252.
                        actionPlaceable?.placeRelative(constraints.maxWidth - dismissWidth - actionWidth, (height - actionPlaceable.height) / 2)
                        dismissPlaceable?.placeRelative(constraints.maxWidth - dismissWidth, (height - dismissPlaceable.height) / 2)
                    }
                }
            }
            // The layoutId tags set here must match the strings the measure policy searches for,
            // or a slot is never found.
            Layout(
                content = {
                    Box(Modifier.layoutId("text").padding(vertical = 6.dp)) {
                        content()
                    }
                    if (action != null) {
                        Box(Modifier.layoutId("action")) {
                            // Inside the action slot, plain Text picks up actionColor and
                            // actionStyle as the local content colour and text style.
                            CompositionLocalProvider(
                                LocalContentColor provides actionColor,
                                LocalTextStyle provides actionStyle,
                                content = action
                            )
                        }
                    }
                    if (dismissAction != null) {
                        Box(Modifier.layoutId("dismissAction")) {
                            CompositionLocalProvider(LocalContentColor provides dismissColor, content = dismissAction)
                        }
                    }
                },
                modifier = Modifier.padding(start = 16.dp, end = endPadding),
                measurePolicy = measurePolicy
            )
        }

        /**
         * Wraps Snackbar in a Surface with the given shape and colours and a 6dp shadow, passing
         * the slots through unchanged.
         */
        @Composable
        @JvmStatic
        fun Banner(modifier: Modifier,
                   action: (@Composable () -> Unit)?,
                   dismissAction: (@Composable () -> Unit)?,
                   shape: Shape,
                   containerColor: Color,
                   contentColor: Color,
                   actionColor: Color,
                   dismissColor: Color,
                   content: @Composable () -> Unit) {
            Surface(
                modifier = modifier,
                shape = shape,
                color = containerColor,
                contentColor = contentColor,
                shadowElevation = 6.dp
            ) {
                // Action text is styled with the theme's labelLarge typography.
                Snackbar(content, action, dismissAction, MaterialTheme.typography.labelLarge, actionColor, dismissColor)
            }
        }

        /**
         * Shows a SnackbarData message in a Banner padded 12dp on every side, with snackbar
         * defaults for shape and colours.
         */
        @Composable
        @JvmStatic
        fun Panel(data: SnackbarData,
                  modifier: Modifier = Modifier,
                  shape: Shape = SnackbarDefaults.shape,
                  containerColor: Color = SnackbarDefaults.color,
                  contentColor: Color = SnackbarDefaults.contentColor,
                  actionColor: Color = SnackbarDefaults.actionColor,
                  actionContentColor: Color = SnackbarDefaults.actionContentColor,
                  dismissColor: Color = SnackbarDefaults.dismissActionContentColor) {
            // No action or dismiss slot is passed, so only the message text shows and Snackbar
            // applies its 8dp end padding; actionContentColor becomes the action colour handed to
            // Banner.
            Banner(
                modifier = modifier.padding(12.dp),
                action = null,
                dismissAction = null,
                shape = shape,
                containerColor = containerColor,
                contentColor = contentColor,
                actionColor = actionContentColor,
                dismissColor = dismissColor
            ) {
                Text(data.visuals.message)
            }
        }

        /**
         * Builds a PageLoader whose load function takes a generation number. It runs
         * presignUploadSession for that generation inside gate.withRetry with the given snapshot
         * and action, so every load or refresh goes through the same retry gate.
         */
        @JvmStatic
        fun createUploader(client: UploadClient,
                           fileKey: String,
                           uploadId: String,
                           partCount: Int,
                           totalBytes: Long,
                           metadata: Map<*, *>,
                           gate: Gate2,
                           snapshot: PageSnapshot,
                           action: UploadAction): PageLoader {
            return PageLoader(metadata) { generation ->
                gate.withRetry(snapshot, action) {
                    // presignUploadSession is declared as returning Any?, so its result, the
                    // response parts, is cast to PresignedUrls here.
                    presignUploadSession(client, fileKey, uploadId, partCount, totalBytes, generation) as PresignedUrls
                }
            }
        }

        /**
         * Returns the descriptor whose kind decides how a value is encoded. Contextual descriptors
         * are swapped for the module's registered descriptor, and inline descriptors for their
         * single element's descriptor, recursively until neither applies.
         */
        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun carrierDescriptor(descriptor: SerialDescriptor, module: SerializersModule): SerialDescriptor {
            // Contextual descriptors are resolved through the module, and returned as they are when
            // the module has no serializer for them.
            if (descriptor.kind == SerialKind.CONTEXTUAL) {
                descriptor.capturedKClass
                return module.getContextualDescriptor(descriptor)?.let { carrierDescriptor(it, module) } ?: descriptor
            }
            // An inline class wrapping a String, for example, unwraps to the String's primitive
            // descriptor, and a chain of wrappers unwraps one level per call.
            return if (descriptor.isInline) carrierDescriptor(descriptor.getElementDescriptor(0), module) else descriptor
        }

        /**
         * Asks the client for presigned part URLs for fileKey, sending partCount, totalBytes,
         * false and generation in a PresignRequest. It returns the parts only when the response
         * keeps the expected upload id.
         */
        @JvmStatic
        suspend fun presignUploadSession(client: UploadClient,
                                         fileKey: String,
                                         uploadId: String,
                                         partCount: Int,
                                         totalBytes: Long,
                                         generation: Int): Any? {
            val response = client.requestPresign(fileKey, PresignRequest(partCount, totalBytes, false, generation))
            val actualUploadId = response.uploadId
            // A different id is treated as a replaced session: both ids are logged and the call
            // fails with an UploadException instead of returning parts.
            if (actualUploadId == uploadId) {
                return response.parts
            }
            val details = mapOf("expectedUploadId" to uploadId, "actualUploadId" to actualUploadId)
            Diagnostics.logger.event("upload", "presign.session_replaced", details)
            throw UploadException("The upload session expired. Please retry the upload.")
        }

        /**
         * Formats a price-increase notice from a string resource template whose arguments are the
         * percent and then the effective date. The date uses the default locale's best
         * month-and-day pattern and the system default zone.
         */
        @JvmStatic
        fun formatPriceIncrease(context: Context, increase: PriceIncrease): String {
            val date = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"),
                Locale.getDefault()).withZone(ZoneId.systemDefault()).format(increase.effectiveAt)
            val locale = Formatters.locale()
            val template = context.getString(2131821345)
            return String.format(locale, template, increase.percent, date)
        }

        @JvmStatic
        fun formatAdjustedPrice(context: Context, amount: Int, increase: PriceIncrease?): String {
            // Raises amount by increase.percent when it is positive, rounding half up; a null
            // increase or a percent of zero or less leaves it unchanged. Worked example: amount
            // 999 at 5 percent gives (999 * 105 + 50) / 100 = 104945 / 100 = 1049. The product is
            // taken as a Long so it cannot overflow Int before the division.
            var adjusted = amount
            if (increase != null) {
                var percent = increase.percent
                if (percent > 0) {
                    percent += 100
                    // Rounds half up to the nearest whole unit.
                    adjusted = ((adjusted.toLong() * percent + 50L) / 100L).toInt()
                }
            }
            return Formatters.formatPrice(context, adjusted)
        }

        @JvmStatic
        fun screenRotationIcon(): ImageVector {
            // Builds the 24 by 24 filled icon only on the first call and returns the cached vector
            // after that.
            val cached = screenRotationVector
            if (cached != null) {
                return cached
            }
            val icon = ImageVector.Builder(
                name = "Filled.ScreenRotation",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(16.48f, 2.52f)
                    curveToRelative(3.27f, 1.55f, 5.61f, 4.72f, 5.97f, 8.48f)
                    horizontalLineToRelative(1.5f)
                    curveTo(23.44f, 4.84f, 18.29f, 0.0f, 12.0f, 0.0f)
                    lineToRelative(-0.66f, 0.03f)
                    lineToRelative(3.81f, 3.81f)
                    lineToRelative(1.33f, -1.32f)
                    close()
                    moveTo(10.23f, 1.75f)
                    curveToRelative(-0.59f, -0.59f, -1.54f, -0.59f, -2.12f, 0.0f)
                    lineTo(1.75f, 8.11f)
                    curveToRelative(-0.59f, 0.59f, -0.59f, 1.54f, 0.0f, 2.12f)
                    lineToRelative(12.02f, 12.02f)
                    curveToRelative(0.59f, 0.59f, 1.54f, 0.59f, 2.12f, 0.0f)
                    lineToRelative(6.36f, -6.36f)
                    curveToRelative(0.59f, -0.59f, 0.59f, -1.54f, 0.0f, -2.12f)
                    lineTo(10.23f, 1.75f)
                    close()
                    moveTo(14.83f, 21.19f)
                    lineTo(2.81f, 9.17f)
                    lineToRelative(6.36f, -6.36f)
                    lineToRelative(12.02f, 12.02f)
                    lineToRelative(-6.36f, 6.36f)
                    close()
                    moveTo(7.52f, 21.48f)
                    curveTo(4.25f, 19.94f, 1.91f, 16.76f, 1.55f, 13.0f)
                    lineTo(0.05f, 13.0f)
                    curveTo(0.56f, 19.16f, 5.71f, 24.0f, 12.0f, 24.0f)
                    lineToRelative(0.66f, -0.03f)
                    lineToRelative(-3.81f, -3.81f)
                    lineToRelative(-1.33f, 1.32f)
                    close()
                }
            }.build()
            screenRotationVector = icon
            return icon
        }

        @JvmStatic
        fun sp(value: Double): Long {
            // Packs the value as a float with the same unit type as the Int overload, so sp(2.0)
            // and sp(2) give equal results.
            return packTextUnit(value.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun sp(value: Int): Long {
            return packTextUnit(value.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun visibilityIcon(): ImageVector {
            // Builds the 24 by 24 filled icon on the first call only; later calls return the
            // cached vector.
            val cached = visibilityVector
            if (cached != null) {
                return cached
            }
            val icon = ImageVector.Builder(
                name = "Filled.Visibility",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(12.0f, 4.5f)
                    curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                    curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                    reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
                    curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                    close()
                    moveTo(12.0f, 17.0f)
                    curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                    reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                    reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                    close()
                    moveTo(12.0f, 9.0f)
                    curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                    reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
                    reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                    close()
                }
            }.build()
            visibilityVector = icon
            return icon
        }

        // A text unit without a unit type is unspecified.
        @JvmStatic
        fun isUnspecified(packed: Long): Boolean {
            // Tests bits 32 to 39, where packTextUnit puts the unit type. The unit type used by
            // both sp overloads sets bit 32, so their results are never unspecified.
            return (packed and 0xff00000000L) == 0L
        }

        @JvmStatic
        fun packTextUnit(value: Float, unitType: Long): Long {
            // Puts the float's raw bits in the low 32 bits. The mask is needed because toLong
            // sign-extends, so a negative value such as -1f would otherwise fill the high 32 bits
            // and overwrite the unit type.
            return unitType or (value.toBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        suspend fun readFully(source: ContentSource): ContentBuffer {
            // use closes the source after the read, including when readAll throws, and the filled
            // buffer is returned only on success.
            source.use {
                val buffer = ContentBuffer()
                source.reader.readAll(buffer)
                return buffer
            }
        }

        @JvmStatic
        suspend fun refreshPresignedUrl(loader: PageLoader, generation: Int, partNumber: Int, trigger: String): PresignedUrls {
            val details = mapOf(
                "partNumber" to partNumber.toString(),
                "trigger" to trigger,
                "generation" to generation.toString()
            )
            Diagnostics.logger.event("upload", "presign.refresh", details)
            try {
                return loader.refresh(generation)
            } catch (e: CancellationException) {
                throw e
            } catch (e: UploadException) {
                throw e
            } catch (e: Throwable) {
                throw PartUploadException(partNumber, null,
                    "transport: presign refresh failed: " + (e.message ?: e.javaClass.simpleName))
            }
        }

        @JvmStatic
        fun setInt(operations: ka3, parameter: Int, value: Int) {
            // Each parameter index owns one bit of operations.h, so indexes 0 to 31 can be
            // recorded, and a second set of the same index calls f93.C with a message naming it
            // before the bit is set again.
            val mask = 1 shl parameter
            val pushed = operations.h
            if ((pushed and mask) != 0) {
                f93.C("Already pushed argument " + operations.G().b(parameter))
            }
            operations.h = mask or pushed
            // The value goes in operations.d at operations.e - operations.G().a + parameter.
            operations.d[operations.e - operations.G().a + parameter] = value
        }

        @JvmStatic
        fun setObject(operations: ka3, parameter: Int, value: Any?) {
            // Same scheme as setInt but for object arguments: bits are tracked in operations.i and
            // values stored in operations.f at operations.g - operations.G().b + parameter.
            val mask = 1 shl parameter
            val pushed = operations.i
            if ((pushed and mask) != 0) {
                f93.C("Already pushed argument " + operations.G().c(parameter))
            }
            operations.i = mask or pushed
            operations.f[operations.g - operations.G().b + parameter] = value
        }

        @JvmStatic
        fun <T> setResultOrApiException(status: Status, result: T?, taskSource: TaskCompletionSource<T>) {
            // A status code of zero or less counts as success and completes the task with result,
            // which may be null.
            if (status.statusCode <= 0) {
                taskSource.setResult(result)
                return
            }
            // Failures carry the status; a status that has a resolution becomes a
            // ResolvableApiException so callers can start that resolution, and any other failure
            // becomes a plain ApiException.
            taskSource.setException(if (status.resolution != null) ResolvableApiException(status) else ApiException(status))
        }

        @JvmStatic
        fun startUndispatchedOrReturn(coroutine: a74, receiver: a74, block: suspend a74.() -> Any?): Any? {
            // Runs block on the calling thread with receiver as its receiver and coroutine as its
            // completion, without going through a dispatcher. A throw is caught and wrapped in mb0
            // with false, so it goes through the same state handling as a returned value.
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                mb0(e, false)
            }
            // If the block suspended, its result arrives later through coroutine, so the marker is
            // passed straight back.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = coroutine.T(result)
            // When coroutine.T returns qt.z, the call also reports suspension instead of a value.
            if (state === qt.z) {
                return COROUTINE_SUSPENDED
            }
            coroutine.l0()
            // Otherwise l0 is called first; after it, an mb0 state rethrows its a field, and any
            // other state is returned through qt.R.
            if (state is mb0) {
                throw state.a
            }
            return qt.R(state)
        }

        @Composable
        @JvmStatic
        fun stringResource(id: Int): String {
            // Read so the string is looked up again after a configuration change.
            LocalConfiguration.current
            return LocalContext.current.resources.getString(id)
        }

        @Composable
        @JvmStatic
        fun formatStringResource(id: Int, vararg formatArgs: Any?): String {
            // Read so the string is looked up again after a configuration change.
            LocalConfiguration.current
            // Same as stringResource, but formatArgs are spread into the resource's format
            // placeholders.
            return LocalContext.current.resources.getString(id, *formatArgs)
        }

        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun switchMode(json: Json, descriptor: SerialDescriptor): oi5 {
            val kind = descriptor.kind
            if (kind is PolymorphicKind) {
                return oi5.POLY_OBJ
            }
            if (kind == StructureKind.LIST) {
                return oi5.LIST
            }
            if (kind == StructureKind.MAP) {
                val keyDescriptor = carrierDescriptor(descriptor.getElementDescriptor(0), json.serializersModule)
                val keyKind = keyDescriptor.kind
                // Map keys must be primitive or enum after unwrapping. Unresolved contextual, class,
                // list and map keys all throw here.
                if (keyKind !is PrimitiveKind && keyKind != SerialKind.ENUM) {
                    throw g71.c(keyDescriptor)
                }
                return oi5.MAP
            }
            return oi5.OBJ
        }

        // Normalizes each 3-bit changed-parameter slot of the flags.
        @JvmStatic
        fun updateChangedFlags(flags: Int): Int {
            // lowBits takes the middle bit of each 3-bit slot and highBits the top bit, while bit
            // 0 of each slot and the top two bits are kept as they are. A slot's middle bit ends
            // up set if either of its upper bits was set, and its top bit stays only when both
            // were. Worked example: slot 0b100 becomes 0b010, 0b010 stays 0b010, and 0b110 stays
            // 0b110, so updateChangedFlags(4) returns 2.
            val lowBits = flags and 0x12492492
            val highBits = flags and 0x24924924
            return (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
        }

        @JvmStatic
        suspend fun uploadPart(uploader: PartUploader,
                               loader: PageLoader,
                               fileKey: String,
                               part: UploadPart,
                               payload: PartPayload,
                               validityMargin: Long,
                               strictExpiry: Boolean,
                               clock: () -> Long): Any? {
            // Uploads one part with the loader's current presigned URL for it. A URL that fails
            // the freshness check is refreshed once first, and a 403 response gets one refresh and
            // retry per call. A missing URL for the part number fails at once with a
            // PartUploadException.
            var retriedForbidden = false
            while (true) {
                var urls = loader.current
                var presigned = urls.urls[part.partNumber]
                    ?: throw PartUploadException(part.partNumber, null, "no presigned URL")
                // The freshness check runs only while the loader's staleCheckEnabled flag is on,
                // comparing the URL against clock() with validityMargin and strictExpiry.
                if (loader.staleCheckEnabled && !PresignPolicy.isUsable(presigned, clock(), validityMargin, strictExpiry)) {
                    urls = refreshPresignedUrl(loader, urls.generation, part.partNumber, "stale")
                    presigned = urls.urls[part.partNumber]
                        ?: throw PartUploadException(part.partNumber, null, "no presigned URL")
                    // Even when the refreshed URL still fails the check, the upload below goes
                    // ahead with it.
                    if (!PresignPolicy.isUsable(presigned, clock(), validityMargin, strictExpiry)) {
                        // A refresh that still yields a stale URL turns the check off for this loader.
                        val wasEnabled = loader.staleCheckEnabled
                        // The flag belongs to the shared loader, so once it is off, later calls on
                        // any part also skip the check. The wasEnabled guard logs the event only
                        // for the call that turned it off.
                        loader.staleCheckEnabled = false
                        if (wasEnabled) {
                            val details = mapOf(
                                "partNumber" to part.partNumber.toString(),
                                "generation" to urls.generation.toString()
                            )
                            Diagnostics.logger.event("upload", "presign.refresh_ineffective", details)
                        }
                    }
                }
                try {
                    // The result of the uploader is returned as is and ends the loop.
                    return uploader.upload(PartUploadRequest(fileKey, part, presigned, payload))
                } catch (e: PartUploadException) {
                    // Only the first 403 in this call triggers a refresh. A second 403, any other
                    // status code, and any other exception type all propagate to the caller.
                    if (e.statusCode == 403 && !retriedForbidden) {
                        refreshPresignedUrl(loader, urls.generation, part.partNumber, "forbidden")
                        retriedForbidden = true
                        // The next pass starts over from loader.current and looks up the part's
                        // URL again, and the value returned by the refresh above is not used.
                        continue
                    }
                    throw e
                }
            }
        }
    }
}
