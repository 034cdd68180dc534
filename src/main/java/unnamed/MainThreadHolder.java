/*
 * Pairs a HandlerProvider with a Looper; MAIN is the shared instance bound to the main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHolder {

    public static final MainThreadHolder MAIN =
            new MainThreadHolder(
                    new HandlerProvider(19),
                    Looper.getMainLooper()
            );

    public final HandlerProvider handler;
    public final Looper looper;

    public MainThreadHolder(HandlerProvider handler, Looper looper) {
        this.handler = handler;
        this.looper = looper;
    }
}
