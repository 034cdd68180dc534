/*
 * Robolectric tests of help-center attachments: a new-ticket flow through the screen, then the
 * chunk planner, the filter for reusable sent parts, the upload queue with scripted uploaders, the
 * reply action and the queue's refusals. pick() answers the activity's pending picker launch with
 * a content URI that the Picked provider serves from a file in filesDir. item() writes zero-filled
 * files to the cache folder for the queue tests, and session() builds upload sessions with a
 * chosen chunk size, part numbers and expiry. Each asynchronous step is followed by settle()
 * before anything is asserted.
 */
package unnamed

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.api.signedInClient
import java.io.File
import java.io.IOException
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Help-center attachments: picked, uploaded in parts through the queue, and sent with a new ticket. */
@RunWith(RobolectricTestRunner::class)
class AttachmentUploadTest {
    /** The picker's documents provider: files under the app's files folder. */
    class Picked : ContentProvider() {
        override fun onCreate() = true
        /**
         * Any query gets one row: the URI's last segment as the display name and the length of the
         * file of that name in filesDir as the size, so the listed size matches the bytes pick()
         * wrote; projection, selection and sort order are ignored.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = MatrixCursor(arrayOf("_display_name", "_size"))
            .apply { addRow(arrayOf(uri.lastPathSegment, File(RuntimeEnvironment.getApplication().filesDir, uri.lastPathSegment!!).length())) }
        /**
         * Every URI reports video/mp4, whatever its name.
         */
        override fun getType(uri: Uri) = "video/mp4"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    @get:Rule val stand = StubServerRule()
    private val server = stand.server
    @Test
    fun ticketIsRefusedWhileItsAttachmentIsNotUploadedThenSentWithIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val api = SupportTicketApi(signedInClient(activity))
        // The first part PUT fails on the way, as a dropped connection does.
        var drop = true
        // drop is cleared before the throw, so exactly one PUT fails; every later request, and any
        // non-PUT one, goes through unchanged.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            if (drop && chain.request().method == "PUT") { drop = false; throw IOException("connection reset") }
            chain.proceed(chain.request())
        }.build()
        // Only ResourceFetcher gets the intercepting client; the api is built on signedInClient,
        // not on this client.
        activity.setContent { NewTicketScreen(api, FileStore(File(activity.filesDir, "draft.json")), { _, _ -> }, {}, ResourceFetcher(http)) }
        settle()
        ComposeHostDriver.type("Subject", "Preview froze")
        ComposeHostDriver.type("Message", "See the clip")
        ComposeHostDriver.tap("Add attachment")
        // 6 shl 20 is 6,291,456 bytes; each byte is the low byte of its index.
        pick(activity, "clip.mp4", ByteArray(6 shl 20) { it.toByte() })
        assertTrue(ComposeHostDriver.screen().contains("clip.mp4 · failed"))

        ComposeHostDriver.tap("Send")
        settle()
        // Send is refused while the attachment is failed: the notice shows and the server holds no
        // ticket.
        assertTrue(ComposeHostDriver.screen().contains("Wait until the attachments are uploaded"))
        assertTrue(server.support.tickets.isEmpty())

