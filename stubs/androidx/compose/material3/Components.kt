// Stand-in for Compose material3 components (source form). Leaves record what a person sees and can do in the
// core's node tree: texts, buttons (enabled), fields (label, value), checkboxes/switches/radios, icons
// (content description), dialogs, snackbars, progress. Nothing is measured or drawn.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.internal.Ui
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Only the string and modifier reach the node. Colour, font, alignment, maxLines, overflow and
 * style are ignored, whereas material3 Text applies them when laying out and drawing.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((Any) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Ui.node("text", modifier, "text" to text)

/**
 * The spans and styles of the AnnotatedString are dropped and only its plain text is kept, unlike
 * material3, which renders each span's style.
 */
@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) = Ui.node("text", modifier, "text" to text.text)

class ButtonColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color) {
    /** Compiled form: copy with colours as packed Longs. */
    fun copy(containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?) =
        ButtonColors(pick(containerColor, this.containerColor), pick(contentColor, this.contentColor),
            pick(disabledContainerColor, this.disabledContainerColor), pick(disabledContentColor, this.disabledContentColor))
    /** Compiled name of copy. */
    fun copy_jRlVdoo(containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?) =
        copy(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    private fun pick(v: Any?, old: Color) = Color.of(v).let { if (it == Color.Unspecified) old else it }
}
/**
 * These colour and elevation classes hold nothing here, so whatever the Defaults functions below
 * are given is discarded. In material3 they carry the colours and elevations the components draw
 * with.
 */
class ButtonElevation
class CardColors(val containerColor: Color, val contentColor: Color)
class CardElevation
class TextFieldColors
class IconButtonColors
class CheckboxColors
class SwitchColors
class RadioButtonColors
class TopAppBarColors
class NavigationBarItemColors
class ListItemColors

object ButtonDefaults {
    @JvmField val ContentPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(Dp(24f), Dp(8f))
    @JvmField val TextButtonContentPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(Dp(12f), Dp(8f))
    /**
     * Arguments left Unspecified stay Unspecified in this stub, whereas material3 fills them from
     * the current MaterialTheme colour scheme. The other button colour functions below behave the
     * same way.
     */
    @Composable fun buttonColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
                                 disabledContainerColor: Color = Color.Unspecified, disabledContentColor: Color = Color.Unspecified) =
        ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    @Composable fun textButtonColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
                                     disabledContainerColor: Color = Color.Unspecified, disabledContentColor: Color = Color.Unspecified) =
        ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    @Composable fun outlinedButtonColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
                                         disabledContainerColor: Color = Color.Unspecified, disabledContentColor: Color = Color.Unspecified) =
        ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    @Composable fun filledTonalButtonColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified) =
        ButtonColors(containerColor, contentColor, Color.Unspecified, Color.Unspecified)
    /** Compiled form: the filled button colours of a scheme. */
    @JvmStatic fun `getDefaultButtonColors$material3_release`(scheme: ColorScheme): ButtonColors =
        ButtonColors(scheme.primary, scheme.onPrimary, scheme.onSurface.copy(alpha = 0.12f), scheme.onSurface.copy(alpha = 0.38f))
    @Composable fun buttonElevation(defaultElevation: Dp = Dp(0f), pressedElevation: Dp = Dp(0f)) = ButtonElevation()
}

object CardDefaults {
    /**
     * The two disabled colours are dropped here, though material3 CardColors keeps them.
     */
    @Composable fun cardColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
                               disabledContainerColor: Color = Color.Unspecified, disabledContentColor: Color = Color.Unspecified) =
        CardColors(containerColor, contentColor)
    @Composable fun cardElevation(defaultElevation: Dp = Dp(1f)) = CardElevation()
    @Composable fun outlinedCardColors(containerColor: Color = Color.Unspecified) = CardColors(containerColor, Color.Unspecified)
}

object OutlinedTextFieldDefaults {
    @Composable fun colors(
        focusedTextColor: Color = Color.Unspecified, unfocusedTextColor: Color = Color.Unspecified,
        disabledTextColor: Color = Color.Unspecified, errorTextColor: Color = Color.Unspecified,
        focusedContainerColor: Color = Color.Unspecified, unfocusedContainerColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified, focusedBorderColor: Color = Color.Unspecified,
        unfocusedBorderColor: Color = Color.Unspecified, disabledBorderColor: Color = Color.Unspecified,
        focusedLabelColor: Color = Color.Unspecified, unfocusedLabelColor: Color = Color.Unspecified,
        disabledLabelColor: Color = Color.Unspecified, focusedTrailingIconColor: Color = Color.Unspecified,
        unfocusedTrailingIconColor: Color = Color.Unspecified, disabledTrailingIconColor: Color = Color.Unspecified,
        disabledPlaceholderColor: Color = Color.Unspecified, disabledLeadingIconColor: Color = Color.Unspecified,
    ) = TextFieldColors()
}

