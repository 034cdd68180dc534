/*
 * Forwards each PopupWindow dismissal to the owner's c() method.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final wr2 owner;

    public PopupDismissListener(wr2 wr2) {
        this.owner = wr2;
    }

    @Override
    public final void onDismiss() {
        this.owner.c();
    }
}
