package unnamed

/** Upload progress shown in the notification: parts and bytes done out of their totals. */
data class UploadProgress(@JvmField val completed: Int, @JvmField val total: Int, @JvmField val bytesSent: Long, @JvmField val bytesTotal: Long) {
    companion object {
        @JvmField
        val INITIAL = UploadProgress(0, 0, 0L, 0L)
    }
}
