/*
 * Simulates the tax-form service in memory so settlement code can run without a backend, holding
 * at most one form and one declared intent. submitIntent records the latest declaration, submit
 * stores a newly built active W-8BEN, and invalidate hands back a copy of that form marked
 * invalidated and then drops it. withholdingStatus reads both pieces of state: an active stored
 * form wins, a non-US intent comes next, and anything else is reported as blocked.
 */
package com.dravodor.motionex.settlement

import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * In-memory mock of [TaxFormApi]; every call waits 80 ms before answering.
 *
 *  • `withholdingStatus()` returns `service_foreign_zero` once a W-8BEN is active
 *    OR the user has declared `non_us_person` intent, otherwise
 *    `blocked_no_declaration`.
 *  • `submit()` mints a synthetic active form expiring on 31 December three years out.
 *  • `invalidate()` returns the form with status=invalidated and clears it from the mock.
 */
class MockTaxFormApi : TaxFormApi {

    @Volatile @JvmField var form: TaxForm? = null
    /**
     * Holds only the most recent declaration; withholdingStatus consults it when no active form is
     * stored.
     */
    @Volatile @JvmField var intent: TaxFormIntent? = null

    override suspend fun currentTaxForm(): TaxForm? {
        // Returns null before any submit and again after a successful invalidate.
        delay(80); return form
    }

    override suspend fun submitIntent(status: DeclaredUsStatus): TaxFormIntent {
        delay(80)
        // Each call replaces the previous intent; Instant.toString gives an ISO-8601 UTC
        // timestamp.
        val i = TaxFormIntent(declaredUsStatus = status, declaredAt = Instant.now().toString())
        intent = i
        return i
    }

    override suspend fun submit(request: W8BenSubmissionRequest): TaxForm {
        delay(80)
        val now = Instant.now()
        // A random UUID gives every submission a distinct id, and invalidate only accepts the id
        // of the form currently stored.
        val id = "tf_mock_${UUID.randomUUID()}"
        val signedAt = now.toString()
        // Signer IP, user agent and session id are fixed or random placeholders rather than values
        // taken from the request.
        val signerIp = "127.0.0.1"
        val ua = "mock-agent"
        val jti = "mock-jti-${UUID.randomUUID()}"
        // SHA-256 hex of the perjury text.
        val md = MessageDigest.getInstance("SHA-256")
        // Kotlin's toByteArray encodes as UTF-8; the 32-byte digest becomes 64 hex characters, and
        // %02x pads each byte, so 0x0a gives "0a" and a negative byte such as -1 gives "ff".
        val perjHash = md.digest(request.perjuryStatementText.toByteArray())
            .joinToString("") { "%02x".format(it) }

        // The year is taken in UTC, so a submission made in year Y expires on the last day of year
        // Y+3, whatever the local time zone.
        val threeYearsOut = now.atZone(ZoneOffset.UTC).year + 3
        // %04d zero-pads the year; the result is a date-only string with no time part.
        val arrivedAt = "%04d-12-31".format(threeYearsOut)
        val minted = TaxForm(
            id = id,
            personaUserId = "mock",
            formType = "W-8BEN",
            formRevision = "rev_oct_2021",
            status = ChapterThreeStatus.active,
            name = request.name,
            countryOfCitizenship = request.countryOfCitizenship,
            permanentAddressStreet = request.permanentAddressStreet,
            permanentAddressCity = request.permanentAddressCity,
            permanentAddressRegion = request.permanentAddressRegion,
            permanentAddressPostal = request.permanentAddressPostal,
            permanentAddressCountry = request.permanentAddressCountry,
            mailingAddressStreet = request.mailingAddressStreet,
            mailingAddressCity = request.mailingAddressCity,
            mailingAddressRegion = request.mailingAddressRegion,
            mailingAddressPostal = request.mailingAddressPostal,
            mailingAddressCountry = request.mailingAddressCountry,
            usTin = request.usTin,
            foreignTin = request.foreignTin,
            ftinNotLegallyRequired = request.ftinNotLegallyRequired,
            dateOfBirth = request.dateOfBirth,
            treatyCountry = request.treatyCountry,
            treatyArticle = request.treatyArticle,
            treatyRateBps = request.treatyRateBps,
            treatyIncomeType = request.treatyIncomeType,
            treatyJustification = request.treatyJustification,
            signerName = request.signerName,
            signerCapacity = request.signerCapacity,
            signedAt = signedAt,
            signerIp = signerIp,
            signerUserAgent = ua,
            signerSessionId = jti,
            perjuryStatementText = request.perjuryStatementText,
            perjuryStatementHash = perjHash,
            uiLocale = request.uiLocale,
            submittedViaProduct = request.source,
            pdfS3Bucket = null,
            pdfS3Key = null,
            pdfSha256 = null,
            expiresAt = arrivedAt,
            invalidatedAt = null,
            invalidationReason = null,
            createdAt = now.toString(),
        )
        // Overwrites any earlier form, whatever its status, so only the latest submission is kept.
        form = minted
        return minted
    }

