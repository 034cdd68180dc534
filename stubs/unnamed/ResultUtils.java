// Stand-in for AndroidX's ViewTreeViewModelStoreOwner.get as the app's classes name it: the owner tagged
// on the view or its nearest ancestor (tag id 2131362069, as MainActivity sets it).
package unnamed;

import android.view.View;
import android.view.ViewParent;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ResultUtils {
    private ResultUtils() {}

    public static ViewModelStoreOwner find(View view) {
        Object current = view;
        while (current instanceof View) {
            Object owner = ((View) current).getTag(2131362069);
            if (owner instanceof ViewModelStoreOwner) return (ViewModelStoreOwner) owner;
            ViewParent parent = ((View) current).getParent();
            current = parent;
        }
        return null;
    }
}
