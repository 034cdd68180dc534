/*
 * Decides from the stored checkpoint whether a report is due, builds the request on the IO
 * dispatcher, sends it through api.report and then advances the checkpoint. The caller supplies
 * the checkpoint storage and the request builder as lambdas. A failed send becomes a breadcrumb
 * and is retried on a later call.
 */
package com.dravodor.motionex.appcore

import com.dravodor.motionex.api.ReportClientInfoRequest
import unnamed.ClientInfoApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads a [ReportClientInfoRequest] at most once a day, building it off the
 * main thread, persists the "last reported at" checkpoint, and records upload
 * failures as breadcrumbs instead of throwing.
 */
class ClientInfoReporter(
    val api: ClientInfoApi,
    val getLastReportedAt: () -> Number,
    val setLastReportedAt: (Long) -> Unit,
    val payload: () -> ReportClientInfoRequest,
) {
    suspend fun reportIfDue() {
        val now = System.currentTimeMillis()
        // A stored value of zero or less counts as never reported. For example, last = now minus
        // 3,600,000 gives a gap under 86,400,000, so the call returns early.
        val last = getLastReportedAt().toLong()
        // Skip if a report was already sent within the last 24 hours.
        if (last > 0 && now - last < 86_400_000L) return
        val request = withContext(Dispatchers.IO) { payload() }
        runCatching {
            api.report(request)
            // The checkpoint is written only after report returns without throwing, so a failure
            // leaves it unchanged.
            setLastReportedAt(now)
        }
            .onFailure {
                ErrorReporting.reporter
                    .breadcrumb("client-info", "report failed", mapOf("error" to (it.message ?: it.javaClass.simpleName)))
            }
    }
}
