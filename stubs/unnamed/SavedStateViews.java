// Stand-in for AndroidX's ViewTreeSavedStateRegistryOwner.get as the app's classes name it: the owner tagged
// on the view or its nearest ancestor (tag id 2131362068, as MainActivity sets it).
package unnamed;

import android.view.View;
import android.view.ViewParent;
import androidx.savedstate.SavedStateRegistryOwner;

public final class SavedStateViews {
    private SavedStateViews() {}

    public static SavedStateRegistryOwner find(View view) {
        Object current = view;
        while (current instanceof View) {
            Object owner = ((View) current).getTag(2131362068);
            if (owner instanceof SavedStateRegistryOwner) return (SavedStateRegistryOwner) owner;
            ViewParent parent = ((View) current).getParent();
            current = parent;
        }
        return null;
    }
}
