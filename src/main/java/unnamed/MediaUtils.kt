/*
 * Gathers media, layout and upload helpers behind one class whose integer kind decides how an
 * instance prints itself and which executor its dispatcher uses. createAudioTrack reads track
 * settings from a BufferState and picks builder or constructor by API level. traceSuspend wraps a
 * suspend block in a Perf span that is finished, cancelled or marked failed. The companion holds
 * alignment and kind constants plus upload-session helpers that share a 15-second expiry margin:
 * isExpired gates selectAvailableIds, and splitIntoChunks checks that the session's parts match
 * the file length before laying out offsets.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioTrack
import android.media.MediaMetadataRetriever
import android.os.Build
import java.io.File
import java.time.Instant
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Only toString and createDispatcher read kind; density, layout direction and the unspecified size
 * are the same for every instance.
 */
class MediaUtils(@JvmField val kind: Int) : DependencyProvider, Layout, DensityScope {
    // Both packed float halves are NaN, marking the size as unspecified.
    override fun unspecifiedSize(): Long = 9205357640488583168L

    override val density: Density
        get() = UNIT_SCALE

    override val layoutDirection: LayoutDirection
        get() = LayoutDirection.Ltr

    /**
     * Kind 16 prints as an empty pair of braces; every other kind uses the inherited toString.
     */
    override fun toString(): String {
        if (kind != 16) {
            return super.toString()
        }
        return "{}"
    }

