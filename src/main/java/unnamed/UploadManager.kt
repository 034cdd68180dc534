/*
 * Queues help center attachments, checks each one against the configured limits, and uploads it in
 * chunks on its own coroutine. enqueue validates an item, appends it to the sessions flow and
 * starts launchUpload. runUpload then reuses or creates an upload session, skips parts that are
 * already done, uploads the rest through the uploader and completes the session. Every step
 * rewrites the matching item through updateItem. The counts field holds attachments already on the
 * ticket, so updateCounts has to run before enqueue for the ticket limits to include them.
 */
package unnamed

import java.io.File
import java.time.Instant
import java.util.concurrent.CancellationException
import com.dravodor.motionex.api.TransportError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UploadManager(private val api: HelpCenterApi, private val uploader: ResourceSource, val config: HelpCenterLimits) {
    /**
     * SupervisorJob keeps one failed upload from cancelling the others. Dispatchers.Main.immediate
     * starts a launched body at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val _sessions: MutableStateFlow<List<UploadItem>> = MutableStateFlow(emptyList())
    private val _result: MutableStateFlow<UploadResult?> = MutableStateFlow(null)
    private val _isUploading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isUploading: StateFlow<Boolean> = _isUploading.asStateFlow()
    @JvmField
    val mutableLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Holds the attachments and videos already on the ticket; the limit checks add the pending
     * items in the sessions list on top of these.
     */
    private var counts = UploadCounts(0, 0)
    private val jobs = LinkedHashMap<String, Job>()

    val sessions: StateFlow<List<UploadItem>> = _sessions.asStateFlow()
    val result: StateFlow<UploadResult?> = _result.asStateFlow()

    /**
     * Counts every entry as an attachment and each entry whose MIME type starts with "video/" as a
     * video.
     */
    fun updateCounts(attachments: ArrayList<AttachmentInfo>) {
        counts = UploadCounts(
            attachments.size,
            attachments.count { it.mimeType.startsWith("video/") },
        )
    }

    fun setResult(next: UploadResult?) {
        _result.value = next
    }

    fun enqueue(item: UploadItem) {
        val mime = item.mimeType.lowercase()
        val size = item.sizeBytes
        val current = counts
        val list = _sessions.value
        val perFileLimit = config.maxFileBytes
        val mimeTypes = config.allowedMimeTypes.map { (it as String).lowercase() }
        // The checks run in order and the first one that fails wins. For example, with
        // maxAttachmentsPerTicket 10, counts.attachments 8 and two pending items, 8 + 2 >= 10
        // yields ByteLimit(10) even if the per-message limit still has room. Sizes must lie in
        // 1..maxFileBytes.
        val fail =
            if (mime !in mimeTypes) {
                UploadResult.NotQueued
            } else if (size <= 0L || size > perFileLimit) {
                UploadResult.SizeLimit(perFileLimit)
            } else if (list.size >= config.maxAttachmentsPerMessage.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()) {
                UploadResult.CountLimit(config.maxAttachmentsPerMessage.toInt())
            } else if (current.attachments + list.size >= config.maxAttachmentsPerTicket) {
                UploadResult.ByteLimit(config.maxAttachmentsPerTicket.toInt())
            } else if (mime.startsWith("video/") && current.videos + list.count { it.mimeType.startsWith("video/") } >= config.maxVideosPerTicket) {
                UploadResult.VideoLimit(config.maxVideosPerTicket.toInt())
            } else if (list.size >= config.maxPendingAttachments) {
                UploadResult.FileLimit(config.maxPendingAttachments.toInt())
            } else {
                null
            }
        // A rejected item is never added to the list, and its local file is deleted.
        if (fail != null) {
            _result.value = fail
            File(item.filePath).delete()
            return
        }
        // A successful enqueue clears any earlier result before the item is appended.
        _result.value = null
        _sessions.update { it + item }
        launchUpload(item.id)
    }

    fun launchUpload(id: String) {
        val current = jobs[id]
        // An id whose job is still running is not started twice; a finished or cancelled job is
        // replaced.
        if (current?.isActive == true) return

        jobs[id] = scope.launch { runUpload(id) }
    }

    suspend fun runUpload(id: String) {
        // The upload ends silently if the item was removed, for example by reset.
        val current = findItem(id) ?: return
        if (!File(current.filePath).exists()) {
            updateItem(
                id,
                StatusUpdate(7)
            )
            _result.value = UploadResult.FileMissing
            return
        }
        updateItem(
            id,
            StatusUpdate(8)
        )
        try {
            var session = current.session
            val resumable = current.resumable
            val now = Instant.now()
            // A new session is created only when MediaUtils.isExpired reports the stored session
            // as expired. It is written back into the item so that later retries reuse it.
            if (MediaUtils.isExpired(session, resumable, now)) {
                    session =
                        api.createAttachment(
                            current.fileName,
                            current.mimeType,
                            current.sizeBytes
                        )
                    updateItem(
                        id,
                        @Suppress("UNCHECKED_CAST") (ItemUpdate(7, Ref.ObjectRef<AttachmentUploadSession?>().also { it.element = session }) as (UploadItem) -> UploadItem)
                    )
                }
            val active = session ?: throw IllegalStateException("Attachment upload session missing")
            // Re-reads the item after the session update so that parts and resumable reflect the
            // latest state.
            val latest = findItem(id) ?: return
            val parts = latest.parts
            val chunks = MediaUtils.splitIntoChunks(latest.sizeBytes, active).filterNotNull()
            val currentAt = Instant.now()
            val available =
                MediaUtils.selectAvailableIds(
                    parts,
                    active,
                    latest.resumable,
                    currentAt,
                )
            // Parts listed in available count as done, and their chunk sizes seed totalUploaded.
            // For example, with three 5 MB chunks and only part 1 available, progress starts at 5
            // MB and only parts 2 and 3 are uploaded.
            val uploaded = ArrayList(parts.filter { it.partNumber in available })
            var totalUploaded = chunks.filter { it.part.partNumber in available }.sumOf { it.expectedSize.toLong() }
            updateItem(
                id,
                ProgressUpdate(uploaded, totalUploaded, 0)
            )
            chunks.filter { it.part.partNumber !in available }.forEach { chunk ->
                    val currentUploaded = totalUploaded
                    val etag =
                        uploader.upload(latest.filePath, chunk, UploadProgressListener(this, id, currentUploaded))
                    // Drops any earlier entry for this part number so that the part appears once
                    // with its new etag; the list is then re-sorted.
                    @Suppress("UNCHECKED_CAST") uploaded.removeAll(ItemUpdate(8, chunk) as (HelpCenterCompletedAttachmentPart) -> Boolean)
                    uploaded += HelpCenterCompletedAttachmentPart(chunk.part.partNumber, etag)
                    uploaded.sortWith(ChunkComparator(10))
                    totalUploaded += chunk.expectedSize
                    updateItem(
                        id,
                        ProgressUpdate(uploaded, totalUploaded, 1)
                    )
                }
            // The session is completed only after every remaining chunk has uploaded; an exception
            // from any chunk skips this call.
            api.completeAttachment(active.uploadId, uploaded)
            updateItem(
                id,
                StatusUpdate(9)
            )
            _result.value = null
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so that the coroutine stops instead of being reported as an
            // upload failure.
            throw cancel
        } catch (error: Throwable) {
            val api = error as? TransportError.Api
            val reason = api?.error?.details?.get("reason")
            // The reason "attachment_limit_reached" maps to AttachmentLimit. These errors count as
            // transient: 403 or 404 from ApiException2, an "upload_session_lost" reason, and 404
            // or 409 from InvalidResponse. Anything else is permanent, and ReadyUpdate receives
            // true only for transient errors.
            val failure =
                if (api != null && reason == "attachment_limit_reached") {
                    UploadResult.AttachmentLimit
                } else {
                    val temporary =
                        when (error) {
                            is ApiException2 -> error.statusCode == 403 || error.statusCode == 404
                            is TransportError.Api -> reason == "upload_session_lost"
                            is TransportError.InvalidResponse -> error.status == 404 || error.status == 409
                            else -> false
                        }
                    if (temporary) {
                        TransientError
                    } else {
                        PermanentError
                    }
                }
            updateItem(
                id,
                ReadyUpdate(failure == TransientError)
            )
            _result.value = failure
        }
    }

    fun updateItem(
        id: String,
        transform: (UploadItem) -> UploadItem,
    ) {
        // MutableStateFlow.update retries if the list changed in the meantime, so the transform
        // may run more than once.
        _sessions.update { list -> list.map { if (it.id == id) transform(it) else it } }
    }

    fun cancelAll() {
        // Stops the jobs only; the items and their files stay until reset.
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }

    fun reset() {
        cancelAll()
        // Files are deleted after the jobs are cancelled, so no running upload reads a file that
        // has just been deleted.
        _sessions.value.forEach { File(it.filePath).delete() }
        _sessions.value = emptyList()
        _result.value = null
    }

    /**
     * Returns the uploadId of each Completed item that has a session and skips all other items.
     */
    fun getCompletedPaths(): ArrayList<String> =
        _sessions.value.mapNotNullTo(ArrayList()) { it.session?.uploadId.takeIf { _ -> it.status == UploadStatus.Completed } }

    /**
     * True if any item is not Completed or has no session uploadId; an empty list gives false.
     */
    fun hasIncomplete() = _sessions.value.any { it.session?.uploadId.takeIf { _ -> it.status == UploadStatus.Completed } == null }

    /**
     * The smallest remaining headroom of three limits, clamped to 0..Int.MAX_VALUE. For example,
     * with a per-message limit of 5, a per-ticket limit of 10 with 8 attached, a pending limit of
     * 20 and one item queued, the result is min(4, 1, 19) = 1.
     */
    fun remainingSlots() =
        minOf(
            config.maxAttachmentsPerMessage - _sessions.value.size,
            config.maxAttachmentsPerTicket - counts.attachments - _sessions.value.size,
            config.maxPendingAttachments - _sessions.value.size
        ).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()

    /**
     * Returns null when no item has this id.
     */
    fun findItem(id: String) = _sessions.value.firstOrNull { it.id == id }
}
