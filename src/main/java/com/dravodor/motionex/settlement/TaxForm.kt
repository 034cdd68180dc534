package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Signed tax form record with signer, treaty and address details.
 */
@Serializable
data class TaxForm(
    val id: String,
    @SerialName("persona_user_id") val personaUserId: String,
    @SerialName("form_type") val formType: String,
    @SerialName("form_revision") val formRevision: String,
    val status: ChapterThreeStatus,
    val name: String,
    @SerialName("country_of_citizenship") val countryOfCitizenship: String,
    @SerialName("permanent_address_street") val permanentAddressStreet: String? = null,
    @SerialName("permanent_address_city") val permanentAddressCity: String? = null,
    @SerialName("permanent_address_region") val permanentAddressRegion: String? = null,
    @SerialName("permanent_address_postal") val permanentAddressPostal: String? = null,
    @SerialName("permanent_address_country") val permanentAddressCountry: String? = null,
    @SerialName("mailing_address_street") val mailingAddressStreet: String? = null,
    @SerialName("mailing_address_city") val mailingAddressCity: String? = null,
    @SerialName("mailing_address_region") val mailingAddressRegion: String? = null,
    @SerialName("mailing_address_postal") val mailingAddressPostal: String? = null,
    @SerialName("mailing_address_country") val mailingAddressCountry: String? = null,
    @SerialName("us_tin") val usTin: String? = null,
    @SerialName("foreign_tin") val foreignTin: String? = null,
    @SerialName("ftin_not_legally_required") val ftinNotLegallyRequired: Boolean = false,
    @SerialName("date_of_birth") val dateOfBirth: String? = null,
    @SerialName("treaty_country") val treatyCountry: String? = null,
    @SerialName("treaty_article") val treatyArticle: String? = null,
    @SerialName("treaty_rate_bps") val treatyRateBps: Int? = null,
    @SerialName("treaty_income_type") val treatyIncomeType: String? = null,
    @SerialName("treaty_justification") val treatyJustification: String? = null,
    @SerialName("signer_name") val signerName: String,
    @SerialName("signer_capacity") val signerCapacity: SignerCapacity,
    @SerialName("signed_at") val signedAt: String,
    @SerialName("signer_ip") val signerIp: String,
    @SerialName("signer_user_agent") val signerUserAgent: String,
    @SerialName("signer_session_id") val signerSessionId: String,
    @SerialName("perjury_statement_text") val perjuryStatementText: String,
    @SerialName("perjury_statement_hash") val perjuryStatementHash: String,
    @SerialName("ui_locale") val uiLocale: String,
    @SerialName("submitted_via_product") val submittedViaProduct: String,
    @SerialName("pdf_s3_bucket") val pdfS3Bucket: String? = null,
    @SerialName("pdf_s3_key") val pdfS3Key: String? = null,
    @SerialName("pdf_sha256") val pdfSha256: String? = null,
    @SerialName("expires_at") val expiresAt: String,
    @SerialName("invalidated_at") val invalidatedAt: String? = null,
    @SerialName("invalidation_reason") val invalidationReason: String? = null,
    @SerialName("created_at") val createdAt: String,
)
