/*
 * Renders one of seven Compose screen bodies from a single Function3 object, with classId choosing
 * which. Four untyped captured values ride in first to fourth. invoke casts them to the types the
 * chosen body needs, takes p1 as padding values (or, for case 5, the dropdown box scope) and p2 as
 * the Composer, and runs the body with that composer. The bodies read caller-owned State and
 * view-model properties, and they write back only through MutableState holders or view-model
 * calls, so whoever built the object decides what a flag such as a delete request or a Continue
 * tap leads to. p3 is never read.
 */
package com.dravodor.motionex.tasks.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.settlement.EnteringContent
import com.dravodor.motionex.settlement.PayoutMethod
import com.dravodor.motionex.settlement.StripeOnboardingViewModel
import com.dravodor.motionex.settlement.SuccessContent
import com.dravodor.motionex.settlement.WithdrawViewModel
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.tasks.model.ReviewOutcome
import com.dravodor.motionex.settings.bullet

/**
 * The captured values carry no static type, so their order must match what the branch for classId
 * expects. Each branch casts them without checks, and a wrong order or type throws
 * ClassCastException inside invoke. Any classId outside 0–5, including negatives, falls through to
 * the plaza branch.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AppealScreenLambda1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The constructor takes its own parameters in the order method, function, model, state, but
     * passes state as third and model as fourth. That is the layout case 3 reads. classId is fixed
     * at 3 here.
     */
    constructor(method: PayoutMethod?, function: () -> Unit, model: WithdrawViewModel, state: MutableState<*>) :
        this(method, function, state, model, 3)

    /**
     * What p1 must be depends on classId: PaddingValues for 0, 2, 3 and 4, an
     * ExposedDropdownMenuBoxScope for 5, and ignored for 1 and the default branch. p2 must be the
     * Composer of the calling composition. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The branch is chosen inside a composable lambda, so the composable bodies run only when
        // this lambda is invoked with the caller's composer below.
        val content: @Composable () -> Unit = {
            when (classId) {
                0 -> ReviewContent(
                    summary = first as RecordingSummary,
                    model = second as AppealViewModel,
                    state1 = third as State<String?>,
                    state2 = fourth as State<Boolean>,
                    values = p1 as PaddingValues
                )

                1 -> Section(
                    title = first as String,
                    body = second as String,
                    onClick = third as () -> Unit,
                    buttonText = fourth as String
                )

                2 -> DeletionContent(
                    state0 = first as MutableState<String?>,
                    state1 = second as MutableState<Boolean>,
                    state2 = third as MutableState<Boolean>,
                    state3 = fourth as MutableState<Boolean>,
                    values = p1 as PaddingValues
                )

                // third is the step State and fourth is the WithdrawViewModel, matching the
                // argument swap in the secondary constructor.
                3 -> WithdrawContent(
                    method = first as PayoutMethod?,
                    function = second as () -> Unit,
                    model = fourth as WithdrawViewModel,
                    state = third as State<WithdrawViewModel.Step>,
                    values = p1 as PaddingValues
                )

                4 -> StripeContent(
                    state = first as MutableState<Boolean>,
                    context = second as Context,
                    model = third as StripeOnboardingViewModel,
                    stateHolder = fourth as State<StripeOnboardingViewModel.State>,
                    values = p1 as PaddingValues
                )

                // PayoutDropdown is an extension on the box scope, so it needs the scope as
                // receiver to reach menuAnchor and ExposedDropdownMenu.
                5 -> with(p1 as ExposedDropdownMenuBoxScope) {
                    PayoutDropdown(
                        model = first as WithdrawViewModel,
                        method = second as PayoutMethod,
                        state = third as MutableState<Boolean>,
                        list = fourth as List<PayoutMethod>
                    )
                }

                else -> PlazaContent(
                    campaign = first as TaskCampaign,
                    function = second as (Any?) -> Unit,
                    state = third as State<TaskPlazaViewModel.State>,
                    model = fourth as TaskPlazaViewModel
                )
            }
        }
        // Runs the content with the caller's composer; 1 forces it instead of letting it skip.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p2 as Composer, 1)
        return Unit
    }

    /**
     * Shows the original review reason and an appeal text field bound to model.reason. The trimmed
     * length must fall in 10..500 before submit is called. state1 supplies an outside error
     * message, and state2 disables the Submit button.
     */
    @Composable
    private fun ReviewContent(
        summary: RecordingSummary,
        model: AppealViewModel,
        state1: State<String?>,
        state2: State<Boolean>,
        values: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("Original decision", style = MaterialTheme.typography.titleSmall)
            val reviewResult: ReviewOutcome? = summary.reviewResult
            // When the summary has no review outcome, or the outcome has no reason, an em dash is
            // shown in its place.
            val reason: String = reviewResult?.reason ?: "—"
            Text(
                reason,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            HorizontalDivider()
            Text("Why should this be reconsidered?", style = MaterialTheme.typography.titleSmall)
            // This flag records whether Submit has been tapped at least once. The too-short error
            // stays hidden until then, so an empty field is not flagged as soon as the screen
            // opens. Because it is remembered here, it resets if this body leaves composition.
            val state3: MutableState<Boolean> = remember { mutableStateOf(false) }
            // The length counts the trimmed text, so "   hi   " counts as 2 and is too short. For
            // example, 5 characters before any tap give no error and show "5 / 500". 501
            // characters give the too-long message whether or not Submit was tapped.
            val length: Int = model.reason.trim().length
            val tooShort: Boolean = length < 10
            val tooLong: Boolean = length > 500
            // The too-long message takes priority over too-short. When s is null, the supporting
            // text falls back to the character counter.
            val s: String? =
                if (tooLong) "Too long — trim to 500 characters." else if (state3.value && tooShort) "At least 10 characters." else null
            OutlinedTextField(
                value = model.reason,
                onValueChange = { model.reason = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                placeholder = { Text("Explain why the decision should change") },
                isError = tooLong || (state3.value && tooShort),
                supportingText = {
                    Text(
                        s ?: "$length / 500",
                        color = if (tooLong) MaterialTheme.colorScheme.error else Color.Unspecified
                    )
                }
            )
            // state1 carries a message set outside this body. It is drawn in the error colour only
            // while non-null.
            val value1: String? = state1.value
            if (value1 != null) {
                Text(
                    value1,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Every tap sets the attempted flag, even when the input is invalid, so the too-short
            // message appears. model.submit runs only when the trimmed length is between 10 and
            // 500. The button is disabled whenever state2 is true.
            Button(
                onClick = {
                    state3.value = true
                    if (!tooShort && !tooLong) model.submit()
                },
                enabled = !state2.value,
                modifier = Modifier.fillMaxWidth()
            ) { Text("Submit") }
        }
    }

    /**
     * Draws a titled block of body text with a text button that calls onClick directly. It holds
     * no state of its own.
     */
    @Composable
    private fun Section(title: String, body: String, onClick: () -> Unit, buttonText: String) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(body, style = MaterialTheme.typography.bodySmall)
            TextButton(onClick = onClick) { Text(buttonText) }
        }
    }

    /**
     * Lists what deletion removes and what it keeps, shows the optional error from state0, and
     * gates Delete behind a confirmation checkbox bound to state1. While state2 is true, both the
     * checkbox and the button are disabled. Tapping Delete only sets state3 to true, and acting on
     * that flag is left to whoever owns state3.
     */
    @Composable
    private fun DeletionContent(
        state0: MutableState<String?>,
        state1: MutableState<Boolean>,
        state2: MutableState<Boolean>,
        state3: MutableState<Boolean>,
        values: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("What gets deleted", style = MaterialTheme.typography.titleSmall)
            bullet("Your account and profile")
            bullet("Pending tasks assigned to you")
            bullet("Unsettled rewards (forfeited)")
            bullet("On-device recordings and signed agreements")
            bullet("Push notification tokens for this device")
            HorizontalDivider()
            Text("What is retained", style = MaterialTheme.typography.titleSmall)
            Text(
                "Recordings that have already been reviewed, paid, and settled are retained for compliance and audit. These will not be deleted.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // The error and its divider appear only while state0 holds a non-null message.
            val value: String? = state0.value
            if (value != null) {
                HorizontalDivider()
                Text(
                    value,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            HorizontalDivider()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = state1.value,
                    onCheckedChange = { state1.value = it },
                    enabled = !state2.value
                )
                Text("I understand this cannot be undone.")
            }
            // Delete is enabled only when the box is ticked and state2 is false. A ticked box
            // while state2 is true still leaves it disabled.
            val z: Boolean = state1.value && !state2.value
            Button(
                onClick = { state3.value = true },
                enabled = z,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer,
                    contentColor = MaterialTheme.colorScheme.onErrorContainer
                )
            ) { Text("Delete") }
        }
    }

    /**
     * When method is null, this shows a setup prompt whose button calls function. Otherwise the
     * current WithdrawViewModel step picks the content, and the same function is also handed to
     * SuccessContent after a successful withdrawal.
     */
    @Composable
    private fun WithdrawContent(
        method: PayoutMethod?,
        function: () -> Unit,
        model: WithdrawViewModel,
        state: State<WithdrawViewModel.Step>,
        values: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (method == null) {
                Text(
                    "Set up a payout method before withdrawing.",
                    style = MaterialTheme.typography.bodyMedium
                )
                Button(onClick = function, modifier = Modifier.fillMaxWidth()) { Text("Set up") }
            } else when (val value: WithdrawViewModel.Step = state.value) {
                WithdrawViewModel.Step.Entering, WithdrawViewModel.Step.Submitting -> EnteringContent(
                    model,
                    method,
                    state.value is WithdrawViewModel.Step.Submitting
                )

                is WithdrawViewModel.Step.Succeeded -> SuccessContent(
                    value.response,
                    function
                )

                is WithdrawViewModel.Step.Failed -> {
                    // The Failed step shows its message and a retry button that calls model.retry.
                    // It stays on this screen rather than calling function.
                    Text("Withdrawal failed", style = MaterialTheme.typography.titleMedium)
                    Text(value.message, style = MaterialTheme.typography.bodySmall)
                    OutlinedButton(
                        onClick = { model.retry() },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("Try again") }
                }
            }
        }
    }

    /**
     * Shows the onboarding view-model state as centred content. Continue only sets the caller's
     * MutableState to true, and Retry calls model.retry. context is received but not read in this
     * body.
     */
    @Composable
    private fun StripeContent(
        state: MutableState<Boolean>,
        context: Context,
        model: StripeOnboardingViewModel,
        stateHolder: State<StripeOnboardingViewModel.State>,
        values: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (val value: StripeOnboardingViewModel.State = stateHolder.value) {
                // Starting and Finishing both show a spinner, each with its own caption.
                StripeOnboardingViewModel.State.Starting -> {
                    CircularProgressIndicator()
                    Text(
                        "Preparing Stripe onboarding…",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                is StripeOnboardingViewModel.State.AwaitingUser -> {
                    Text("Set up payouts with Stripe", style = MaterialTheme.typography.titleMedium)
                    Text(
                        "You'll be taken to Stripe to verify your details. When you're done, come back to this screen and we'll finish linking your account.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Button(
                        onClick = { state.value = true },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("Continue") }
                }

                StripeOnboardingViewModel.State.Finishing -> {
                    CircularProgressIndicator()
                    Text("Finishing up…", style = MaterialTheme.typography.bodyMedium)
                }

                // Succeeded shows only a spinner, with no text or action.
                StripeOnboardingViewModel.State.Succeeded -> CircularProgressIndicator()
                is StripeOnboardingViewModel.State.Failed -> {
                    Text(
                        "Couldn't set up payouts",
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        value.message,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Button(
                        onClick = { model.retry() },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("Retry") }
                }
            }
        }
    }

    /**
     * The read-only field shows the display name of model.selectedMethod, or that of method when
     * nothing is selected yet. state is the expanded flag shared by the trailing icon and the
     * menu. Picking an item stores it in the model and collapses the menu, and dismissing
     * collapses it without changing the selection.
     */
    @Composable
    private fun ExposedDropdownMenuBoxScope.PayoutDropdown(
        model: WithdrawViewModel,
        method: PayoutMethod,
        state: MutableState<Boolean>,
        list: List<PayoutMethod>
    ) {
        val value: PayoutMethod? = model.selectedMethod
        val displayName: String = value?.displayName ?: method.displayName
        // onValueChange ignores input and readOnly is set, so the text changes only through
        // selection. menuAnchor marks this field as the anchor the box positions the menu against.
        OutlinedTextField(
            value = displayName,
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            readOnly = true,
            label = { Text("Payout method") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value) }
        )
        ExposedDropdownMenu(
            expanded = state.value,
            onDismissRequest = { state.value = false }
        ) {
            // Items appear in list order, and an empty list opens an empty menu.
            list.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.displayName) },
                    onClick = {
                        model.selectedMethod = item
                        state.value = false
                    }
                )
            }
        }
    }

    /**
     * Picks the plaza body from the view-model state. Idle and Loading share one spinner, Empty
     * and Failed each show a message column, and Loaded hands off to a lazy list. Only the Failed
     * branch offers an action, which calls model.retry.
     */
    @Composable
    private fun PlazaContent(
        campaign: TaskCampaign,
        function: (Any?) -> Unit,
        state: State<TaskPlazaViewModel.State>,
        model: TaskPlazaViewModel
    ) {
        when (val state2 = state.value) {
            is TaskPlazaViewModel.State.Idle, is TaskPlazaViewModel.State.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The fixed top spacers, 120 dp here and 80 dp in the Failed branch inside its
                    // 32 dp padding, push the spinner and messages down from the top edge.
                    Spacer(Modifier.height(120.dp))
                    CircularProgressIndicator()
                }
            }

            is TaskPlazaViewModel.State.Empty -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(120.dp))
                    Text(
                        "No tasks right now",
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Pull to refresh later.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            is TaskPlazaViewModel.State.Failed -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(80.dp))
                    Text(
                        "Couldn't load tasks",
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        state2.message,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = { model.retry() }) { Text("Retry") }
                }
            }

            is TaskPlazaViewModel.State.Loaded -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // taskPlazaItems builds the list rows from the Loaded state and the campaign. It
                // receives function unchanged, typed here as taking Any?.
                taskPlazaItems(state2, campaign, function)
            }
        }
    }
}
