// Stand-in for Play services Tasks' RuntimeExecutionException (com.google.android.gms.tasks): getResult on a failed task.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) { super(cause); }
}
