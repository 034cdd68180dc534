package com.dravodor.motionex.upload

import com.dravodor.motionex.appcore.ErrorReporting
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Multipart uploader using OkHttp. Streams the part bytes from disk (never
 * whole-file buffered) and reads the ETag per part.
 *
 * Retry policy:
 *  - Up to RETRY_ATTEMPTS total tries per part (1 initial + 3 retries).
 *  - Backoff: 500ms, 1s, 2s, capped at 8s, with a random delay between half
 *    the backoff and the full backoff.
 *  - Retried only on transport failures and on statuses listed in
 *    [MultipartUploaderError.RETRYABLE_HTTP_STATUSES]; anything else is
 *    rethrown immediately.
 */
class LiveMultipartUploader(client: OkHttpClient) : MultipartUploader {

    /**
     * Dedicated `http` client derived from the caller's, with upload
     * timeouts. OkHttp's default callTimeout is 0 (= unbounded), which a
     * stalled connection would never trip.
     */
    private val http: OkHttpClient = client.newBuilder()
        // Bounds the gap between body writes so a dead link is detected;
        // callTimeout remains the wall clock for the whole part.
        .callTimeout(300, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(90, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Each attempt calls putPartOnce again, which reopens the file and streams the whole part from
     * its offset.
     */
    override suspend fun uploadPart(context: MultipartUploadContext): UploadedPart = withContext(Dispatchers.IO) {
        var lastErr: MultipartUploaderError.UploadFailed? = null
        for (attempt in 0 until RETRY_ATTEMPTS) {
            try {
                return@withContext putPartOnce(context)
            } catch (e: MultipartUploaderError.UploadFailed) {
                lastErr = e
                if (!isTransient(e.reason, e.httpStatus)) throw e
                // The final failed attempt breaks without sleeping, so no delay comes before the
                // last error is thrown.
                if (attempt + 1 >= RETRY_ATTEMPTS) break
                // Delays before attempts 2–4 are 500, 1000 and 2000 ms, so with four attempts the
                // 8000 ms cap is never reached.
                val doubled = INITIAL_BACKOFF_MS * (1L shl attempt)
                val base = minOf(doubled, MAX_BACKOFF_MS)
                val half = base / 2
                // nextLong(half + 1) yields 0..half; for base 1000 this gives 500..1000 ms.
                val backoffMs = Random.nextLong(half + 1) + half // [base/2, base]
                ErrorReporting.reporter.breadcrumb(
                    "upload", "part.retry",
                    mapOf(
                        "partNumber" to context.plan.partNumber.toString(),
                        "attempt" to (attempt + 1).toString(),
                        "reason" to e.reason,
                        "backoffMs" to backoffMs.toString(),
                    ),
                )
                delay(backoffMs)
            }
        }
        // lastErr is set in every catch, so the error() branch runs only if RETRY_ATTEMPTS were 0.
        throw lastErr ?: error("uploadPart exhausted without an error")
    }

    private fun isTransient(reason: String, httpStatus: Int?): Boolean {
        // A null status means no usable response. Only the "transport:" prefix from putPartOnce
        // marks that as retryable, so a missing ETag is thrown at once.
        if (httpStatus == null) return reason.startsWith("transport:")
        return MultipartUploaderError.RETRYABLE_HTTP_STATUSES.contains(httpStatus)
    }

    private fun putPartOnce(context: MultipartUploadContext): UploadedPart {
        var written = 0L
        val body = object : RequestBody() {
            override fun contentType(): MediaType = OCTET_STREAM
            // Must equal the bytes writeTo emits, which the loop enforces by failing on a short
            // file.
            override fun contentLength(): Long = context.plan.length.toLong()
            override fun writeTo(sink: BufferedSink) {
                // RandomAccessFile streams from disk; we read [offset,
                // offset+length] in 64 KiB chunks. OkHttp drives this
                // synchronously on the calling thread, which uploadPart
                // keeps on Dispatchers.IO.
                context.progressSink.counter.addAndGet(-written)
                written = 0L
                RandomAccessFile(context.filePath, "r").use { raf ->
                    val totalLength = context.plan.length
                    val offset = context.plan.offset
                    raf.seek(offset)
                    val buffer = ByteArray(64 * 1024)
                    var remaining = totalLength
                    while (remaining > 0) {
                        val chunk = minOf(buffer.size, remaining)
                        val read = raf.read(buffer, 0, chunk.toInt())
                        // A file ending before offset + length fails here instead of sending fewer
                        // bytes than contentLength promised.
                        if (read <= 0) {
                            throw MultipartUploaderError.ReadFailed(
                                "expected $totalLength bytes at offset $offset, missing $remaining",
                            )
                        }
                        sink.write(buffer, 0, read)
                        // Progress counts bytes as they are written; a failed attempt takes its
                        // bytes back off the counter.
                        context.progressSink.counter.addAndGet(read.toLong())
                        written += read
                        remaining -= read
                    }
                }
            }
        }
        val request = Request.Builder()
            .url(context.presigned.url)
            .method("PUT", body)
            .build()
        val response = try {
            http.newCall(request).execute()
        } catch (e: IOException) {
            context.progressSink.counter.addAndGet(-written)
            throw MultipartUploaderError.UploadFailed(
                context.plan.partNumber,
                null,
                "transport: ${e.message ?: "io error"}",
            )
        }
        // use closes the response on success and on every throw below.
        return response.use {
            val code = it.code
            if (!it.isSuccessful) {
                context.progressSink.counter.addAndGet(-written)
                throw MultipartUploaderError.UploadFailed(
                    context.plan.partNumber,
                    code,
                    "status $code",
                )
            }
            val etag = it.header("ETag") ?: it.header("etag")
            if (etag == null) {
                context.progressSink.counter.addAndGet(-written)
                throw MultipartUploaderError.UploadFailed(
                    context.plan.partNumber,
                    null,
                    "missing ETag header",
                )
            }
            // Surrounding quotes are stripped, so "abc" becomes abc. A lone quote stays as it is
            // because its length is under 2.
            UploadedPart(
                partNumber = context.plan.partNumber,
                etag = etag.trim().let { trimmed ->
                    if (trimmed.length >= 2 &&
                        trimmed.first() == '"' &&
                        trimmed.last() == '"'
                    ) {
                        trimmed.substring(1, trimmed.length - 1)
                    } else {
                        trimmed
                    }
                },
            )
        }
    }

    companion object {
        private val OCTET_STREAM = "application/octet-stream".toMediaType()
        private const val RETRY_ATTEMPTS = 4
        private const val INITIAL_BACKOFF_MS = 500L
        private const val MAX_BACKOFF_MS = 8000L
    }
}
