/*
 * Compose screens for the settlement area: the wallet tab, the withdraw flow, and the forms that
 * register Stripe, Wise and Crossmint payout recipients. Each screen gets its view model from a
 * parameter or from viewModel() with a factory, reads that model's StateFlow, and chooses what to
 * draw from the current state inside SettlementScaffold. Navigation is left to the callbacks
 * passed in, while the view models hold the form values and run the requests. The mirror helper
 * turns a StateFlow into a MutableState for the pieces that take one.
 */
package com.dravodor.motionex.settlement

import ai.videobank.app.R
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dravodor.motionex.appcore.formatPts
import kotlinx.coroutines.flow.StateFlow


/** Earnings tab: the tax banner, the balance card with its payout options, and recent activity. */
@Composable
fun WalletScreen(
    viewModel: WalletViewModel,
    explorerBaseUrl: String?,
    onAddWiseRecipient: () -> Unit,
    onAddStripeReceive: () -> Unit,
    onAddCrossmintRecipient: () -> Unit,
    onOpenTaxForm: () -> Unit,
    onOpenWithdraw: () -> Unit,
    onOpenSupport: () -> Unit,
) {
    // refresh() itself skips a reload within 30 s of the last successful one.
    LaunchedEffect(viewModel) { viewModel.refresh() }
    // Each collected flow triggers recomposition on change, so the tax banner, Wise and Crossmint
    // options update without a new refresh.
    val state by viewModel.state.collectAsState()
    val taxStatus by viewModel.taxStatus.collectAsState()
    val wiseAllowed by viewModel.wiseAllowed.collectAsState()
    val crossmintAllowed by viewModel.crossmintAllowed.collectAsState()
    // A null onBack makes SettlementScaffold omit the back arrow.
    SettlementScaffold(stringResource(R.string.settlement_wallet_title), onBack = null) {
        when (val s = state) {
            is WalletViewModel.State.Loaded -> {
                // While the tax status is still null no banner is drawn; TaxInfoBanner may also
                // draw nothing for a known status.
                taxStatus?.let { TaxInfoBanner(it, onOpenTaxForm) }
                val wallet = s.data.wallet
                // payoutUnlocked is true from 500 withdrawable upward, so 500 unlocks and 499 does
                // not. taxInfoMissing uses != false so an unknown (null) status counts as missing,
                // the same as blocked = true; only blocked = false clears it. When
                // crossmintAllowed is false, onCrypto is null.
                BalanceCard(
                    data = s.data,
                    payoutUnlocked = wallet.withdrawable.amount >= 500,
                    taxInfoMissing = taxStatus?.blocked != false,
                    wiseEnabled = wiseAllowed,
                    onWithdraw = onOpenWithdraw,
                    onWise = onAddWiseRecipient,
                    onCrypto = if (crossmintAllowed) onAddCrossmintRecipient else null,
                    onStripe = onAddStripeReceive,
                )
                // The card is skipped entirely when no payout methods exist, rather than shown
                // empty.
                if (s.data.methods.isNotEmpty()) {
                    PayoutMethodsCard(s.data.methods, viewModel::setDefaultPayoutMethod, viewModel::deletePayoutMethod)
                }
                Text(stringResource(R.string.settlement_wallet_recent_activity_header), style = MaterialTheme.typography.titleMedium)
                if (wallet.recent.isEmpty()) {
                    Text(stringResource(R.string.settlement_wallet_no_activity_note))
                } else {
                    for (entry in wallet.recent) TransactionRow(entry as LedgerEntry, explorerBaseUrl)
                }
            }
            is WalletViewModel.State.Failed -> {
                Text(s.message)
                // Unlike the launch-time call, the retry passes force = true.
                Button(onClick = { viewModel.refresh(force = true) }) { Text(stringResource(R.string.settlement_withdraw_try_again_button)) }
            }
            else -> CircularProgressIndicator()
        }
    }
}

