package unnamed

import android.net.Uri
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

// The help-center attachment upload queue's own types (UploadManager, ResourceFetcher, ItemUpdate kinds 7/8).

/** Sends one chunk of a local file to its part URL and answers the part's ETag. */
interface ResourceSource {
    suspend fun upload(filePath: String, chunk: UploadChunk, callback: UploadProgressListener): String
}

/** Fixture mode: the parts go nowhere, each answers a made-up ETag. */
class EmptyResourceSource : ResourceSource {
    override suspend fun upload(filePath: String, chunk: UploadChunk, callback: UploadProgressListener): String {
        callback(chunk.expectedSize.toLong())
        return "stub-" + chunk.part.partNumber
    }
}

/** Where an attachment's upload stands. */
enum class UploadStatus { Queued, Uploading, Completed, Failed }

/**
 * A picked attachment in the queue (stored as HelpCenterLocalAttachment: filename, contentType, localPath, state,
 * upload, completedParts, uploadedBytes, requiresNewSession are these fields' serial names).
 */
data class UploadItem(
    val id: String,
    val fileName: String,
    val mimeType: String,
    val sizeBytes: Long,
    val filePath: String,
    val status: UploadStatus = UploadStatus.Queued,
    val session: AttachmentUploadSession? = null,
    val parts: List<HelpCenterCompletedAttachmentPart> = emptyList(),
    val uploadedBytes: Long = 0L,
    val resumable: Boolean = false,
) {
    /** ItemUpdate kind 7: a new session, nothing of it sent yet. */
    fun copy(id: String, session: AttachmentUploadSession?, parts: List<HelpCenterCompletedAttachmentPart>, uploadedBytes: Long, resumable: Boolean) =
        copy(id = id, session = session, parts = parts, uploadedBytes = uploadedBytes, resumable = resumable, status = status)
}

/** One part of the file: its bytes [offset, offset + expectedSize) go to [part]'s URL. */
class UploadChunk(@JvmField val part: HelpCenterAttachmentUploadPart, @JvmField val offset: Long, @JvmField val expectedSize: Int)

/** Attachments (and videos among them) the ticket already has. */
class UploadCounts(val attachments: Int, val videos: Int)

/** What the queue last reports to the screen; null when there is nothing to say. */
sealed class UploadResult {
    object NotQueued : UploadResult()
    class SizeLimit(val maxBytes: Long) : UploadResult()
    class CountLimit(val max: Int) : UploadResult()
    class ByteLimit(val max: Int) : UploadResult()
    class VideoLimit(val max: Int) : UploadResult()
    class FileLimit(val max: Int) : UploadResult()
    object FileMissing : UploadResult()
    object AttachmentLimit : UploadResult()
}

/** The upload failed but may work with a new session; a retry makes one. */
object TransientError : UploadResult()

object PermanentError : UploadResult()

/** A send was refused while attachments are still uploading. */
object BusyResult : UploadResult()

/** Sets the status: 7 the local file is gone, 8 uploading, 9 completed. */
class StatusUpdate(private val kind: Int) : (UploadItem) -> UploadItem {
    override fun invoke(item: UploadItem) = item.copy(status = when (kind) {
        7 -> UploadStatus.Failed
        8 -> UploadStatus.Uploading
        else -> UploadStatus.Completed
    })
}

/** The parts sent so far and their bytes (kind 0 when resuming, 1 after each chunk). */
class ProgressUpdate(private val parts: List<HelpCenterCompletedAttachmentPart>, private val bytes: Long, private val kind: Int) :
    (UploadItem) -> UploadItem {
    override fun invoke(item: UploadItem) = item.copy(parts = parts.toList(), uploadedBytes = bytes)
}

/** A failed upload, ready to retry; [newSession] when the session can't be resumed. */
class ReadyUpdate(private val newSession: Boolean) : (UploadItem) -> UploadItem {
    override fun invoke(item: UploadItem) = item.copy(status = UploadStatus.Failed, resumable = newSession)
}

/** Orders completed parts by part number. */
class ChunkComparator(private val kind: Int) : Comparator<HelpCenterCompletedAttachmentPart> {
    override fun compare(a: HelpCenterCompletedAttachmentPart, b: HelpCenterCompletedAttachmentPart) = a.partNumber.compareTo(b.partNumber)
}

