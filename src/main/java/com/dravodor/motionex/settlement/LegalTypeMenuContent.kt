/*
 * Renders the account-type picker and, for any arity other than 0 or 1, the recipient screen body.
 * The picker pass draws a read-only field and a menu. The menu's content runs this class again
 * with arity 1, which emits two items whose LegalTypeChoiceAction sets model.legalType and clears
 * the open flag. The body pass reads the same state slot as the screen State. It shows a spinner
 * with text, the form, or a failure message with a retry button.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.settlement.WiseRecipientViewModel.State

// Legal-type dropdown: the anchor field with its menu (arity 0) or its items (arity 1).
// Any other arity renders the recipient screen body inside the given padding; then
// `state` holds the screen state instead of the menu's open flag.
class LegalTypeMenuContent(
    private val model: WiseRecipientViewModel,
    private val state: MutableState<*>,
    private val arity: Int,
) {
    /**
     * This is an unchecked view of state as the menu's open flag and is meaningful only in arities
     * 0 and 1. Because of erasure the cast itself never fails. A state of another type fails only
     * when a Boolean is read from it.
     */
    @Suppress("UNCHECKED_CAST")
    private val menuExpanded: MutableState<Boolean>
        get() = state as MutableState<Boolean>

    @Composable
    operator fun invoke(receiver: Any?) {
        when (arity) {
            0 -> {
                val scope = receiver as ExposedDropdownMenuBoxScope
                // This when is used as a value and has no else branch, so it must cover every
                // WiseLegalType. Adding a type without a label here stops it compiling.
                val label = when (model.legalType) {
                    WiseLegalType.PRIVATE -> "Personal"
                    WiseLegalType.BUSINESS -> "Business"
                }
                val modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
                val onValueChange: (String) -> Unit = {}
                val trailingIcon: @Composable () -> Unit = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = menuExpanded.value)
                }
                OutlinedTextField(
                    value = label,
                    onValueChange = onValueChange,
                    modifier = modifier,
                    readOnly = true,
                    label = { Text("Account type") },
                    trailingIcon = trailingIcon,
                )
                val onDismiss = { menuExpanded.value = false }
                scope.ExposedDropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = onDismiss,
                ) {
                    // The same state object is passed down, so the items close the menu that this
                    // pass shows.
                    LegalTypeMenuContent(model, state, 1).invoke(this)
                }
            }
            1 -> {
                val text: @Composable () -> Unit = { Text("Personal") }
                // LegalTypeChoiceAction maps choice 0 to PRIVATE and any other value to BUSINESS,
                // so the 1 below selects Business.
                DropdownMenuItem(text = text, onClick = LegalTypeChoiceAction(model, menuExpanded, choice = 0))
                val text1: @Composable () -> Unit = { Text("Business") }
                DropdownMenuItem(text = text1, onClick = LegalTypeChoiceAction(model, menuExpanded, choice = 1))
            }
            else -> {
                // In this branch the receiver must be PaddingValues, otherwise the cast throws
                // ClassCastException.
                val paddingValues = receiver as PaddingValues
                // The outer padding is applied before fillMaxSize and scrolling. The 16dp padding
                // comes after verticalScroll, so it sits inside the scrolled content and scrolls
                // with it.
                val columnModifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
                Column(
                    modifier = columnModifier,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Here state.value must be a State, or the cast throws. Binding it to a val
                    // lets the branches read currencies and message through smart casts.
                    when (val screenState = state.value as State) {
                        State.LoadingCurrencies -> {
                            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                            Text(
                                "Loading currencies\u2026",
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        is State.Form -> WiseFormContent(model, screenState.currencies)
                        // Submitting shows the same layout as loading, with different text, while
                        // model.submit runs.
                        State.Submitting -> {
                            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                            Text(
                                "Verifying bank details\u2026",
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        is State.Succeeded -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                        is State.Failed -> {
                            Text(
                                "Couldn't add bank account",
                                style = MaterialTheme.typography.titleMedium,
                            )
                            Text(
                                screenState.message,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // remember keyed on model keeps one action object across
                            // recompositions until the model changes. Index 1 is the retry path:
                            // from Failed it moves to Form when the failure kept its currencies,
                            // for example two codes, and to LoadingCurrencies when the list is
                            // empty.
                            val onClick = remember(model) { WiseRecipientFormAction(model, 1) }
                            Button(
                                onClick = onClick,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text("Try again")
                            }
                        }
                    }
                }
            }
        }
    }
}
