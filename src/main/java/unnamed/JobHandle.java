/*
 * Declares the job contract on top of JobScope: starting, cancelling with a cause, checking
 * activity, reading the cancellation exception, suspending until the job is joined, registering
 * completion handlers that return disposable handles, and attaching children.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.concurrent.CancellationException;

public interface JobHandle extends JobScope {

    CancellationException getCancellationException();

    DisposableHandle invokeOnCompletion(CameraEvent cameraEvent);

    boolean isActive();

    Object awaitJoin(ContinuationImpl continuation2);

    void cancelInternal(CancellationException cause);

    DisposableHandle invokeOnCompletionHandler(
            boolean invokeImmediately,
            boolean invokeOnCancellation,
            CompletionHandler handler
    );

    boolean start();

    ChildHandle attachChild(Job2 child);
}
