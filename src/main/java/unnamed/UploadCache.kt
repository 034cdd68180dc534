package unnamed

import com.dravodor.motionex.upload.UploadProgressBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** Upload states by recording id, as published on [UploadProgressBus]. */
object UploadCache {
    @Suppress("UNCHECKED_CAST")
    fun observe(recordingId: String): Flow<com.dravodor.motionex.upload.UploadState> =
        (UploadProgressBus.observeState(recordingId) as Flow<com.dravodor.motionex.upload.UploadState?>).filterNotNull()
}
