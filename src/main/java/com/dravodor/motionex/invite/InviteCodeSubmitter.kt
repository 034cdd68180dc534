package com.dravodor.motionex.invite

import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.appcore.ErrorReporting

/**
 * Submits the pending invite code stored in [InviteCodeStore].
 *
 * A successful reply or a rejection by the API clears the stored
 * code; other transport failures keep it for a later attempt.
 */
public class InviteCodeSubmitter(
    private val api: InviteApi,
    private val store: InviteCodeStore,
) {
    /** Fire-and-forget drain. Safe to call from any surface that
     * suspects the user may have pending attribution; no-ops when the
     * slot is empty. */
    public suspend fun submitPendingIfAny() {
        val pending = store.pendingCode ?: return
        // Malformed codes are never sent. Dropping them here stops every later drain from hitting
        // them again.
        if (!isValidInviteCodeFormat(pending)) {
            // Malformed code: drop it without submitting.
            store.prefs.edit().remove("invite.pendingCode").apply()
            return
        }
        // Exceptions other than TransportError leave this method and keep the code stored. Keep
        // the TransportError.Api handler before the general one, or rejections would be kept and
        // retried.
        try {
            val res = api.attach(pending)
            ErrorReporting.reporter.breadcrumb(
                "invite",
                "attach ok",
                mapOf(
                    "attributed" to res.attributed.toString(),
                    "reason" to (res.reason ?: "-"),
                ),
            )
            // Any decoded reply clears the code, even attributed = false.
            store.prefs.edit().remove("invite.pendingCode").apply()
        } catch (e: TransportError.Api) {
            // Rejected by the API: drop the pending code so it is
            // not retried.
            ErrorReporting.reporter.breadcrumb(
                "invite",
                "attach rejected",
                mapOf("code" to e.error.code.name),
            )
            store.prefs.edit().remove("invite.pendingCode").apply()
        } catch (e: TransportError) {
            // Other transport failures: keep the code for a later attempt.
            ErrorReporting.reporter.breadcrumb(
                "invite",
                "attach deferred",
                mapOf("error" to (e.message ?: "?")),
            )
        }
    }
}
