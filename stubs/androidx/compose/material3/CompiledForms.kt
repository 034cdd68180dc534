// Stand-in for Compose material3 in its compiled form: the classes and parameter orders the recovered files
// call (explicit composer, `$changed` ints and `$default` masks; colours as packed Longs or Color; content as
// compiled (Composer, Int) lambdas). A set bit i of a defaults mask means parameter i takes its default.
// Shapes without a mask carry placeholders where defaults stood, so there `enabled` is taken as true.
package androidx.compose.material3

import androidx.compose.foundation.internal.Ui
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

private fun given(mask: Int, index: Int) = mask and (1 shl index) == 0
private fun enabledOf(value: Boolean, mask: Int, index: Int) = if (given(mask, index)) value else true

@Suppress("UNCHECKED_CAST")
private fun clickNode(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, content: Any?, scope: Any?) =
    Ui.node("button", modifier, "onClick" to { (onClick as Function0<Any?>)() }, "enabled" to enabled, key = content) {
        if (scope == null) Ui.run(content) else Ui.run(content, scope)
    }

object TextKt {
    /**
     * Only the text's string form reaches the node; colour, font, alignment, wrapping, overflow,
     * maxLines and style are dropped, whereas Compose's Text renders with them.
     */
    @JvmStatic fun Text__4IGK_g(text: Any?, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
                                fontFamily: Any?, lineHeight: Long, textAlign: Int, softWrap: Boolean, overflow: Int, maxLines: Int,
                                style: Any?, composer: Any?, changed: Int, changed1: Int, default: Int) =
        Ui.node("text", modifier, "text" to text?.toString())

    @JvmStatic fun Text__4IGK_g(text: Any?, modifier: Modifier?, color: Any?, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
                                textDecoration: Any?, fontFamily: Any?, lineHeight: Long, textAlign: Int, softWrap: Boolean, overflow: Int,
                                maxLines: Int, style: Any?, composer: Any?, changed: Int, changed1: Int, default: Int) =
        Ui.node("text", modifier, "text" to text?.toString())
}

object CardKt {
    @JvmStatic fun getColorScheme(composer: Any?): ColorScheme = ColorSchemeKt.LocalColorScheme.current
    @JvmStatic fun getTypography(composer: Any?): Typography = TypographyKt.LocalTypography.current

    /**
     * Shape, colours, elevation, border and contentPadding are ignored here, unlike Compose's
     * Button.
     */
    @JvmStatic fun Button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
                          border: Any?, contentPadding: Any?, content: Any?, composer: Any?, changed: Int, default: Int) =
        clickNode(onClick, modifier, enabledOf(enabled, default, 2), content, RowScopeInstance)

    @JvmStatic fun OutlinedButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
                                  elevation: Any?, border: Any?, content: Any?, composer: Any?, changed: Int, default: Int) =
        clickNode(onClick, modifier, enabledOf(enabled, default, 2), content, RowScopeInstance)

    @JvmStatic fun TextButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
                              elevation: Any?, content: Any?, composer: Any?, changed: Int, default: Int) =
        clickNode(onClick, modifier, enabledOf(enabled, default, 2), content, RowScopeInstance)

    @JvmStatic fun IconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any?,
                              composer: Any?, changed: Int, default: Int) =
        clickNode(onClick, modifier, enabledOf(enabled, default, 2), content, null)

    @JvmStatic fun Card(modifier: Modifier?, shape: Any?, colors: Any?, elevation: Any?, content: Any?, composer: Any?,
                        changed: Int, default: Int) = Ui.node(null, modifier, key = content) { Ui.run(content, ColumnScopeInstance) }

    /**
     * A null onCheckedChange records the checkbox as disabled here, while Compose's Checkbox with
     * a null callback is only non-toggleable and still draws as enabled.
     */
    @JvmStatic fun Checkbox(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean,
                            colors: Any?, composer: Any?, changed: Int, default: Int) {
        @Suppress("UNCHECKED_CAST") val f = onCheckedChange as Function1<Boolean, Any?>?
        Ui.node("checkbox", modifier, "checked" to checked, "onClick" to f?.let { { it(!checked); Unit } },
            "enabled" to (enabledOf(enabled, default, 3) && f != null))
    }

    /**
     * The node is always enabled and the enabled argument is ignored, unlike Compose's
     * NavigationBarItem, which honours it.
     */
    @JvmStatic fun NavigationBarItem(scope: Any?, selected: Boolean, onClick: Function0<*>, icon: Any?, modifier: Modifier?,
                                     enabled: Boolean, label: Any?, alwaysShowLabel: Boolean, colors: Any?, composer: Any?, changed: Int) =
        Ui.node("button", modifier, "onClick" to { onClick(); Unit }, "enabled" to true, "checked" to selected, key = icon) {
            Ui.run(icon); Ui.run(label)
        }

    /**
     * Draws and records nothing; Compose's divider draws a line.
     */
    @JvmStatic fun HorizontalDivider_9IZ8Weo(modifier: Modifier?, thickness: Float, color: Any?, composer: Any?, changed: Int, default: Int) {}

    @JvmStatic fun Scaffold_TvnljyQ(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int,
                                    containerColor: Long, contentColor: Long, windowInsets: Any?, content: Any?, composer: Any?,
                                    changed: Int, default: Int) = scaffold(modifier, topBar, bottomBar, snackbarHost, fab, content)

    /**
     * The dialog is a node in the current tree rather than a separate window as in Compose, and
     * its shape, colours and properties are dropped.
     */
    @JvmStatic fun AlertDialog_Oix01E0(onDismissRequest: Function0<*>, confirmButton: Any?, modifier: Modifier?, dismissButton: Any?,
                                       title: Any?, text: Any?, shape: Any?, containerColor: Long, iconContentColor: Long,
                                       titleContentColor: Long, textContentColor: Long, properties: Any?, composer: Any?,
                                       changed: Int, changed1: Int) =
        Ui.node("dialog", modifier, "onDismissRequest" to { onDismissRequest(); Unit }, key = title) {
            Ui.run(title); Ui.run(text); Ui.run(confirmButton); Ui.run(dismissButton)
        }
}

