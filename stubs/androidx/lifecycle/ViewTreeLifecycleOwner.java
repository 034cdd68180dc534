// Stand-in for AndroidX lifecycle's ViewTreeLifecycleOwner: the owner tagged on the view or its nearest
// ancestor (tag id 2131362066, as MainActivity sets it).
package androidx.lifecycle;

import android.view.View;
import android.view.ViewParent;

public final class ViewTreeLifecycleOwner {
    private ViewTreeLifecycleOwner() {}

    public static LifecycleOwner get(View view) {
        Object current = view;
        while (current instanceof View) {
            Object owner = ((View) current).getTag(2131362066);
            if (owner instanceof LifecycleOwner) return (LifecycleOwner) owner;
            ViewParent parent = ((View) current).getParent();
            current = parent;
        }
        return null;
    }
}
