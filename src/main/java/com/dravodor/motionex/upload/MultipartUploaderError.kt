package com.dravodor.motionex.upload

/**
 * Typed errors for MultipartUploader including retry classification.
 */
sealed class MultipartUploaderError(message: String) : Exception(message) {
  /** File couldn't be read. */
  data class ReadFailed(val reason: String) : MultipartUploaderError("Read failed: $reason")

  /** Upload of a single part failed. */
  data class UploadFailed(
    val partNumber: Int,
    val httpStatus: Int?,
    val reason: String,
  ) : MultipartUploaderError("Part $partNumber upload failed: $reason")

  /**
   * Transient HTTP status codes that signal "try again later".
   */
  companion object {
    /**
     * Only 429 and the server or gateway failures 500, 502, 503 and 504 count as retryable; 501
     * and other 4xx statuses are excluded.
     */
    val RETRYABLE_HTTP_STATUSES: Set<Int> = setOf(429, 500, 502, 503, 504)
  }
}
