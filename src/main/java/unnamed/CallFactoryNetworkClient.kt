/*
 * Sends one request asynchronously and suspends until it completes. execute builds the request,
 * marks a new CallState as executed and sets the default timeout. It then launches a CallRunnable
 * on the config's scope and waits for ResponseCallback to resume with a body, which is read,
 * passed to callback and closed by use.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

internal data class CallFactoryNetworkClient(
    val callFactory: ApiConfig
) {
    companion object {
        @JvmStatic
        suspend fun execute(
            apiConfig: ApiConfig,
            callData: NetworkRequest,
            callback: Callback3
        ): Any? {
            val request = RequestHelper.buildRequest(callData)
            val state = CallState(callFactory = apiConfig, request = request)

            // Check if already executed
            if (!state.executed.compareAndSet(false, true)) {
                ErrorHelper.fail("Already Executed")
            }

            state.timeout = TimeoutDefaults.get()

            return suspendCancellableCoroutine<ResponseBody> { continuation ->
                val cb = ResponseCallback(state, callBody = continuation)
                apiConfig.scope.launch(CallRunnable(callState = state, callBack = cb))
                // If the coroutine is cancelled, cb runs as the cancellation handler.
                continuation.invokeOnCancellation(cb)
            }.use {
                callback(RequestHelper.readBody(it))
            }
        }
    }
}
