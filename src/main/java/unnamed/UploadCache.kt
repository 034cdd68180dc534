package unnamed

import com.dravodor.motionex.upload.UploadProgressBus
import com.dravodor.motionex.upload.UploadState
import kotlinx.coroutines.flow.StateFlow

/** Upload states by recording id, as published on [UploadProgressBus]. */
object UploadCache {
    /** Holds null until the recording's first state is published. */
    @Suppress("UNCHECKED_CAST")
    fun observe(recordingId: String): StateFlow<Any> = UploadProgressBus.observeState(recordingId) as StateFlow<Any>

    fun publish(recordingId: String, state: UploadState) = UploadProgressBus.publish(recordingId, state)
}
