/*
 * Plans how a recording file is cut into S3 multipart parts, decides which upload failures are
 * retried, reported or answered by restarting the multipart session, and draws the Compose
 * progress screen for one upload. plan is pure arithmetic that yields numbered parts with byte
 * offsets. The failure helpers sort TransportError and MultipartUploaderError values by type, HTTP
 * status and message text. UploadProgressScreen collects the coordinator's UploadState for a
 * recording alongside connectivity flows, starts the upload, holds it for Wi-Fi when asked,
 * retries retryable failures once online, and hands completion and cancellation to its callbacks.
 */
@file:JvmName("ChunkPlanner")

package com.dravodor.motionex.upload

import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.appcore.reportError
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/** S3 minimum part size (5 MiB); only the last part may be smaller. */
private const val MIN_PART_SIZE = 5_242_880

/** S3 maximum number of parts per object. */
private const val MAX_PART_COUNT = 10_000

/**
 * Split a file of [totalBytes] into S3 multipart parts of at most [partSize] bytes.
 *
 * S3 multipart rules:
 * - minimum part size = 5 MiB (except the last part, which may be smaller);
 * - at most 10 000 parts per object.
 *
 * If [totalBytes] is large enough that [partSize] would exceed 10 000 parts, the planner raises
 * the part size to the smallest value that keeps the count ≤ 10 000.
 *
 * Pure (no IO); safe to unit-test heavily.
 */
public fun plan(
    partSize: Int,
    totalBytes: Long,
): ArrayList<ChunkPlan> {
    // Validation runs before any arithmetic. An empty or negative size throws FileEmpty. The
    // require block's lambda runs only when the check fails, and it throws PartSizeTooSmall in
    // place of the usual IllegalArgumentException.
    if (totalBytes <= 0L) throw ChunkPlannerError.FileEmpty
    require(partSize >= MIN_PART_SIZE) {
        throw ChunkPlannerError.PartSizeTooSmall(partSize)
    }
    val effective = run {
        // Ceiling division in Long. Example: 60,000,000,000 bytes at 5,242,880 gives 11,445 parts,
        // so the else branch raises the part size to ceil(60,000,000,000 / 10,000) = 6,000,000,
        // which yields exactly 10,000 parts. maxOf keeps the caller's size when it is already
        // larger.
        val initialCount = ((totalBytes + partSize - 1) / partSize).toInt()
        if (initialCount <= MAX_PART_COUNT) {
            partSize
        } else {
            // Recompute part size so that the file fits within MAX_PART_COUNT.
            val requiredPartSize =
                ((totalBytes + MAX_PART_COUNT - 1) / MAX_PART_COUNT).toInt()
            maxOf(requiredPartSize, partSize)
        }
    }
    // The count is recomputed with the effective size and also presizes the list, so the loop
    // never grows it.
    val effectiveCount = ((totalBytes + effective - 1) / effective).toInt()
    if (effectiveCount > MAX_PART_COUNT) {
        throw ChunkPlannerError.TooManyParts(effectiveCount)
    }
    val out = ArrayList<ChunkPlan>(effectiveCount)
    var offset = 0L
    var partNumber = 1
    // Each pass takes a full effective-size part, and the last pass takes whatever is left.
    // Example: 12,582,912 bytes at 5,242,880 gives parts 1 and 2 of 5,242,880 bytes at offsets 0
    // and 5,242,880, then part 3 of 2,097,152 bytes at offset 10,485,760. Part numbers start at 1,
    // matching S3 numbering.
    while (offset < totalBytes) {
        val remaining = totalBytes - offset
        val size = minOf(effective.toLong(), remaining).toInt()
        out.add(ChunkPlan(partNumber, size, offset))
        offset += size
        partNumber += 1
    }
    return out
}

/**
 * Parts already uploaded may only be reused when the stored session belongs to [recordingId].
 */
