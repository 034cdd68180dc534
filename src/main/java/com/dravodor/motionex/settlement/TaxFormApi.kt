/*
 * Declares the suspending remote calls on the user's tax form and exposes the app-wide JSON
 * configuration under a tax-specific name.
 */
package com.dravodor.motionex.settlement

import com.dravodor.motionex.api.motionExJson
import kotlinx.serialization.json.Json

/**
 * Same instance as motionExJson, not a separate configuration.
 */
val taxJson: Json = motionExJson

/** Remote operations on the user's tax form. */
interface TaxFormApi {
    suspend fun currentTaxForm(): TaxForm?

    suspend fun submitIntent(status: DeclaredUsStatus): TaxFormIntent

    suspend fun withholdingStatus(): WithholdingStatus

    suspend fun submit(request: W8BenSubmissionRequest): TaxForm

    suspend fun invalidate(formId: String, reason: String): TaxForm
}
