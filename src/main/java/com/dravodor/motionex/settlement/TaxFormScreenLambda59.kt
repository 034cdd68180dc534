/*
 * Builds a copy of a W8BenSubmissionRequest with one part of either the mailing or the residence
 * address replaced. The AddrField ordinal picks the part, and classId picks the address.
 */
package com.dravodor.motionex.settlement

/**
 * classId 0 writes mailing fields, and any other value writes residence fields.
 */
class TaxFormScreenLambda59(
    private val field: AddrField,
    private val value: String,
    private val classId: Int
) : (W8BenSubmissionRequest) -> W8BenSubmissionRequest {

    // An empty input clears the address part.
    override fun invoke(request: W8BenSubmissionRequest) = when (classId) {
        0 -> {
            // Only an exact empty string becomes null; whitespace such as " " is kept as typed.
            val v = value.takeIf { it.isNotEmpty() }
            when (field.ordinal) {
                0 -> {
                    request.copy(mailingLine1 = v)
                }
                1 -> {
                    request.copy(mailingLine2 = v)
                }
                2 -> {
                    request.copy(mailingCity = v)
                }
                3 -> {
                    request.copy(mailingRegion = v)
                }
                4 -> {
                    request.copy(mailingPostalCode = v)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        else -> {
            val v1 = value.takeIf { it.isNotEmpty() }
            when (field.ordinal) {
                0 -> {
                    request.copy(residenceLine1 = v1)
                }
                1 -> {
                    request.copy(residenceLine2 = v1)
                }
                2 -> {
                    request.copy(residenceCity = v1)
                }
                3 -> {
                    request.copy(residenceRegion = v1)
                }
                4 -> {
                    request.copy(residencePostalCode = v1)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
