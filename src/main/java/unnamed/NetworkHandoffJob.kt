package unnamed

import com.dravodor.motionex.upload.UploadForegroundService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The foreground service's watcher (its launch block): while an upload waits for its network, the
 * requirements are checked again every second, so a wait of 5 s hands the upload to the scheduled job.
 */
class NetworkHandoffJob(
    private val service: UploadForegroundService,
    completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { watch() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun watch() {
        while (service.activeUploads.values.any { it.handoff.waitSince != null }) {
            delay(1000)
            service.handleNetworkChanges()
        }
    }
}
