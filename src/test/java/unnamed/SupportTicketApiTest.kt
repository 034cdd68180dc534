/*
 * Runs the help-center API end to end over a signedInClient whose files live in a temporary
 * folder, with the stub server adding the agent's answer in between.
 */
package unnamed

import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.api.signedInClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A help-center ticket created, listed, answered by support and replied to, through the server stand-in. */
class SupportTicketApiTest {
    @get:Rule val tmp = TemporaryFolder()
    @get:Rule val stand = StubServerRule()
    private val server = stand.server
    private val http = OkHttpClient()

    @Test
    fun ticketIsCreatedListedAnsweredAndReplied() = runBlocking {
        val api: HelpCenterApi = SupportTicketApi(signedInClient(tmp.newFolder()))

        val created = api.createTicket(TicketDraft(body = "The upload stalls at 40%"), "Upload stalls", "Upload stalls", arrayListOf())
        assertEquals("open", created.status)
        // Listing with filter all returns only the new ticket's number.
        assertEquals(listOf(created.ticketNo), api.listTickets(TicketFilter("all"), null, 20).items.map { it.ticketNo })

        server.support.reply(created.id, "Please try on Wi-Fi.")
        val session = api.createAttachment("log.txt", "text/plain", 10)
        // The single part is PUT as 10 raw bytes straight to its URL with a plain client; the
        // returned ETag, stripped of quotes, completes the session.
        val put = http.newCall(Request.Builder().url(session.parts.single().url).put(ByteArray(10).toRequestBody()).build()).execute()
        api.completeAttachment(session.id, listOf(HelpCenterCompletedAttachmentPart(1, put.header("ETag")!!.trim('"'))))
        // The completed session's id is what attaches the file to the reply.
        api.sendMessage(created.id, "Works now, thanks", arrayListOf(session.id))
        val ticket = api.getTicket(created.id)
        // Messages read back in order: the first user message, the agent answer, the reply.
        assertEquals(listOf(HelpCenterMessageType.user, HelpCenterMessageType.agent, HelpCenterMessageType.user), ticket.messages.map { it.type })
        assertEquals("Please try on Wi-Fi.", ticket.messages[1].body)
        assertEquals("log.txt", (ticket.messages[2].attachments.single() as AttachmentInfo).fileName)
        assertEquals(5L, api.getSummary().limits.maxAttachmentsPerMessage)
    }
}
