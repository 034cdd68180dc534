package unnamed

import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Startup reconciliation of the locally cached uploads against the server's
 * active task list.
 */
class ActiveTaskReconciler(
    val api: ActivePageFetcher,
    val store: ActiveUploadStore,
    val uploadSource: ActiveUploadSource,
    val uploadClient: RecordingUploadClient,
    val settings: AutoUploadSettings,
) {
    /**
     * Clears the cached upload of a local recording whose task the server no
     * longer lists. Nothing is cleared unless the cached entry still matches
     * [recording]. When its recording id is in [taskIds], the upload state is
     * looked up first and the entry is matched once more afterwards.
     */
    suspend fun clearReapedUpload(
        recording: LocalRecording,
        reapedAt: Long,
        taskIds: Set<String>,
    ) {
        val taskId = recording.task.id
        val entry = runCatching { store.getEntry(taskId) }.getOrNull()
        if (entry == null || !matchesRecording(entry, recording, reapedAt)) return

        val recordingId = entry.recordingId
        var registered: Registered? = null
        if (recordingId != null && recordingId in taskIds) {
            val state = try {
                uploadClient.lookup(recordingId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            // No answer, or an answer that does not allow clearing: keep the files.
            registered = when (state) {
                null, is UploadMissing, is UploadUnknown -> return
                is UploadPending -> null
                is Registered -> state
            }
            // The lookup suspends, so the entry may have changed or gone meanwhile; it must still
            // match before anything is cleared.
            val current = runCatching { store.getEntry(taskId) }.getOrNull()
            if (current == null || !matchesRecording(current, recording, reapedAt)) return
        }

        val finding = CompletionFlag()
        withContext(ExecutionContext) {
            // Clears the reaped upload; the flag records whether its files were kept.
            store.clearReapedUpload(taskId, entry, recordingId, registered, finding)
        }
        // Logging happens only when a Registered answer was received. A pending answer or a
        // skipped lookup logs nothing.
        if (registered != null && recordingId != null) {
            val serverRecordingId = registered.serverRecordingId
            val preserved = finding.preserved
            val fields = buildMap {
                put("taskId", taskId)
                put("recordingId", recordingId)
                put("serverRecordingId", serverRecordingId ?: "none")
                put("preserved", preserved.toString())
            }
            LoggerHolder.logger.logEvent("tasks", "active.reaped_upload_cleared", fields)
            if (preserved) {
                LoggerHolder.logger.logMetric(
                    "tasks.reaped_upload_preserved",
                    mapOf("registered" to (serverRecordingId != null).toString()),
                )
            } else {
                LoggerHolder.logger.reportError(
                    LoggedException("Cleared an upload the server had already reaped: $recordingId", 6),
                    fields + mapOf("flow" to "tasks", "stage" to "activeReconcile"),
                    listOf("reaped-upload-cleared"),
                )
            }
        }
    }

    /**
     * Fetches the active task list used for startup reconciliation.
     *
     * If the server rejects the status filter (a validation error or an HTTP
     * 400), the accepted tasks are fetched instead. Any other failure, or a
     * failure of that second read, yields [FetchFailed].
     */
    suspend fun fetchActiveTasks(): FetchResult {
        return try {
            ActiveFetched(
                api.fetchAll(UploadStatus.active),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Only these errors mean the server refused the status filter. All others fail the
            // fetch outright.
            val unfilterableRequest = when (t) {
                is ApiException -> t.error.code == ApiErrorCode.validation_failed
                is PlatformHttpException -> t.statusCode == 400
                else -> false
            }
            if (!unfilterableRequest) return FetchFailed
            val reason = t.message ?: t.javaClass.simpleName
            LoggerHolder.logger.logEvent(
                "tasks",
                "active.filter_unsupported_degrading_to_accepted",
                mapOf("error" to reason),
            )
            try {
                AcceptedFallback(api.fetchAll(UploadStatus.accepted))
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
                FetchFailed
            }
        }
    }

    suspend fun reconcileActive(): ReconcileResult {
        // If the store cannot be read, nothing is cached. Every listed task then counts as having
        // no local entry.
        val cached = runCatching { store.getEntries() }.getOrDefault(emptyList())
        // This is taken before the fetch, so it marks a time no later than the server's snapshot.
        // Each clear receives it as reapedAt.
        val activeReadStartedAt = System.currentTimeMillis()

        val fetch = fetchActiveTasks()
        val (tasks, trustedActiveSnapshot) = when (fetch) {
            is FetchFailed -> return ReconcileResult(cached, emptySet(), false)
            is AcceptedFallback -> fetch.tasks to false
            is ActiveFetched -> fetch.tasks to true
        }

        val cachedIds = cached.mapTo(HashSet()) { it.task.id }
        for (t in tasks) {
            if (t.id !in cachedIds) {
                // A task the server lists without a local entry; failures here are skipped.
                runCatching {
                    // A missing or unparsable createdAt falls back to the current time.
                    val orphanPlacement = t.createdAt
                        ?.let { createdAt -> runCatching { Instant.parse(createdAt).toEpochMilli() }.getOrNull() }
                        ?: System.currentTimeMillis()
                    withContext(Dispatchers.IO) { store.clearAll(t.id, orphanPlacement) }
                }
            }
        }

        // Only a list fetched with the active filter may clear entries missing from it.
        if (trustedActiveSnapshot) {
            val inFlight: Set<String>? = try {
                // A backend that is not an UploadBackend fails this cast. The failure is caught
                // below, and no entries are cleared.
                val probe = (uploadSource.backend as UploadBackend).inFlightProbe
                withContext(Dispatchers.IO) { probe.inFlightRecordingIds() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LoggerHolder.logger.logEvent(
                    "tasks",
                    "active.inflight_probe_failed_skipping_clear",
                    mapOf("error" to (e.message ?: e.javaClass.simpleName)),
                )
                null
            }
            // A null probe result means in-flight uploads are unknown, so no cached entry is
            // cleared on this pass.
            if (inFlight != null) {
                val activeIds = tasks.mapTo(HashSet()) { it.id }
                for (c in cached) {
                    if (c.task.id !in activeIds) {
                        // Only entries whose recording id is still in flight get the server lookup
                        // before clearing.
                        clearReapedUpload(c, activeReadStartedAt, inFlight)
                    }
                }
            }
        }

        // Only tasks in recording or uploaded status are protected.
        val protectedIds = tasks
            .filter { it.status == UploadStatus.recording || it.status == UploadStatus.uploaded }
            .mapTo(HashSet()) { it.id }
        // Entries are read again so that clears made above are reflected. A failed read returns
        // the earlier snapshot.
        val entries = runCatching { store.getEntries() }.getOrDefault(cached)
        return ReconcileResult(entries, protectedIds, trustedActiveSnapshot)
    }
}
