// Stand-in for Compose foundation selection modifiers: recorded as clickable so the host can tap them.
package androidx.compose.foundation.selection

import androidx.compose.foundation.ClickableElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

fun Modifier.selectable(selected: Boolean, enabled: Boolean = true, role: Role? = null, onClick: () -> Unit): Modifier =
    this.then(ClickableElement(onClick, enabled, null, role))

fun Modifier.toggleable(value: Boolean, enabled: Boolean = true, role: Role? = null, onValueChange: (Boolean) -> Unit): Modifier =
    this.then(ClickableElement({ onValueChange(!value) }, enabled, null, role))

fun Modifier.selectableGroup(): Modifier = this
