package com.dravodor.motionex.signing

/**
 * Each call returns either its result or the coroutine suspension marker.
 */
interface UserApi {
    suspend fun deleteAccount()

    suspend fun me(): MeUser

    suspend fun signAgreement(request: SignAgreementRequest): MeUser
}
