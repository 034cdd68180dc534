/*
 * In-memory UserApi that returns a fixed profile. signAgreement stores the request's version and
 * timestamp in instance fields, so later me() calls report them.
 */
package com.dravodor.motionex.signing

import java.time.Instant
import java.time.temporal.ChronoUnit

class MockUserApi : UserApi {
    private val currentVersion = "v1"

    /**
     * Null until signAgreement runs, so needsResignature starts out true.
     */
    private var userVersion: String? = null
    private var signedAt: String? = null

    override suspend fun me(): MeUser {
        // The campaign end is recomputed on every call, fourteen days after now.
        return MeUser(
            id = "u_local_dev",
            email = "dev@mock.example",
            name = "Dev User",
            publicId = "012345678",
            agreement = AgreementStatus(
                currentVersion = currentVersion,
                userVersion = userVersion,
                userSignedAt = signedAt,
                needsResignature = userVersion != currentVersion,
            ),
            campaign = RewardCampaign(
                bonusPct = 30,
                endsAt = Instant.now().plus(14, ChronoUnit.DAYS).toString(),
            ),
        )
    }

    override suspend fun signAgreement(request: SignAgreementRequest): MeUser {
        // Stored as given, so any version other than v1 keeps needsResignature true.
        userVersion = request.agreementVersion
        signedAt = request.signedAt
        return me()
    }

    /**
     * Does nothing, and the stored signature is kept.
     */
    override suspend fun deleteAccount() { }
}
