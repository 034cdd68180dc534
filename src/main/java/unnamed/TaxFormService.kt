/*
 * In-memory implementation of TaxFormApi that keeps at most one submitted form and one tax
 * declaration in volatile fields, and every call first suspends through
 * BuiltinSerializers.delay(80L). Eligibility is derived from those two fields: an active cached
 * form wins, then a non-US-person declaration, and otherwise the result is marked blocked with its
 * last flag set to true. Submitting builds an active W-8BEN record with freshly generated ids and
 * an expiry three calendar years ahead, replacing any earlier form. Invalidating returns an
 * invalidated copy of the matching form and clears the cache, so currentForm then returns null.
 */
package unnamed

import java.security.MessageDigest
import java.time.Instant
import java.util.UUID

class TaxFormService : TaxFormApi {

    @Volatile var cachedForm: Submission? = null
    @Volatile var cachedDeclaration: TaxDeclaration? = null

    override suspend fun declareTaxStatus(status: Credentials): TaxDeclaration {
        BuiltinSerializers.delay(80L)
        // The declaration is stamped with the current instant in ISO-8601 form and replaces any
        // earlier declaration.
        val request = TaxDeclaration(
            status,
            Instant.now().toString(),
        )
        cachedDeclaration = request
        return request
    }

    override suspend fun checkEligibility(): ConfigOption {
        BuiltinSerializers.delay(80L)
        // A cached form whose status isn't active falls through to the declaration check.
        cachedForm?.let { form ->
            if (form.status == Status.active) {
                return ConfigOption(
                    Status.active,
                    form.id,
                    form.expiresAt,
                    Credentials.non_us_person,
                    "service_foreign_zero",
                    false,
                )
            }
        }
        cachedDeclaration?.let { decl ->
            if (decl.taxStatus == Credentials.non_us_person) {
                // A declared non-US person with no active form gets the same reason code, but the
                // form fields are null and the result isn't blocked.
                return ConfigOption(null, null, null, Credentials.non_us_person, "service_foreign_zero", false)
            }
        }
        // Reached when nothing was declared or another status was declared; the tax status field
        // carries that declared status, or null.
        return ConfigOption(
            null,
            null,
            null,
            cachedDeclaration?.taxStatus,
            "blocked_no_declaration",
            true,
        )
    }

    override suspend fun currentForm(): Submission? {
        BuiltinSerializers.delay(80L)
        return cachedForm
    }

    override suspend fun submitForm(request: W8BenSubmissionRequest): Submission {
        BuiltinSerializers.delay(80L)
        val now = Instant.now()
        // The year comes from the UTC date of the submission instant, so a submission in year N
        // gives an expiresAt of N+3 followed by -12-31, zero-padded to four digits.
        val renewalYear = ErrorHelper.toUtcDateTime(now).year + 3
        // Each call draws new random UUIDs for id and tokenId, and signedAt and createdAt share
        // one instant; the signature bytes for the hash are taken as UTF-8.
        val form = Submission(
            id = "tf_mock_${UUID.randomUUID()}",
            provider = "mock",
            formType = "W-8BEN",
            formRevision = "rev_oct_2021",
            status = Status.active,
            fullName = request.fullName,
            citizenshipCountry = request.citizenshipCountry,
            residenceStreet = request.residenceStreet,
            residenceCity = request.residenceCity,
            residenceRegion = request.residenceRegion,
            residencePostalCode = request.residencePostalCode,
            residenceCountry = request.residenceCountry,
            mailingStreet = request.mailingStreet,
            mailingCity = request.mailingCity,
            mailingRegion = request.mailingRegion,
            mailingPostalCode = request.mailingPostalCode,
            mailingCountry = request.mailingCountry,
            usTin = request.usTin,
            foreignTin = request.foreignTin,
            foreignTinNotRequired = request.foreignTinNotRequired,
            dateOfBirth = request.dateOfBirth,
            treatyCountry = request.treatyCountry,
            treatyArticle = request.treatyArticle,
            treatyRate = request.treatyRate,
            incomeType = request.incomeType,
            treatyExplanation = request.treatyExplanation,
            referenceNumber = request.referenceNumber,
            signerCapacity = request.signerCapacity,
            signedAt = now.toString(),
            ipAddress = "127.0.0.1",
            userAgent = "mock-agent",
            tokenId = "mock-jti-${UUID.randomUUID()}",
            signature = request.signature,
            // hex-encoded SHA-256 of the signature
            signatureHash = MessageDigest.getInstance("SHA-256")
                .digest(request.signature.toByteArray())
                .joinToString("", transform = KgCallback(13)),
            signerName = request.signerName,
            signedDate = request.signedDate,
            providerReference = null,
            providerStatus = null,
            providerMessage = null,
            expiresAt = String.format("%04d-12-31", renewalYear),
            invalidatedAt = null,
            invalidationReason = null,
            createdAt = now.toString(),
        )
        // Any earlier form is overwritten without being invalidated.
        cachedForm = form
        return form
    }

    override suspend fun invalidateForm(formId: String, reason: String): Submission {
        BuiltinSerializers.delay(80L)
        // A missing cache and an id mismatch raise the same AuthException, so callers can't tell
        // them apart.
        val existing = cachedForm ?: throw AuthException("form not found")
        if (existing.id != formId) {
            throw AuthException("form not found")
        }
        // The copy keeps every field except status, invalidatedAt and invalidationReason.
        val updated = Submission(
            id = existing.id,
            provider = existing.provider,
            formType = existing.formType,
            formRevision = existing.formRevision,
            status = Status.invalidated,
            fullName = existing.fullName,
            citizenshipCountry = existing.citizenshipCountry,
            residenceStreet = existing.residenceStreet,
            residenceCity = existing.residenceCity,
            residenceRegion = existing.residenceRegion,
            residencePostalCode = existing.residencePostalCode,
            residenceCountry = existing.residenceCountry,
            mailingStreet = existing.mailingStreet,
            mailingCity = existing.mailingCity,
            mailingRegion = existing.mailingRegion,
            mailingPostalCode = existing.mailingPostalCode,
            mailingCountry = existing.mailingCountry,
            usTin = existing.usTin,
            foreignTin = existing.foreignTin,
            foreignTinNotRequired = existing.foreignTinNotRequired,
            dateOfBirth = existing.dateOfBirth,
            treatyCountry = existing.treatyCountry,
            treatyArticle = existing.treatyArticle,
            treatyRate = existing.treatyRate,
            incomeType = existing.incomeType,
            treatyExplanation = existing.treatyExplanation,
            referenceNumber = existing.referenceNumber,
            signerCapacity = existing.signerCapacity,
            signedAt = existing.signedAt,
            ipAddress = existing.ipAddress,
            userAgent = existing.userAgent,
            tokenId = existing.tokenId,
            signature = existing.signature,
            signatureHash = existing.signatureHash,
            signerName = existing.signerName,
            signedDate = existing.signedDate,
            providerReference = existing.providerReference,
            providerStatus = existing.providerStatus,
            providerMessage = existing.providerMessage,
            expiresAt = existing.expiresAt,
            invalidatedAt = Instant.now().toString(),
            invalidationReason = reason,
            createdAt = existing.createdAt,
        )
        // The cache is cleared rather than holding the invalidated copy, so only the returned
        // value carries it, and checkEligibility afterwards falls back to the declaration.
        cachedForm = null
        return updated
    }
}
