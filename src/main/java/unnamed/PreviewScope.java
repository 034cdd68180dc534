/*
 * Holds a main activity, its accepted-task store, a continuation and a kind number in final fields
 * set once by the constructor; the class has no behaviour of its own.
 */
package unnamed;

import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore;

/** The accepted-task context MainActivity gives the pre-record reader (kind 2). */
public final class PreviewScope {
    public final MainActivity activity;
    public final FileAcceptedTaskStore acceptedTasks;
    public final Object continuation;
    public final int kind;

    public PreviewScope(MainActivity activity, FileAcceptedTaskStore acceptedTasks, Object continuation, int kind) {
        this.activity = activity;
        this.acceptedTasks = acceptedTasks;
        this.continuation = continuation;
        this.kind = kind;
    }
}