    /**
     * Kinds pair up by executor: 18 and 19 get the BackgroundExecutor-qualified one, 20 and 21 the
     * LightweightExecutor one, and 22 and 23 the BlockingExecutor one. Any other kind, 16
     * included, falls back to UiExecutor, and the chosen executor is wrapped in
     * CoroutineDispatcherAdapter.
     */
    override fun createDispatcher(container: DependencyContainer): Any {
        val executor = when (kind) {
            18, 19 -> container.get(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java))
            20, 21 -> container.get(QualifiedKey(LightweightExecutor::class.java, Executor::class.java))
            22, 23 -> container.get(QualifiedKey(BlockingExecutor::class.java, Executor::class.java))
            else -> container.get(QualifiedKey(UiExecutor::class.java, Executor::class.java))
        }
        return CoroutineDispatcherAdapter(executor)
    }

    /**
     * BufferState fields are reused under other names: isReady is the watch flag, retries the
     * encoding, count the channel count, width the sample rate, height the buffer size in bytes
     * and isFinished the offload flag.
     */
    fun createAudioTrack(
        format: BufferState,
        audioAttributes: AudioProfile,
        audioSessionId: Int
    ): AudioTrack {
        val isWatch = format.isReady
        val encoding = format.retries
        val channelCount = format.count
        val sampleRate = format.width

        // API 23 and up use AudioTrack.Builder; older levels use the constructor with the same
        // attributes, format, streaming mode, buffer size and session id.
        if (SdkInfo.level >= Build.VERSION_CODES.M) {
            val audioFormat = SdkInfo.buildFormat(sampleRate, channelCount, encoding)

            val supportAttrs = MediaUtils.buildAudioAttributes(audioAttributes, isWatch)

            val builder = AudioTrack.Builder()
                .setAudioAttributes(supportAttrs)
                .setAudioFormat(audioFormat)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(format.height)
                .setSessionId(audioSessionId)

            // setOffloadedPlayback exists only from API 29, so on levels 23 to 28 the offload flag
            // is ignored.
            if (SdkInfo.level >= 29) {
                val offloadEnabled = format.isFinished
                builder.setOffloadedPlayback(offloadEnabled)
            }

            return builder.build()
        } else {
            val compatibleAttrs = MediaUtils.buildAudioAttributes(audioAttributes, isWatch)
            val audioFormat = SdkInfo.buildFormat(sampleRate, channelCount, encoding)

            val audioTrack = AudioTrack(
                compatibleAttrs,
                audioFormat,
                format.height,
                AudioTrack.MODE_STREAM,
                audioSessionId
            )
            return audioTrack
        }
    }

    suspend fun measureRequest(list: List<UploadItem>, block: suspend () -> Any?): Any? {
        // The same extras feed both success and failure reporting, and the block's result is never
        // inspected. For three items of 100, 200 and 300 bytes they hold Perf.count(3) and
        // Perf.size(600).
        val map = mapOf(
            "perf.count" to Perf.count(list.size),
            "perf.size" to Perf.size(list.sumOf { it.sizeBytes }),
        )
        return traceSuspend(PerfStage.SupportTicketSubmit, { map }, extras = map, block = block)
    }

    suspend fun <T> traceSuspend(
        stage: PerfStage,
        resultExtras: (T) -> Map<String, String>,
        extras: Map<String, String>,
        block: suspend () -> T,
    ): T {
        val span = Perf.start(stage)
        // Cancellation is caught before Throwable, so a cancelled block cancels the span instead
        // of recording a failure; every path rethrows the original exception.
        try {
            val result = block()
            span.finish(true, resultExtras(result))
            return result
        } catch (exception: CancellationException) {
            span.cancel()
            throw exception
        } catch (exception: Throwable) {
            val failure = Perf.describeFailure(exception)
            // Failure extras are the caller's extras plus perf.failure, which overwrites any
            // perf.failure key already present.
            span.finish(false, extras + ("perf.failure" to failure))
            throw exception
        }
    }

    /**
     * Alignment coordinates run from -1 to 1, first horizontal then vertical as the names pair
     * them, so TOP_START is (-1, -1) and BOTTOM_END is (1, 1); the one-axis alignments use the
     * same scale.
     */
    companion object {
        @JvmField
        val TOP_START: Alignment = Alignment(-1.0f, -1.0f)
        @JvmField
        val TOP_CENTER: Alignment = Alignment(0.0f, -1.0f)
        @JvmField
        val TOP_END: Alignment = Alignment(1.0f, -1.0f)
        @JvmField
        val CENTER_START: Alignment = Alignment(-1.0f, 0.0f)
        @JvmField
        val CENTER: Alignment = Alignment(0.0f, 0.0f)
        @JvmField
        val CENTER_END: Alignment = Alignment(1.0f, 0.0f)
        @JvmField
        val BOTTOM_START: Alignment = Alignment(-1.0f, 1.0f)
        @JvmField
        val BOTTOM_CENTER: Alignment = Alignment(0.0f, 1.0f)
        @JvmField
        val BOTTOM_END: Alignment = Alignment(1.0f, 1.0f)

        @JvmField
        val HORIZONTAL_START: HorizontalAlignment = HorizontalAlignment(-1.0f)
        @JvmField
        val HORIZONTAL_CENTER: HorizontalAlignment = HorizontalAlignment(0.0f)
        @JvmField
        val HORIZONTAL_END: HorizontalAlignment = HorizontalAlignment(1.0f)
        @JvmField
        val VERTICAL_TOP: VerticalAlignment = VerticalAlignment(-1.0f)
        @JvmField
        val VERTICAL_CENTER: VerticalAlignment = VerticalAlignment(0.0f)
        @JvmField
        val VERTICAL_BOTTOM: VerticalAlignment = VerticalAlignment(1.0f)

        /**
         * Shared instances for each kind; KIND_28A and KIND_28B are separate objects that both
         * carry kind 28.
         */
        @JvmField
        val KIND_2: MediaUtils = MediaUtils(2)
        @JvmField
        val KIND_3: MediaUtils = MediaUtils(3)
        @JvmField
        val KIND_4: MediaUtils = MediaUtils(4)
        @JvmField
        val KIND_5: MediaUtils = MediaUtils(5)
        @JvmField
        val KIND_6: MediaUtils = MediaUtils(6)
        @JvmField
        val KIND_7: MediaUtils = MediaUtils(7)
        @JvmField
        val KIND_8: MediaUtils = MediaUtils(8)
        @JvmField
        val KIND_9: MediaUtils = MediaUtils(9)
        @JvmField
        val KIND_10: MediaUtils = MediaUtils(10)
        @JvmField
        val KIND_11: MediaUtils = MediaUtils(11)
        @JvmField
        val KIND_12: MediaUtils = MediaUtils(12)
        @JvmField
        val KIND_13: MediaUtils = MediaUtils(13)
        @JvmField
        val KIND_14: MediaUtils = MediaUtils(14)
        @JvmField
        val KIND_15: MediaUtils = MediaUtils(15)
        @JvmField
        val UNIT_SCALE: Scale = Scale(1.0f, 1.0f)
        @JvmField
        val KIND_16: MediaUtils = MediaUtils(16)
        @JvmField
        val KIND_17: MediaUtils = MediaUtils(17)
        @JvmField
        val KIND_18: MediaUtils = MediaUtils(18)
        @JvmField
        val KIND_19: MediaUtils = MediaUtils(19)
        @JvmField
        val KIND_20: MediaUtils = MediaUtils(20)
        @JvmField
        val KIND_21: MediaUtils = MediaUtils(21)
        @JvmField
        val KIND_22: MediaUtils = MediaUtils(22)
        @JvmField
        val KIND_23: MediaUtils = MediaUtils(23)
        @JvmField
        val KIND_24: MediaUtils = MediaUtils(24)
        @JvmField
        val KIND_25: MediaUtils = MediaUtils(25)
        @JvmField
        val KIND_27: MediaUtils = MediaUtils(27)
        @JvmField
        val KIND_28A: MediaUtils = MediaUtils(28)
        @JvmField
        val KIND_28B: MediaUtils = MediaUtils(28)
        @JvmField
        val KIND_29: MediaUtils = MediaUtils(29)

        // Duration in milliseconds; 0 when the file is missing, empty or cannot be read.
        @JvmStatic
        fun mediaDurationMs(file: File): Long {
            var duration = 0L
            // Non-files and zero-length files skip the retriever entirely and report 0.
            if (file.isFile && file.length() > 0L) {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(file.absolutePath)
                    val value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    if (value != null) {
                        val parsed = value.toLongOrNull()
                        // Missing, non-numeric or negative metadata leaves the duration at 0, as
                        // does any exception thrown while reading.
                        if (parsed != null && parsed >= 0L) {
                            duration = parsed
                        }
                    }
                } catch (e: Throwable) {
                }
                // Release runs in its own try after the read, so it happens even when reading
                // failed and its own errors are swallowed.
                try {
                    retriever.release()
                } catch (e: Throwable) {
                }
            }
            return duration
        }

        private fun buildAudioAttributes(
            audioAttributes: AudioProfile,
            isWatch: Boolean,
        ): AudioAttributes {
            // Non-watch tracks take the platform attributes from the given profile; watch tracks
            // ignore the profile and get fixed content type, flags and usage.
            if (!isWatch) {
                val coreAttrs = audioAttributes.attributes().platformAttributes as AudioAttributes
                return coreAttrs
            } else {
                val builder = AudioAttributes.Builder()
                val watchAttrs = builder.setContentType(3)
                    .setFlags(16)
                    .setUsage(1)
                    .build()
                return watchAttrs
            }
        }

        /**
         * Any string that Instant.parse rejects becomes null, which both expiry checks treat as
         * already expired.
         */
        private fun parseInstant(value: String): Instant? =
            runCatching { Instant.parse(value) }.getOrNull()

        @JvmStatic
        fun selectAvailableIds(
            parts: List<HelpCenterCompletedAttachmentPart>,
            ur: AttachmentUploadSession,
            clockSkewDetected: Boolean,
            now: Instant,
        ): Set<Int> {
            if (isExpired(ur, clockSkewDetected, now)) {
                return emptySet()
            }

            // Parts must stay valid at least 15 seconds past now, so one expiring 10 seconds from
            // now is left out.
            val guardedNow = now.plusSeconds(15L)

            val remotePartNumbers = ur.parts
                .mapNotNull { part ->
                    val expiry = parseInstant(part.expiresAt)
                    part.partNumber.takeIf { expiry != null && expiry.isAfter(guardedNow) }
                }
                .toSet()

            val knownPartNumbers = parts
                .map { it.partNumber }
                .toSet()

            // Only part numbers that the session lists and that are also present locally are
            // returned; duplicates collapse in the sets.
            return knownPartNumbers.intersect(remotePartNumbers)
        }

        fun isExpired(
            ur: AttachmentUploadSession?,
            clockSkewDetected: Boolean,
            now: Instant
        ): Boolean {
            // Clock skew or a missing session counts as expired without any expiry being parsed.
            if (clockSkewDetected || ur == null) {
                return true
            }

            val guardedNow = now.plusSeconds(15L)
            val sessionExpiry = parseInstant(ur.expiresAt)
            if (sessionExpiry == null || !sessionExpiry.isAfter(guardedNow)) {
                return true
            }

            val parts = ur.parts
            // A session with a valid expiry and no parts is not expired. Otherwise a single part
            // with an unparseable expiry, or one expiring within 15 seconds, expires the whole
            // session.
            if (parts.isEmpty()) {
                return false
            }

            return parts.any { part ->
                val ulrExpiry = parseInstant(part.expiresAt)
                ulrExpiry == null || !ulrExpiry.isAfter(guardedNow)
            }
        }

        @JvmStatic
        fun splitIntoChunks(length: Long, ur: AttachmentUploadSession): ArrayList<UploadChunk?> {
            val chunkSize = ur.chunkSize
            // Chunk size must lie between 1 and Int.MAX_VALUE so each chunk's byte count fits the
            // Int expectedSize.
            if (chunkSize <= 0 || chunkSize > kotlin.Int.MAX_VALUE.toLong()) {
                throw InvalidChunkSizeException
            }

            // Adding chunkSize - 1 makes the division round up: length 10 with chunk size 4 gives
            // 13 / 4 = 3 chunks, which partCount must equal. A non-positive length is rejected
            // with the same exception.
            val length2 = length + chunkSize - 1
            val total = (length2 / chunkSize).toInt()
            if (length <= 0 || ur.partCount != total) {
                throw InvalidChunkCountException
            }

            // After sorting, part numbers must run 1, 2, ... total with no gaps or repeats;
            // numbers 1, 2, 4 fail at index 2.
            val parts = ur.parts.sortedBy { it.partNumber }
            if (parts.size != total) {
                throw ChunkMismatchException
            }

            for ((index, part) in parts.withIndex()) {
                if (part.partNumber != index + 1) {
                    throw ChunkMismatchException
                }
            }

            return ArrayList<UploadChunk?>(parts.size).apply {
                parts.forEachIndexed { index, part ->
                    val offset = index * chunkSize
                    // Offsets step by chunkSize and only the last chunk is shorter: length 10 with
                    // chunk size 4 gives offsets 0, 4 and 8 and sizes 4, 4 and 2.
                    val expectedSize = minOf(chunkSize, length - offset).toInt()
                    add(
                        UploadChunk(
                            part = part,
                            offset = offset,
                            expectedSize = expectedSize,
                        )
                    )
                }
            }
        }

        // Maximum encoded rate, in bytes per second, for an audio encoding constant.
        @JvmStatic
        fun bitrateForCode(code: Int): Int = when (code) {
            14 -> 3_062_500
            5 -> 80_000
            6 -> 768_000
            7 -> 192_000
            8 -> 2_250_000
            9 -> 40_000
            10 -> 100_000
            11 -> 16_000
            12 -> 7_000
            18 -> 768_000
            15 -> 8_000
            16 -> 256_000
            17 -> 336_000
            20 -> 63_750
            30 -> 2_250_000
            else -> {
                Assertions.fail()
                0
            }
        }
    }
}
