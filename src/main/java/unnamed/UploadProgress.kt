package unnamed

/** Upload progress shown in the notification: parts and bytes done out of their totals. */
data class UploadProgress(val completed: Int, val total: Int, val bytesSent: Long, val bytesTotal: Long) {
    companion object {
        @JvmField
        val INITIAL = UploadProgress(0, 0, 0L, 0L)
    }
}
