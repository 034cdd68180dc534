/*
 * Submits a registration form. It reads the trimmed name, the password and an optional email from
 * the form states, then calls register. On success the name goes into the success state; on
 * failure a localized message goes into the error state. A performance flow is started first and
 * closed as a success or a failure.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

internal class RegisterFormSubmitter(
    private val authApi: AuthApi,
    private val action: Action,
    private val context: Context,
    private val nameState: FormState<String>,
    private val emailState: FormState<String>,
    private val passwordState: FormState<String>,
    private val successState: FormState<String>,
    private val errorState: FormState<String?>,
    private val loadingState: FormState<Boolean>,
) {
    suspend fun submit() {
        val flow = Perf.start(AuthType.AuthRegister)
        try {
            val name = nameState.value.trim()
            // A blank email is sent as null, and the password is passed untrimmed.
            val email = emailState.value.trim().takeUnless { it.isBlank() }
            val result = authApi.register(
                name,
                passwordState.value,
                email,
            )
            PerfFlow.finish(flow)
            if (result !is AuthResultHolder) {
                throw UnhandledCaseException(6)
            }
            successState.value = name
        } catch (e: AuthException) {
            flow.end(success = false, data = mapOf("perf.failure" to failure(e)))
            errorState.value = e.message(context)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            flow.end(success = false, data = mapOf("perf.failure" to failure(e)))
            // Falls back to the exception's simple class name when it has no message.
            errorState.value = context.getString(R.string.err_unexpected, e.message ?: e.javaClass.simpleName)
        } finally {
            // Loading is cleared on success, on error and on cancellation alike.
            loadingState.value = false
        }
    }
}
