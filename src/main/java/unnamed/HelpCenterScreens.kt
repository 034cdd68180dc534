/*
 * Compose screens of the help center: the home screen with ticket counts, the ticket list, a
 * new-ticket form, a confirmation, and a single ticket with its replies. Each screen loads from
 * HelpCenterApi in a LaunchedEffect and keeps what it shows in remembered state, so recomposing
 * redraws from that state without calling the server again. The form screens build an
 * UploadManager only after getSummary returns the limits, feed picked files to it through
 * UriHandler, and reset it when they leave composition. All screens share HelpCenterScaffold for
 * the top bar and scrolling column.
 */
package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.api.motionExJson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** A ticket message is sent trimmed and only with 1 to 4000 code points (a surrogate pair counts once); else null. */
fun helpCenterMessage(text: String): String? {
    // Trimming first means outer blanks neither count nor get sent. For example, "  hi  " becomes
    // "hi" with 2 code points, while "   " trims to 0 and gives null.
    val trimmed = text.trim()
    return trimmed.takeIf { it.codePointCount(0, it.length) in 1..4000 }
}

/**
 * Shared by both forms, so new tickets and replies report the same limit.
 */
private const val MESSAGE_LIMIT_ERROR = "Enter a message of 1 to 4000 characters"

/** The new-ticket draft kept in files/MotionEx/HelpCenter/ticket-draft.json. */
@Serializable
private class TicketDraftFile(val subject: String = "", val message: String = "")

/** Help-center home: the user's ticket counts, a new ticket and the ticket list. */
@Composable
fun HelpCenterScreen(api: HelpCenterApi, onNewTicket: () -> Unit, onTickets: () -> Unit, onBack: () -> Unit) {
    /**
     * Stays null until the summary arrives; a failed call also leaves it null, so the counts line
     * simply stays hidden.
     */
    val summary = remember { mutableStateOf<SummaryResponse?>(null) }
    /**
     * Keyed on Unit, so it runs once when the screen enters composition, not on every
     * recomposition.
     */
    LaunchedEffect(Unit) { summary.value = runCatching { api.getSummary() }.getOrNull() }
    HelpCenterScaffold("Help center", onBack) {
        summary.value?.let { Text("Open tickets: ${it.openCount} · unread: ${it.unreadCount}") }
        Button(onClick = onNewTicket, modifier = Modifier.fillMaxWidth()) { Text("New ticket") }
        TextButton(onClick = onTickets) { Text("My tickets") }
    }
}

