/*
 * Sends a stored pending invite code to the server at most once per call. The outcome decides
 * whether the code is removed or kept for a later call.
 */
package unnamed

import java.util.concurrent.CancellationException

/** 邀请码归因器：把暂存的待定码提交给服务端归因。 */
class InviteAttacher(
    private val api: InviteApi,
    private val store: PendingCodeStore,
) {
    /** 有待定码则调用一次 attach：成功或被拒时清除待定码；ProcessingException 时保留待定码；其余异常只记录，不往上抛。 */
    suspend fun attachInvite() {
        // With no stored code, nothing is requested or logged.
        val code = store.pendingCode() ?: return
        if (!InviteCodeRules.isValid(code)) {
            store.prefs.edit().remove("invite.pendingCode").apply() // 码已非法：清除且不发起请求
            return
        }
        try {
            // Removal on the success path runs only after attach returns, so when attach throws,
            // the catch branches alone decide whether the code stays.
            val r = api.attach(code)
            LoggerHolder.logger.event("invite", "attach ok", mapOf("attributed" to r.attributed.toString(), "reason" to (r.reason ?: "-")))
            store.prefs.edit().remove("invite.pendingCode").apply()
        } catch (e: ApiException) {
            LoggerHolder.logger.event("invite", "attach rejected", mapOf("code" to e.error.code.name)) // 被拒：清除待定码
            store.prefs.edit().remove("invite.pendingCode").apply()
        } catch (e: ProcessingException) {
            LoggerHolder.logger.event("invite", "attach deferred", mapOf("error" to (e.message ?: "?"))) // 保留待定码
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the Throwable branch, so a cancelled caller is not
            // logged as an error and the code is kept.
            throw e
        } catch (e: Throwable) {
            // The pending code also stays stored here, as in the deferred case.
            LoggerHolder.logger.error(e, mapOf("operation" to "invite.attach"), null) // 其余异常：只记录，不往上抛
        }
    }
}