    override suspend fun invalidate(formId: String, reason: String): TaxForm {
        delay(80)
        // A missing form and a form with a different id raise the same Validation error, so
        // callers cannot tell the two cases apart.
        val current = form ?: throw TaxFormError.Validation("form not found")
        if (current.id != formId) throw TaxFormError.Validation("form not found")
        // Builds a new instance copying every field, changing only status, invalidatedAt and
        // invalidationReason.
        val updated = TaxForm(
            id = current.id,
            personaUserId = current.personaUserId,
            formType = current.formType,
            formRevision = current.formRevision,
            status = ChapterThreeStatus.invalidated,
            name = current.name,
            countryOfCitizenship = current.countryOfCitizenship,
            permanentAddressStreet = current.permanentAddressStreet,
            permanentAddressCity = current.permanentAddressCity,
            permanentAddressRegion = current.permanentAddressRegion,
            permanentAddressPostal = current.permanentAddressPostal,
            permanentAddressCountry = current.permanentAddressCountry,
            mailingAddressStreet = current.mailingAddressStreet,
            mailingAddressCity = current.mailingAddressCity,
            mailingAddressRegion = current.mailingAddressRegion,
            mailingAddressPostal = current.mailingAddressPostal,
            mailingAddressCountry = current.mailingAddressCountry,
            usTin = current.usTin,
            foreignTin = current.foreignTin,
            ftinNotLegallyRequired = current.ftinNotLegallyRequired,
            dateOfBirth = current.dateOfBirth,
            treatyCountry = current.treatyCountry,
            treatyArticle = current.treatyArticle,
            treatyRateBps = current.treatyRateBps,
            treatyIncomeType = current.treatyIncomeType,
            treatyJustification = current.treatyJustification,
            signerName = current.signerName,
            signerCapacity = current.signerCapacity,
            signedAt = current.signedAt,
            signerIp = current.signerIp,
            signerUserAgent = current.signerUserAgent,
            signerSessionId = current.signerSessionId,
            perjuryStatementText = current.perjuryStatementText,
            perjuryStatementHash = current.perjuryStatementHash,
            uiLocale = current.uiLocale,
            submittedViaProduct = current.submittedViaProduct,
            pdfS3Bucket = current.pdfS3Bucket,
            pdfS3Key = current.pdfS3Key,
            pdfSha256 = current.pdfSha256,
            expiresAt = current.expiresAt,
            invalidatedAt = Instant.now().toString(),
            invalidationReason = reason,
            createdAt = current.createdAt,
        )
        // From here on, currentTaxForm returns null and withholdingStatus falls back to the stored
        // intent.
        form = null // Single-form model in the mock; invalidation removes the form.
        return updated
    }

    override suspend fun withholdingStatus(): WithholdingStatus {
        delay(80)
        // A stored form counts only while its status is active; a form with any other status is
        // ignored, and the intent decides.
        val f = form?.takeIf { it.status == ChapterThreeStatus.active }
        if (f != null) {
            // The declared status reported here is always non_us_person, even if the stored intent
            // says something else.
            return WithholdingStatus(
                status = ChapterThreeStatus.active,
                certificateId = f.id,
                expiresAt = f.expiresAt,
                declaredUsStatus = DeclaredUsStatus.non_us_person,
                ruleApplied = "service_foreign_zero",
                blocked = false,
            )
        }
        val i = intent
        // The safe call makes a null intent compare unequal, so it falls through to the blocked
        // result.
        if (i?.declaredUsStatus == DeclaredUsStatus.non_us_person) {
            return WithholdingStatus(
                status = null,
                certificateId = null,
                expiresAt = null,
                declaredUsStatus = DeclaredUsStatus.non_us_person,
                ruleApplied = "service_foreign_zero",
                blocked = false,
            )
        }
        // Reports the declared status that fell short, which is null when nothing was declared,
        // with blocked set to true.
        return WithholdingStatus(
            status = null,
            certificateId = null,
            expiresAt = null,
            declaredUsStatus = intent?.declaredUsStatus,
            ruleApplied = "blocked_no_declaration",
            blocked = true,
        )
    }

}
