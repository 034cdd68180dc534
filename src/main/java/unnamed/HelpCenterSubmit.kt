package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// What SubmitAction (a ticket's reply, reopen and close) runs: the call, what follows it, and FlowUtils.submit.

/** A ticket call made by a help-center form. */
interface TicketCall {
    suspend fun send(): TicketResponse
}

/** Kind 0 sends [text] as a reply with the uploaded [attachments]; kind 1 reopens the closed ticket with it. */
class SubmitRequest(
    private val api: HelpCenterApi,
    private val id: String,
    private val text: String,
    private val attachments: ArrayList<String>,
    completion: Continuation<*>?,
    private val kind: Int,
) : TicketCall {
    override suspend fun send() = if (kind == 0) api.sendMessage(id, text, attachments) else api.reopenTicket(id, text, attachments)
}

/** Closes the ticket. */
class ResetRequest(private val api: HelpCenterApi, private val id: String, completion: Continuation<*>?, kind: Int) : TicketCall {
    override suspend fun send() = api.closeTicket(id)
}

/** After a sent message: the text field is emptied. */
class SubmitCallback(kind: Int, private val text: MutableState<Any?>) : (TicketResponse) -> Unit {
    override fun invoke(ticket: TicketResponse) {
        text.value = ""
    }
}

/** After a close: nothing more to do. */
class ResetCallback(kind: Int) : (TicketResponse) -> Unit {
    override fun invoke(ticket: TicketResponse) = Unit
}

object Validators {
    /** The help-center message rule ([helpCenterMessage]): the trimmed text of 1 to 4000 code points, else null. */
    @JvmStatic
    fun normalize(text: String): String? = helpCenterMessage(text)
}

object FlowUtils {
    /**
     * Runs a ticket call: loading while it runs, the old error cleared; on success the ticket answered becomes the
     * result, the sent attachments leave the queue and [then] runs; a failure's message becomes the error.
     */
    @JvmStatic
    fun submit(
        scope: CoroutineScope,
        error: MutableState<Any?>,
        loading: MutableState<Any?>,
        uploads: UploadManager,
        result: MutableState<Any?>,
        close: MutableState<Any?>,
        request: TicketCall,
        then: (TicketResponse) -> Unit,
    ) {
        loading.value = true
        error.value = null
        scope.launch {
            try {
                val ticket = request.send()
                result.value = ticket
                uploads.reset()
                then(ticket)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error.value = e.message ?: e.javaClass.simpleName
            } finally {
                loading.value = false
            }
        }
    }
}
