/*
 * Describes one submission as a single serializable data class: the submitter's name, citizenship
 * and birth date, two tax identifiers with a flag for when the foreign one is not legally
 * required, permanent and mailing addresses, an optional treaty claim, and signer, statement,
 * locale and source details. Every property except name and source is mapped to a snake_case JSON
 * key through SerialName.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any key is absent. For example, a
 * payload without "signer_capacity" yields beneficial_owner, and one without "source" yields
 * "motionex". Under the library's default encoding settings, properties still equal to their
 * defaults are left out of the encoded output.
 */
@Serializable
data class W8BenSubmissionRequest(
    val name: String = "",
    @SerialName("country_of_citizenship") val countryOfCitizenship: String = "",
    @SerialName("date_of_birth") val dateOfBirth: String? = null,
    @SerialName("us_tin") val usTin: String? = null,
    @SerialName("foreign_tin") val foreignTin: String? = null,
    @SerialName("ftin_not_legally_required") val ftinNotLegallyRequired: Boolean = false,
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
    @SerialName("treaty_country") val treatyCountry: String? = null,
    @SerialName("treaty_article") val treatyArticle: String? = null,
    @SerialName("treaty_rate_bps") val treatyRateBps: Int? = null,
    @SerialName("treaty_income_type") val treatyIncomeType: String? = null,
    @SerialName("treaty_justification") val treatyJustification: String? = null,
    @SerialName("signer_name") val signerName: String = "",
    @SerialName("signer_capacity") val signerCapacity: SignerCapacity = SignerCapacity.beneficial_owner,
    @SerialName("perjury_statement_text") val perjuryStatementText: String = "",
    @SerialName("ui_locale") val uiLocale: String = "",
    val source: String = "motionex",
)
