/*
 * Drives the tax-form setup screen: it loads the user's current filing, shows either a summary of
 * the form already on file or a five-step wizard, and shows an error dialog whenever a submission
 * fails. All state lives in TaxFormViewModel; each composable here reads one or more of its flows
 * with collectAsState and sends every edit back through setter methods, so the UI itself holds
 * almost nothing beyond dialog visibility. The wizard steps are residency, identification,
 * address, treaty and review. Each step works out its own Next-button validity from the view
 * model's current form value and hands it to the shared NavRow. Moving between steps and
 * submitting go only through goBack, goForward and submit on the view model.
 */
package com.dravodor.motionex.settlement

import ai.videobank.app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.appcore.productName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// ─── Entry screen ───────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaxFormScreen(
    viewModel: TaxFormViewModel,
    onClose: () -> Unit,
) {
    // Keying the effect on Unit runs load() once, when the screen first enters composition, and
    // not again on recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }
    val loadState by viewModel.loadState.collectAsState()
    val submitState by viewModel.submitState.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settlement_tax_title_setup)) },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.common_back),
                        )
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // Any state other than Loading falls into the else branch, so a failed or empty load
            // still opens the wizard instead of leaving a spinner up.
            when (val s = loadState) {
                is TaxFormViewModel.LoadState.Loading -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                else -> {
                    // Only an Enrolled state carries a form, so the safe cast yields null for
                    // every other state and the user is sent to the wizard.
                    val current = (s as? TaxFormViewModel.LoadState.Loaded)?.active
                    // The summary shows only while an enrolled form exists and beginUpdate has not
                    // been called; once hasStartedUpdate is true, the same Enrolled state renders
                    // the wizard instead.
                    if (current != null && !viewModel.hasStartedUpdate) {
                        CurrentTaxFormBody(current) { viewModel.beginUpdate() }
                    } else {
                        WizardBody(viewModel)
                    }
                }
            }
        }
    }

    (submitState as? TaxFormViewModel.SubmitState.Failed)?.let { failed ->
        AlertDialog(
            onDismissRequest = { viewModel.dismissError() },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissError() }) { Text(stringResource(R.string.common_ok)) }
            },
            title = { Text(stringResource(R.string.settlement_tax_save_failed_title)) },
            text = { Text(failed.message) },
        )
    }
}

@Composable
fun CurrentTaxFormBody(form: TaxForm, onUpdate: () -> Unit) {
    // rememberSaveable keeps the confirmation dialog open across configuration changes such as
    // rotation. A plain remember would close it.
    var confirmRevoke by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = Color(0xFF2E7D32))
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.settlement_tax_current_on_file_title),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // LabeledRow skips blank values, so any of these three rows disappears when the stored
        // field is empty.
        LabeledRow(stringResource(R.string.settlement_tax_label_form), form.formType)
        LabeledRow(stringResource(R.string.settlement_tax_label_on_file_as), form.name)
        LabeledRow(stringResource(R.string.settlement_tax_label_valid_until), taxExpiryDisplay(form.expiresAt))
        Text(
            text = stringResource(R.string.settlement_tax_current_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(16.dp))
        // This button only raises the confirmation dialog. The view model is not called until the
        // user confirms.
        TextButton(
            onClick = { confirmRevoke = true },
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
        ) { Text(stringResource(R.string.settlement_tax_revoke_button)) }
    }

    // Confirming clears the flag before calling onUpdate, so the dialog is gone by the time the
    // view model switches the screen to the wizard. Dismissing or pressing back only clears the
    // flag.
    if (confirmRevoke) {
        AlertDialog(
            onDismissRequest = { confirmRevoke = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmRevoke = false
                        onUpdate()
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) { Text(stringResource(R.string.settlement_tax_revoke_confirm_button)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmRevoke = false }) { Text(stringResource(R.string.common_back)) }
            },
            title = { Text(stringResource(R.string.settlement_tax_revoke_confirm_title)) },
            text = { Text(stringResource(R.string.settlement_tax_revoke_confirm_body)) },
        )
    }
}

