/*
 * Serves the help-center calls from two in-process maps, tickets by id and attachments by id.
 * createAttachment records an attachment whose id later messages can reference, and createTicket,
 * sendMessage and reopenTicket turn those ids into the stored attachment records. closeTicket,
 * getTicket and reopenTicket rewrite a ticket through save, which replaces the map entry under the
 * same id. Nothing is persisted, and the maps are plain collections with no synchronization.
 */
package unnamed

import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.delay

/** The local (fixture) help center: tickets and attachments kept in memory, answered at once. */
class StubSupportTicketApi : HelpCenterApi {
    /**
     * Insertion-ordered. Its size also numbers new tickets, so the first is MX-1001 and the third
     * MX-1003, as long as no entry is removed.
     */
    private val tickets = LinkedHashMap<String, TicketResponse>()
    private val attachments = HashMap<String, AttachmentInfo>()
    /**
     * The shifts give mebibytes: 100L shl 20 is 104857600 bytes and 5L shl 20 is 5242880 bytes.
     */
    private val limits = HelpCenterLimits(127, 100L shl 20, 5, 10, 2, 5, 5L shl 20,
        listOf("image/jpeg", "image/png", "video/mp4", "video/quicktime"))

    /**
     * Attachment ids not found in the attachments map are dropped by mapNotNull rather than
     * failing the message.
     */
    private fun message(body: String, ids: List<String>) = HelpCenterMessage(UUID.randomUUID().toString(), HelpCenterMessageType.user,
        body, "en", null, null, null, false, null, null, null, ids.mapNotNull { attachments[it] }, Instant.now().toString())

    /**
     * Every lookup of an existing ticket goes through here, so an unknown id fails the caller with
     * IllegalArgumentException.
     */
    private fun ticket(id: String) = tickets[id] ?: throw IllegalArgumentException("Ticket not found")

    private fun save(t: TicketResponse): TicketResponse = t.also { tickets[it.id] = it }

    override suspend fun createTicket(ticket: TicketDraft, title: String, subject: String, attachments: ArrayList<String>): TicketResponse {
        delay(80)
        val now = Instant.now().toString()
        // The product falls back to motionex and the problem type to other. The first message's
        // body falls back to the subject when the draft has none.
        return save(TicketResponse("tk_" + UUID.randomUUID(), "MX-" + (1001 + tickets.size), ticket.product ?: "motionex",
            ticket.problemType ?: "other", "open", "open", false, now, now, title = title, subject = subject,
            messages = listOf(message(ticket.body ?: subject, attachments))))
    }

    override suspend fun createAttachment(fileName: String, contentType: String, size: Long): AttachmentUploadSession {
        val id = "att_" + UUID.randomUUID()
        attachments[id] = AttachmentInfo(id, fileName, contentType, size)
        val expires = Instant.now().plusSeconds(3600).toString()
        // Ceiling division. With a part size P, a size of 2.5P gives 3 parts, while a size of 0
        // gives 0 parts and an empty part list. Part numbers start at 1.
        val parts = ((size + limits.multipartPartSizeBytes - 1) / limits.multipartPartSizeBytes).toInt()
        return AttachmentUploadSession(id, id, expires, limits.multipartPartSizeBytes, parts,
            (1..parts).map { HelpCenterAttachmentUploadPart(it, "https://stub.invalid/attachments/$id/part/$it", expires) })
    }

    override suspend fun listTickets(filter: TicketFilter, cursor: String?, limit: Int?): ListResponse {
        // Status "all" keeps every ticket, and any other value must match a ticket's status
        // exactly. The newest updatedAt comes first.
        val items = tickets.values.filter { filter.status == "all" || it.status == filter.status }.sortedByDescending { it.updatedAt }.map {
            HelpCenterTicketListItem(511 or (if (it.closedAt != null) 1024 else 0), it.id, it.ticketNo, it.product, ProblemType(it.problemType),
                TicketStatus(it.status), StatusBucket(it.statusBucket), it.hasUnread, it.createdAt, it.updatedAt, null, it.closedAt)
        }
        return ListResponse(if (limit != null) items.take(limit) else items)
    }

    override suspend fun closeTicket(id: String) =
        save(ticket(id).copy(status = "closed", statusBucket = "closed", closedAt = Instant.now().toString()))

    override suspend fun sendMessage(id: String, message: String, attachments: ArrayList<String>): TicketResponse {
        val t = ticket(id)
        return save(t.copy(messages = t.messages + message(message, attachments), updatedAt = Instant.now().toString()))
    }

    /**
     * Reading a ticket marks it read by saving a copy with hasUnread set to false.
     */
    override suspend fun getTicket(id: String) = save(ticket(id).copy(hasUnread = false))

    override suspend fun completeAttachment(id: String, uploaded: List<HelpCenterCompletedAttachmentPart>) =
        attachments[id] ?: throw IllegalArgumentException("Attachment not found")

    override suspend fun reopenTicket(id: String, body: String, attachments: ArrayList<String>): TicketResponse {
        val t = ticket(id)
        return save(t.copy(status = "open", statusBucket = "open", closedAt = null, messages = t.messages + message(body, attachments)))
    }

    override suspend fun getAttachmentUrl(id: String) = AttachmentUrl("https://stub.invalid/attachments/$id", Instant.now().plusSeconds(900).toString())

    override suspend fun getSummary() =
        SummaryResponse(tickets.values.count { it.status == "open" }, tickets.values.count { it.hasUnread }, tickets.size, limits)
}
