/*
 * Records at class load the thread id of the main Looper, or -1 when looking it up throws;
 * defaultMode is always 0.
 */
package unnamed;

import android.os.Looper;

public abstract class MainThreadHolder2 {

    public static final long mainThreadId;
    public static final int defaultMode;

    static {
        defaultMode = 0;
        new LazyValue2(LazyThreadSafety.n);
        long threadId = -1L;
        try {
            threadId = Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            // No main looper available; the id stays -1.
        }
        mainThreadId = threadId;
    }
}
