/*
 * Provides the contents of two exposed dropdown boxes, one for the recipient currency and one for
 * the account legal type, each invoked inside an ExposedDropdownMenuBoxScope. Both show a
 * read-only text field as the menu anchor and a menu whose open or closed flag is the shared
 * MutableState<Boolean> passed in. Choosing an item writes the choice to WiseRecipientViewModel
 * and then closes the menu.
 */
package com.dravodor.motionex.settlement

import ai.videobank.app.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * The list supplies the item labels in their given order. The state is the expanded flag, shared
 * with whatever opens the box.
 */
class WiseRecipientDropdownLambda(
    private val list: List<String>,
    private val model: WiseRecipientViewModel,
    private val state: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) { with(scope) {
                // ifBlank also treats a whitespace-only currency as unselected, so the placeholder
                // shows until a real code is chosen.
                val selected = model.selectedCurrency.ifBlank { stringResource(R.string.settlement_wise_currency_placeholder) }
                // readOnly with an empty onValueChange means the field's text can change only
                // through a menu selection. menuAnchor marks this field as the anchor the menu is
                // placed against.
                OutlinedTextField(
                    value = selected,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(stringResource(R.string.settlement_wise_currency_label)) },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value) },
                    modifier = Modifier.menuAnchor().fillMaxWidth(), )
                // Dismissing only closes the menu and leaves the current selection unchanged.
                ExposedDropdownMenu(expanded = state.value, onDismissRequest = { state.value = false }) {
                    // Each entry becomes an item that stores its own string as the selected
                    // currency. Duplicate entries produce duplicate items that set the same value.
                    list.forEach { code ->
                        DropdownMenuItem(
                            text = { Text(code) },
                            onClick = { model.selectedCurrency = code
                                state.value = false
                            },
                        )
                    }
                }
            }
    }
}

class WiseLegalTypeDropdownLambda(
    private val model: WiseRecipientViewModel,
    private val state: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) { with(scope) {
                // A when used as a value must cover every WiseLegalType, so adding an enum value
                // will not compile until a label is added here.
                val selected = when (model.legalType) {
                    WiseLegalType.PRIVATE -> stringResource(R.string.settlement_wise_account_type_personal)
                    WiseLegalType.BUSINESS -> stringResource(R.string.settlement_wise_account_type_business)
                }
                OutlinedTextField(
                    value = selected,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(stringResource(R.string.settlement_wise_account_type_label)) },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value) },
                    modifier = Modifier.menuAnchor().fillMaxWidth(), )
                ExposedDropdownMenu(expanded = state.value, onDismissRequest = { state.value = false }) {
                    // The model is updated before the flag is cleared, so the field shows the new
                    // type when the menu closes.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.settlement_wise_account_type_personal)) },
                        onClick = { model.legalType = WiseLegalType.PRIVATE
                            state.value = false
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.settlement_wise_account_type_business)) },
                        onClick = { model.legalType = WiseLegalType.BUSINESS
                            state.value = false
                        },
                    )
                }
            }
    }
}
