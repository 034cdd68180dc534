// Stand-in for Play services Tasks' TaskCompletionSource (com.google.android.gms.tasks): the producer side of a Task.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class TaskCompletionSource<TResult> {
    static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private final Impl<TResult> task = new Impl<>();

    public TaskCompletionSource() {}

    public TaskCompletionSource(CancellationToken token) {
        token.onCanceledRequested(() -> task.complete(null, null, true));
    }

    public Task<TResult> getTask() { return task; }

    public void setResult(TResult result) {
        // Throws a plain IllegalStateException; Play services throws its
        // DuplicateTaskCompletionException subclass.
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) { return task.complete(result, null, false); }

    public void setException(Exception e) {
        if (!trySetException(e)) throw new IllegalStateException("Task is already complete");
    }

    /**
     * A null exception is accepted and leaves a successful task with a null result; Play services
     * rejects null with NullPointerException.
     */
    public boolean trySetException(Exception e) { return task.complete(null, e, false); }

    private static final class Impl<T> extends Task<T> {
        private boolean complete;
        private boolean canceled;
        private T result;
        private Exception exception;
        private final List<Runnable> waiting = new ArrayList<>();

        boolean complete(T result, Exception exception, boolean canceled) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) return false;
                complete = true;
                this.result = result;
                this.exception = exception;
                this.canceled = canceled;
                toRun = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable r : toRun) r.run();
            return true;
        }

        @Override public synchronized boolean isComplete() { return complete; }
        @Override public synchronized boolean isCanceled() { return canceled; }
        @Override public synchronized boolean isSuccessful() { return complete && !canceled && exception == null; }
        @Override public synchronized Exception getException() { return exception; }

        @Override
        public synchronized T getResult() {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }

        @Override
        public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
            Runnable call = () -> executor.execute(() -> listener.onComplete(this));
            synchronized (this) {
                if (!complete) {
                    waiting.add(call);
                    return this;
                }
            }
            call.run();
            return this;
        }
    }
}