object TextFieldDefaults {
    @Composable fun colors(focusedContainerColor: Color = Color.Unspecified, unfocusedContainerColor: Color = Color.Unspecified,
                           disabledContainerColor: Color = Color.Unspecified, errorContainerColor: Color = Color.Unspecified) = TextFieldColors()
}

private object NoScope

private fun button(kind: String?, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: Any?, scope: Any? = NoScope) =
    Ui.node(kind, modifier, "onClick" to onClick, "enabled" to enabled, key = content) { if (scope === NoScope) Ui.run(content) else Ui.run(content, scope) }

/**
 * Shape, colours, elevation, border and content padding never reach the node. A test therefore
 * sees no difference between Button, OutlinedButton, TextButton, FilledTonalButton and
 * ElevatedButton: all five yield the same "button" node.
 */
@Composable
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape? = null,
           colors: ButtonColors? = null, elevation: ButtonElevation? = null, border: BorderStroke? = null,
           contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: Any? = null,
           content: @Composable RowScope.() -> Unit) = button("button", onClick, modifier, enabled, content, RowScopeInstance)

@Composable
fun OutlinedButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape? = null,
                   colors: ButtonColors? = null, elevation: ButtonElevation? = null, border: BorderStroke? = null,
                   contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: Any? = null,
                   content: @Composable RowScope.() -> Unit) = button("button", onClick, modifier, enabled, content, RowScopeInstance)

@Composable
fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape? = null,
               colors: ButtonColors? = null, elevation: ButtonElevation? = null, border: BorderStroke? = null,
               contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding, interactionSource: Any? = null,
               content: @Composable RowScope.() -> Unit) = button("button", onClick, modifier, enabled, content, RowScopeInstance)

@Composable
fun FilledTonalButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape? = null,
                      colors: ButtonColors? = null, elevation: ButtonElevation? = null, border: BorderStroke? = null,
                      contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: Any? = null,
                      content: @Composable RowScope.() -> Unit) = button("button", onClick, modifier, enabled, content, RowScopeInstance)

@Composable
fun ElevatedButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
                   content: @Composable RowScope.() -> Unit) = button("button", onClick, modifier, enabled, content, RowScopeInstance)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, colors: IconButtonColors? = null,
               interactionSource: Any? = null, content: @Composable () -> Unit) = button("button", onClick, modifier, enabled, content)

@Composable
fun FloatingActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    button("button", onClick, modifier, true, content)

/**
 * tint is ignored here, while material3 Icon draws the vector tinted with it.
 */
@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Ui.node("icon", modifier, "contentDescription" to contentDescription, "name" to imageVector.name)

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Ui.node("icon", modifier, "contentDescription" to contentDescription, "name" to painter.name)

@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle? = null,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: Any? = null,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
) = field(value, onValueChange, modifier, enabled, readOnly, label, placeholder, leadingIcon, trailingIcon, supportingText, isError,
    visualTransformation, keyboardActions)

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle? = null,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    colors: TextFieldColors? = null,
) = field(value, onValueChange, modifier, enabled, readOnly, label, placeholder, leadingIcon, trailingIcon, supportingText, isError,
    visualTransformation, keyboardActions)

/** One field node: its label (or placeholder) is read as text; its icons are its children. */
internal fun field(value: String, onValueChange: Any?, modifier: Any?, enabled: Boolean, readOnly: Boolean, label: Any?,
                   placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?, isError: Boolean,
                   visualTransformation: Any?, keyboardActions: Any?) {
    val labelText = Ui.text(label) ?: Ui.text(placeholder)
    // Any transformation other than None is shown as one bullet per character, while material3
    // applies the given transformation itself, so a non-password transformation also comes out
    // masked here. isError and keyboardActions have no effect in this stub.
    val password = visualTransformation != null && visualTransformation !== VisualTransformation.None
    Ui.node("field", modifier, "label" to labelText, "value" to if (password) "\u2022".repeat(value.length) else value,
        "onValueChange" to onValueChange.takeIf { !readOnly }, "enabled" to enabled, key = leadingIcon) {
        Ui.run(leadingIcon)
        Ui.run(trailingIcon)
    }
    // Supporting text (counts, validation errors) shows as its own line under the field.
    Ui.run(supportingText)
}

