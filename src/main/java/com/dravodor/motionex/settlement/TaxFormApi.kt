package com.dravodor.motionex.settlement

/** Remote operations on the user's tax form. */
interface TaxFormApi {
    /**
     * The status is nullable, so callers must handle a successful result that carries no form.
     */
    suspend fun currentTaxForm(): ApiResult<TaxFormStatus?>

    suspend fun submitIntent(status: DeclaredUsStatus): ApiResult<Unit>

    suspend fun withholdingStatus(): ApiResult<WithholdingStatus>

    suspend fun submit(request: W8BenSubmissionRequest): ApiResult<TaxFormStatus>

    suspend fun invalidate(type: String, reason: String): ApiResult<Unit>
}
