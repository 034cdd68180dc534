package com.dravodor.motionex.upload

import kotlinx.coroutines.delay

/**
 * Uploader that performs no network I/O: each part completes after a short delay and reports
 * its bytes to the progress sink.
 */
class StubMultipartUploader : MultipartUploader {

    override suspend fun uploadPart(context: MultipartUploadContext): UploadedPart {
        delay(80)
        val plan = context.plan
        // The whole part length is reported in one call, so progress moves in part-sized steps.
        context.progressSink(plan.length.toLong())
        return UploadedPart(
            partNumber = plan.partNumber,
            etag = "\"stub-${plan.partNumber}-${plan.offset}\"",
        )
    }
}
