package androidx.datastore.core

import com.dravodor.motionex.recording.Camera2Recorder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads the initial state for [impl], or runs the preview first-frame timeout
 * handling of [recorder], depending on [classId].
 */
class DataStoreReadDataAndUpdateCacheBlock(
    private val classId: Int,
    private val impl: DataStoreImpl<Any?>? = null,
    private val recorder: Camera2Recorder? = null,
    private val ab: AtomicBoolean? = null,
) {
    suspend operator fun invoke(): Any? {
        return when (classId) {
            0 -> {
                // A failed read becomes a ReadException carrying the coordinator's current version.
                val initState: State<Any?> = try {
                    impl!!.readDataOrHandleCorruption(true) as State<Any?>
                } catch (throwable: Throwable) {
                    ReadException(throwable, impl!!.coordinator.getVersion())
                }
                initState to true
            }
            else -> {
                // This branch requires both recorder and ab; a missing one throws
                // NullPointerException.
                recorder!!.onPreviewFirstFrameTimeout(ab!!)
                Unit
            }
        }
    }
}