/**
 * A null onCheckedChange also marks the node disabled here, whereas material3 still draws the
 * checkbox according to its enabled argument and only drops the click handling.
 */
@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true,
             colors: CheckboxColors? = null, interactionSource: Any? = null) =
    Ui.node("checkbox", modifier, "checked" to checked, "onClick" to onCheckedChange?.let { f -> { f(!checked) } },
        "enabled" to (enabled && onCheckedChange != null))

/**
 * thumbContent is never run, though material3 draws it inside the thumb.
 */
@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier,
           thumbContent: (@Composable () -> Unit)? = null, enabled: Boolean = true, colors: SwitchColors? = null,
           interactionSource: Any? = null) =
    Ui.node("switch", modifier, "checked" to checked, "onClick" to onCheckedChange?.let { f -> { f(!checked) } }, "enabled" to enabled)

@Composable
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true,
                colors: RadioButtonColors? = null, interactionSource: Any? = null) =
    Ui.node("radio", modifier, "checked" to selected, "onClick" to onClick, "enabled" to enabled)

@Composable
fun Card(modifier: Modifier = Modifier, shape: Shape? = null, colors: CardColors? = null, elevation: CardElevation? = null,
         border: BorderStroke? = null, content: @Composable ColumnScope.() -> Unit) =
    Ui.node(null, modifier, key = content) { Ui.run(content, ColumnScopeInstance) }

@Composable
fun Card(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape? = null,
         colors: CardColors? = null, elevation: CardElevation? = null, border: BorderStroke? = null,
         interactionSource: Any? = null, content: @Composable ColumnScope.() -> Unit) =
    button(null, onClick, modifier, enabled, content, ColumnScopeInstance)

@Composable
fun OutlinedCard(modifier: Modifier = Modifier, shape: Shape? = null, colors: CardColors? = null,
                 border: BorderStroke? = null, content: @Composable ColumnScope.() -> Unit) =
    Ui.node(null, modifier, key = content) { Ui.run(content, ColumnScopeInstance) }

@Composable
fun Surface(modifier: Modifier = Modifier, shape: Shape? = null, color: Color = Color.Unspecified,
            contentColor: Color = Color.Unspecified, tonalElevation: Dp = Dp(0f), shadowElevation: Dp = Dp(0f),
            border: BorderStroke? = null, content: @Composable () -> Unit) = Ui.node(null, modifier, key = content) { Ui.run(content) }

@Composable
fun Surface(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape? = null,
            color: Color = Color.Unspecified, contentColor: Color = Color.Unspecified, tonalElevation: Dp = Dp(0f),
            shadowElevation: Dp = Dp(0f), border: BorderStroke? = null, interactionSource: Any? = null,
            content: @Composable () -> Unit) = button(null, onClick, modifier, enabled, content)

/**
 * The body is empty, so no node is added. Material3 draws a line of the given thickness and
 * colour.
 */
@Composable
fun HorizontalDivider(modifier: Modifier = Modifier, thickness: Dp = Dp(1f), color: Color = Color.Unspecified) {}

@Composable
fun VerticalDivider(modifier: Modifier = Modifier, thickness: Dp = Dp(1f), color: Color = Color.Unspecified) {}

@Composable
fun Divider(modifier: Modifier = Modifier, thickness: Dp = Dp(1f), color: Color = Color.Unspecified) {}

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified, strokeWidth: Dp = Dp(4f),
                              trackColor: Color = Color.Unspecified, strokeCap: Any? = null) =
    Ui.node("progress", modifier)

/**
 * The progress lambda is read once here while the node is built, whereas material3 reads it when
 * drawing, so a change shows only after recomposition.
 */
@Composable
fun CircularProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = Color.Unspecified,
                              strokeWidth: Dp = Dp(4f), trackColor: Color = Color.Unspecified, strokeCap: Any? = null) =
    Ui.node("progress", modifier, "progress" to progress())

@Composable
fun LinearProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified,
                            trackColor: Color = Color.Unspecified, strokeCap: Any? = null) =
    Ui.node("progress", modifier)

@Composable
fun LinearProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = Color.Unspecified,
                            trackColor: Color = Color.Unspecified, strokeCap: Any? = null) =
    Ui.node("progress", modifier, "progress" to progress())

