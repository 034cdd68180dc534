package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.api.motionExJson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** A ticket message is sent trimmed and only with 1 to 4000 code points (a surrogate pair counts once); else null. */
fun helpCenterMessage(text: String): String? {
    val trimmed = text.trim()
    return trimmed.takeIf { it.codePointCount(0, it.length) in 1..4000 }
}

private const val MESSAGE_LIMIT_ERROR = "Enter a message of 1 to 4000 characters"

/** The new-ticket draft kept in files/MotionEx/HelpCenter/ticket-draft.json. */
@Serializable
private class TicketDraftFile(val subject: String = "", val message: String = "")

/** Help-center home: the user's ticket counts, a new ticket and the ticket list. */
@Composable
fun HelpCenterScreen(api: Api2, onNewTicket: () -> Unit, onTickets: () -> Unit, onBack: () -> Unit) {
    val summary = remember { mutableStateOf<SummaryResponse?>(null) }
    LaunchedEffect(Unit) { summary.value = runCatching { api.getSummary() }.getOrNull() }
    HelpCenterScaffold("Help center", onBack) {
        summary.value?.let { Text("Open tickets: ${it.openCount} · unread: ${it.unreadCount}") }
        Button(onClick = onNewTicket, modifier = Modifier.fillMaxWidth()) { Text("New ticket") }
        TextButton(onClick = onTickets) { Text("My tickets") }
    }
}

/** The user's tickets, newest first; a tap opens one. */
@Composable
fun TicketListScreen(api: Api2, onOpenTicket: (String) -> Unit, onBack: () -> Unit) {
    val items = remember { mutableStateOf<List<HelpCenterTicketListItem>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val attempt = remember { mutableStateOf(0) }
    LaunchedEffect(attempt.value) {
        error.value = null
        try {
            items.value = api.listTickets(TicketFilter("all"), null, 20).items
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: e.javaClass.simpleName
        }
    }
    HelpCenterScaffold("My tickets", onBack) {
        val list = items.value
        when {
            error.value != null -> {
                Text(error.value!!)
                TextButton(onClick = { attempt.value++ }) { Text("Retry") }
            }
            list == null -> CircularProgressIndicator()
            list.isEmpty() -> Text("No tickets yet")
            else -> for (item in list) {
                val unread = if (item.hasUnread) " · new reply" else ""
                TextButton(onClick = { onOpenTicket(item.id) }) { Text("${item.ticketNo} · ${item.status.value}$unread") }
            }
        }
    }
}

/** A new ticket: subject and message, kept as a draft until it is sent. */
@Composable
fun NewTicketScreen(api: Api2, drafts: FileStore, onCreated: (String, String) -> Unit, onBack: () -> Unit) {
    val subject = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        // A missing or empty draft file leaves the form empty.
        runCatching { motionExJson.decodeFromString(TicketDraftFile.serializer(), drafts.load()!!.yakXml) }.getOrNull()?.let {
            subject.value = it.subject
            message.value = it.message
        }
    }
    val keepDraft = {
        val text = motionExJson.encodeToString(TicketDraftFile.serializer(), TicketDraftFile(subject.value, message.value))
        scope.launch { drafts.store(FileContent(text)) }
    }
    HelpCenterScaffold("New ticket", onBack) {
        OutlinedTextField(subject.value, { subject.value = it; keepDraft() }, Modifier.fillMaxWidth(), label = { Text("Subject") })
        OutlinedTextField(message.value, { message.value = it; keepDraft() }, Modifier.fillMaxWidth(), label = { Text("Message") }, minLines = 4)
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(enabled = !sending.value, modifier = Modifier.fillMaxWidth(), onClick = {
            val body = helpCenterMessage(message.value)
            if (body == null || subject.value.isBlank()) {
                error.value = if (body == null) MESSAGE_LIMIT_ERROR else "Enter a subject"
                return@Button
            }
            error.value = null
            sending.value = true
            scope.launch {
                try {
                    val title = subject.value.trim()
                    val ticket = api.createTicket(TicketDraft(body = body), title, title, arrayListOf())
                    drafts.clear()
                    onCreated(ticket.id, ticket.ticketNo)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.value = e.message ?: e.javaClass.simpleName
                } finally {
                    sending.value = false
                }
            }
        }) { Text("Send") }
    }
}

/** Shown once a ticket is created. */
@Composable
fun TicketCreatedScreen(ticketId: String, ticketNo: String, onOpenTicket: (String) -> Unit, onDone: () -> Unit) {
    HelpCenterScaffold("Ticket created", onDone) {
        Text("Your ticket $ticketNo was sent. We'll answer here.")
        Button(onClick = { onOpenTicket(ticketId) }, modifier = Modifier.fillMaxWidth()) { Text("View ticket") }
        TextButton(onClick = onDone) { Text("Done") }
    }
}

/** One ticket with its messages and the support replies, and a reply form (a closed ticket is reopened by it). */
@Composable
fun TicketScreen(ticketId: String, api: Api2, onBack: () -> Unit) {
    val ticket = remember { mutableStateOf<TicketResponse?>(null) }
    val reply = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(ticketId) {
        try {
            ticket.value = api.getTicket(ticketId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: e.javaClass.simpleName
        }
    }
    val current = ticket.value
    HelpCenterScaffold(current?.let { "${it.ticketNo} · ${it.status}" } ?: "Ticket", onBack) {
        if (current == null) {
            error.value?.let { Text(it) } ?: CircularProgressIndicator()
            return@HelpCenterScaffold
        }
        Text(current.title, style = MaterialTheme.typography.titleMedium)
        for (m in current.messages) {
            val who = if (m.type == HelpCenterMessageType.agent) (m.authorDisplayName ?: "Support") else "You"
            Text("$who: ${m.body}")
            for (a in m.attachments) Text("📎 ${(a as AttachmentInfo).fileName}", style = MaterialTheme.typography.bodySmall)
        }
        OutlinedTextField(reply.value, { reply.value = it }, Modifier.fillMaxWidth(), label = { Text("Reply") })
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(enabled = !sending.value, modifier = Modifier.fillMaxWidth(), onClick = {
            val body = helpCenterMessage(reply.value)
            if (body == null) {
                error.value = MESSAGE_LIMIT_ERROR
                return@Button
            }
            error.value = null
            sending.value = true
            scope.launch {
                try {
                    ticket.value = if (current.status == "closed") api.reopenTicket(ticketId, body, arrayListOf())
                    else api.sendMessage(ticketId, body, arrayListOf())
                    reply.value = ""
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.value = e.message ?: e.javaClass.simpleName
                } finally {
                    sending.value = false
                }
            }
        }) { Text("Send reply") }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HelpCenterScaffold(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { content() }
    }
}