/** The user's tickets, newest first; a tap opens one. */
@Composable
fun TicketListScreen(api: HelpCenterApi, onOpenTicket: (String) -> Unit, onBack: () -> Unit) {
    val items = remember { mutableStateOf<List<HelpCenterTicketListItem>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // Bumping this counter restarts the LaunchedEffect below; that is how Retry reloads.
    val attempt = remember { mutableStateOf(0) }
    LaunchedEffect(attempt.value) {
        // Clearing the error first lets the when below leave the error branch while the new load
        // is running.
        error.value = null
        try {
            // Fetches a single page of up to 20 tickets of every status, starting from no cursor.
            items.value = api.listTickets(TicketFilter("all"), null, 20).items
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so leaving the screen stops the load instead of showing it
            // as an error.
            throw e
        } catch (e: Exception) {
            // Falls back to the exception's class name when it has no message.
            error.value = e.message ?: e.javaClass.simpleName
        }
    }
    HelpCenterScaffold("My tickets", onBack) {
        val list = items.value
        // The error is checked before the list, so a failed retry shows the error even if an
        // earlier load had filled items.
        when {
            error.value != null -> {
                Text(error.value!!)
                TextButton(onClick = { attempt.value++ }) { Text("Retry") }
            }
            list == null -> CircularProgressIndicator()
            list.isEmpty() -> Text("No tickets yet")
            else -> for (item in list) {
                // The list item type only gives a flag, so an unread ticket is marked with a
                // suffix, not a count.
                val unread = if (item.hasUnread) " · new reply" else ""
                TextButton(onClick = { onOpenTicket(item.id) }) { Text("${item.ticketNo} · ${item.status.value}$unread") }
            }
        }
    }
}

/**
 * A new ticket: subject and message, kept as a draft until it is sent, and attachments picked, imported and uploaded
 * through the queue ([UploadManager], made once the help center's limits are known). Sending waits for the uploads.
 */
@Composable
fun NewTicketScreen(api: HelpCenterApi, drafts: FileStore, onCreated: (String, String) -> Unit, onBack: () -> Unit,
                    uploader: ResourceSource = EmptyResourceSource()) {
    val subject = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    val uploadsState = remember { mutableStateOf<UploadManager?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // A file picked before the limits load is dropped, because uploadsState is still null then.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uploadsState.value?.let { UriHandler(it, scope, CacheFileHelper(context), 0).invoke(uri) }
    }
    LaunchedEffect(Unit) {
        // A missing or empty draft file leaves the form empty.
        runCatching { motionExJson.decodeFromString(TicketDraftFile.serializer(), drafts.load()!!.text) }.getOrNull()?.let {
            // The saved subject and message replace the empty starting values, but only when the
            // draft decoded.
            subject.value = it.subject
            message.value = it.message
        }
        // Without limits no UploadManager is made. The attachment section then stays hidden, but a
        // text-only ticket can still be sent with an empty attachment list.
        runCatching { api.getSummary().limits }.getOrNull()?.let { uploadsState.value = UploadManager(api, uploader, it) }
    }
    // Leaving the screen (or sending) drops the queue and its cached copies.
    DisposableEffect(Unit) { onDispose { uploadsState.value?.reset() } }
    // Each call encodes the current subject and message at once and writes the whole draft file in
    // a new coroutine.
    val keepDraft = {
        val text = motionExJson.encodeToString(TicketDraftFile.serializer(), TicketDraftFile(subject.value, message.value))
        scope.launch { drafts.store(FileContent(text)) }
    }
    HelpCenterScaffold("New ticket", onBack) {
        // keepDraft runs after the state update, so the saved draft already holds the newly typed
        // text.
        OutlinedTextField(subject.value, { subject.value = it; keepDraft() }, Modifier.fillMaxWidth(), label = { Text("Subject") })
        OutlinedTextField(message.value, { message.value = it; keepDraft() }, Modifier.fillMaxWidth(), label = { Text("Message") }, minLines = 4)
        uploadsState.value?.let { Attachments(it) { picker.launch("*/*") } }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The message is checked before the subject. If both fail, only the message error shows; a
        // valid message with a blank subject shows "Enter a subject".
        Button(enabled = !sending.value, modifier = Modifier.fillMaxWidth(), onClick = {
            val body = helpCenterMessage(message.value)
            if (body == null || subject.value.isBlank()) {
                error.value = if (body == null) MESSAGE_LIMIT_ERROR else "Enter a subject"
                return@Button
            }
            val uploads = uploadsState.value
            // While an attachment is not uploaded, nothing is sent.
            if (uploads != null && uploads.hasIncomplete()) {
                // Instead of a field error, the queue's result becomes BusyResult, which
                // Attachments shows under the list.
                uploads.setResult(BusyResult)
                return@Button
            }
            error.value = null
            sending.value = true
            scope.launch {
                try {
                    val title = subject.value.trim()
                    // The trimmed subject is used as both title and subject. Only the paths of
                    // completed uploads are attached.
                    val ticket = api.createTicket(TicketDraft(body = body), title, title, uploads?.getCompletedPaths() ?: arrayListOf())
                    // The draft is cleared only after the server accepts the ticket; on failure it
                    // stays for the next try.
                    drafts.clear()
                    onCreated(ticket.id, ticket.ticketNo)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.value = e.message ?: e.javaClass.simpleName
                } finally {
                    // Runs on success, failure or cancellation alike, so Send is enabled again in
                    // every case.
                    sending.value = false
                }
            }
        }) { Text("Send") }
    }
}

/** The queued attachments with their upload state, a retry for failed ones, the queue's last report and the picker. */
@Composable
private fun Attachments(uploads: UploadManager, onPick: () -> Unit) {
    // Each collectAsState recomposes this section when the queue's items, import flag or last
    // result change.
    val items = uploads.sessions.collectAsState().value
    val loading = uploads.mutableLoading.collectAsState().value
    val result = uploads.result.collectAsState().value
    for (item in items) {
        val state = when (item.status) {
            UploadStatus.Queued -> "waiting"
            // Integer percentage: 512 of 2048 bytes shows 25%. A zero size shows 0% instead of
            // dividing by zero.
            UploadStatus.Uploading -> "uploading ${if (item.sizeBytes > 0) item.uploadedBytes * 100 / item.sizeBytes else 0}%"
            UploadStatus.Completed -> "uploaded"
            UploadStatus.Failed -> "failed"
        }
        Text("📎 ${item.fileName} · $state")
        // Retry is offered only for failed items; it restarts that item's upload by its id.
        if (item.status == UploadStatus.Failed) TextButton(onClick = { uploads.launchUpload(item.id) }) { Text("Retry ${item.fileName}") }
    }
    if (loading) Text("Importing…")
    result?.let { Text(uploadMessage(it), color = MaterialTheme.colorScheme.error) }
    // Disabled while a file is importing or when the queue reports no free slots.
    TextButton(enabled = !loading && uploads.remainingSlots() > 0, onClick = onPick) { Text("Add attachment") }
}

/**
 * Turns the queue's last result into the text shown below the attachments; every result type has
 * its own message.
 */
private fun uploadMessage(result: UploadResult): String = when (result) {
    UploadResult.NotQueued -> "This file type can't be attached"
    is UploadResult.SizeLimit -> "Each file may be at most ${result.maxBytes / (1024 * 1024)} MB"
    is UploadResult.CountLimit -> "At most ${result.max} attachments per message"
    is UploadResult.ByteLimit -> "At most ${result.max} attachments per ticket"
    is UploadResult.VideoLimit -> "At most ${result.max} videos per ticket"
    is UploadResult.FileLimit -> "At most ${result.max} attachments can wait to upload"
    UploadResult.FileMissing -> "The file could not be read"
    UploadResult.AttachmentLimit -> "This ticket can't take more attachments"
    TransientError -> "The upload was interrupted; retry it"
    PermanentError -> "The upload failed"
    BusyResult -> "Wait until the attachments are uploaded"
}

/** Shown once a ticket is created. */
@Composable
fun TicketCreatedScreen(ticketId: String, ticketNo: String, onOpenTicket: (String) -> Unit, onDone: () -> Unit) {
    // The back arrow and Done both call onDone, so both leave the same way.
    HelpCenterScaffold("Ticket created", onDone) {
        Text("Your ticket $ticketNo was sent. We'll answer here.")
        Button(onClick = { onOpenTicket(ticketId) }, modifier = Modifier.fillMaxWidth()) { Text("View ticket") }
        TextButton(onClick = onDone) { Text("Done") }
    }
}

/**
 * One ticket with its messages and the support replies, and a reply form with attachments (a closed ticket is
 * reopened by it); the ticket can be closed. The reply, reopen and close run through [SubmitAction].
 */
@Composable
fun TicketScreen(ticketId: String, api: HelpCenterApi, uploader: ResourceSource = EmptyResourceSource(), onBack: () -> Unit) {
    // These holders are typed Any? and cast where they are read; SubmitAction is given these same
    // holders.
    val ticket = remember { mutableStateOf<Any?>(null) }
    val reply = remember { mutableStateOf<Any?>("") }
    val error = remember { mutableStateOf<Any?>(null) }
    val sending = remember { mutableStateOf<Any?>(false) }
    val confirmClose = remember { mutableStateOf<Any?>(false) }
    val uploadsState = remember { mutableStateOf<UploadManager?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uploadsState.value?.let { UriHandler(it, scope, CacheFileHelper(context), 0).invoke(uri) }
    }
    // Keyed on ticketId, so opening another ticket in place loads it again.
    LaunchedEffect(ticketId) {
        try {
            val loaded = api.getTicket(ticketId)
            ticket.value = loaded
            // If getSummary fails after the ticket loaded, the ticket still shows with the error.
            // No queue is made, so Send reply stays disabled.
            val uploads = UploadManager(api, uploader, api.getSummary().limits)
            // The ticket's attachments so far count against its limits.
            uploads.updateCounts(loaded.messages.flatMapTo(ArrayList()) { m -> m.attachments.map { it as AttachmentInfo } })
            uploadsState.value = uploads
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message ?: e.javaClass.simpleName
        }
    }
    DisposableEffect(Unit) { onDispose { uploadsState.value?.reset() } }
    // Until the load finishes the holder is null, and the branch below shows either the error or a
    // spinner.
    val current = ticket.value as TicketResponse?
    HelpCenterScaffold(current?.let { "${it.ticketNo} · ${it.status}" } ?: "Ticket", onBack) {
        if (current == null) {
            error.value?.let { Text(it as String) } ?: CircularProgressIndicator()
            return@HelpCenterScaffold
        }
        Text(current.title, style = MaterialTheme.typography.titleMedium)
        for (m in current.messages) {
            // A support reply shows its author's name when the server gives one; every other
            // message shows as "You".
            val who = if (m.type == HelpCenterMessageType.agent) (m.authorDisplayName ?: "Support") else "You"
            Text("$who: ${m.body}")
            for (a in m.attachments) Text("📎 ${(a as AttachmentInfo).fileName}", style = MaterialTheme.typography.bodySmall)
        }
        OutlinedTextField(reply.value as String, { reply.value = it }, Modifier.fillMaxWidth(), label = { Text("Reply") })
        val uploads = uploadsState.value
        uploads?.let { Attachments(it) { picker.launch("*/*") } }
        error.value?.let { Text(it as String, color = MaterialTheme.colorScheme.error) }
        // Disabled while sending and until the upload queue exists. A reply to a closed ticket
        // runs SubmitAction with kind 1, any other reply with kind 0.
        Button(enabled = sending.value != true && uploads != null, modifier = Modifier.fillMaxWidth(), onClick = {
            if (helpCenterMessage(reply.value as String) == null) {
                error.value = MESSAGE_LIMIT_ERROR
                return@Button
            }
            val kind = if (current.status == "closed") 1 else 0
            SubmitAction(kind, AppScope(scope.coroutineContext), uploads!!, api, reply, error, sending, ticket, confirmClose, ticketId).invoke()
        }) { Text("Send reply") }
        // A closed ticket offers no close button; only the reply path applies to it.
        if (current.status != "closed") TextButton(onClick = { confirmClose.value = true }) { Text("Close ticket") }
    }
    // The dialog stays up while confirmClose is true; Cancel or a tap outside sets it back to
    // false.
    if (confirmClose.value == true) {
        AlertDialog(
            onDismissRequest = { confirmClose.value = false },
            title = { Text("Close this ticket?") },
            confirmButton = {
                TextButton(onClick = {
                    SubmitAction(AppScope(scope.coroutineContext), uploadsState.value!!, api, confirmClose, error, sending, ticket, confirmClose, ticketId).invoke()
                }) { Text("Close") }
            },
            dismissButton = { TextButton(onClick = { confirmClose.value = false }) { Text("Cancel") } },
        )
    }
}

/**
 * TopAppBar is marked experimental in Material 3, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HelpCenterScaffold(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    // The scaffold's padding goes first, then scrolling, then the 16 dp inset, so content scrolls
    // beneath the top bar and keeps its margins.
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
