// Stands in for the app backend's help-center endpoints (part of the server stand-in, see StubServer.kt):
// support tickets with messages, close/reopen, and attachments uploaded in parts like recordings.
package stubserver

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class StubSupport(private val s: StubServer) {
    class Attachment(val id: String, val userId: String, val fileName: String, val contentType: String, val size: Long, val uploadId: String) {
        var bytes: ByteArray? = null
    }

    class Ticket(val id: String, val no: String, val userId: String, val title: String, val subject: String,
                 val product: String, val problemType: String, val createdAt: Instant) {
        var status = "open"
        var updatedAt = createdAt
        var closedAt: Instant? = null
        var hasUnread = false
        val messages = ArrayList<JsonObject>()
    }

    val tickets = LinkedHashMap<String, Ticket>()
    val attachments = HashMap<String, Attachment>()
    private val limits: JsonObject = s.seed["supportLimits"]!!.jsonObject

    init {
        routes()
    }

    fun forget(userId: String) {
        tickets.values.removeIf { it.userId == userId }
        attachments.values.removeIf { it.userId == userId }
    }

    private fun attachmentJson(a: Attachment) = obj("id" to a.id, "fileName" to a.fileName, "mimeType" to a.contentType, "sizeBytes" to a.size)

    private fun listItem(t: Ticket) = obj(
        "id" to t.id, "ticketNo" to t.no, "product" to t.product, "problemType" to t.problemType, "status" to t.status,
        "statusBucket" to t.status, "hasUnread" to t.hasUnread, "createdAt" to t.createdAt.toString(), "updatedAt" to t.updatedAt.toString(),
        "closedAt" to t.closedAt?.toString(),
    )

    private fun ticketJson(t: Ticket) = JsonObject(listItem(t) + obj("title" to t.title, "subject" to t.subject, "messages" to t.messages))

    private fun ownTicket(req: Req, id: String): Ticket {
        val user = s.authed(req)
        return tickets[id]?.takeIf { it.userId == user.id } ?: throw ApiFail(404, "not_found", "Ticket not found")
    }

    /** Appends a user message; attachments are given by id (or objects with an id) and must be uploaded. */
    private fun addMessage(req: Req, t: Ticket, body: String?) {
        if (body.isNullOrBlank()) throw ApiFail(422, "validation_failed", "Message must not be empty", mapOf("field" to "message"))
        val ids = (req.json["attachments"] as? JsonArray).orEmpty().map { (it as? JsonObject)?.s("id") ?: (it as JsonPrimitive).content }
        if (ids.size > (limits.long("maxAttachmentsPerMessage") ?: 5)) throw ApiFail(422, "validation_failed", "Too many attachments")
        val files = ids.map { id ->
            attachments[id]?.takeIf { it.userId == t.userId && it.bytes != null } ?: throw ApiFail(422, "validation_failed", "Attachment $id is not uploaded")
        }
        val user = s.users[t.userId]
        t.messages += obj("id" to s.nextId("msg"), "type" to "user", "body" to body, "locale" to "en", "legacyHasTranslatedBody" to false,
            "authorDisplayName" to user?.name, "attachments" to files.map(::attachmentJson), "createdAt" to Instant.now().toString())
        t.updatedAt = Instant.now()
    }

    private fun routes() {
        s.route("POST", "/v1/support/tickets") { req, _ ->
            val user = s.authed(req)
            val draft = req.json["ticket"] as? JsonObject ?: JsonObject(emptyMap())
            val t = Ticket(s.nextId("tk"), "MX-" + (1000 + tickets.size + 1), user.id, req.need("title"), req.str("subject") ?: "",
                draft.s("product") ?: "motionex", draft.s("problemType") ?: "other", Instant.now())
            addMessage(req, t, draft.s("body") ?: draft.s("message") ?: draft.s("description") ?: req.str("subject"))
            tickets[t.id] = t
            Reply(201, ticketJson(t))
        }
        s.route("GET", "/v1/support/tickets") { req, _ ->
            val user = s.authed(req)
            val wanted = req.query["status"]?.takeIf { it != "all" }
            val items = tickets.values.filter { it.userId == user.id && (wanted == null || it.status == wanted) }.sortedByDescending { it.updatedAt }.map(::listItem)
            val from = req.query["cursor"]?.toIntOrNull() ?: 0
            val limit = req.query["limit"]?.toIntOrNull() ?: 20
            Reply(200, obj("items" to items.drop(from).take(limit), "nextCursor" to if (from + limit < items.size) (from + limit).toString() else null))
        }
        s.route("GET", "/v1/support/tickets/{}") { req, p -> Reply(200, ticketJson(ownTicket(req, p[0]).also { it.hasUnread = false })) }
        s.route("POST", "/v1/support/tickets/{}/messages") { req, p ->
            val t = ownTicket(req, p[0])
            if (t.status == "closed") throw ApiFail(409, "conflict", "Ticket is closed")
            addMessage(req, t, req.str("message"))
            Reply(200, ticketJson(t))
        }
        s.route("POST", "/v1/support/tickets/{}/close") { req, p ->
            val t = ownTicket(req, p[0])
            t.status = "closed"
            t.closedAt = Instant.now()
            t.updatedAt = t.closedAt!!
            Reply(200, ticketJson(t))
        }
        s.route("POST", "/v1/support/tickets/{}/reopen") { req, p ->
            val t = ownTicket(req, p[0])
            if (t.status != "closed") throw ApiFail(409, "conflict", "Ticket is not closed")
            addMessage(req, t, req.str("body"))
            t.status = "open"
            t.closedAt = null
            Reply(200, ticketJson(t))
        }
        s.route("POST", "/v1/support/attachments") { req, _ ->
            val user = s.authed(req)
            val size = req.str("size")?.toLongOrNull() ?: throw ApiFail(422, "validation_failed", "Missing field 'size'")
            val type = req.need("contentType")
            if (size <= 0 || size > (limits.long("maxFileBytes") ?: Long.MAX_VALUE)) throw ApiFail(422, "validation_failed", "File too large")
            if ((limits["allowedMimeTypes"] as? JsonArray)?.none { (it as JsonPrimitive).content == type } == true)
                throw ApiFail(422, "validation_failed", "Type $type is not allowed")
            val chunk = limits.long("multipartPartSizeBytes") ?: (5L shl 20)
            val upload = s.newUpload(((size + chunk - 1) / chunk).toInt())
            // The attachment is known by its upload id: the app completes and attaches it by that id.
            val a = Attachment(upload.id, user.id, req.need("fileName"), type, size, upload.id)
            attachments[a.id] = a
            val parts = (1..upload.partCount).map { n ->
                obj("partNumber" to n, "url" to s.partUrl(upload, n), "expiresAt" to upload.expiresAt.toString(), "urlExpiresAt" to upload.expiresAt.toString())
            }
            Reply(201, obj("id" to a.id, "uploadId" to upload.id, "expiresAt" to upload.expiresAt.toString(), "chunkSize" to chunk,
                "partCount" to upload.partCount, "parts" to parts))
        }
        s.route("POST", "/v1/support/attachments/{}/complete") { req, p ->
            val user = s.authed(req)
            val a = attachments[p[0]]?.takeIf { it.userId == user.id } ?: throw ApiFail(404, "not_found", "Attachment not found")
            if (a.bytes == null) {
                val upload = s.uploads[a.uploadId] ?: throw ApiFail(409, "conflict", "Upload session expired")
                val bytes = s.assemble(upload, req.json["uploaded"] as? JsonArray)
                if (bytes.size.toLong() != a.size) throw ApiFail(422, "validation_failed", "Uploaded ${bytes.size} bytes, expected ${a.size}")
                a.bytes = bytes
            }
            Reply(200, attachmentJson(a))
        }
        s.route("GET", "/v1/support/attachments/{}/url") { req, p ->
            val user = s.authed(req)
            val a = attachments[p[0]]?.takeIf { it.userId == user.id && it.bytes != null } ?: throw ApiFail(404, "not_found", "Attachment not found")
            Reply(200, obj("url" to "${s.baseUrl}/support-files/${a.id}", "expiresAt" to Instant.now().plusSeconds(900).toString()))
        }
        s.route("GET", "/support-files/{}") { _, p ->
            val a = attachments[p[0]]?.takeIf { it.bytes != null } ?: throw ApiFail(404, "not_found", "Attachment not found")
            Reply(200, raw = a.bytes, headers = mapOf("Content-Type" to a.contentType))
        }
        s.route("GET", "/v1/support/summary") { req, _ ->
            val user = s.authed(req)
            val mine = tickets.values.filter { it.userId == user.id }
            Reply(200, obj("openCount" to mine.count { it.status == "open" }, "unreadCount" to mine.count { it.hasUnread },
                "totalCount" to mine.size, "limits" to limits))
        }
    }

    /** An agent's answer to a ticket (what the support desk does); the ticket then shows as unread. */
    fun reply(ticketId: String, body: String) = synchronized(s) {
        val t = tickets[ticketId]!!
        t.messages += obj("id" to s.nextId("msg"), "type" to "agent", "body" to body, "locale" to "en", "legacyHasTranslatedBody" to false,
            "authorDisplayName" to "Support", "attachments" to emptyList<Any>(), "createdAt" to Instant.now().toString())
        t.hasUnread = true
        t.updatedAt = Instant.now()
    }
}
