// Stand-ins for Compose widget pieces under the invented names the root composable (MotionexContentLambda)
// calls: string resources, a named icon vector, an alert dialog with its actions.
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext

/** An icon vector (material-icons ImageVector under the invented name). */
class IconVector(name: String) : ImageVector(name, emptyList())

object ResourceStrings {
    @JvmStatic fun stringResource(id: Int, composer: Any?): String = LocalContext.current.resources.getString(id)
}

object UiDefaults {
    @JvmStatic fun errorIcon(): IconVector = IconVector("Filled.Error")
    /** The name shown for a user without name, e-mail or public id. */
    @JvmStatic fun defaultUserName(composer: Any?): String = "User"
}

/** A dialog button: its label and the action a press runs (any zero-argument function object). */
class DialogAction(val label: String, val action: Any?) {
    fun run() {
        when (val a = action) {
            null -> {}
            is Function0<*> -> a()
            is Runnable -> a.run()
            else -> a.javaClass.methods.first { it.parameterCount == 0 && it.name in setOf("invoke", "run", "execute") }.invoke(a)
        }
    }
}

object Dialogs {
    /** Compiled alertDialog(title, icon, text, confirm, dismiss, composer, changed, default): dismissing runs the dismiss action. */
    @JvmStatic fun alertDialog(title: String?, icon: ImageVector?, text: String?, confirm: DialogAction, dismiss: DialogAction?,
                               composer: Any?, changed: Int, default: Int) =
        AlertDialog(
            onDismissRequest = { dismiss?.run() },
            confirmButton = { TextButton(onClick = { confirm.run() }) { Text(confirm.label) } },
            dismissButton = dismiss?.let { d -> { TextButton(onClick = { d.run() }) { Text(d.label) } } },
            icon = icon?.let { v -> { Icon(v, null) } },
            title = title?.let { t -> { Text(t) } },
            text = text?.let { t -> { Text(t) } },
        )
}

