/*
 * Feeds AttachmentImporter files through a content provider registered under the "picked"
 * authority. The importer reads name, size, type and bytes through the content resolver. Each pick
 * writes the file into filesDir, wires its content URI to a stream of that file, runs the importer
 * block and returns its result or exception. The tests then check the copy in the cache folder, or
 * that no copy was left.
 */
package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picked files imported into cache/MotionEx/HelpCenter: images re-encoded, videos copied, type and size limits. */
@RunWith(RobolectricTestRunner::class)
class AttachmentImporterTest {
    /** A picker's document provider: name, size and type of files under the test's folder. */
    class Picked : ContentProvider() {
        override fun onCreate() = true
        private fun file(uri: Uri) = File(RuntimeEnvironment.getApplication().filesDir, uri.lastPathSegment!!)
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
        /**
         * The type comes from the extension alone; anything other than mp4 or png is text/plain.
         */
        override fun getType(uri: Uri) = when (uri.lastPathSegment!!.substringAfterLast('.')) { "mp4" -> "video/mp4"; "png" -> "image/png"; else -> "text/plain" }
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The helper is lazy so the provider is registered before the first helper is built, once per
     * test instance.
     */
    private val helper by lazy { Robolectric.setupContentProvider(Picked::class.java, "picked"); CacheFileHelper(context) }

    private fun pick(name: String, bytes: Int, limit: Long, content: ByteArray = ByteArray(bytes) { it.toByte() }): Result<Any?> {
        val file = File(context.filesDir, name).apply { writeBytes(content) }
        // The supplier makes openInputStream on this URI return a stream of the written file.
        shadowOf(context.contentResolver).registerInputStreamSupplier(Uri.parse("content://picked/$name")) { file.inputStream() }
        // The importer is invoked as a suspend block on a CoroutineScope, so runBlocking supplies
        // the scope and runCatching turns a thrown refusal into a failed Result.
        @Suppress("UNCHECKED_CAST")
        val import = AttachmentImporter(0, limit, null, helper, Uri.parse("content://picked/$name")) as suspend CoroutineScope.() -> Any?
        return runCatching { runBlocking { import() } }
    }

    @Test
    fun videoIsCopiedIntoTheCacheWithItsTypeAndSize() {
        val picked = pick("clip.mp4", 20_000, 100_000).getOrThrow() as PickedAttachment
        assertEquals("clip.mp4", picked.fileName)
        assertEquals("video/mp4", picked.mimeType)
        assertEquals(20_000L, picked.sizeBytes)
        assertEquals(File(context.cacheDir, "MotionEx/HelpCenter"), File(picked.filePath).parentFile)
        assertTrue(File(picked.filePath).readBytes().contentEquals(File(context.filesDir, "clip.mp4").readBytes()))
    }

    @Test
    fun imageIsReEncodedAsJpeg() {
        val png = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Because the content is given, the byte count 0 is unused; the PNG from an 8x8 bitmap
        // comes back renamed and typed as JPEG.
        val picked = pick("photo.png", 0, 100_000, png).getOrThrow() as PickedAttachment
        assertEquals("photo.jpg" to "image/jpeg", picked.fileName to picked.mimeType)
    }

    @Test
    fun tooLargeAndUnsupportedFilesAreRefusedAndLeaveNoCopy() {
        // 20_000 bytes against a 10_000 limit is refused for size. The 100-byte text file is under
        // the limit, so its refusal is by type.
        assertEquals(FileTooLargeException, pick("long.mp4", 20_000, 10_000).exceptionOrNull())
        assertEquals(UnsupportedTypeException, pick("notes.txt", 100, 10_000).exceptionOrNull())
        // list() returns null when the folder was never made, so orEmpty counts a missing folder
        // as no copies.
        assertEquals(emptyList<String>(), File(context.cacheDir, "MotionEx/HelpCenter").list()?.toList().orEmpty())
    }
}
