/*
 * CancellationException that carries its job. The field is transient, so Java serialization leaves
 * it out.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancelledException extends CancellationException {
    public final transient CoroutineJob details;

    public JobCancelledException(String message, JobHandle job) {
        super(message);
        this.details = job;
    }
}
