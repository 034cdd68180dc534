// Stand-in for Play services Tasks' CancellationTokenSource (com.google.android.gms.tasks): cancel() tells every listener once.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class CancellationTokenSource {
    private final Token token = new Token();

    public CancellationToken getToken() { return token; }

    public void cancel() { token.cancel(); }

    private static final class Token extends CancellationToken {
        private boolean cancelled;
        private final List<OnTokenCanceledListener> listeners = new ArrayList<>();

        @Override
        public synchronized boolean isCancellationRequested() { return cancelled; }

        @Override
        public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
            boolean now;
            synchronized (this) {
                now = cancelled;
                if (!now) listeners.add(listener);
            }
            // Listeners run on the caller's thread, both here and in cancel; Play services posts
            // them to the main thread.
            if (now) listener.onCanceled();
            return this;
        }

        void cancel() {
            List<OnTokenCanceledListener> toCall;
            synchronized (this) {
                if (cancelled) return;
                cancelled = true;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnTokenCanceledListener l : toCall) l.onCanceled();
        }
    }
}
