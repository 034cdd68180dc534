package unnamed

import kotlinx.coroutines.Job

/** A running upload job: its coroutine and the claim token it holds. */
class ActiveUploadJob(val job: Job, val token: UploadNotifier)