        ComposeHostDriver.tap("Retry clip.mp4")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("clip.mp4 · uploaded"))
        ComposeHostDriver.tap("Send")
        settle()
        // single() also checks that the refused send left nothing behind: one ticket with one
        // message after the real send.
        val attached = server.support.tickets.values.single().messages.single()["attachments"].toString()
        assertTrue(attached, attached.contains("\"fileName\":\"clip.mp4\"") && attached.contains("\"sizeBytes\":${6 shl 20}"))
    }

    @Test
    fun chunkPlanCoversTheFileAndRefusesASessionThatDoesNot() {
        // 10 bytes in chunks of 4 with 3 parts gives offsets 0, 4 and 8, the last part holding the
        // 2-byte remainder.
        val chunks = MediaUtils.splitIntoChunks(10, session(4, 3)).map { it!!.offset to it.expectedSize }
        assertEquals(listOf(0L to 4, 4L to 4, 8L to 2), chunks)
        // 10 bytes at 4 per part need 3 parts, so a session offering 2 is refused; part numbers 1,
        // 2, 4 instead of 1 to 3 are refused as a mismatch below.
        assertThrows(InvalidChunkCountException::class.java) { MediaUtils.splitIntoChunks(10, session(4, 2)) }
        assertThrows(ChunkMismatchException::class.java) { MediaUtils.splitIntoChunks(10, session(4, 3, listOf(1, 2, 4))) }
        assertThrows(InvalidChunkSizeException::class.java) { MediaUtils.splitIntoChunks(10, session(0, 3)) }
    }

    @Test
    fun sentPartsAreKeptOnlyWhileTheSessionAndAllItsUrlsLastPast15Seconds() {
        val now = Instant.now()
        val done = listOf(HelpCenterCompletedAttachmentPart(1, "a"), HelpCenterCompletedAttachmentPart(3, "c"))
        // Parts 1 and 3 were sent, but the session only lists parts 1 and 2, so only 1 is kept
        // while the session expires in 60 s; with 10 s left, or with the third argument true,
        // nothing is kept.
        assertEquals(setOf(1), MediaUtils.selectAvailableIds(done, session(4, 2, expires = now.plusSeconds(60)), false, now))
        assertEquals(emptySet<Int>(), MediaUtils.selectAvailableIds(done, session(4, 2, expires = now.plusSeconds(10)), false, now))
        assertEquals(emptySet<Int>(), MediaUtils.selectAvailableIds(done, session(4, 2, expires = now.plusSeconds(60)), true, now))
    }

    @Test
    fun aLostSessionIsReplacedOnRetryAndOnlyCompletedUploadsAreSent() {
        val api = StubSupportTicketApi()
        var lost = true
        val uploader = object : ResourceSource {
            override suspend fun upload(filePath: String, chunk: UploadChunk, callback: UploadProgressListener): String {
                // Only the first call fails, with a 403; later calls return "etag" plus the part
                // number.
                if (lost) { lost = false; throw ApiException2(403) }
                return "etag" + chunk.part.partNumber
            }
        }
        val uploads = UploadManager(api, uploader, runBlocking { api.getSummary().limits })
        uploads.enqueue(item("a.mp4", "video/mp4", 10))
        settle()
        val failed = uploads.sessions.value.single()
        // The failed upload stays in the queue marked resumable, and the queue reports a transient
        // error.
        assertEquals(UploadStatus.Failed to true, failed.status to failed.resumable)
        assertEquals(TransientError, uploads.result.value)
        assertTrue(uploads.hasIncomplete())

        uploads.launchUpload(failed.id)
        settle()
        val done = uploads.sessions.value.single()
        assertEquals(UploadStatus.Completed, done.status)
        // The retry runs on a new upload session, not the one that got the 403, and
        // getCompletedPaths lists only that new id.
        assertTrue(done.session!!.uploadId != failed.session!!.uploadId)
        assertEquals(arrayListOf(done.session!!.uploadId), uploads.getCompletedPaths())
    }

    @Test
    fun aReplyIsRefusedWhileAnAttachmentIsNotUploadedThenSentWithIt() {
        val api = StubSupportTicketApi()
        val ticket = runBlocking { api.createTicket(TicketDraft(body = "Preview froze"), "Preview", "Preview", arrayListOf()) }
        var fail = true
        val uploader = object : ResourceSource {
            override suspend fun upload(filePath: String, chunk: UploadChunk, callback: UploadProgressListener) =
                if (fail) throw ApiException2(500) else "etag"
        }
        val uploads = UploadManager(api, uploader, runBlocking { api.getSummary().limits })
        uploads.enqueue(item("log.mp4", "video/mp4", 10))
        val text = androidx.compose.runtime.mutableStateOf<Any?>("  Still froze  ")
        val result = androidx.compose.runtime.mutableStateOf<Any?>(null)
        val states = List(3) { androidx.compose.runtime.mutableStateOf<Any?>(null) }
        // Each call builds a new SubmitAction over the same text, result and other state holders,
        // so a second reply sees what the first left.
        val reply = { SubmitAction(0, AppScope(kotlinx.coroutines.Dispatchers.Main), uploads, api, text, states[0], states[1], result, states[2], ticket.id).invoke() }
        reply()
        settle()
        // With the upload failed, the reply is refused: the queue's result becomes BusyResult and
        // no ticket response is stored.
        assertEquals(BusyResult to null, uploads.result.value to result.value)

        fail = false
        // item() uses the file name as the item id, so the name restarts that upload.
        uploads.launchUpload("log.mp4")
        settle()
        reply()
        settle()
        val sent = (result.value as TicketResponse).messages.last()
        assertEquals("Still froze" to "log.mp4", sent.body to (sent.attachments.single() as AttachmentInfo).fileName)
        // The sent reply is trimmed, the text field is cleared and the queue is emptied.
        assertEquals("" to emptyList<UploadItem>(), text.value to uploads.sessions.value)
    }

    @Test
    fun filesPastTheLimitsAreNotQueuedAndTheirCopyIsDeleted() {
        val limits = HelpCenterLimits(127, 100, 2, 2, 1, 5, 50, listOf("image/jpeg", "video/mp4"))
        val uploads = UploadManager(StubSupportTicketApi(), EmptyResourceSource(), limits)
        uploads.updateCounts(arrayListOf(AttachmentInfo("x", "old.mp4", "video/mp4", 9)))
        val refused = listOf(item("n.txt", "text/plain", 10), item("big.jpg", "image/jpeg", 101), item("v.mp4", "video/mp4", 10))
            .map { uploads.enqueue(it); File(it.filePath).exists() to uploads.result.value!!.javaClass.simpleName }
        // text/plain is outside the listed types; the 101-byte image and the mp4 are refused with
        // SizeLimit and VideoLimit; after each refusal the copy is gone from the cache.
        assertEquals(listOf(false to "NotQueued", false to "SizeLimit", false to "VideoLimit"), refused)
        uploads.enqueue(item("a.jpg", "image/jpeg", 10))
        uploads.enqueue(item("b.jpg", "image/jpeg", 10))
        // Two 10-byte images: the first is queued, the second is refused with ByteLimit, leaving
        // one item.
        assertEquals(1 to "ByteLimit", uploads.sessions.value.size to uploads.result.value!!.javaClass.simpleName)
    }

    /**
     * Sessions have id and upload id "s", part URLs "u" plus the number, and one expiry text for
     * session and parts; by default parts 1 to count, expiring in 600 s.
     */
    private fun session(chunk: Long, count: Int, numbers: List<Int> = (1..count).toList(), expires: Instant = Instant.now().plusSeconds(600)) =
        AttachmentUploadSession("s", "s", expires.toString(), chunk, count, numbers.map { HelpCenterAttachmentUploadPart(it, "u$it", expires.toString()) })

    private fun item(name: String, type: String, size: Long): UploadItem {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(size.toInt())) }
        return UploadItem(name, name, type, size, file.path)
    }

    private fun pick(activity: Activity, name: String, bytes: ByteArray) {
        val file = File(activity.filesDir, name).apply { writeBytes(bytes) }
        Robolectric.setupContentProvider(Picked::class.java, "picked")
        val uri = Uri.parse("content://picked/$name")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // The picker launch the screen started after Add attachment; its intent is answered with
        // RESULT_OK and the picked URI.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /**
     * 25 rounds of a 40 ms real sleep, for work off the main thread, then 100 ms of main-looper
     * time: about 1 s real and 2.5 s of looper time.
     */
    private fun settle() = repeat(25) { Thread.sleep(40); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
