package com.dravodor.motionex.upload

/**
 * Bundled payload passed into `MultipartUploader.uploadPart`: the file to
 * read, the chunk plan, the presigned part URL and a [ProgressSink].
 *
 * The sink's `counter` (an `AtomicLong`) is bumped by the PUT body as bytes
 * stream.
 */
data class MultipartUploadContext(
    val filePath: String,
    val plan: ChunkPlan,
    val presigned: PresignedPart,
    val progressSink: ProgressSink,
)
