package unnamed

/** The recording a scheduled upload job carries in its extras. */
data class UploadState(
    val taskId: String,
    val recordingId: String,
    val filePath: String,
    val sizeBytes: Long,
    val durationSeconds: Double,
    val checksum: String,
    val captureMetadataJson: String?,
)
