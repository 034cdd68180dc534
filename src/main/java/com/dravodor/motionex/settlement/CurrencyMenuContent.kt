/*
 * Renders a currency picker in two passes of one class. With arity 0 it draws a read-only field
 * and the menu, and the menu's content runs this class again with arity 1 to emit one item per
 * currency. Both passes share the model and the open flag. Picking an item writes
 * selectedCurrency, and this code only ever sets the flag to false.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Currency dropdown: the anchor field with its menu (arity 0), or the menu's
// items, one per currency (any other arity). `state` holds whether the menu is open.
class CurrencyMenuContent(
    private val model: WiseRecipientViewModel,
    private val state: MutableState<Boolean>,
    private val currencies: List<String>,
    private val arity: Int,
) {
    @Composable
    operator fun invoke(receiver: Any?) {
        if (arity == 0) {
            // With arity 0 the receiver must be the menu-box scope, otherwise this cast throws
            // ClassCastException.
            val scope = receiver as ExposedDropdownMenuBoxScope
            // A blank selection such as "" or "  " shows the placeholder. Any other value is shown
            // as it is.
            val value = model.selectedCurrency.ifBlank { "Select currency" }
            // menuAnchor is a member of the box scope, so with(scope) is needed to reach it.
            val modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
            // This handler does nothing because the field is read-only. An item click is the only
            // way to change the shown value.
            val onValueChange: (String) -> Unit = {}
            val trailingIcon: @Composable () -> Unit = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value)
            }
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier,
                readOnly = true,
                label = { Text("Currency") },
                trailingIcon = trailingIcon,
            )
            val onDismiss = { state.value = false }
            scope.ExposedDropdownMenu(
                expanded = state.value,
                onDismissRequest = onDismiss,
            ) {
                // The receiver here is the menu's content scope, which the item branch ignores. An
                // empty currency list leaves the open menu with no items.
                CurrencyMenuContent(model, state, currencies, 1).invoke(this)
            }
        } else {
            currencies.forEach { currency ->
                val text: @Composable () -> Unit = { Text(currency) }
                val onClick = {
                    model.selectedCurrency = currency
                    state.value = false
                }
                DropdownMenuItem(text = text, onClick = onClick)
            }
        }
    }
}