public fun <T> completedPartsForResumedStart(
    sessionRecordingId: String?,
    recordingId: String,
    completedParts: List<T>,
): List<T> {
    // A null stored session id never matches, so a missing session always starts with no completed
    // parts. A session belonging to another recording also discards them.
    if (sessionRecordingId != null && recordingId == sessionRecordingId) {
        return completedParts
    }
    return emptyList()
}

/**
 * Only a Failed state whose retryable flag is set counts, and every other state is false. The
 * progress screen uses this both for the Retry button and for the automatic retry on reconnect.
 */
public fun isRetryableFailure(state: UploadState): Boolean =
    state is UploadState.Failed && state.retryable

/**
 * Network and InvalidResponse transport errors are retried, while API and decoding errors are not.
 * A multipart UploadFailed is retried when its reason has the "transport:" prefix or its HTTP
 * status is in RETRYABLE_HTTP_STATUSES. Any other throwable gives false.
 */
public fun isRetryableUploadFailure(error: Throwable): Boolean =
    when (error) {
        is TransportError.Network, is TransportError.InvalidResponse -> true
        is TransportError.Api, is TransportError.Decoding -> false
        is MultipartUploaderError.UploadFailed ->
            error.reason.startsWith("transport:") ||
                error.httpStatus in MultipartUploaderError.RETRYABLE_HTTP_STATUSES
        else -> false
    }

/**
 * The !! turns a missing JobScheduler service into a NullPointerException at the call site.
 */
public fun jobScheduler(context: Context): JobScheduler =
    context.getSystemService(JobScheduler::class.java)!!

/**
 * Case-insensitive substring match, and null gives false. Example: "Read timed out" and
 * "SocketTimeoutException" both match.
 */
public fun looksLikeTimeout(message: String?): Boolean =
    message != null &&
        (message.contains("timeout", ignoreCase = true) || message.contains("timed out", ignoreCase = true))

/**
 * Reports an upload failure with a coarse failure class. Cancellations, agreement prompts and
 * plain connectivity drops (anything that is not a timeout) are not reported.
 */
public fun reportUploadFailure(
    stage: String,
    request: UploadRequest,
    error: Throwable,
    serverRecordingId: String? = null,
) {
    // The filters run in order and each returns early. Coroutine cancellation in kotlinx uses this
    // same exception type, so cancelled upload coroutines are never reported. The next filter
    // skips a forbidden API error whose message starts with "Agreement required".
    if (error is CancellationException) return
    if (error is TransportError.Api &&
        error.error.code == ApiErrorCode.forbidden &&
        error.error.message.startsWith("Agreement required")
    ) {
        return
    }
    // Network errors and "transport:" UploadFailed reasons are reported only when their text looks
    // like a timeout, so an ordinary loss of connectivity stays out of the error report.
    if (error is TransportError.Network && !looksLikeTimeout(error.message)) return
    if (error is MultipartUploaderError.UploadFailed &&
        error.reason.startsWith("transport:") &&
        !looksLikeTimeout(error.reason)
    ) {
        return
    }
    // Each class name combines the kind of error with its detail. For UploadFailed the HTTP status
    // is checked first, so status 503 gives "s3_503" even when the reason mentions a timeout. With
    // no status, the reason "transport: read timed out" gives "socket_timeout".
    val failClass = when (error) {
        is TransportError.Api -> "server_${error.error.code.name}"
        is TransportError.InvalidResponse -> "http_${error.status}"
        is TransportError.Network -> if (looksLikeTimeout(error.message)) "socket_timeout" else "network_offline"
        is TransportError.Decoding -> "decoding"
        is MultipartUploaderError.UploadFailed -> when {
            error.httpStatus != null -> "s3_${error.httpStatus}"
            looksLikeTimeout(error.reason) -> "socket_timeout"
            error.reason.startsWith("transport:") -> "s3_transport"
            else -> "s3_other"
        }
        is MultipartUploaderError.ReadFailed -> "local_read"
        else -> "other"
    }
    // The stage is namespaced, so stage "parts" becomes "upload.parts". serverRecordingId is added
    // only when known, and an HTTP status or API code is added only for the error kinds that carry
    // one.
    val attributes = buildMap {
        put("stage", "upload.$stage")
        put("failClass", failClass)
        put("taskId", request.taskId)
        put("recordingId", request.recordingId)
        if (serverRecordingId != null) {
            put("serverRecordingId", serverRecordingId)
        }
        when (error) {
            is TransportError.Api -> put("api.code", error.error.code.name)
            is TransportError.InvalidResponse -> put("http.status", error.status.toString())
            is MultipartUploaderError.UploadFailed -> error.httpStatus?.let { put("http.status", it.toString()) }
            else -> Unit
        }
    }
    reportError(error, attributes)
}

