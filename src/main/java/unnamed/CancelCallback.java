/*
 * Forwards a CancellationSignal cancel to one of two targets, picked by kind. Kind 0 cancels a
 * Deferred with a null argument; any other kind reports CANCELED to the QuickUpdate's callback.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelCallback implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        int i = this.kind;
        Object variable = this.target;
        switch (i) {
            case 0:
                ((Deferred) variable).cancel(null);
                return;
            default:
                // A null target or a null callback turns the cancel into a no-op. The callback
                // field is read again before fail, so complete and fail both receive CANCELED
                // while it stays non-null.
                QuickUpdate quickUpdate = (QuickUpdate) variable;
                if (quickUpdate != null) {
                    ICameraUpdate iCameraUpdate = quickUpdate.callback;
                    if (iCameraUpdate != null) {
                        iCameraUpdate.complete(CancellationStatus.CANCELED);
                    }
                    ICameraUpdate iCameraUpdate2 = quickUpdate.callback;
                    if (iCameraUpdate2 != null) {
                        iCameraUpdate2.fail(CancellationStatus.CANCELED);
                    }
                }
                return;
        }
    }

    /**
     * target must be a Deferred for kind 0 and a QuickUpdate or null otherwise, or onCancel throws
     * ClassCastException.
     */
    public CancelCallback(int i, Object target) {
        this.kind = i;
        this.target = target;
    }
}
