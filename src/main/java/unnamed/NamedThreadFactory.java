/*
 * Makes threads from the platform default factory, each running its task inside a WrappedRunnable
 * of kind 2 and named threadName.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // All threads from one factory share the same name.
        Thread newThread = this.defaultFactory.newThread(new WrappedRunnable(runnable, 2));
        newThread.setName(this.threadName);
        return newThread;
    }
}
