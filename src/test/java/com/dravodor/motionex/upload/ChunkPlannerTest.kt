/*
 * Pins down the plain functions the upload path relies on. These cover how a file is split into
 * numbered parts, which failures count as retryable, when a lost upload session earns one restart,
 * and which failures reach Sentry and with which tags. Most tests call the functions directly and
 * compare the results. The reporting test starts the Sentry SDK with a test DSN and counts the
 * events captured around each call.
 */
package com.dravodor.motionex.upload

import com.dravodor.motionex.api.ApiError
import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.appcore.NullErrorReporter
import io.sentry.Sentry
import io.sentry.SentryOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the upload runner rests on: chunk plan limits, retryable failures, reporting, session-loss restart. */
@RunWith(RobolectricTestRunner::class)
class ChunkPlannerTest {
    /**
     * This is the part size the tests ask for; planLimits shows that one byte less is refused, so
     * this is the smallest size accepted.
     */
    private val mib = 5_242_880

    @Test
    fun planLimits() {
        assertEquals(ChunkPlannerError.FileEmpty, runCatching { plan(mib, 0L) }.exceptionOrNull())
        assertEquals(ChunkPlannerError.PartSizeTooSmall(mib - 1), runCatching { plan(mib - 1, 10L) }.exceptionOrNull())
        // The last part takes the remainder; part numbers start at 1.
        assertEquals(
            listOf(ChunkPlan(1, mib, 0L), ChunkPlan(2, mib, mib.toLong()), ChunkPlan(3, 2_097_152, 2L * mib)),
            plan(mib, 12_582_912L),
        )
        // Too many parts at the asked size: the size grows so the file fits in 10 000 parts.
        val big = plan(mib, 60_000_000_000L)
        // At 5_242_880 bytes, 60_000_000_000 bytes would need over 11 000 parts, so the size is
        // raised to 60_000_000_000 / 10_000 = 6_000_000 per part.
        assertEquals(10_000, big.size)
        assertEquals(6_000_000, big.first().length)
    }

    @Test
    fun retryableFailureClasses() {
        assertTrue(isRetryableUploadFailure(TransportError.Network("reset")))
        // A 502 answer is retried even though a response arrived, while a decoded API error such
        // as validation_failed is not.
        assertTrue(isRetryableUploadFailure(TransportError.InvalidResponse(502, null)))
        assertFalse(isRetryableUploadFailure(TransportError.Api(ApiError(ApiErrorCode.validation_failed, "bad"))))
        // For a part upload the status decides: 503 retries, 403 does not, and a null status with
        // a transport message retries; a local read failure is never retried.
        assertTrue(isRetryableUploadFailure(MultipartUploaderError.UploadFailed(1, 503, "status 503")))
        assertFalse(isRetryableUploadFailure(MultipartUploaderError.UploadFailed(1, 403, "status 403")))
        assertTrue(isRetryableUploadFailure(MultipartUploaderError.UploadFailed(1, null, "transport: reset")))
        assertFalse(isRetryableUploadFailure(MultipartUploaderError.ReadFailed("gone")))
        assertTrue(isRetryableFailure(UploadState.Failed("x", true)))
        assertFalse(isRetryableFailure(UploadState.Failed("x", false)))
    }

    @Test
    fun sessionLossRestartsOnlyOnce() {
        // The session-loss marker travels in the error's details map under "code", not in its
        // message.
        val lost = TransportError.Api(ApiError(ApiErrorCode.conflict, "gone", mapOf("code" to "upload_session_lost")))
        assertTrue(shouldRestartAfterSessionLoss(false, lost))
        assertFalse(shouldRestartAfterSessionLoss(true, lost))
        // A NoSuchUpload message counts as session loss even under validation_failed, while a
        // conflict with any other message does not; a restart already made (first argument true)
        // blocks a second one.
        assertTrue(shouldRestartAfterSessionLoss(false, TransportError.Api(ApiError(ApiErrorCode.validation_failed, "S3 said NoSuchUpload"))))
        assertFalse(shouldRestartAfterSessionLoss(false, TransportError.Api(ApiError(ApiErrorCode.conflict, "other"))))
    }

    @Test
    fun failuresAreReportedWithTheirClassAndConnectivityDropsAreNot() {
        Sentry.init(SentryOptions()) { it.dsn = "https://key@sentry.invalid/1" }
        // The reporter is swapped for this test only; the finally block restores the default so
        // later tests are unaffected.
        ErrorReporting.reporter = NullErrorReporter(1)
        try {
            val request = UploadRequest("rec1", "t1", "/f.mp4", 10L, 1.0, "sum")
            val before = Sentry.getEvents().size
            reportUploadFailure("parts", request, TransportError.Network("connection reset"))
            reportUploadFailure("register", request, TransportError.Api(ApiError(ApiErrorCode.forbidden, "Agreement required v2")))
            // Neither a connection reset nor a forbidden agreement error adds an event.
            assertEquals(before, Sentry.getEvents().size)
            reportUploadFailure("parts", request, MultipartUploaderError.UploadFailed(2, 503, "status 503"), "srv1")
            reportUploadFailure("parts", request, TransportError.Network("Read timed out"))
            val events = Sentry.getEvents().drop(before)
            // Events keep call order: the part 503 is classed s3_503 and the read timeout
            // socket_timeout, and the first also carries the server recording id passed as the
            // fourth argument.
            assertEquals(listOf("s3_503", "socket_timeout"), events.map { it.getTag("failClass") })
            assertEquals("upload.parts", events[0].getTag("stage"))
            assertEquals("srv1", events[0].getTag("serverRecordingId"))
            assertEquals("503", events[0].getTag("http.status"))
        } finally {
            ErrorReporting.reporter = NullErrorReporter.INSTANCE
        }
    }
}