object IconKt {
    @JvmStatic fun Icon_ww6aTOc_2(imageVector: Any?, contentDescription: String?, modifier: Modifier?, tint: Any?,
                                  composer: Any?, changed: Int, default: Int) =
        Ui.node("icon", modifier, "contentDescription" to contentDescription, "name" to (imageVector as? ImageVector)?.name)
}

object ProgressIndicatorKt {
    @JvmStatic fun CircularProgressIndicator_LxG7B9w(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Long,
                                                     strokeCap: Int, composer: Any?, changed: Int, default: Int) =
        Ui.node("progress", modifier)

    /**
     * The progress lambda is read once while composing, whereas Compose reads it at draw time, so
     * its updates need no recomposition.
     */
    @JvmStatic fun LinearProgressIndicator_GJbTh5U(progress: Function0<Float>, modifier: Modifier?, color: Long, trackColor: Long,
                                                   strokeCap: Int, gapSize: Float, drawStopIndicator: Any?, composer: Any?, changed: Int) =
        Ui.node("progress", modifier, "progress" to progress())
}

object OutlinedTextFieldKt {
    @JvmStatic fun OutlinedTextField(value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean,
                                     readOnly: Boolean, textStyle: Any?, label: Any?, placeholder: Any?, trailingIcon: Any?,
                                     supportingText: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?,
                                     keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?,
                                     colors: Any?, composer: Any?, changed: Int, changed1: Int, default: Int) =
        field(value, onValueChange, modifier, enabledOf(enabled, default, 3), readOnly && given(default, 4), label,
            placeholder, null, trailingIcon, supportingText, isError, visualTransformation, keyboardActions)
}

object AppBarKt {
    @JvmStatic fun TopAppBar_GHTll3U(title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
                                     windowInsets: Any?, colors: Any?, composer: Any?, changed: Int, default: Int) =
        appBar(modifier, title, navigationIcon, actions)
}

object AndroidMenu_androidKt {
    /**
     * Always enabled here; the enabled argument is ignored, unlike Compose.
     */
    @JvmStatic fun DropdownMenuItem(text: Any?, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?,
                                    contentPadding: Any?, composer: Any?, changed: Int) =
        clickNode(onClick, modifier, true, text, null)
}

/** Top-level compiled shapes the files call unqualified. */
fun Text__4IGK_g(text: Any?, modifier: Modifier?, color: Any?, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
                 fontFamily: Any?, lineHeight: Long, textAlign: Int, softWrap: Boolean, overflow: Int, maxLines: Int,
                 style: Any?, composer: Any?, changed: Int, changed1: Int, default: Int) =
    TextKt.Text__4IGK_g(text, modifier, color, fontSize, fontStyle, letterSpacing, fontFamily, lineHeight, textAlign, softWrap,
        overflow, maxLines, style, composer, changed, changed1, default)

fun TopAppBar_GHTll3U(title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
                      windowInsets: Any?, colors: Any?, composer: Any?, changed: Int, default: Int) =
    appBar(modifier, title, navigationIcon, actions)

fun LargeTopAppBar_oKE7A98(title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, collapsedHeight: Float,
                           expandedHeight: Float, windowInsets: Any?, colors: Any?, composer: Any?, changed: Int) =
    appBar(modifier, title, navigationIcon, actions)

fun IconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any?, composer: Any?,
               changed: Int, default: Int) = CardKt.IconButton(onClick, modifier, enabled, colors, content, composer, changed, default)

fun TextButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
               content: Any?, composer: Any?, changed: Int, default: Int) =
    CardKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, default)


/** Compiled SnackbarHost(hostState, modifier, snackbar, composer, changed). */
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Any?, changed: Int) {
    // No timer or animation runs here, so the data stays shown until dismissed elsewhere;
    // Compose's SnackbarHost dismisses it after its duration.
    val data = hostState.currentSnackbarData ?: return
    if (snackbar == null) Snackbar(data) else Ui.run(snackbar, data)
}
