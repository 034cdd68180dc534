package com.dravodor.motionex.settlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Collects W-8BEN input over a [TaxFormApi] and renders the server's answer.
 */
public class TaxFormViewModel(
    internal val api: TaxFormApi,
    private val locale: String,
) : ViewModel() {

    public sealed class LoadState {
        public data object Idle : LoadState()
        public data object Loading : LoadState()
        public data class Loaded(val active: TaxForm?, val status: WithholdingStatus) : LoadState()
        public data class Failed(val message: String) : LoadState()
    }

    public sealed class SubmitState {
        public data object Idle : SubmitState()
        public data object Submitting : SubmitState()
        public data class Succeeded(val form: TaxForm) : SubmitState()
        public data class Failed(val message: String) : SubmitState()
    }

    internal val _loadState = MutableStateFlow<LoadState>(LoadState.Idle)
    public val loadState: StateFlow<LoadState> = _loadState.asStateFlow()

    internal val _submitState = MutableStateFlow<SubmitState>(SubmitState.Idle)
    public val submitState: StateFlow<SubmitState> = _submitState.asStateFlow()

    // --- Residency navigation -----------------------------------------------

    /** The steps of the W-8BEN collection flow, in display order. */
    public enum class Step { Residency, Identification, Address, Treaty, Review }

    internal val _step = MutableStateFlow(Step.Residency)
    public val step: StateFlow<Step> = _step.asStateFlow()

    /** The user's U.S.-status declaration; null until they make one. */
    internal val _declared = MutableStateFlow<DeclaredUsStatus?>(null)
    public val declared: StateFlow<DeclaredUsStatus?> = _declared.asStateFlow()

    /**
     * The [DeclaredUsStatus.non_us_person] declaration currently being recorded;
     * null when none is pending.
     */
    internal val _declaring = MutableStateFlow<DeclaredUsStatus?>(null)
    public val declaring: StateFlow<DeclaredUsStatus?> = _declaring.asStateFlow()

    /**
     * Record the user's U.S.-status declaration. A [DeclaredUsStatus.non_us_person]
     * declaration is recorded in the background; any other status is set directly.
     */
    public fun declare(status: DeclaredUsStatus) {
        // Only non_us_person goes to the server, and declared changes only after that call
        // succeeds. A failure is reported through loadState, and declaring is reset either way.
        if (status == DeclaredUsStatus.non_us_person) {
            _declaring.value = status
            viewModelScope.launch {
                try {
                    api.submitIntent(status)
                    _declared.value = status
                    _step.value = Step.Identification
                } catch (e: Throwable) {
                    // Falls back to the exception's class name when there is no message.
                    _loadState.value = LoadState.Failed(e.message ?: e::class.java.simpleName)
                } finally {
                    _declaring.value = null
                }
            }
        } else {
            // Other statuses are stored locally without a server call.
            _declared.value = status
        }
    }

    public fun goBack() {
        // getOrNull makes this a no-op on the first step, and goNext does the same on the last.
        Step.entries.getOrNull(_step.value.ordinal - 1)?.let { _step.value = it }
    }

    public fun goNext() {
        Step.entries.getOrNull(_step.value.ordinal + 1)?.let { _step.value = it }
    }

    // --- Form state -----------------------------------------------------------
    //
    // `form` is the [W8BenSubmissionRequest] being assembled across steps.

    internal val _form = MutableStateFlow(W8BenSubmissionRequest(perjuryStatementText = PerjuryCertification.text, uiLocale = locale))
    public val form: StateFlow<W8BenSubmissionRequest> = _form.asStateFlow()

    private val _mailingSameAsPermanent = MutableStateFlow(true)
    public val mailingSameAsPermanent: StateFlow<Boolean> = _mailingSameAsPermanent.asStateFlow()

    private val _claimTreaty = MutableStateFlow(false)
    public val claimTreaty: StateFlow<Boolean> = _claimTreaty.asStateFlow()

    /** Treaty rate as a user-typed percent string (e.g. "15.5"), parsed to basis points. */
    private val _treatyRatePctText = MutableStateFlow("")
    public val treatyRatePctText: StateFlow<String> = _treatyRatePctText.asStateFlow()

    private val _affirmed = MutableStateFlow(false)
    public val affirmed: StateFlow<Boolean> = _affirmed.asStateFlow()

    public fun refresh() {
        _loadState.value = LoadState.Loading
        viewModelScope.launch {
            try {
                // The two calls run in sequence. If either throws, the state becomes Failed and no
                // partial result is published.
                val active = api.currentTaxForm()
                val status = api.withholdingStatus()
                _loadState.value = LoadState.Loaded(active, status)
                // Reflect an already-recorded U.S.-status declaration (e.g. restored
                // from the server) so the residency step isn't shown as unanswered.
                status.declaredUsStatus?.let { _declared.value = it }
            } catch (e: Throwable) {
                _loadState.value = LoadState.Failed(e.message ?: e::class.java.simpleName)
            }
        }
    }

    /**
     * "Change permanent residence": the active form is invalidated server-side and
     * the form editing state here is cleared so a new form can be collected from scratch.
     */
    public fun invalidateAndReset(form: TaxForm) {
        viewModelScope.launch {
            try {
                api.invalidate(form.id, reason = "user_change_of_circumstances")
                // Local state is cleared only after the server invalidation succeeds; on failure
                // the user's entries stay as they were.
                _form.value = W8BenSubmissionRequest(perjuryStatementText = PerjuryCertification.text, uiLocale = locale)
                _mailingSameAsPermanent.value = true
                _claimTreaty.value = false
                _treatyRatePctText.value = ""
                _affirmed.value = false
                _declared.value = null
                _step.value = Step.Residency
                // refresh can set declared again from the server's status right after it was
                // nulled above.
                refresh()
            } catch (e: Throwable) {
                _loadState.value = LoadState.Failed(e.message ?: e::class.java.simpleName)
            }
        }
    }

    /** True once the user chose to replace the form on file; the wizard then shows. */
    public var hasStartedUpdate: Boolean = false
        private set

    /** Replaces the form on file: it is invalidated on the server and the wizard starts over. */
    public fun beginUpdate() {
        hasStartedUpdate = true
        (_loadState.value as? LoadState.Loaded)?.active?.let { invalidateAndReset(it) }
    }

    public fun submit() {
        _submitState.value = SubmitState.Submitting
        viewModelScope.launch {
            try {
                val saved = api.submit(buildSubmission())
                _submitState.value = SubmitState.Succeeded(saved)
                hasStartedUpdate = false
                refresh()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                _submitState.value = SubmitState.Failed(e.message ?: e::class.java.simpleName)
            }
        }
    }

    public fun dismissError() {
        _submitState.value = SubmitState.Idle
    }

    // --- Field setters used by the wizard steps ---------------------------------

    public fun setName(v: String) { _form.value = _form.value.copy(name = v) }
    public fun setCountryOfCitizenship(v: String) { _form.value = _form.value.copy(countryOfCitizenship = v) }
    public fun setDateOfBirth(v: String) { _form.value = _form.value.copy(dateOfBirth = v) }
    public fun setForeignTin(v: String) { _form.value = _form.value.copy(foreignTin = v) }
    public fun setFtinNotLegallyRequired(v: Boolean) { _form.value = _form.value.copy(ftinNotLegallyRequired = v) }
    public fun setUsTin(v: String) { _form.value = _form.value.copy(usTin = v) }
    public fun setMailingSameAsPermanent(v: Boolean) { _mailingSameAsPermanent.value = v }
    public fun setClaimTreaty(v: Boolean) { _claimTreaty.value = v }
    public fun setTreatyRatePctText(v: String) { _treatyRatePctText.value = v }
    public fun setAffirmed(v: Boolean) { _affirmed.value = v }
    public fun setSignerCapacity(v: SignerCapacity) { _form.value = _form.value.copy(signerCapacity = v) }
    public fun setSignerName(v: String) { _form.value = _form.value.copy(signerName = v) }

    /** [key] is one of street, city, region, postal, country. */
    public fun setPermanentAddressField(key: String, v: String) {
        val f = _form.value
        _form.value = when (key) {
            "street" -> f.copy(permanentAddressStreet = v)
            "city" -> f.copy(permanentAddressCity = v)
            "region" -> f.copy(permanentAddressRegion = v)
            "postal" -> f.copy(permanentAddressPostal = v)
            else -> f.copy(permanentAddressCountry = v)
        }
    }

    public fun setMailingAddressField(key: String, v: String) {
        val f = _form.value
        _form.value = when (key) {
            "street" -> f.copy(mailingAddressStreet = v)
            "city" -> f.copy(mailingAddressCity = v)
            "region" -> f.copy(mailingAddressRegion = v)
            "postal" -> f.copy(mailingAddressPostal = v)
            else -> f.copy(mailingAddressCountry = v)
        }
    }

    /** [key] is one of country, article, justification. */
    public fun updateTreaty(key: String, v: String) {
        val f = _form.value
        _form.value = when (key) {
            "country" -> f.copy(treatyCountry = v)
            "article" -> f.copy(treatyArticle = v)
            else -> f.copy(treatyJustification = v)
        }
    }

    /** [treatyRatePctText] (a percent, e.g. "15.5") as basis points, or null if invalid. */
    public val parsedTreatyRateBps: Int?
        get() {
            val trimmed = _treatyRatePctText.value.trim()
            if (trimmed.isEmpty()) return null
            val pct = trimmed.toDoubleOrNull() ?: return null
            // The range is inclusive, so "0" and "30" pass; "NaN" parses but fails this check and
            // yields null.
            if (pct !in 0.0..30.0) return null
            // Percent to basis points: "15.5" gives 1550 and "12.34" gives 1234.
            return (pct * 100).roundToInt()
        }

    /** Build the submission payload from current form state. */
    internal fun buildSubmission(): W8BenSubmissionRequest {
        // Certification text and locale are stamped on every build, overriding whatever the form
        // holds.
        var payload = _form.value.copy(perjuryStatementText = PerjuryCertification.text, uiLocale = locale)
        // Mailing fields are cleared rather than copied from the permanent address, so anything
        // typed before the toggle was set is discarded.
        if (_mailingSameAsPermanent.value) {
            payload = payload.copy(
                mailingAddressStreet = null,
                mailingAddressCity = null,
                mailingAddressRegion = null,
                mailingAddressPostal = null,
                mailingAddressCountry = null,
            )
        }
        payload = if (_claimTreaty.value) {
            // If a treaty is claimed but the rate text is invalid, the rate is sent as null. The
            // income type falls back to "royalties" only when none was chosen.
            payload.copy(treatyRateBps = parsedTreatyRateBps, treatyIncomeType = payload.treatyIncomeType ?: "royalties")
        } else {
            // Without a claim, every treaty field is dropped, so values typed before the toggle
            // was turned off are not sent.
            payload.copy(
                treatyCountry = null,
                treatyArticle = null,
                treatyRateBps = null,
                treatyIncomeType = null,
                treatyJustification = null,
            )
        }
        return payload
    }

    /**
     * True if the typed signer name is non-empty and matches the account-holder name —
     * a client-side signal only.
     */
    public val nameMatches: Boolean
        get() {
            val signer = _form.value.signerName.trim()
            // Comparison trims both names but is case-sensitive.
            return signer.isNotEmpty() && signer == _form.value.name.trim()
        }

    /** Client-side indicator only: the permanent street looks like a P.O. box. */
    public val permanentIsPOBox: Boolean
        get() {
            val street = _form.value.permanentAddressStreet?.trim().orEmpty().lowercase()
            if (street.isEmpty()) return false
            // Prefix match after trimming and lowercasing, so "PO Box 12" counts but "Unit 3, PO
            // Box 12" does not.
            return listOf(
                "p.o. box",
                "po box",
                "p o box",
                "p.o.box",
                "pobox",
                "post office box",
                "postoffice box",
                "postbox",
            ).any { street.startsWith(it) }
        }

    /** Client-side indicator only: the permanent residence country names the U.S. */
    public val permanentIsUSA: Boolean
        get() {
            val country = _form.value.permanentAddressCountry?.trim().orEmpty().lowercase()
            // Whole-string match after trimming and lowercasing, so " USA " and "U.S." match.
            return country in usSynonyms
        }

    private companion object {
        private val usSynonyms = setOf(
            "united states",
            "united states of america",
            "usa",
            "us",
            "u.s.",
            "u.s.a.",
        )
    }
}
