// Stands in for the app backend's task and recording endpoints (part of the server stand-in, see StubServer.kt):
// task list/detail/accept/abandon, recording create/list/detail/appeal and the multipart upload start/complete.
package stubserver

import java.time.Instant
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class StubTasks(private val s: StubServer) {
    class Acceptance(val userId: String, val acceptedAt: Instant, val expiresAt: Instant)

    class Recording(val id: String, val userId: String, val taskId: String) {
        var status = "created"
        var durationSeconds = 0
        var sizeBytes = 0L
        var checksum = ""
        var createdAt: Instant = Instant.now()
        var updatedAt: Instant = createdAt
        var uploadId: String? = null
        var review: JsonObject? = null
        var settlement: JsonObject? = null
        var blurRegions = 0
    }

    val tasks = LinkedHashMap<String, JsonObject>()
    val acceptances = HashMap<String, Acceptance>()
    val recordings = LinkedHashMap<String, Recording>()
    private val acceptWindow = s.seed.long("acceptWindowSeconds") ?: 86_400
    private val reviewStart = s.seed.long("reviewStartSeconds") ?: 20

    init {
        s.seed["tasks"]?.jsonArray?.forEach { tasks[it.jsonObject.s("id")!!] = it.jsonObject }
        s.seed["recordings"]?.jsonArray?.forEach { e ->
            val o = e.jsonObject
            val rec = Recording(o.s("id")!!, o.s("userId")!!, o.s("taskId")!!)
            rec.createdAt = o.s("createdAt")?.let(Instant::parse) ?: Instant.now().minusSeconds(86_400)
            rec.updatedAt = rec.createdAt
            rec.durationSeconds = (o.long("durationSeconds") ?: 60).toInt()
            rec.blurRegions = (o.long("blurRegions") ?: 0).toInt()
            rec.status = "uploaded"
            recordings[rec.id] = rec
            acceptances[rec.taskId] = Acceptance(rec.userId, rec.createdAt.minusSeconds(3600), rec.createdAt.plusSeconds(acceptWindow))
            if (o.s("status") == "settled") review(rec.id, "approved", null)
            if (o.s("status") == "rejected") review(rec.id, "rejected", o.s("reason"))
        }
        routes()
    }

    fun forget(userId: String) {
        recordings.values.removeIf { it.userId == userId }
        acceptances.values.removeIf { it.userId == userId }
    }

    /** The acceptance of a task, dropping one whose window ran out before anything was uploaded. */
    private fun acceptance(taskId: String): Acceptance? {
        val a = acceptances[taskId] ?: return null
        if (Instant.now().isAfter(a.expiresAt) && recordingsOf(a.userId, taskId).none { it.status in PAST_UPLOAD }) {
            acceptances.remove(taskId)
            recordings.values.removeIf { it.taskId == taskId && it.userId == a.userId }
            return null
        }
        return a
    }

    private fun recordingsOf(userId: String, taskId: String) = recordings.values.filter { it.userId == userId && it.taskId == taskId }.onEach(::advance)

    /** An uploaded recording goes to the reviewers' queue [reviewStart] seconds after its upload. */
    private fun advance(r: Recording) {
        val due = r.updatedAt.plusSeconds(reviewStart)
        if (r.status == "uploaded" && Instant.now().isAfter(due)) {
            r.status = "reviewing"
            r.updatedAt = due
        }
    }

    /** The task's status as [userId] sees it; null when another user holds it. */
    private fun statusFor(userId: String, taskId: String): String? {
        val a = acceptance(taskId) ?: return "available"
        if (a.userId != userId) return null
        return when (recordingsOf(userId, taskId).maxByOrNull { it.createdAt }?.status) {
            "uploaded" -> "uploaded"
            "reviewing" -> "reviewing"
            "approved", "settled" -> "settled"
            "rejected" -> "rejected"
            "appealed" -> "appealed"
            else -> "accepted"
        }
    }

    private fun taskJson(userId: String, taskId: String, status: String): JsonObject {
        val a = acceptances[taskId]?.takeIf { it.userId == userId && status != "available" }
        return JsonObject(tasks[taskId]!! + obj("status" to status, "acceptedAt" to a?.acceptedAt?.toString(),
            "expiresAt" to a?.expiresAt?.toString()))
    }

    private fun ownRecording(req: Req, id: String): Recording {
        val user = s.authed(req)
        return recordings[id]?.takeIf { it.userId == user.id } ?: throw ApiFail(404, "not_found", "Recording not found: $id")
    }

    private fun recordingJson(r: Recording): JsonObject = advance(r).let { obj(
        "id" to r.id, "taskId" to r.taskId, "taskTitle" to tasks[r.taskId]?.s("title"), "status" to r.status,
        "durationSeconds" to r.durationSeconds, "createdAt" to r.createdAt.toString(), "updatedAt" to r.updatedAt.toString(),
        "reviewResult" to r.review, "settlement" to r.settlement,
    ) }

    /** Finishes a recording's review: approved settles it (reward credited to the wallet), rejected opens a 48 h appeal window. */
    fun review(recordingId: String, outcome: String?, reason: String?, rejected: Boolean = outcome == "rejected") = synchronized(s) {
        val r = recordings[recordingId]!!
        val reward = tasks[r.taskId]?.get("reward")?.jsonObject?.long("amount") ?: 0
        val now = Instant.now()
        r.updatedAt = now
        if (rejected) {
            r.status = "rejected"
            r.review = obj("outcome" to "rejected", "reason" to reason, "reviewedAt" to now.toString(),
                "appealExpiresAt" to now.plusSeconds(48 * 3600).toString(), "originalRewardPts" to reward)
        } else {
            r.status = "settled"
            r.review = obj("outcome" to "approved", "reason" to reason, "reviewedAt" to now.toString())
            val entry = s.wallet.credit(r.userId, "EARNINGS", reward.toDouble(), "motionex", r.id)
            r.settlement = obj("amountMinor" to reward, "currency" to "PTS", "settledAt" to now.toString(), "ledgerEntryId" to entry)
        }
    }

    private fun page(items: List<JsonObject>, req: Req, defaultLimit: Int): JsonObject {
        val from = req.query["cursor"]?.toIntOrNull() ?: 0
        val limit = req.query["limit"]?.toIntOrNull()?.coerceIn(1, 500) ?: defaultLimit
        val next = if (from + limit < items.size) (from + limit).toString() else null
        return obj("items" to items.drop(from).take(limit), "nextCursor" to next, "next_cursor" to next)
    }

    private fun routes() {
        s.route("GET", "/v1/tasks") { req, _ ->
            val user = s.authed(req)
            val wanted = req.query["status"]
            val items = tasks.keys.mapNotNull { id -> statusFor(user.id, id)?.let { st -> if (wanted == null || wanted == st) taskJson(user.id, id, st) else null } }
            Reply(200, page(items, req, 20))
        }
        s.route("GET", "/v1/tasks/{}") { req, p ->
            val user = s.authed(req)
            val status = tasks[p[0]]?.let { statusFor(user.id, p[0]) } ?: throw ApiFail(404, "not_found", "Task not found: ${p[0]}")
            Reply(200, taskJson(user.id, p[0], status))
        }
        s.route("POST", "/v1/tasks/{}/accept") { req, p ->
            val user = s.authed(req)
            if (p[0] !in tasks) throw ApiFail(404, "not_found", "Task not found: ${p[0]}")
            when (statusFor(user.id, p[0])) {
                "available" -> acceptances[p[0]] = Instant.now().let { Acceptance(user.id, it, it.plusSeconds(acceptWindow)) }
                "accepted" -> Unit
                else -> throw ApiFail(409, "task_unavailable", "Task is no longer available")
            }
            Reply(200, taskJson(user.id, p[0], "accepted"))
        }
        s.route("POST", "/v1/tasks/{}/abandon") { req, p ->
            val user = s.authed(req)
            if (statusFor(user.id, p[0]) != "accepted" || acceptances[p[0]] == null) throw ApiFail(409, "conflict", "No active acceptance for this task")
            acceptances.remove(p[0])
            recordings.values.removeIf { it.userId == user.id && it.taskId == p[0] }
            Reply(204)
        }
        s.route("POST", "/v1/recordings") { req, _ ->
            val user = s.authed(req)
            val taskId = req.need("taskId")
            if (taskId !in tasks) throw ApiFail(404, "not_found", "Task not found: $taskId")
            if (acceptance(taskId)?.userId != user.id) throw ApiFail(409, "conflict", "No active acceptance for task $taskId")
            val mine = recordingsOf(user.id, taskId)
            if (mine.any { it.status in PAST_UPLOAD }) throw ApiFail(409, "conflict", "Recording already uploaded for task $taskId")
            val r = mine.firstOrNull() ?: Recording(s.nextId("rec"), user.id, taskId).also { recordings[it.id] = it }
            r.durationSeconds = req.str("durationSeconds")?.toIntOrNull() ?: 0
            r.sizeBytes = req.str("sizeBytes")?.toLongOrNull() ?: throw ApiFail(422, "validation_failed", "Missing field 'sizeBytes'")
            r.checksum = req.need("checksumSha256")
            r.updatedAt = Instant.now()
            Reply(201, recordingJson(r))
        }
        s.route("POST", "/v1/recordings/{}/upload/start") { req, p ->
            val r = ownRecording(req, p[0])
            if (r.status in PAST_UPLOAD) throw ApiFail(409, "conflict", "Recording is in status '${r.status}'; upload cannot be started")
            val count = req.str("partCount")?.toIntOrNull()?.takeIf { it in 1..10_000 }
                ?: throw ApiFail(422, "validation_failed", "partCount must be between 1 and 10000")
            r.uploadId?.let { s.uploads.remove(it) }
            val upload = s.newUpload(count)
            r.uploadId = upload.id
            r.status = "uploading"
            r.updatedAt = Instant.now()
            val parts = (1..count).map { n -> obj("partNumber" to n, "url" to s.partUrl(upload, n), "expiresAt" to upload.expiresAt.toString()) }
            Reply(200, obj("uploadId" to upload.id, "parts" to parts))
        }
        s.route("POST", "/v1/recordings/{}/upload/complete") { req, p ->
            val r = ownRecording(req, p[0])
            if (r.status in PAST_UPLOAD) throw ApiFail(409, "conflict", "Recording is in status '${r.status}'; upload cannot be completed")
            val upload = s.uploads[req.need("uploadId")]?.takeIf { it.id == r.uploadId }
                ?: throw ApiFail(422, "validation_failed", "Unknown uploadId for this recording")
            val bytes = s.assemble(upload, req.json["parts"] as? JsonArray)
            if (bytes.size.toLong() != r.sizeBytes) throw ApiFail(422, "validation_failed", "Uploaded ${bytes.size} bytes, expected ${r.sizeBytes}")
            val hex = sha256Hex(bytes)
            val b64 = Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(bytes))
            if (!r.checksum.equals(hex, ignoreCase = true) && r.checksum != b64) throw ApiFail(422, "validation_failed", "Checksum mismatch")
            r.status = "uploaded"
            r.uploadId = null
            r.updatedAt = Instant.now()
            Reply(200, recordingJson(r))
        }
        s.route("GET", "/v1/recordings") { req, _ ->
            val user = s.authed(req)
            val since = req.query["updatedSince"]?.let { runCatching { Instant.parse(it) }.getOrNull() }
            val items = recordings.values.onEach(::advance).filter {
                it.userId == user.id && (req.query["status"] == null || it.status == req.query["status"]) && (since == null || it.updatedAt.isAfter(since))
            }.sortedByDescending { it.createdAt }.map(::recordingJson)
            Reply(200, page(items, req, 50))
        }
        s.route("GET", "/v1/recordings/{}") { req, p -> Reply(200, recordingJson(ownRecording(req, p[0]))) }
        s.route("POST", "/v1/recordings/{}/appeal") { req, p ->
            val r = ownRecording(req, p[0])
            val until = r.review?.s("appealExpiresAt")?.let(Instant::parse)
            if (r.status != "rejected" || until == null || Instant.now().isAfter(until))
                throw ApiFail(409, "conflict", "Recording in status '${r.status}' cannot be appealed")
            r.review = JsonObject(r.review!! + obj("appealReason" to req.need("reason")))
            r.status = "appealed"
            r.updatedAt = Instant.now()
            Reply(200, recordingJson(r))
        }
        s.route("GET", "/v1/recordings/{}/feedback-screenshots") { req, p ->
            val r = ownRecording(req, p[0])
            val items = (0 until r.blurRegions).map { i ->
                obj("url" to "${s.baseUrl}/feedback/${r.id}/$i.jpg", "at_seconds" to 7.0 + i * 42.5, "label" to if (i == 0) "faces_visible" else null)
            }
            Reply(200, obj("items" to items, "expires_at" to Instant.now().plusSeconds(3600).toString()))
        }
    }

    companion object {
        val PAST_UPLOAD = setOf("uploaded", "reviewing", "approved", "rejected", "settled", "appealed")
    }
}