/** The balance card; its body is [WalletBalanceColumnContent]. */
@Composable
fun BalanceCard(
    data: WalletViewModel.WalletData,
    payoutUnlocked: Boolean,
    taxInfoMissing: Boolean,
    wiseEnabled: Boolean,
    onWithdraw: () -> Unit,
    onWise: (() -> Unit)?,
    onCrypto: (() -> Unit)?,
    onStripe: () -> Unit,
) {
    val wallet = data.wallet
    // filterIsInstance drops breakdown items that are not SourceBalance; own is null when no entry
    // matches WalletConstants.currentSource or the list is empty.
    val own = wallet.sourceBreakdown.filterIsInstance<SourceBalance>().firstOrNull { it.source == WalletConstants.currentSource }
    Card(modifier = Modifier.fillMaxWidth()) {
        // The crypto option is passed twice, as the flag onCrypto != null and as the callback
        // itself, so a null callback also switches that option off.
        WalletBalanceColumnContent(
            wallet, own, payoutUnlocked, data, onWithdraw, taxInfoMissing,
            wiseEnabled, onWise, onCrypto != null, onCrypto, onStripe,
        ).invoke(this, currentComposer, 0)
    }
}

/** Per-source amounts under the headline figure; formatPts already names the unit, so [currency] is not repeated. */
@Composable
fun BreakdownInline(currency: String, sourceBalance: SourceBalance) {
    Text(
        text = "Earned ${formatPts(sourceBalance.earnedMinor)} · Promo ${formatPts(sourceBalance.promoMinor)}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** The payout methods: the default one marked, any other can be made default; each can be deleted. */
@Composable
fun PayoutMethodsCard(methods: List<PayoutMethod>, onMakeDefault: (String) -> Unit, onDelete: (String) -> Unit) {
    // Both actions report method.id rather than the method object, so the caller acts on the id.
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Payout methods", style = MaterialTheme.typography.titleSmall)
            for (method in methods) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(method.displayName)
                        if (!method.verified) {
                            Text("Not verified yet", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                    // Exactly one action per row: a default method shows a label, any other method
                    // offers Make default. Deletion is offered on every row, default included.
                    if (method.isDefault) {
                        Text("Default", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                    } else {
                        TextButton(onClick = { onMakeDefault(method.id) }) { Text("Make default") }
                    }
                    IconButton(onClick = { onDelete(method.id) }) {
                        Icon(Icons.Outlined.Delete, contentDescription = "Delete ${method.displayName}")
                    }
                }
            }
        }
    }
}

@Composable
fun PayoutMethodOptionButton(label: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(label) }
}

/** Tax-information banner: required while payouts are blocked, or the U.S.-person note. */
@Composable
fun TaxInfoBanner(status: WithholdingStatus, onClick: () -> Unit) {
    // blocked is tested first, so a blocked U.S. person gets the required banner, not the
    // U.S.-person note. The else branch returns before any card is drawn, so the banner renders
    // nothing when neither case applies.
    val (title, subtitle) = when {
        status.blocked -> R.string.settlement_taxbanner_required_title to R.string.settlement_taxbanner_required_subtitle
        status.declaredUsStatus == DeclaredUsStatus.us_person -> R.string.settlement_taxbanner_usperson_title to R.string.settlement_taxbanner_usperson_subtitle
        else -> return
    }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleSmall)
            Text(stringResource(subtitle), style = MaterialTheme.typography.bodySmall)
            TextButton(onClick = onClick) { Text(stringResource(R.string.settlement_taxbanner_manage_link)) }
        }
    }
}

