/*
 * Adapts a Runnable into a DelayedTask. The constructor hands the time and the blocking flag to
 * the superclass, and run only invokes the wrapped Runnable.
 */
package unnamed;

public final class BlockingTask extends DelayedTask {
    public final Runnable task;

    public BlockingTask(Runnable task, long time, boolean blocking) {
        super(time, blocking);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        // The identity hash tells apart wrappers of different instances of the same runnable
        // class, which share a simple name.
        sb.append(this.task.getClass().getSimpleName()).append('@').append(SerializerHelper.identityHash(this.task)).append(", ").append(this.time).append(", ");
        return StringBuilderHelper.appendStatus(sb, this.blocking ? "Blocking" : "Non-blocking", ']');
    }
}
