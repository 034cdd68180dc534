/*
 * Runs InviteCodeSubmitter against an InviteApi whose attach records each code in sent and throws
 * the current failure if one is set, with a real InviteCodeStore on the Robolectric application.
 * One test walks a pending code through normalization, a kept failure, a clearing rejection, a
 * success and a malformed code.
 */
package com.dravodor.motionex.invite

import com.dravodor.motionex.api.ApiError
import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A pending (deep-link) invite code: cleared on success or rejection, kept on other failures, dropped when malformed. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeSubmitterTest {
    private val store = InviteCodeStore(RuntimeEnvironment.getApplication())
    private val sent = mutableListOf<String>()
    private var failure: Exception? = null
    private val submitter = InviteCodeSubmitter(object : InviteApi {
        override suspend fun attach(code: String): AttachInviteCodeResponse {
            sent += code
            failure?.let { throw it }
            return AttachInviteCodeResponse(attributed = true)
        }
    }, store)

    @Test
    fun pendingCodeLifecycle() = runBlocking {
        // Surrounding spaces are trimmed and letters upper-cased when the code is stored.
        store.setPendingCode("  welcome ")
        assertEquals("WELCOME", store.pendingCode)

        // A network error keeps the code for a later attempt.
        failure = TransportError.Network("offline")
        submitter.submitPendingIfAny()
        assertEquals("WELCOME", store.pendingCode)

        // A validation_failed API error counts as a rejection, so the code is dropped.
        failure = TransportError.Api(ApiError(ApiErrorCode.validation_failed, "invalid_code"))
        submitter.submitPendingIfAny()
        assertNull(store.pendingCode)

        failure = null
        store.setPendingCode("friend10")
        submitter.submitPendingIfAny()
        assertNull(store.pendingCode)
        // WELCOME was sent once per attempt, twice in all, and FRIEND10 once.
        assertEquals(listOf("WELCOME", "WELCOME", "FRIEND10"), sent)

        // A code with spaces is dropped without calling attach, as the unchanged count of three
        // shows.
        store.setPendingCode("no spaces allowed")
        submitter.submitPendingIfAny()
        assertNull(store.pendingCode)
        assertEquals(3, sent.size)
        assertTrue(isValidInviteCodeFormat("AB-12"))
        // Three characters fail the format check, while five with a hyphen pass.
        assertFalse(isValidInviteCodeFormat("AB1"))
    }
}