@Composable
fun LabeledRow(label: String, value: String) {
    // A blank value hides the whole row, label included. For example, a null usTin passed as
    // orEmpty() produces no row at all on the review step.
    if (value.isBlank()) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium)
    }
}

// ─── Wizard orchestrator ────────────────────────────────────────────────────

@Composable
fun WizardBody(viewModel: TaxFormViewModel) {
    // The step flow alone decides which step composable renders. Every step composable calls
    // goBack and goForward to move the flow, and this body recomposes to match.
    val step by viewModel.step.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        StepIndicator(step)
        // The when has one branch per Step entry, so it needs no else. Adding a Step entry without
        // a branch here will not compile.
        when (step) {
            TaxFormViewModel.Step.Residency -> ResidencyStep(viewModel)
            TaxFormViewModel.Step.Identification -> IdentificationStep(viewModel)
            TaxFormViewModel.Step.Address -> AddressStep(viewModel)
            TaxFormViewModel.Step.Treaty -> TreatyStep(viewModel)
            TaxFormViewModel.Step.Review -> ReviewStep(viewModel)
        }
    }
}

@Composable
fun StepIndicator(step: TaxFormViewModel.Step) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        for (s in TaxFormViewModel.Step.entries) {
            // Every bar up to and including the current step is filled with the primary color.
            // With five entries and the step at ordinal 2, bars 0, 1 and 2 are primary and bars 3
            // and 4 use surfaceVariant.
            val color = if (s.ordinal <= step.ordinal) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.surfaceVariant
            Box(Modifier.weight(1f).height(4.dp).background(color, RectangleShape))
        }
    }
}

// ─── W-8BEN step 1: residency ───────────────────────────────────────────────

@Composable
fun ResidencyStep(viewModel: TaxFormViewModel) {
    val declared by viewModel.declared.collectAsState()
    val declaring by viewModel.declaring.collectAsState()
    Text(
        text = stringResource(R.string.settlement_tax_residency_question),
        style = MaterialTheme.typography.titleMedium,
    )
    Text(
        text = stringResource(R.string.settlement_tax_residency_definition),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    Text(
        text = stringResource(R.string.settlement_tax_residency_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The three buttons share the same declared and declaring values. Each one renders its own
        // state by comparing those values with its own status.
        residencyButton(
            label = stringResource(R.string.settlement_tax_residency_yes),
            status = DeclaredUsStatus.us_person,
            currentlyDeclared = declared,
            inFlight = declaring,
            onClick = { viewModel.declare(DeclaredUsStatus.us_person) },
        )
        residencyButton(
            label = stringResource(R.string.settlement_tax_residency_no),
            status = DeclaredUsStatus.non_us_person,
            currentlyDeclared = declared,
            inFlight = declaring,
            onClick = { viewModel.declare(DeclaredUsStatus.non_us_person) },
        )
        residencyButton(
            label = stringResource(R.string.settlement_tax_residency_unsure),
            status = DeclaredUsStatus.unsure,
            currentlyDeclared = declared,
            inFlight = declaring,
            onClick = { viewModel.declare(DeclaredUsStatus.unsure) },
        )
    }

    // Only the US-person and unsure answers show an explanatory card. A non-US answer shows
    // nothing extra here.
    when (declared) {
        DeclaredUsStatus.us_person -> BannerCard(
            title = stringResource(R.string.settlement_tax_residency_us_title),
            body = stringResource(R.string.settlement_tax_residency_us_body),
        )
        DeclaredUsStatus.unsure -> BannerCard(
            title = stringResource(R.string.settlement_tax_residency_unsure_title),
            body = stringResource(
                R.string.settlement_tax_residency_unsure_body,
                "https://www.irs.gov/individuals/international-taxpayers/substantial-presence-test",
            ),
        )
        else -> Unit
    }
}

@Composable
fun residencyButton(
    label: String,
    status: DeclaredUsStatus,
    currentlyDeclared: DeclaredUsStatus?,
    inFlight: DeclaredUsStatus?,
    onClick: () -> Unit,
) {
    // declared is the saved answer and inFlight is the answer being sent. They can differ while a
    // request runs. For example, with declared us_person and declaring non_us_person, "yes" is
    // filled but shows no spinner, and "no" is outlined and shows a spinner.
    val isSelected = currentlyDeclared == status
    val isAnyInFlight = inFlight != null
    val isThisOneInFlight = inFlight == status

    // The selected answer is drawn as a filled button and the others as outlined buttons. Every
    // button is disabled while any declaration is in flight, so two declare calls cannot overlap.
    if (isSelected) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isAnyInFlight,
        ) {
            // The spinner appears only in the button whose status matches the request in flight.
            // On the filled button it is tinted onPrimary so it stays visible against the primary
            // background.
            if (isThisOneInFlight) {
                CircularProgressIndicator(
                    modifier = Modifier.height(14.dp).width(14.dp),
                    strokeWidth = 2.dp,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(label)
        }
    } else {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isAnyInFlight,
        ) {
            if (isThisOneInFlight) {
                CircularProgressIndicator(
                    modifier = Modifier.height(14.dp).width(14.dp),
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(label)
        }
    }
}

@Composable
fun BannerCard(title: String, body: String) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(8.dp))
            Text(body, style = MaterialTheme.typography.bodySmall)
        }
    }
}