@Composable
fun TransactionRow(entry: LedgerEntry, explorerBaseUrl: String?) {
    Column {
        Text("${entry.kind.name} ${formatPts(entry.amount.amount)}")
        Text(entry.settledAt, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        // The explorer line needs both a base URL and a hash. Base B and hash H give the text
        // B/tx/H, shown as plain text and not as a link.
        if (explorerBaseUrl != null && entry.txHash != null) {
            Text("$explorerBaseUrl/tx/${entry.txHash}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

// ── Withdraw ──────────────────────────────────────────────────────

@Composable
fun WithdrawScreen(
    data: WalletViewModel.WalletData,
    api: WalletApi,
    onBack: () -> Unit,
    onWithdrawn: () -> Unit,
) {
    // viewModel() calls the factory only when no WithdrawViewModel exists yet for this owner. A
    // later recomposition with new data or api keeps the first model and its callback.
    val vm: WithdrawViewModel = viewModel(factory = WithdrawViewModel.Factory(data, api) { onWithdrawn() })
    val step by vm.step.collectAsState()
    SettlementScaffold(stringResource(R.string.settlement_withdraw_title), onBack) {
        // A method the user picked in the radio list wins over the wallet's withdrawableMethod. If
        // both are null, only the no-method note is shown and the step is ignored.
        val method = vm.selectedMethod ?: data.withdrawableMethod
        if (method == null) {
            Text(stringResource(R.string.settlement_withdraw_no_method_body))
        } else {
            // Only Succeeded and Failed get their own content. Every other step reaches
            // EnteringContent, with Submitting passed as a flag that disables the button.
            when (val s = step) {
                is WithdrawViewModel.Step.Succeeded -> SuccessContent(s.response, onBack)
                is WithdrawViewModel.Step.Failed -> {
                    Text(stringResource(R.string.settlement_withdraw_failed_title), style = MaterialTheme.typography.titleMedium)
                    Text(s.message)
                    OutlinedButton(onClick = remember(vm) { WithdrawScreenLambda3(vm, 1) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.settlement_withdraw_try_again_button))
                    }
                }
                else -> EnteringContent(vm, method, s is WithdrawViewModel.Step.Submitting)
            }
        }
    }
}

/** Amount, the verified method to pay out to, and the withdraw button. */
@Composable
fun EnteringContent(model: WithdrawViewModel, method: PayoutMethod, submitting: Boolean) {
    // The raw text is kept apart from amountPts so the field can be empty while the model holds 0.
    // remember(model) resets the text from the model only when the model changes.
    val amountText = remember(model) { mutableStateOf(model.amountPts.toString()) }
    OutlinedTextField(
        value = amountText.value,
        onValueChange = { text ->
            if (text.isEmpty()) {
                amountText.value = text
                model.amountPts = 0
            } else {
                // Input that toIntOrNull cannot parse is dropped and the field keeps its previous
                // text. For example, "12a" or "3000000000", which is beyond Int, leaves both the
                // text and amountPts unchanged.
                text.toIntOrNull()?.let { amountText.value = text; model.amountPts = it }
            }
        },
        label = { Text(stringResource(R.string.settlement_withdraw_pts_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    Text(stringResource(R.string.settlement_withdraw_payout_method_label), style = MaterialTheme.typography.titleSmall)
    for (m in model.verifiedMethods) {
        Row {
            // Selection compares ids with the resolved method. A click sets selectedMethod, and
            // the next composition passes that method back in, moving the mark.
            RadioButton(selected = m.id == method.id, onClick = { model.selectedMethod = m })
            Text(m.displayName)
        }
    }
    // enabled = !submitting blocks a second submission while the Submitting step is shown.
    Button(
        onClick = remember(model) { WithdrawScreenLambda3(model, 0) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !submitting,
    ) { WithdrawButton(model, submitting) }
}

@Composable
fun SuccessContent(response: PayoutResponse, onDone: () -> Unit) {
    Text("${formatPts(response.amount.amount)} · ${response.state}", style = MaterialTheme.typography.titleMedium)
    response.txHash?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.settlement_withdraw_success_done_button)) }
}

// ── Payout recipients ─────────────────────────────────────────────

@Composable
fun StripeConnectOnboardingScreen(
    api: WalletApi,
    onConnected: () -> Unit,
    onAlreadyConnected: () -> Unit,
    onUnsupportedCountry: () -> Unit,
) {
    // The factory's completion lambda is empty; onConnected is instead called from the Succeeded
    // branch below.
    val vm: StripeOnboardingViewModel = viewModel(factory = factoryOf { StripeOnboardingViewModel(api) {} })
    // start() runs only from Starting, so a retained model in a later state is not restarted when
    // the screen re-enters composition.
    LaunchedEffect(vm) { if (vm.state.value == StripeOnboardingViewModel.State.Starting) vm.start() }
    val state = mirror(vm.state)
    // The flag is set just before the browser opens, and is handed with vm and state to the
    // lifecycle observer registered below.
    val returnedFromBrowser = remember { mutableStateOf(false) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle and vm, the observer is re-registered when either changes. onDispose
    // removes it, so it does not stay attached to a lifecycle this screen has left.
    DisposableEffect(lifecycle, vm) {
        val observer = WithdrawScreenLambda22(vm, state, returnedFromBrowser)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    val context = LocalContext.current
    // The back arrow here calls onAlreadyConnected.
    SettlementScaffold(stringResource(R.string.settlement_stripe_onboarding_nav_title), onAlreadyConnected) {
        when (val s = state.value) {
            StripeOnboardingViewModel.State.Starting -> { CircularProgressIndicator(); Text(stringResource(R.string.settlement_stripe_preparing)) }
            is StripeOnboardingViewModel.State.AwaitingUser -> {
                Text(stringResource(R.string.settlement_stripe_onboarding_title), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.settlement_stripe_onboarding_body), style = MaterialTheme.typography.bodySmall)
                Button(onClick = {
                    returnedFromBrowser.value = true
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s.link.accountLinkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.settlement_stripe_onboarding_nav_title)) }
            }
            StripeOnboardingViewModel.State.Finishing -> { CircularProgressIndicator(); Text(stringResource(R.string.settlement_stripe_finishing)) }
            StripeOnboardingViewModel.State.Succeeded -> {
                CircularProgressIndicator()
                // LaunchedEffect(Unit) calls onConnected once while Succeeded stays composed, not
                // on every recomposition.
                LaunchedEffect(Unit) { onConnected() }
            }
            is StripeOnboardingViewModel.State.Failed -> {
                Text(stringResource(R.string.settlement_stripe_failed_title), style = MaterialTheme.typography.titleMedium)
                Text(s.message)
                // Retry calls start() directly, whatever the guard above would allow.
                Button(onClick = { vm.start() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.settlement_stripe_try_again_button)) }
            }
        }
    }
}

@Composable
fun WiseRecipientScreen(
    api: WalletApi,
    onRegistered: () -> Unit,
    onSkip: () -> Unit,
    onUnsupportedCountry: () -> Unit,
) {
    // As in the withdraw screen, the factory and its onRegistered callback are used only when the
    // model is first created.
    val vm: WiseRecipientViewModel = viewModel(factory = WiseRecipientViewModel.Factory(api) { onRegistered() })
    val state = mirror(vm.state)
    // Keyed on the state value, the effect reruns on every state change but loads only in
    // LoadingCurrencies. A return to that state therefore triggers a fresh load.
    LaunchedEffect(state.value) { if (state.value == WiseRecipientViewModel.State.LoadingCurrencies) vm.loadCurrencies() }
    // scroll = false drops the Column's verticalScroll for this screen only.
    SettlementScaffold(stringResource(R.string.settlement_wise_title), onSkip, scroll = false) {
        LegalTypeMenuContent(vm, state, 2).invoke(PaddingValues(0.dp))
    }
}

/** The Wise form: holder name, IBAN, currency and account type, and the submit button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WiseFormContent(model: WiseRecipientViewModel, currencies: List<String>) {
    // Each field writes straight into the model on every keystroke, so the model is the only store
    // of the form values.
    OutlinedTextField(
        value = model.holderName,
        onValueChange = { model.holderName = it },
        label = { Text(stringResource(R.string.settlement_wise_holder_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    OutlinedTextField(
        value = model.iban,
        onValueChange = { model.iban = it },
        label = { Text(stringResource(R.string.settlement_wise_iban_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    // Each dropdown has its own remembered open flag, so opening one menu does not open the other.
    val currencyOpen = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = currencyOpen.value, onExpandedChange = { currencyOpen.value = it }) {
        CurrencyMenuContent(model, currencyOpen, currencies, 0).invoke(this)
    }
    val typeOpen = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = typeOpen.value, onExpandedChange = { typeOpen.value = it }) {
        LegalTypeMenuContent(model, typeOpen, 0).invoke(this)
    }
    Button(onClick = remember(model) { WiseRecipientFormAction(model, 0) }, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.settlement_wise_submit_button))
    }
}

@Composable
fun CrossmintRecipientScreen(
    api: WalletApi,
    onRegistered: () -> Unit,
    onSkip: () -> Unit,
    onUnsupportedCountry: () -> Unit,
) {
    val vm: CrossmintRecipientViewModel = viewModel(factory = factoryOf { CrossmintRecipientViewModel(api) { onRegistered() } })
    val state by vm.state.collectAsState()
    SettlementScaffold(stringResource(R.string.settlement_crossmint_title), onSkip) {
        Text(stringResource(R.string.settlement_crossmint_address_header), style = MaterialTheme.typography.titleSmall)
        // Editing is allowed only in Form, so the address cannot change while a request is in
        // flight or after a failure.
        OutlinedTextField(
            value = vm.walletAddress,
            onValueChange = { vm.walletAddress = it },
            label = { Text(stringResource(R.string.settlement_crossmint_address_placeholder)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            enabled = state == CrossmintRecipientViewModel.State.Form,
        )
        // Form and Failed get buttons; every other state shows only a spinner.
        when (val s = state) {
            CrossmintRecipientViewModel.State.Form ->
                Button(onClick = remember(vm) { CrossmintRecipientLambda(vm, 0) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.settlement_crossmint_submit_button))
                }
            is CrossmintRecipientViewModel.State.Failed -> {
                Text(s.message, color = MaterialTheme.colorScheme.error)
                Button(onClick = remember(vm) { CrossmintRecipientLambda(vm, 1) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.settlement_crossmint_try_again_button))
                }
            }
            else -> CircularProgressIndicator()
        }
    }
}

// ── Shared pieces ────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettlementScaffold(title: String, onBack: (() -> Unit)?, scroll: Boolean = true, content: @Composable ColumnScope.() -> Unit) {
    // All settlement screens share this top bar and content column. A null onBack leaves the
    // navigation slot empty.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    if (onBack != null) {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                        }
                    }
                },
            )
        },
    ) { padding ->
        val base = Modifier.padding(padding).fillMaxSize()
        // The 16 dp padding is applied after verticalScroll, so it lies inside the scrolling area
        // and scrolls with the content. spacedBy(12.dp) spaces every child the content lambda
        // emits.
        Column(
            modifier = (if (scroll) base.verticalScroll(rememberScrollState()) else base).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/** A Compose state that follows [flow], for the pieces that take a MutableState. */
@Composable
private fun <T> mirror(flow: StateFlow<T>): MutableState<T> {
    // The holder starts with the flow's current value, so the first frame already shows real
    // state.
    val holder = remember(flow) { mutableStateOf(flow.value) }
    // Collection runs only while the caller is composed and restarts for a new flow. Writes to the
    // returned holder are not sent to the flow and are overwritten by its next emission.
    LaunchedEffect(flow) { flow.collect { holder.value = it } }
    return holder
}

@Suppress("UNCHECKED_CAST")
private fun factoryOf(make: () -> ViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    // modelClass is ignored and make()'s result is cast unchecked, so the caller must request the
    // same type make builds. A mismatch fails with ClassCastException where the model is used.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = make() as T
}
