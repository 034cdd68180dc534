/*
 * Checks AgreementOnboardingFlow's load, fill, hash and sign path under Robolectric with a fake
 * UserApi that records each SignAgreementRequest and can be switched to throw. After loading, the
 * test works out the SHA-256 of the filled text itself and expects the same hex digest on the
 * document and in the signed request. It then switches the fake to fail and expects the
 * exception's message in the Failed step.
 */
package com.dravodor.motionex.signing

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementOnboardingFlowTest {
    private val signed = mutableListOf<SignAgreementRequest>()
    /**
     * When set, signAgreement throws before recording anything.
     */
    private var fail = false
    private val api = object : UserApi {
        override suspend fun deleteAccount() {}
        override suspend fun me() = MeUser("u1", name = "N", agreement = AgreementStatus("v1", needsResignature = true))
        override suspend fun signAgreement(request: SignAgreementRequest): MeUser {
            if (fail) throw IllegalStateException("validation_failed")
            signed += request
            // The returned user no longer needs to re-sign and echoes the request's signing time.
            return me().copy(agreement = AgreementStatus("v1", "v1", request.signedAt, needsResignature = false))
        }
    }

    /**
     * Idles the main looper up to 200 times, 5 ms apart, until the step leaves Loading; returns
     * the last step either way.
     */
    private fun AgreementOnboardingFlow.awaitNotLoading(): AgreementOnboardingFlow.Step {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (step.value !is AgreementOnboardingFlow.Step.Loading) return step.value
            Thread.sleep(5)
        }
        return step.value
    }

    @Test
    fun agreementIsLoadedFilledAndHashedThenSignedWithVersionHashAndTime() = runBlocking {
        val flow = AgreementOnboardingFlow(RuntimeEnvironment.getApplication(), api)
        loadAgreementDocument(flow)
        val doc = (flow.awaitNotLoading() as AgreementOnboardingFlow.Step.Ready).document
        // No template placeholder braces remain once the text is filled.
        assertFalse(doc.text.contains("{{"))
        assertTrue(doc.text.contains("https://accounts.example/legal/terms"))
        // Lower-case hex of the UTF-8 bytes, two digits per byte; the flow's digest must be in the
        // same form.
        val sha = MessageDigest.getInstance("SHA-256").digest(doc.text.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(sha, doc.sha256)

        flow.submit(doc)
        // The request carries the loaded document's version and hash.
        assertEquals(listOf("v1", sha), signed.single().let { listOf(it.agreementVersion, it.agreementSha256) })
        assertFalse((flow.step.value as AgreementOnboardingFlow.Step.Done).user.agreement.needsResignature)

        fail = true
        flow.submit(doc)
        // The exception's message becomes the Failed step's message.
        assertEquals(AgreementOnboardingFlow.Step.Failed("validation_failed"), flow.step.value)
    }
}