/**
 * Whether a failed upload should start over because the server-side multipart session is gone.
 */
public fun shouldRestartAfterSessionLoss(alreadyRestarted: Boolean, error: TransportError.Api): Boolean {
    // At most one restart: once a restart has happened, this returns false whatever the error.
    if (alreadyRestarted) return false
    val apiError = error.error
    // A conflict counts only when details has "code" equal to "upload_session_lost", and null
    // details never match. Otherwise the message is searched case-insensitively for S3's
    // InvalidPart or NoSuchUpload, so either of those triggers a restart whatever the API code.
    if (apiError.code == ApiErrorCode.conflict && apiError.details?.get("code") == "upload_session_lost") {
        return true
    }
    val message = apiError.message
    return message.contains("InvalidPart", ignoreCase = true) || message.contains("NoSuchUpload", ignoreCase = true)
}

/**
 * Fixed-text pill that the progress screen shows while it sees no internet-capable network.
 */
@Composable
public fun OfflineBanner() {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = Color(0xFFFF9800),
        contentColor = Color.White,
    ) {
        Text(
            text = "You're offline. The upload continues when you reconnect.",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Progress screen for one recording upload. Starts the upload, holds it while waiting for Wi-Fi
 * if requested, retries retryable failures once the device is back online and confirms cancelling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun UploadProgressScreen(
    coordinator: UploadCoordinator,
    request: UploadRequest,
    initialWifiOnly: Boolean,
    onFinished: () -> Unit,
    onBack: () -> Unit,
    onRecordAgain: (() -> Unit)?,
    onCancelled: (() -> Unit)?,
) {
    val recordingId = request.recordingId
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on recordingId, so the switch resets to initialWifiOnly when a different recording is
    // shown. The user's choice survives recompositions.
    val wifiOnly = remember(recordingId) { mutableStateOf(initialWifiOnly) }
    // Shows Queued until the coordinator's flow emits.
    val uploadState = coordinator.observe(recordingId).collectAsState(initial = UploadState.Queued)

    // A snapshot of the active network, taken on each recomposition. It only seeds the initial
    // values of the two flows below, so the first frame reflects the current network. With no
    // ConnectivityManager or no active network, both start as false.
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    val activeCapabilities = connectivityManager?.activeNetwork
        ?.let { connectivityManager.getNetworkCapabilities(it) }

    // remember(context) keeps one flow instance, so collectAsState does not resubscribe on every
    // recomposition.
    val unmeteredFlow = remember(context) { UploadNetworkAwareness.unmeteredFlow(context) }
    val isUnmetered = unmeteredFlow.collectAsState(
        initial = activeCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ?: false,
    )
    val connectedFlow = remember(context) { UploadNetworkAwareness.connectedFlow(context) }
    val isConnected = connectedFlow.collectAsState(
        initial = activeCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false,
    )

    // A not-yet-started upload is shown as waiting while Wi-Fi only is on and the network is metered.
    val displayState = remember(uploadState.value, isUnmetered.value, wifiOnly.value) {
        // Example: with Wi-Fi only on, a metered network and state Registering, the screen shows
        // WaitingForWifi. Once the state moves past Registering it is shown as is, even on a
        // metered network.
        val current = uploadState.value
        val notStarted = current is UploadState.Queued || current is UploadState.Registering
        if (wifiOnly.value && !isUnmetered.value && notStarted) UploadState.WaitingForWifi else current
    }
    val showCancelDialog = remember { mutableStateOf(false) }
    // Lets onFinished run only once per recording, even if the state leaves Completed and returns
    // to it, which restarts the effect below.
    val completionHandled = remember(recordingId) { mutableStateOf(false) }

    // Runs on first composition and again whenever the recording or the Wi-Fi only switch changes,
    // passing the current flag to start.
    LaunchedEffect(recordingId, wifiOnly.value) {
        coordinator.enqueue(request, requireUnmetered = wifiOnly.value)
    }
    LaunchedEffect(displayState) {
        if (displayState is UploadState.Succeeded && !completionHandled.value) {
            completionHandled.value = true
            onFinished()
        }
    }
    // Retry a retryable failure as soon as the device is back online.
    LaunchedEffect(isConnected.value, displayState) {
        // Keyed on both values, so it fires when the device reconnects while failed and also when
        // a retryable failure arrives while already online.
        if (isConnected.value && isRetryableFailure(displayState)) {
            coordinator.resume(request, requireUnmetered = wifiOnly.value)
        }
    }

    Scaffold(
        topBar = { TopAppBar(title = { Text("Uploading recording") }) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (!isConnected.value) {
                OfflineBanner()
            }
            // Labels follow displayState, so a held upload reads "Waiting for Wi-Fi", and every
            // state not listed reads "Uploading…".
            Text(
                text = when (displayState) {
                    is UploadState.Queued -> "Queued"
                    is UploadState.Registering -> "Preparing upload…"
                    is UploadState.WaitingForWifi -> "Waiting for Wi-Fi"
                    is UploadState.Failed -> "Upload failed"
                    is UploadState.Succeeded -> "Upload complete"
                    else -> "Uploading…"
                },
                style = MaterialTheme.typography.titleMedium,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(
                    checked = wifiOnly.value,
                    onCheckedChange = { wifiOnly.value = it },
                )
                Text(text = "Upload on Wi-Fi only", modifier = Modifier.padding(start = 8.dp))
            }
            if (isRetryableFailure(displayState)) {
                // A manual retry runs in the screen's coroutine scope, which is cancelled when the
                // screen leaves composition.
                Button(onClick = {
                    scope.launch { coordinator.resume(request, requireUnmetered = wifiOnly.value) }
                }) {
                    Text("Retry")
                }
            }
            // Shown for any failure, retryable or not, but only when the caller supplied
            // onRecordAgain.
            if (displayState is UploadState.Failed && onRecordAgain != null) {
                OutlinedButton(onClick = onRecordAgain) {
                    Text("Record again")
                }
            }
            // Cancelling goes through a confirmation dialog instead of stopping the upload
            // directly.
            OutlinedButton(onClick = { showCancelDialog.value = true }) {
                Text("Cancel upload")
            }
            TextButton(onClick = onBack) {
                Text("Back")
            }
        }
    }

    if (showCancelDialog.value) {
        // Confirming closes the dialog, cancels through the coordinator, then calls onCancelled if
        // one was given. Dismissing or tapping outside only closes the dialog.
        AlertDialog(
            onDismissRequest = { showCancelDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showCancelDialog.value = false
                    coordinator.cancel(request.recordingId)
                    onCancelled?.invoke()
                }) {
                    Text("Cancel upload")
                }
            },
            dismissButton = {
                TextButton(onClick = { showCancelDialog.value = false }) {
                    Text("Keep uploading")
                }
            },
            title = { Text("Cancel upload?") },
            text = { Text("The upload of this recording will stop.") },
        )
    }
}
