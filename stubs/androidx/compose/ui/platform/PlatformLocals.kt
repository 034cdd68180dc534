// Stands in for Jetpack Compose ui's Android composition locals (LocalContext, LocalConfiguration,
// LocalView, clipboard, URI handler, focus, keyboard). The host (ComposeView) provides them.
package androidx.compose.ui.platform

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.AnnotatedString

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
val LocalConfiguration = compositionLocalOf<Configuration> { error("CompositionLocal LocalConfiguration not present") }
val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }
val LocalDensity = staticCompositionLocalOf<androidx.compose.ui.unit.Density> { error("CompositionLocal LocalDensity not present") }
val LocalClipboardManager = staticCompositionLocalOf<ClipboardManager> { error("CompositionLocal LocalClipboardManager not present") }
val LocalUriHandler = staticCompositionLocalOf<UriHandler> { error("CompositionLocal LocalUriHandler not present") }
val LocalFocusManager = staticCompositionLocalOf<FocusManager> { error("CompositionLocal LocalFocusManager not present") }
val LocalSoftwareKeyboardController = staticCompositionLocalOf<SoftwareKeyboardController?> { null }
val LocalInspectionMode = staticCompositionLocalOf { false }

/** Compiled-form holder of the locals (R8 names b = LocalContext, f = LocalView). */
object AndroidCompositionLocals_androidKt {
    @JvmField val LocalContext = androidx.compose.ui.platform.LocalContext
    @JvmField val LocalConfiguration = androidx.compose.ui.platform.LocalConfiguration
    @JvmField val LocalView = androidx.compose.ui.platform.LocalView
    @JvmField val b = androidx.compose.ui.platform.LocalContext
    @JvmField val f = androidx.compose.ui.platform.LocalView
}

interface ClipboardManager {
    fun setText(annotatedString: AnnotatedString)
    fun getText(): AnnotatedString?
    fun hasText(): Boolean = getText() != null
}

interface UriHandler {
    fun openUri(uri: String)
}

interface FocusManager {
    fun clearFocus(force: Boolean = false)
    fun moveFocus(focusDirection: Any?): Boolean = false
}

interface SoftwareKeyboardController {
    fun show()
    fun hide()
}

/**
 * Only plain text crosses the system clipboard here, while Compose also keeps span styles through
 * the clip.
 */
internal class AndroidClipboard(private val context: Context) : ClipboardManager {
    private val cm get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    override fun setText(annotatedString: AnnotatedString) = cm.setPrimaryClip(ClipData.newPlainText("plain text", annotatedString.text))
    override fun getText(): AnnotatedString? =
        cm.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }
}

internal class AndroidUriHandler(private val context: Context) : UriHandler {
    override fun openUri(uri: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Clearing or moving focus and showing or hiding the keyboard do nothing here, while Compose's own
 * versions act on the focused node and the soft keyboard.
 */
internal object NoFocus : FocusManager, SoftwareKeyboardController {
    override fun clearFocus(force: Boolean) {}
    override fun show() {}
    override fun hide() {}
}
