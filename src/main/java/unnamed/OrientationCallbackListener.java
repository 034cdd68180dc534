/*
 * Turns orientation readings into a boolean held in a StateHolder.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationCallbackListener extends OrientationEventListener {
    public final StateHolder state;

    public OrientationCallbackListener(Context context, StateHolder state) {
        super(context);
        this.state = state;
    }

    @Override
    public final void onOrientationChanged(int i) {
        // A reading of -1 means the orientation is unknown, so the state keeps its last value.
        if (i != -1) {
            // True for 60 to 120 or 240 to 300 degrees; for example, 90 gives true and 121 gives
            // false.
            this.state.setValue(Boolean.valueOf((60 <= i && i < 121) || (240 <= i && i < 301)));
        }
    }
}
