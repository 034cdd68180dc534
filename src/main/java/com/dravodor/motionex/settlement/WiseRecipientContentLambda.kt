/*
 * Renders the recipient screen body according to the WiseRecipientViewModel.State held in the
 * passed MutableState. That body is a loading indicator, the form, a verifying indicator, a bare
 * indicator after success, or an error with a retry button. The column scrolls vertically inside
 * the given padding values. The retry button writes the view model's _state directly, and that
 * state drives the next recomposition.
 */
package com.dravodor.motionex.settlement

import ai.videobank.app.R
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class WiseRecipientContentLambda(
    private val model: WiseRecipientViewModel,
    private val state: MutableState<WiseRecipientViewModel.State>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
                // remember keeps the scroll position across recompositions of this body.
                val scroll = rememberScrollState()
                Column(
                    modifier = Modifier.padding(paddingValues).fillMaxSize().verticalScroll(scroll).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start, ) {
                    // Binding the state to s lets the Form and Failed branches read their fields
                    // through a smart cast.
                    when (val s = state.value) {
                        WiseRecipientViewModel.State.LoadingCurrencies -> { CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                            Text(stringResource(R.string.settlement_wise_loading_currencies), modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.bodyMedium) }
                        is WiseRecipientViewModel.State.Form -> WiseFormContent(model = model, currencies = s.currencies)
                        WiseRecipientViewModel.State.Submitting -> { CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                            Text(stringResource(R.string.settlement_wise_verifying), modifier = Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.bodyMedium) }
                        is WiseRecipientViewModel.State.Succeeded -> {
                            // Succeeded shows only a spinner with no text.
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                        }
                        is WiseRecipientViewModel.State.Failed -> { Text(stringResource(R.string.settlement_wise_failed_title), style = MaterialTheme.typography.titleMedium)
                            Text(s.message, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, )
                            // The handler reads model.state at click time, not the captured state,
                            // and acts only if that state is still Failed.
                            Button(onClick = {
                                // Back to the form when currencies are already known, else reload them
                                val current = model.state.value
                                if (current is WiseRecipientViewModel.State.Failed) {
                                    // Failed(msg, [EUR, GBP]) becomes Form([EUR, GBP]), skipping a
                                    // reload. Failed(msg, []) becomes LoadingCurrencies.
                                    model._state.value = if (current.currencies.isNotEmpty()) {
                                        WiseRecipientViewModel.State.Form(current.currencies)
                                    } else {
                                        WiseRecipientViewModel.State.LoadingCurrencies
                                    }
                                }
                            }, modifier = Modifier.fillMaxWidth()) {
                                // The button label reuses the failure title string.
                                Text(stringResource(R.string.settlement_wise_failed_title))
                            }
                        }
                    }
                }
            }
}
