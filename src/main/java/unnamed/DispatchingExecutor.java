/*
 * Executor wrapper whose execute passes each command straight to the wrapped ExecutorService;
 * execute does not consult the Dispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DispatchingExecutor implements Executor {
    public final Executor executor;

    public final Dispatcher dispatcher;

    public DispatchingExecutor(ExecutorService executor, Dispatcher dispatcher) {
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }
}
