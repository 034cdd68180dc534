package androidx.datastore.core

import com.dravodor.motionex.MainActivity

/**
 * Runs a wrapped suspend block, or loads the access token from the activity's
 * token store, depending on [classId].
 */
class DataStoreWriteFileLockBlock(
    private val classId: Int,
    private val block: Any,
) {
    suspend operator fun invoke(): Any? {
        return when (classId) {
            0 -> {
                (block as suspend () -> Any?).invoke()
            }
            // classId 1 and the default branch behave identically; the result is null when the
            // token store loads nothing.
            1 -> {
                (block as MainActivity).tokenStore.load()?.accessToken
            }
            else -> {
                (block as MainActivity).tokenStore.load()?.accessToken
            }
        }
    }
}
