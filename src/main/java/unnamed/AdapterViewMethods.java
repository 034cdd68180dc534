/*
 * Looks up three non-public selection methods of the list-view classes once, when the class is
 * initialized, and makes each one accessible by reflection. The lookups run in one try block in a
 * fixed order. If one method is missing, it and every later handle stay null, while handles found
 * earlier keep their values. initialized is true only when all three resolved, so callers can
 * check that one flag before invoking any handle.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Reflective handles to hidden selection methods of {@link AbsListView} and {@link AdapterView}.
 * Fields stay null (and {@link #initialized} false) when a method cannot be found.
 */
public abstract class AdapterViewMethods {

    /**
     * Set only after the third lookup succeeds, so true means every handle below is non-null and
     * accessible.
     */
    public static final boolean initialized;
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    static {
        Method positionSelector = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;
        boolean found = false;
        try {
            // Parameter types must match exactly (int, View, boolean, float, float); any
            // difference throws NoSuchMethodException and stops the remaining lookups.
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", int.class, View.class, boolean.class, float.class, float.class);
            positionSelector.setAccessible(true);

            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", Integer.TYPE);
            setSelectedPositionInt.setAccessible(true);

            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", Integer.TYPE);
            setNextSelectedPositionInt.setAccessible(true);

            found = true;
        } catch (NoSuchMethodException e) {
            // Only a missing method is caught: the failure is printed and class loading carries on
            // with whatever handles were found.
            e.printStackTrace();
        }
        // The finals are assigned once, here, from locals, because a blank final can't be set
        // inside the try and again on the failure path.
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        initialized = found;
    }

}