@Composable
fun ListItem(headlineContent: @Composable () -> Unit, modifier: Modifier = Modifier,
             overlineContent: @Composable (() -> Unit)? = null, supportingContent: @Composable (() -> Unit)? = null,
             leadingContent: @Composable (() -> Unit)? = null, trailingContent: @Composable (() -> Unit)? = null,
             colors: ListItemColors? = null) = Ui.node(null, modifier, key = headlineContent) {
    Ui.run(leadingContent); Ui.run(overlineContent); Ui.run(headlineContent); Ui.run(supportingContent); Ui.run(trailingContent)
}

@Composable
fun Tab(selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
        text: @Composable (() -> Unit)? = null, icon: @Composable (() -> Unit)? = null) =
    Ui.node("button", modifier, "onClick" to onClick, "enabled" to enabled, "checked" to selected, key = text) { Ui.run(text); Ui.run(icon) }

/**
 * selectedTabIndex, indicator and divider are ignored, while material3 draws an indicator under
 * the selected tab.
 */
@Composable
fun TabRow(selectedTabIndex: Int, modifier: Modifier = Modifier, containerColor: Color = Color.Unspecified,
           contentColor: Color = Color.Unspecified, indicator: Any? = null, divider: Any? = null, tabs: @Composable () -> Unit) =
    Ui.node(null, modifier, key = tabs) { Ui.run(tabs) }

/**
 * The content is added inline in the current tree rather than shown in a separate dialog window as
 * material3 does.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape? = null,
    containerColor: Color = Color.Unspecified,
    iconContentColor: Color = Color.Unspecified,
    titleContentColor: Color = Color.Unspecified,
    textContentColor: Color = Color.Unspecified,
    tonalElevation: Dp = Dp(0f),
    properties: Any? = null,
) = Ui.node("dialog", modifier, "onDismissRequest" to onDismissRequest, key = confirmButton) {
    Ui.run(icon); Ui.run(title); Ui.run(text); Ui.run(confirmButton); Ui.run(dismissButton)
}

@Composable
fun NavigationBar(modifier: Modifier = Modifier, containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
                  tonalElevation: Dp = Dp(0f), windowInsets: Any? = null, content: @Composable RowScope.() -> Unit) =
    Ui.node(null, modifier, key = content) { Ui.run(content, RowScopeInstance) }

@Composable
fun RowScope.NavigationBarItem(selected: Boolean, onClick: () -> Unit, icon: @Composable () -> Unit, modifier: Modifier = Modifier,
                               enabled: Boolean = true, label: @Composable (() -> Unit)? = null, alwaysShowLabel: Boolean = true,
                               colors: NavigationBarItemColors? = null, interactionSource: Any? = null) =
    Ui.node("button", modifier, "onClick" to onClick, "enabled" to enabled, "checked" to selected, key = icon) { Ui.run(icon); Ui.run(label) }

@Composable
fun TopAppBar(title: @Composable () -> Unit, modifier: Modifier = Modifier, navigationIcon: @Composable () -> Unit = {},
              actions: @Composable RowScope.() -> Unit = {}, expandedHeight: Dp = Dp.Unspecified, windowInsets: Any? = null,
              colors: TopAppBarColors? = null, scrollBehavior: Any? = null) = appBar(modifier, title, navigationIcon, actions)

@Composable
fun CenterAlignedTopAppBar(title: @Composable () -> Unit, modifier: Modifier = Modifier, navigationIcon: @Composable () -> Unit = {},
                           actions: @Composable RowScope.() -> Unit = {}, windowInsets: Any? = null,
                           colors: TopAppBarColors? = null, scrollBehavior: Any? = null) = appBar(modifier, title, navigationIcon, actions)

@Composable
fun LargeTopAppBar(title: @Composable () -> Unit, modifier: Modifier = Modifier, navigationIcon: @Composable () -> Unit = {},
                   actions: @Composable RowScope.() -> Unit = {}, windowInsets: Any? = null,
                   colors: TopAppBarColors? = null, scrollBehavior: Any? = null) = appBar(modifier, title, navigationIcon, actions)

internal fun appBar(modifier: Any?, title: Any?, navigationIcon: Any?, actions: Any?) = Ui.node(null, modifier, key = title) {
    Ui.run(navigationIcon); Ui.run(title); Ui.run(actions, RowScopeInstance)
}

object TopAppBarDefaults {
    @Composable fun topAppBarColors(containerColor: Color = Color.Unspecified, titleContentColor: Color = Color.Unspecified) = TopAppBarColors()
}

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: Any? = null,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    contentWindowInsets: Any? = null,
    content: @Composable (PaddingValues) -> Unit,
) = scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, content)

internal fun scaffold(modifier: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, content: Any?) =
    Ui.node(null, modifier, key = content) {
        Ui.run(topBar)
        // Content always receives zero padding, whereas material3 Scaffold passes padding measured
        // from the top and bottom bars and the window insets.
        Ui.run(content, androidx.compose.foundation.layout.PaddingValues(Dp(0f)))
        Ui.run(fab)
        Ui.run(bottomBar)
        Ui.run(snackbarHost)
    }

/**
 * When expanded, the items go inline into the tree instead of into a popup as in material3.
 * offset, scrollState and properties are ignored.
 */
