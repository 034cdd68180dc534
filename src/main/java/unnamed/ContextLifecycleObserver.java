/*
 * Reacts only to ON_RESUME events, with kind choosing the direction. Kind 0 pushes the orientation
 * held in state onto the Activity that UploadMapper.findActivity returns for context. Other kinds
 * pull DisplayUtils.currentDisplayMode into state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ContextLifecycleObserver implements me2 {
    public final int kind;
    public final Context context;
    public final zz2 state;

    public ContextLifecycleObserver(Context context, zz2 mutableLiveData, int i) {
        this.kind = i;
        this.context = context;
        this.state = mutableLiveData;
    }

    @Override // unnamed.me2
    public final void c(pe2 lifecycleOwner, ie2 lifecycleEvent) {
        int i = this.kind;
        zz2 mutableLiveData = this.state;
        Context context = this.context;
        switch (i) {
            case 0:
                // The orientation is reapplied on every resume; when no Activity is found, nothing
                // happens.
                if (lifecycleEvent == ie2.ON_RESUME) {
                    Activity activity = UploadMapper.findActivity(context);
                    if (activity != null) {
                        activity.setRequestedOrientation(((Number) mutableLiveData.getValue()).intValue());
                        return;
                    }
                    return;
                }
                return;
            default:
                if (lifecycleEvent == ie2.ON_RESUME) {
                    // Only a resume refreshes the value, so changes made while paused appear at
                    // the next resume.
                    mutableLiveData.setValue(DisplayUtils.currentDisplayMode(context));
                    return;
                }
                return;
        }
    }
}