// ─── W-8BEN step 2: identification ──────────────────────────────────────────

@Composable
fun IdentificationStep(viewModel: TaxFormViewModel) {
    val form by viewModel.form.collectAsState()
    Text(stringResource(R.string.settlement_tax_id_title), style = MaterialTheme.typography.titleMedium)
    Text(
        text = stringResource(R.string.settlement_tax_id_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    OutlinedTextField(
        value = form.name,
        onValueChange = viewModel::setName,
        label = { Text(stringResource(R.string.settlement_tax_name_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    OutlinedTextField(
        value = form.countryOfCitizenship,
        onValueChange = viewModel::setCountryOfCitizenship,
        label = { Text(stringResource(R.string.settlement_tax_citizenship_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    DobField(form.dateOfBirth, viewModel::setDateOfBirth)
    OutlinedTextField(
        value = form.foreignTin.orEmpty(),
        onValueChange = viewModel::setForeignTin,
        label = { Text(stringResource(R.string.settlement_tax_ftin_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        enabled = !form.ftinNotLegallyRequired,
    )
    LabeledCheckbox(
        checked = form.ftinNotLegallyRequired,
        label = stringResource(R.string.settlement_tax_id_ftin_not_required_label),
        onCheckedChange = viewModel::setFtinNotLegallyRequired,
    )
    OutlinedTextField(
        value = form.usTin.orEmpty(),
        onValueChange = viewModel::setUsTin,
        label = { Text(stringResource(R.string.settlement_tax_ustin_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )

    // Name and citizenship are required; the foreign TIN only unless marked as not legally required.
    val current = viewModel.form.value
    // With name "A", citizenship "B", a blank foreign TIN and the not-required box unchecked,
    // ftinOk is false and Next stays disabled. Checking the box alone makes ftinOk true.
    val ftinOk = current.ftinNotLegallyRequired || !current.foreignTin.isNullOrBlank()
    val identificationValid = current.name.isNotBlank() && current.countryOfCitizenship.isNotBlank() && ftinOk

    NavRow(
        canGoForward = identificationValid,
        onBack = { viewModel.goBack() },
        onNext = { viewModel.goNext() },
    )
}

/**
 * Read-only date-of-birth field; tapping it opens a DatePicker. Defaults to 20 years ago
 * and only allows dates at least 18 years back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DobField(value: String?, onValueChange: (String) -> Unit) {
    // The same value drives both the selectable-date limit below and the argument of the
    // minimum-age hint text.
    val minAge = 18

    // Remembered without a key, these limits are computed once per composition and reuse the same
    // "today". If today falls in year Y, maxDob is this date shifted back to year Y-18, the
    // default is the same date in Y-20, and maxYear is Y-18.
    val (maxDob, defaultDob, maxYear) = remember {
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val maxDobCal = (today.clone() as Calendar).apply { add(Calendar.YEAR, -minAge) }
        val defaultDobCal = (today.clone() as Calendar).apply { add(Calendar.YEAR, -20) }
        Triple(maxDobCal.timeInMillis, defaultDobCal.timeInMillis,
               today.get(Calendar.YEAR) - minAge)
    }

    // A stored value that is missing or fails to parse falls back to the default date 20 years
    // back. runCatching turns a parse exception into null, which the elvis operator then replaces.
    val initialMillis = remember(value) {
        value?.let { runCatching { DOB_ISO.parse(it)?.time }.getOrNull() } ?: defaultDob
    }

    var open by remember { mutableStateOf(false) }
    // rememberDatePickerState uses initialSelectedDateMillis only when the state is first created.
    // Later changes to initialMillis do not move the picker's selection. Both limits are applied:
    // days after maxDob cannot be chosen, and years after maxYear are neither listed nor
    // selectable.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initialMillis,
        yearRange = 1920..maxYear,
        selectableDates = object : SelectableDates {
            // The picker reports days as UTC-midnight millis, and maxDob is computed on a UTC
            // calendar, so the two compare on the same time base.
            override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis <= maxDob
            override fun isSelectableYear(year: Int) = year <= maxYear
        },
    )

    // When no date of birth is stored yet, the default date is written back once, so the form and
    // the review step show a value even if the user never opens the picker.
    LaunchedEffect(Unit) {
        if (value == null) {
            onValueChange(DOB_ISO.format(Date(initialMillis)))
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // The field is disabled so it cannot take focus or open a keyboard. The clickable
        // modifier, and the trailing icon, open the picker instead, and the disabled colors are
        // overridden so the field still looks active.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = { /* read-only — set via picker */ },
            label = { Text(stringResource(R.string.settlement_tax_dob_label)) },
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { open = true },
                ),
            readOnly = true,
            singleLine = true,
            enabled = false,
            trailingIcon = {
                IconButton(onClick = { open = true }) {
                    Icon(Icons.Filled.DateRange, contentDescription = null)
                }
            },
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                disabledBorderColor = MaterialTheme.colorScheme.outline,
                disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
        )
        Text(
            text = stringResource(
                R.string.settlement_tax_dob_min_age,
                minAge,
                productName(),
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // Only the OK button commits a selection, and only when the picker has a date selected. Cancel
    // or dismissing the dialog leaves the stored value unchanged.
    if (open) {
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let { millis ->
                        onValueChange(DOB_ISO.format(Date(millis)))
                    }
                    open = false
                }) { Text(stringResource(R.string.common_ok)) }
            },
            dismissButton = {
                TextButton(onClick = { open = false }) { Text(stringResource(R.string.common_cancel)) }
            },
        ) { DatePicker(state = state) }
    }
}

/**
 * The formatter runs in UTC so that picker millis, which mark UTC midnight, format to the same
 * calendar day, and parsed strings come back as UTC midnight. In any other zone the date could
 * shift by a day.
 */
val DOB_ISO: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

@Composable
fun LabeledCheckbox(checked: Boolean, label: String, onCheckedChange: (Boolean) -> Unit, alignTop: Boolean = false) {
    // The whole row is the toggle target with the checkbox role, so tapping the label toggles the
    // value and accessibility services read the row as a single checkbox.
    Row(
        verticalAlignment = if (alignTop) Alignment.Top else Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .padding(vertical = 4.dp),
    ) {
        // A null onCheckedChange makes the checkbox display-only. Clicks are handled once, by the
        // row's toggleable, instead of twice.
        Checkbox(checked = checked, onCheckedChange = null)
        Spacer(Modifier.width(8.dp))
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}

// ─── W-8BEN step 3: address ─────────────────────────────────────────────────

@Composable
fun AddressStep(viewModel: TaxFormViewModel) {
    val form by viewModel.form.collectAsState()
    val mailingSame by viewModel.mailingSameAsPermanent.collectAsState()
    Text(stringResource(R.string.settlement_tax_address_perm_title), style = MaterialTheme.typography.titleMedium)
    Text(
        text = stringResource(R.string.settlement_tax_address_perm_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )

    // The prefix is passed but not used by addressFields. Each edit reaches the view model as a
    // field key ("street", "city", "region", "postal" or "country") together with the new text.
    addressFields(
        prefix = "perm",
        street = form.permanentAddressStreet,
        city = form.permanentAddressCity,
        region = form.permanentAddressRegion,
        postal = form.permanentAddressPostal,
        country = form.permanentAddressCountry,
        onUpdate = viewModel::setPermanentAddressField,
    )

    // These two flags are derived by the view model from the permanent address. Here they only
    // decide whether the inline errors show, and they also block Next below.
    if (viewModel.permanentIsUSA) {
        Text(
            stringResource(R.string.settlement_tax_address_us_error),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (viewModel.permanentIsPOBox) {
        Text(
            stringResource(R.string.settlement_tax_address_pobox_error),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    LabeledCheckbox(
        checked = mailingSame,
        label = stringResource(R.string.settlement_tax_address_mailing_same_label),
        onCheckedChange = viewModel::setMailingSameAsPermanent,
    )

    // Mailing fields appear only when the same-as-permanent box is unchecked. Checking it again
    // hides them, but this screen does not clear their stored values.
    if (!mailingSame) {
        Text(stringResource(R.string.settlement_tax_address_mailing_title), style = MaterialTheme.typography.titleMedium)
        addressFields(
            prefix = "mail",
            street = form.mailingAddressStreet,
            city = form.mailingAddressCity,
            region = form.mailingAddressRegion,
            postal = form.mailingAddressPostal,
            country = form.mailingAddressCountry,
            onUpdate = viewModel::setMailingAddressField,
        )
    }

    // Street, city and country are required; a US address or a P.O. box is not accepted.
    val current = viewModel.form.value
    // Region and postal code are optional. For example, a street, city and non-US country with no
    // P.O. box is enough to enable Next even when region and postal are blank.
    val addressValid = !current.permanentAddressStreet.isNullOrBlank() &&
        !current.permanentAddressCity.isNullOrBlank() &&
        !current.permanentAddressCountry.isNullOrBlank() &&
        !viewModel.permanentIsUSA &&
        !viewModel.permanentIsPOBox

    NavRow(
        canGoForward = addressValid,
        onBack = { viewModel.goBack() },
        onNext = { viewModel.goNext() },
    )
}

@Composable
fun addressFields(
    prefix: String,
    street: String?,
    city: String?,
    region: String?,
    postal: String?,
    country: String?,
    onUpdate: (String, String) -> Unit,
) {
    // Each field shows an empty string for a null value. Because the field never emits null,
    // clearing a field sends "" rather than null to onUpdate.
    OutlinedTextField(
        value = street.orEmpty(),
        onValueChange = { onUpdate("street", it) },
        label = { Text(stringResource(R.string.settlement_tax_address_street_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    OutlinedTextField(
        value = city.orEmpty(),
        onValueChange = { onUpdate("city", it) },
        label = { Text(stringResource(R.string.settlement_tax_address_city_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    OutlinedTextField(
        value = region.orEmpty(),
        onValueChange = { onUpdate("region", it) },
        label = { Text(stringResource(R.string.settlement_tax_address_region_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    OutlinedTextField(
        value = postal.orEmpty(),
        onValueChange = { onUpdate("postal", it) },
        label = { Text(stringResource(R.string.settlement_tax_address_postal_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
    OutlinedTextField(
        value = country.orEmpty(),
        onValueChange = { onUpdate("country", it) },
        label = { Text(stringResource(R.string.settlement_tax_address_country_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
    )
}

// ─── W-8BEN step 4: treaty ──────────────────────────────────────────────────

@Composable
fun TreatyStep(viewModel: TaxFormViewModel) {
    val form by viewModel.form.collectAsState()
    val claim by viewModel.claimTreaty.collectAsState()
    val rateText by viewModel.treatyRatePctText.collectAsState()
    Text(stringResource(R.string.settlement_tax_treaty_title), style = MaterialTheme.typography.titleMedium)
    Text(
        text = stringResource(R.string.settlement_tax_treaty_hint, productName()),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )

    LabeledCheckbox(
        checked = claim,
        label = stringResource(R.string.settlement_tax_treaty_claim_label),
        onCheckedChange = viewModel::setClaimTreaty,
    )

    // The treaty fields show only while a claim is being made. Unchecking the box hides them but
    // does not clear their stored values here.
    if (claim) {
        OutlinedTextField(
            value = form.treatyCountry.orEmpty(),
            onValueChange = { viewModel.updateTreaty("country", it) },
            label = { Text(stringResource(R.string.settlement_tax_treaty_country_label)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
        OutlinedTextField(
            value = form.treatyArticle.orEmpty(),
            onValueChange = { viewModel.updateTreaty("article", it) },
            label = { Text(stringResource(R.string.settlement_tax_treaty_article_label)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
        OutlinedTextField(
            value = rateText,
            onValueChange = viewModel::setTreatyRatePctText,
            label = { Text(stringResource(R.string.settlement_tax_treaty_rate_label)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
        // The error appears only for text that is non-empty and fails to parse. An empty field
        // shows no error but still blocks Next, because parsedTreatyRateBps is then null.
        if (rateText.isNotEmpty() && viewModel.parsedTreatyRateBps == null) {
            Text(
                stringResource(R.string.settlement_tax_treaty_rate_error),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        OutlinedTextField(
            value = form.treatyJustification.orEmpty(),
            onValueChange = { viewModel.updateTreaty("justification", it) },
            label = { Text(stringResource(R.string.settlement_tax_treaty_justification_label)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // A treaty claim needs a country, an article and a parseable rate.
    val current = viewModel.form.value
    // When no treaty is claimed the step is always valid. When one is claimed, the country and
    // article must be non-blank and the rate must parse, while the justification is optional.
    val treatyValid = !viewModel.claimTreaty.value || (
        !current.treatyCountry.isNullOrBlank() &&
            !current.treatyArticle.isNullOrBlank() &&
            viewModel.parsedTreatyRateBps != null
        )

    NavRow(
        canGoForward = treatyValid,
        onBack = { viewModel.goBack() },
        onNext = { viewModel.goNext() },
    )
}

// ─── W-8BEN step 5: review ──────────────────────────────────────────────────

@Composable
fun ReviewStep(viewModel: TaxFormViewModel) {
    val form by viewModel.form.collectAsState()
    val claim by viewModel.claimTreaty.collectAsState()
    val rateText by viewModel.treatyRatePctText.collectAsState()
    val affirmed by viewModel.affirmed.collectAsState()
    val submitState by viewModel.submitState.collectAsState()

    Text(stringResource(R.string.settlement_tax_review_title), style = MaterialTheme.typography.titleMedium)
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        LabeledRow(stringResource(R.string.settlement_tax_review_name_label), form.name)
        LabeledRow(stringResource(R.string.settlement_tax_review_citizenship_label), form.countryOfCitizenship)
        LabeledRow(stringResource(R.string.settlement_tax_review_dob_label), form.dateOfBirth.orEmpty())
        // When the foreign TIN is marked not legally required, the review shows a fixed
        // explanation instead of whatever TIN text is still stored.
        if (form.ftinNotLegallyRequired) {
            LabeledRow(stringResource(R.string.settlement_tax_review_ftin_label), stringResource(R.string.settlement_tax_review_ftin_not_required_value))
        } else {
            LabeledRow(stringResource(R.string.settlement_tax_review_ftin_label), form.foreignTin.orEmpty())
        }
        LabeledRow(stringResource(R.string.settlement_tax_review_ustin_label), form.usTin.orEmpty())
        // listOfNotNull drops null parts and the filter drops blank ones, so no empty segments or
        // double commas appear. Street "S", city "C", a null region, a blank postal code and
        // country "K" give "S, C, K".
        LabeledRow(
            stringResource(R.string.settlement_tax_review_perm_address_label),
            listOfNotNull(
                form.permanentAddressStreet,
                form.permanentAddressCity,
                form.permanentAddressRegion,
                form.permanentAddressPostal,
                form.permanentAddressCountry,
            ).filter { it.isNotBlank() }.joinToString(", "),
        )
        // Treaty rows show only while a claim is active. The rate row also needs non-empty rate
        // text, and it shows that text as typed rather than the parsed value.
        if (claim) {
            LabeledRow(stringResource(R.string.settlement_tax_review_treaty_country_label), form.treatyCountry.orEmpty())
            LabeledRow(stringResource(R.string.settlement_tax_review_treaty_article_label), form.treatyArticle.orEmpty())
            if (rateText.isNotEmpty()) {
                LabeledRow(
                    stringResource(R.string.settlement_tax_review_treaty_rate_label),
                    stringResource(R.string.settlement_tax_review_treaty_rate_value, rateText),
                )
            }
        }
    }

    Spacer(Modifier.height(16.dp))
    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Text(
            text = stringResource(R.string.settlement_tax_affirm_text),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(12.dp),
        )
    }
    // alignTop keeps the checkbox level with the first line of this label, which can wrap over
    // several lines.
    LabeledCheckbox(
        checked = affirmed,
        label = stringResource(R.string.settlement_tax_affirm_label),
        onCheckedChange = viewModel::setAffirmed,
        alignTop = true,
    )

    Text(
        stringResource(R.string.settlement_tax_capacity_title),
        style = MaterialTheme.typography.titleSmall,
    )
    Column(verticalArrangement = Arrangement.Top) {
        // Both radios compare against form.signerCapacity, so exactly one is selected. Each click
        // sets the capacity directly in the view model.
        capacityRadio(
            label = stringResource(R.string.settlement_tax_capacity_owner),
            capacity = SignerCapacity.beneficial_owner,
            selected = form.signerCapacity,
            onClick = { viewModel.setSignerCapacity(SignerCapacity.beneficial_owner) },
        )
        capacityRadio(
            label = stringResource(R.string.settlement_tax_capacity_agent),
            capacity = SignerCapacity.authorized_agent,
            selected = form.signerCapacity,
            onClick = { viewModel.setSignerCapacity(SignerCapacity.authorized_agent) },
        )
    }

    OutlinedTextField(
        value = form.signerName,
        onValueChange = viewModel::setSignerName,
        label = { Text(stringResource(R.string.settlement_tax_signer_name_label)) },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(form.name) },
    )
    // The mismatch error waits until something is typed. An empty signer name shows no error, but
    // submit stays disabled as long as nameMatches is false.
    if (form.signerName.isNotBlank() && !viewModel.nameMatches) {
        Text(
            stringResource(R.string.settlement_tax_signer_name_mismatch_error),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        TextButton(
            onClick = { viewModel.goBack() },
            enabled = submitState !is TaxFormViewModel.SubmitState.Submitting,
        ) { Text(stringResource(R.string.common_back)) }
        // Submit needs the affirmation, a matching signer name and no submission in progress. Back
        // is disabled during a submission too, so the step cannot change mid-request.
        Button(
            onClick = { viewModel.submit() },
            enabled = viewModel.affirmed.value && viewModel.nameMatches &&
                submitState !is TaxFormViewModel.SubmitState.Submitting,
        ) {
            if (submitState is TaxFormViewModel.SubmitState.Submitting) {
                CircularProgressIndicator(
                    modifier = Modifier.height(14.dp).width(14.dp),
                    strokeWidth = 2.dp,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
                Spacer(Modifier.width(8.dp))
            }
            Text(stringResource(R.string.settlement_tax_submit_button))
        }
    }
}

@Composable
fun capacityRadio(label: String, capacity: SignerCapacity, selected: SignerCapacity, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        // Only the radio button itself is clickable. Tapping the label text beside it does
        // nothing.
        RadioButton(selected = selected == capacity, onClick = onClick)
        Text(label)
    }
}

// ─── Nav row ────────────────────────────────────────────────────────────────

@Composable
fun NavRow(canGoForward: Boolean, onBack: () -> Unit, onNext: () -> Unit) {
    // Back is always enabled. Only the Next button depends on the calling step's validity check.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
        Button(onClick = onNext, enabled = canGoForward) { Text(stringResource(R.string.common_next)) }
    }
}

/** The form's expiry as a date: the leading `yyyy-MM-dd` of [expiresAt], shown as is when it has none. */
fun taxExpiryDisplay(expiresAt: String): String = runCatching {
    val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(expiresAt.take(10))!!
    SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(day)
}.getOrDefault(expiresAt)
