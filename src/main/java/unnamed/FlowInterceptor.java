package unnamed;

import com.dravodor.motionex.MainActivity;

/**
 * Change callback that MainActivity hands to its stores (kind 4: recording metadata, kind 3: the
 * pre-record reader); it keeps the activity and the kind.
 */
public final class FlowInterceptor {
    public final MainActivity activity;
    public final Object continuation;
    public final int kind;

    public FlowInterceptor(MainActivity activity, Object continuation, int kind) {
        this.activity = activity;
        this.continuation = continuation;
        this.kind = kind;
    }
}
