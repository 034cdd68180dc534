// Stand-in for Compose material3 snackbars: showSnackbar shows one message at a time until it times out, is
// dismissed or its action is pressed; SnackbarHost records it as a snackbar node.
package androidx.compose.material3

import androidx.compose.foundation.internal.Ui
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

enum class SnackbarDuration { Short, Long, Indefinite }
enum class SnackbarResult { Dismissed, ActionPerformed }

interface SnackbarVisuals {
    val message: String
    val actionLabel: String?
    val withDismissAction: Boolean
    val duration: SnackbarDuration
}

interface SnackbarData {
    val visuals: SnackbarVisuals
    fun performAction()
    fun dismiss()
}

class SnackbarHostState {
    private val mutex = Mutex()
    private val current = mutableStateOf<SnackbarData?>(null)
    val currentSnackbarData: SnackbarData? get() = current.value

    suspend fun showSnackbar(message: String, actionLabel: String? = null, withDismissAction: Boolean = false,
                             duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult = mutex.withLock {
        val result = CompletableDeferred<SnackbarResult>()
        val visuals = object : SnackbarVisuals {
            override val message = message
            override val actionLabel = actionLabel
            override val withDismissAction = withDismissAction
            override val duration = duration
        }
        current.value = object : SnackbarData {
            override val visuals = visuals
            override fun performAction() { result.complete(SnackbarResult.ActionPerformed) }
            override fun dismiss() { result.complete(SnackbarResult.Dismissed) }
        }
        try {
            val millis = when (duration) {
                SnackbarDuration.Short -> 4000L
                SnackbarDuration.Long -> 10000L
                SnackbarDuration.Indefinite -> Long.MAX_VALUE
            }
            // The timer runs here, not in SnackbarHost as in material3, so a Short or Long message
            // ends after 4 or 10 seconds even when no host is composed.
            withTimeoutOrNull(millis) { result.await() } ?: SnackbarResult.Dismissed
        } finally {
            current.value = null
        }
    }
}

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier,
                 snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }) {
    val data = hostState.currentSnackbarData ?: return
    snackbar(data)
}

@Composable
fun Snackbar(snackbarData: SnackbarData, modifier: Modifier = Modifier, actionOnNewLine: Boolean = false) =
    Ui.node("snackbar", modifier, "text" to snackbarData.visuals.message, "onDismissRequest" to { snackbarData.dismiss() }) {
        // Only the action label becomes a button; material3 also shows a close icon when
        // withDismissAction is set.
        snackbarData.visuals.actionLabel?.let { label ->
            Ui.node("button", null, "onClick" to { snackbarData.performAction() }, "enabled" to true) { Text(label) }
        }
    }

@Composable
fun Snackbar(modifier: Modifier = Modifier, action: @Composable (() -> Unit)? = null, dismissAction: @Composable (() -> Unit)? = null,
             content: @Composable () -> Unit) = Ui.node("snackbar", modifier, key = content) { Ui.run(content); Ui.run(action) }

object SnackbarDefaults
