/*
 * Keeps recordings in a mutable map keyed by id and serves the same four methods as the live
 * recordings repository, each after a fixed 120 ms suspend. recording and appeal can add or
 * replace entries, so later calls to listRecordings include them. Sample timestamps come from
 * Instant.now() when the instance is built, so they are relative to that moment.
 */
package com.dravodor.motionex.tasks.model

import java.time.Instant
import kotlinx.coroutines.delay

/** In-memory recordings repository seeded with samples; each call waits briefly to mimic the network. */
class MockTasksRecordingsRepository {

    /**
     * Each key matches the id given as the summary's first argument. The time offsets are in
     * seconds: 86_400 is one day earlier, 82_800 is 23 hours earlier, and the rejected sample's
     * last value is 172_800 seconds, or 48 hours, ahead.
     */
    private val recordings = mutableMapOf(
        "rec_sample_reviewing" to RecordingSummary(
            "rec_sample_reviewing",
            "t_kitchen_cook_01",
            "Cooking dinner in the kitchen",
            RecordingStatus.reviewing,
        ),
        "rec_sample_approved" to RecordingSummary(
            "rec_sample_approved",
            "t_desk_work_02",
            "Desk work: sorting documents",
            RecordingStatus.settled,
            reviewResult = ReviewOutcome("approved", null, Instant.now().minusSeconds(86_400).toString(), null),
            settlement = SettlementInfo(Instant.now().minusSeconds(82_800).toString(), 1800, "le_1"),
        ),
        "rec_sample_rejected" to RecordingSummary(
            "rec_sample_rejected",
            "t_walk_urban_03",
            "Urban walk with phone navigation",
            RecordingStatus.rejected,
            reviewResult = ReviewOutcome(
                "rejected",
                "Bystander face visible for >5 seconds.",
                Instant.now().minusSeconds(7_200).toString(),
                Instant.now().plusSeconds(172_800).toString(),
            ),
        ),
        "rec_sample_partial" to RecordingSummary(
            "rec_sample_partial",
            "t_garage_repair_04",
            "Garage: changing a bike tyre",
            RecordingStatus.settled,
            reviewResult = ReviewOutcome("partial", null, Instant.now().minusSeconds(18_000).toString(), null),
            settlement = SettlementInfo(Instant.now().minusSeconds(14_400).toString(), 900, "le_2"),
        ),
    )

    suspend fun listRecordings(): List<RecordingSummary> {
        delay(120)
        // None of the samples pass createdAt, so their order depends on RecordingSummary's default
        // for that field. A new sorted list is returned on each call.
        return recordings.values.sortedByDescending { it.createdAt }
    }

    suspend fun recording(recordingId: String): RecordingSummary {
        delay(120)
        // Unknown ids get a placeholder that is kept for later lookups.
        return recordings.getOrPut(recordingId) {
            RecordingSummary(recordingId, "unknown", "Recent recording", RecordingStatus.reviewing)
        }
    }

    suspend fun appeal(recordingId: String, reason: String): RecordingSummary {
        delay(120)
        // An unknown id gets a rejected placeholder, which is then marked appealed and stored. So,
        // like recording(), this call adds the id to the map.
        val current = recordings[recordingId]
            ?: RecordingSummary(recordingId, "unknown", "Recent recording", RecordingStatus.rejected)
        // copy changes only the status and keeps the review result and settlement.
        val appealed = current.copy(status = RecordingStatus.appealed)
        recordings[recordingId] = appealed
        return appealed
    }

    suspend fun abandon(taskId: String) {
        // Only waits. No task or recording state changes.
        delay(120)
    }
}