@Composable
fun DropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, offset: Any? = null,
                 scrollState: Any? = null, properties: Any? = null, content: @Composable ColumnScope.() -> Unit) {
    if (expanded) Ui.node("menu", modifier, "onDismissRequest" to onDismissRequest, key = content) { Ui.run(content, ColumnScopeInstance) }
}

@Composable
fun DropdownMenuItem(text: @Composable () -> Unit, onClick: () -> Unit, modifier: Modifier = Modifier,
                     leadingIcon: @Composable (() -> Unit)? = null, trailingIcon: @Composable (() -> Unit)? = null,
                     enabled: Boolean = true, colors: Any? = null, contentPadding: PaddingValues? = null,
                     interactionSource: Any? = null) =
    Ui.node("button", modifier, "onClick" to onClick, "enabled" to enabled, key = text) { Ui.run(leadingIcon); Ui.run(text); Ui.run(trailingIcon) }

interface ExposedDropdownMenuBoxScope {
    fun Modifier.menuAnchor(): Modifier = this
    fun Modifier.menuAnchor(type: Any?, enabled: Boolean = true): Modifier = this
    fun Modifier.exposedDropdownSize(matchTextFieldWidth: Boolean = true): Modifier = this

    @Composable
    fun ExposedDropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier,
                            scrollState: Any? = null, content: @Composable ColumnScope.() -> Unit) =
        DropdownMenu(expanded, onDismissRequest, modifier, content = content)
}

/** The scope object ExposedDropdownMenuBox hands its content (compiled code names its class). */
class `ExposedDropdownMenu_androidKt$ExposedDropdownMenuBox$scope$1$1`(val expanded: Boolean, val onExpandedChange: (Boolean) -> Unit) :
    ExposedDropdownMenuBoxScope {
    // Pressing the anchor (the field) toggles the menu, as a press on the real anchor does.
    private fun anchor() = androidx.compose.foundation.ClickableElement({ onExpandedChange(!expanded) })
    override fun Modifier.menuAnchor(): Modifier = this.then(anchor())
    override fun Modifier.menuAnchor(type: Any?, enabled: Boolean): Modifier = if (enabled) this.then(anchor()) else this
    /** Compiled form of `Modifier.menuAnchor()` with the receiver folded in. */
    fun menuAnchor(): Modifier = anchor()
}

@Composable
fun ExposedDropdownMenuBox(expanded: Boolean, onExpandedChange: (Boolean) -> Unit, modifier: Modifier = Modifier,
                           content: @Composable ExposedDropdownMenuBoxScope.() -> Unit) =
    Ui.node(null, modifier) {
        `ExposedDropdownMenu_androidKt$ExposedDropdownMenuBox$scope$1$1`(expanded, onExpandedChange).content()
    }

object ExposedDropdownMenuDefaults {
    /**
     * The name switches to ArrowDropUp when expanded, while material3 draws ArrowDropDown rotated
     * by 180 degrees.
     */
    @Composable fun TrailingIcon(expanded: Boolean, modifier: Modifier = Modifier) =
        Ui.node("icon", modifier, "contentDescription" to null, "name" to if (expanded) "ArrowDropUp" else "ArrowDropDown")
    /** Compiled form: TrailingIcon(expanded, modifier, composer, changed). */
    @JvmStatic fun TrailingIcon(expanded: Boolean, modifier: Modifier?, composer: Any?, changed: Int) = TrailingIcon(expanded, modifier ?: Modifier)
    @Composable fun textFieldColors() = TextFieldColors()
    @Composable fun outlinedTextFieldColors() = TextFieldColors()
}

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) =
    androidx.compose.runtime.CompositionLocalProvider(LocalTextStyle provides value, content = content)

@Composable
fun Badge(modifier: Modifier = Modifier, content: @Composable (RowScope.() -> Unit)? = null) =
    Ui.node(null, modifier, key = content) { Ui.run(content, RowScopeInstance) }

@Composable
fun BadgedBox(badge: @Composable BoxScope.() -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    Ui.node(null, modifier, key = content) { Ui.run(content, BoxScopeInstance); Ui.run(badge, BoxScopeInstance) }

