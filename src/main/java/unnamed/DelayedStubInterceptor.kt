/*
 * Stub transform that waits 80 ms, logs the body content, then returns the operation with a quoted
 * stub-operation-signature string.
 */
package unnamed

class DelayedStubInterceptor : ItemTransform {
    override suspend fun transform(request: Request): Any {
        DELAY(80L)
        val body = request.body
        request.client.log(body.content)
        val operation = body.operation
        return Logger3(operation, """"stub-$operation-${body.signature}"""")
    }
}
