/*
 * Gives callers one set of suspending recording and task operations. Each operation either goes to
 * a remote API through ApiClient or works against an in-memory map of sample recordings, and which
 * one is fixed by the public constructor used. Every method checks usingFixture first. The fixture
 * branch waits briefly and then reads or changes the shared map, so an appeal or lookup made
 * earlier shows up in later listRecordings and getRecording calls. The remote branch builds an
 * ApiRequest from a path, an optional query or JSON body, and a serializer for the reply.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString

/**
 * The private constructor keeps the fields paired: fixture mode has a map and no client, and
 * remote mode has a client and no map. That pairing is what makes the !! in each branch hold.
 */
internal class RecordingRepository private constructor(
    private val usingFixture: Boolean,
    private val apiClient: ApiClient?,
    private val fixtures: MutableMap<String, Recording>?
) {

    constructor(apiClient: ApiClient) : this(false, apiClient, null)

    /**
     * Every timestamp here is computed from Instant.now() when the repository is built. The sample
     * ages, such as an upload 19,800 seconds (5.5 hours) earlier, are fixed from that moment and
     * do not move as time passes. The appealable_until values lie in the future at that point.
     */
    constructor() : this(
        usingFixture = true,
        null, mutableMapOf(
            // Reviewing: task accepted and clip uploaded.
            "rec_sample_reviewing" to Recording(
                "rec_sample_reviewing",
                "t_kitchen_cook_01",
                "Cooking dinner in the kitchen",
                Mode.reviewing,
                accepted_at = Instant.now().minusSeconds(6 * 3_600L).toString(),
                uploaded_at = Instant.now().minusSeconds(19_800L).toString()
            ),
            // Approved outright.
            "rec_sample_approved" to Recording(
                "rec_sample_approved",
                "t_desk_work_02",
                "Desk work: sorting documents",
                Mode.settled,
                review = Review(
                    "approved",
                    notes = null,
                    reviewed_at = Instant.now().minusSeconds(24 * 3_600L).toString()
                ),
                charge = Charge(
                    charged_at = Instant.now().minusSeconds(23 * 3_600L).toString(),
                    total_tokens = 1_800,
                    ledger_entry_id = "le_1"
                ),
                appeal_pending_since = Instant.now().minusSeconds(30 * 3_600L).toString(),
                appeal_status = "refunded"
            ),
            // Appeal in flight.
            "rec_sample_appealed" to Recording(
                "rec_sample_appealed",
                "t_market_shop_05",
                "Grocery shopping at the market",
                Mode.appealed,
                review = Review(
                    "rejected",
                    notes = "Camera pointed at the ground for most of the clip.",
                    reviewed_at = Instant.now().minusSeconds(9 * 3_600L).toString(),
                    appealable_until = Instant.now().plusSeconds(24 * 3_600L).toString()
                ),
                appeal_pending_since = Instant.now().minusSeconds(6 * 3_600L).toString(),
                appeal_status = "charged"
            ),
            // Appeal lost on re-review: rejection stands.
            "rec_sample_appeal_lost" to Recording(
                "rec_sample_appeal_lost",
                "t_commute_bus_06",
                "Bus commute across town",
                Mode.rejected,
                review = Review(
                    "rejected",
                    notes = "Re-review confirmed: the clip is too short to use.",
                    reviewed_at = Instant.now().minusSeconds(3 * 3_600L).toString(),
                    appealable_until = Instant.now().plusSeconds(12 * 3_600L).toString()
                ),
                appeal_pending_since = Instant.now().minusSeconds(20 * 3_600L).toString(),
                appeal_status = "forfeited"
            ),
            // Rejected recording: not charged, appealable.
            "rec_sample_rejected" to Recording(
                "rec_sample_rejected",
                "t_walk_urban_03",
                "Urban walk with phone navigation",
                Mode.rejected,
                review = Review(
                    "rejected",
                    notes = "Bystander face visible for >5 seconds.",
                    reviewed_at = Instant.now().minusSeconds(2 * 3_600L).toString(),
                    appealable_until = Instant.now().plusSeconds(48 * 3_600L).toString(),
                    blur_regions = 3
                )
            ),
            // Partial completion.
            "rec_sample_partial" to Recording(
                "rec_sample_partial",
                "t_garage_repair_04",
                "Garage: changing a bike tyre",
                Mode.settled,
                review = Review(
                    "partial",
                    notes = null,
                    reviewed_at = Instant.now().minusSeconds(5 * 3_600L).toString(),
                    usedSeconds = 1_800,
                    blur_regions = 2
                ),
                charge = Charge(
                    charged_at = Instant.now().minusSeconds(4 * 3_600L).toString(),
                    total_tokens = 900,
                    ledger_entry_id = "le_2"
                )
            ),
            // Approved and settled.
            "rec_sample_scored" to Recording(
                "rec_sample_scored",
                "t_kitchen_cook_01",
                "Cooking dinner in the kitchen",
                Mode.settled,
                review = Review(
                    "approved",
                    notes = "Task requirements not met: both hands stay in frame while you chop and stir.",
                    reviewed_at = Instant.now().minusSeconds(9_000L).toString(),
                    usedSeconds = 2_500
                ),
                charge = Charge(
                    charged_at = Instant.now().minusSeconds(2 * 3_600L).toString(),
                    total_tokens = 2_000,
                    ledger_entry_id = "le_3"
                )
            )
        )
    )

    suspend fun abandonTask(taskId: String) {
        if (usingFixture) {
            // A short delay stands in for the remote call.
            delay(120)
            return
        }
        // The reply is not used; EmptyResponse gives the client a serializer for an answer without
        // a body.
        apiClient!!.executeAsync(
            ApiRequest(
                method = HttpMethod.POST,
                path = "/v1/tasks/$taskId/abandon",
                serializer = EmptyResponse.serializer()
            )
        )
    }

    suspend fun appealRecording(recordingId: String, body: String): Recording? {
        if (usingFixture) {
            delay(120)
            // An unknown id gets a rejected record built on the spot, so the appeal still succeeds
            // and the new entry is stored.
            val current = fixtures!![recordingId] ?: Recording(
                recordingId,
                "unknown",
                "Recent recording",
                Mode.rejected
            )
            // An existing appeal_pending_since is kept, otherwise the current time is used.
            // 0.takeIf { it > 0 } gives null, so appeal_fee_tokens ends up null, and appeal_status
            // is cleared.
            val updated = current.copy(
                status = Mode.appealed,
                appeal_pending_since = current.appeal_pending_since ?: Instant.now().toString(),
                appeal_fee_tokens = 0.takeIf { it > 0 },
                appeal_status = null
            )
            // Writing back makes the appealed state visible to later getRecording and
            // listRecordings calls.
            fixtures[recordingId] = updated
            return updated
        }
        // The appeal text is wrapped in Body and encoded with JSON_CODEC, and the server's updated
        // Recording is returned.
        return apiClient!!.executeAsync(
            ApiRequest(
                method = HttpMethod.POST,
                path = "/v1/recordings/$recordingId/appeal",
                bodyJson = JSON_CODEC.encodeToString(Body(body)),
                serializer = Recording.serializer()
            )
        )
    }

    suspend fun fetchFeedbackScreenshots(recordingId: String): ScreenshotList? =
        if (usingFixture) {
            delay(120)
            // The number of screenshots equals the recording's blur_regions; an unknown id or a
            // review without that value gives zero and an empty list.
            val count = fixtures!![recordingId]?.review?.blur_regions ?: 0
            // Times step by 42.5 seconds from 7.0: rec_sample_rejected with 3 regions yields 7.0,
            // 49.5 and 92.0, and only the first item carries a label. The list expires one hour
            // after the call.
            ScreenshotList(
                items = (0 until count).map { index ->
                    ScreenshotItem(
                        url = "https://media.example/review-feedback/$recordingId/$index.jpg",
                        at_seconds = 7.0 + index * 42.5,
                        label = if (index == 0) "faces_visible" else null
                    )
                },
                expires_at = Instant.now().plusSeconds(3_600L).toString()
            )
        } else {
            apiClient!!.executeAsync(
                ApiRequest(
                    method = HttpMethod.GET,
                    path = "/v1/recordings/$recordingId/feedback-screenshots",
                    serializer = ScreenshotList.serializer()
                )
            )
        }

    suspend fun listRecordings(): List<Recording> =
        if (usingFixture) {
            delay(120)
            // sortedBy places null keys first, so any entry whose uploaded_at is null comes before
            // the dated ones.
            fixtures!!.values.sortedBy { it.uploaded_at }
        } else {
            // status is a fixed null, so the status parameter below is never added and recordings
            // of every status are requested.
            val status: Mode? = null
            val recordings = ArrayList<Recording>()
            var cursor: String? = null
            // At most 50 requests of up to 100 items each, which caps the result at 5,000
            // recordings even if the server keeps returning cursors.
            val maxPages = 50
            for (pageIndex in 0 until maxPages) {
                val query = buildMap {
                    put("limit", "100")
                    if (status != null) {
                        put("status", status.name)
                    }
                    // The first request carries no cursor; each later one passes the cursor
                    // returned with the previous page.
                    cursor?.let { put("cursor", it) }
                }
                val page = apiClient!!.executeAsync(
                    ApiRequest(
                        method = HttpMethod.GET,
                        path = "/v1/recordings",
                        query = query,
                        serializer = RecordingPage.serializer()
                    )
                )
                recordings += page.items
                // Comparing next with the cursor just sent catches a server that repeats its
                // cursor, which would otherwise re-fetch the same page until maxPages runs out.
                val next = page.next_cursor
                // Stop when the server gives no new cursor.
                if (next == null || next == cursor) break
                cursor = next
            }
            recordings
        }

    /**
     * updatedSince is passed through unchanged as a query value. In fixture mode the result is
     * always an empty list, whatever the map holds.
     */
    suspend fun syncRecordings(updatedSince: String): List<Recording> =
        if (usingFixture) {
            delay(120)
            emptyList()
        } else {
            val recordings = ArrayList<Recording>()
            var cursor: String? = null
            // Same loop as listRecordings but with pages of 200, so one sync returns at most
            // 10,000 recordings.
            val maxPages = 50
            for (pageIndex in 0 until maxPages) {
                val query = buildMap {
                    put("updatedSince", updatedSince)
                    put("limit", "200")
                    cursor?.let { put("cursor", it) }
                }
                val page = apiClient!!.executeAsync(
                    ApiRequest(
                        method = HttpMethod.GET,
                        path = "/v1/recordings",
                        query = query,
                        serializer = RecordingPage.serializer()
                    )
                )
                recordings += page.items
                val next = page.next_cursor
                // Stop when the server gives no new cursor.
                if (next == null || next == cursor) break
                cursor = next
            }
            recordings
        }

    suspend fun getRecording(recordingId: String): Recording? =
        if (usingFixture) {
            delay(120)
            // getOrPut stores a reviewing record for an unknown id, so a single lookup adds that
            // id to later listRecordings results.
            fixtures!!.getOrPut(recordingId) {
                Recording(
                    recordingId,
                    "unknown",
                    "Recent recording",
                    Mode.reviewing
                )
            }
        } else {
            apiClient!!.executeAsync(
                ApiRequest(
                    method = HttpMethod.GET,
                    path = "/v1/recordings/$recordingId",
                    serializer = Recording.serializer()
                )
            )
        }
}