/** Bytes of the current chunk sent so far, added to what the item had before it. */
class UploadProgressListener(private val manager: UploadManager, private val id: String, private val before: Long) : (Long) -> Unit {
    override fun invoke(sent: Long) = manager.updateItem(id) { it.copy(uploadedBytes = before + sent) }
}

/** A part URL answered with an HTTP error status. */
class ApiException2(val statusCode: Int) : Exception("Part upload failed: HTTP $statusCode")

/** Counts a chunk's bytes as they are written and tells the listener. */
class CountingCallback(private val callback: UploadProgressListener, private val counter: AtomicLong, val chunk: UploadChunk, kind: Int) {
    fun written(bytes: Int) = callback(counter.addAndGet(bytes.toLong()))
}

/** A region of a local file. */
class UploadedPart(val partNumber: Int, val length: Int, val offset: Long)

/** A part's upload target. */
class PageItem(val url: String, val partNumber: Int, val expiresAt: String)

class UploadRequest(val filePath: String, val region: UploadedPart, val target: PageItem, val listener: CountingCallback)

class FetchResult(val body: String)

/** PUTs a file region to a part URL; the body answered is the part's ETag (quotes dropped). */
class ResourceLoader(private val client: OkHttpClient) {
    suspend fun fetch(request: UploadRequest): FetchResult = withContext(Dispatchers.IO) {
        val region = request.region
        val body = object : RequestBody() {
            override fun contentType() = "application/octet-stream".toMediaType()
            override fun contentLength() = region.length.toLong()
            override fun writeTo(sink: BufferedSink) {
                RandomAccessFile(request.filePath, "r").use { file ->
                    file.seek(region.offset)
                    val buffer = ByteArray(64 * 1024)
                    var left = region.length
                    while (left > 0) {
                        val read = file.read(buffer, 0, minOf(buffer.size, left))
                        if (read <= 0) throw java.io.EOFException("${request.filePath} ends before part ${region.partNumber}")
                        sink.write(buffer, 0, read)
                        request.listener.written(read)
                        left -= read
                    }
                }
            }
        }
        client.newCall(Request.Builder().url(request.target.url).put(body).build()).execute().use { response ->
            if (!response.isSuccessful) throw ApiException2(response.code)
            FetchResult(response.header("ETag").orEmpty().trim().removeSurrounding("\""))
        }
    }
}

/**
 * Kind 8: imports the picked files into the help-center cache (AttachmentImporter) and queues each; a file the
 * importer refuses is reported as the matching limit. Loading ends when all are done.
 */
class CoroutineBody(
    private val uris: List<Uri>,
    private val helper: CacheFileHelper,
    private val manager: UploadManager,
    completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val body: suspend CoroutineScope.() -> Unit = {
        try {
            for (uri in uris) {
                val limit = manager.config.maxFileBytes
                @Suppress("UNCHECKED_CAST")
                val import = AttachmentImporter(0, limit, null, helper, uri) as suspend CoroutineScope.() -> Any?
                val picked = try {
                    withContext(Dispatchers.IO) { import() } as PickedAttachment
                } catch (e: AttachmentException) {
                    manager.setResult(when (e) {
                        FileTooLargeException -> UploadResult.SizeLimit(limit)
                        UnsupportedTypeException -> UploadResult.NotQueued
                        else -> UploadResult.FileMissing
                    })
                    continue
                }
                manager.enqueue(UploadItem(picked.id, picked.fileName, picked.mimeType, picked.sizeBytes, picked.filePath))
            }
        } finally {
            manager.mutableLoading.value = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, completion)
}

/** A session whose chunk size is not 1..Int.MAX_VALUE. */
object InvalidChunkSizeException : IllegalStateException("Invalid attachment chunk size")

/** A session whose part count does not cover the file. */
object InvalidChunkCountException : IllegalStateException("Attachment part count does not match its size")

/** A session whose part numbers are not exactly 1..n. */
object ChunkMismatchException : IllegalStateException("Attachment parts do not match the session")
