package com.dravodor.motionex.upload

/**
 * Why a file cannot be cut into multipart parts.
 */
sealed class ChunkPlannerError(message: String) : Exception(message) {
    /**
     * Single shared error for a zero-byte file. Every instance compares equal and has the same hash,
     * so test with equals or against INSTANCE.
     */
    object FileEmpty : ChunkPlannerError("File is empty") {
        override fun equals(other: Any?): Boolean = other is FileEmpty
        override fun hashCode(): Int = 686388622
        override fun toString(): String = "FileEmpty"
    }

    /**
     * Carries the rejected part size. The message names the 5 MiB floor, which is 5,242,880 bytes.
     * Equality and hash depend only on partSize.
     */
    data class PartSizeTooSmall(val partSize: Int) :
        ChunkPlannerError("Part size $partSize is below S3 minimum (5 MiB)")

    /**
     * Carries the part count a plan would have produced. The message cites a 10000-part ceiling; for
     * example, a 60 GiB file cut into 5 MiB parts needs 12,288 parts.
     */
    data class TooManyParts(val total: Int) :
        ChunkPlannerError("Plan would emit $total parts; S3 max is 10000")
}
