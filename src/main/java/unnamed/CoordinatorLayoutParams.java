/*
 * Layout parameters for child views that extend margin params with an optional behavior, an inset
 * rectangle and two flags. The platform constructors leave the behavior null, the rectangle empty,
 * needsDrawLayer true and dodgeInsetsNeeded false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public LayoutBehavior behavior;
    /**
     * This rectangle is final and owned by each instance. Copying uses Rect.set, so two params
     * objects never share one rectangle.
     */
    public final Rect insetRect = new Rect();
    public boolean needsDrawLayer = true;
    public boolean dodgeInsetsNeeded = false;

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    /**
     * Copies margins, behavior, insetRect and flags from the given params.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        // The cast selects the MarginLayoutParams super constructor, so the margins are copied as
        // well.
        super((ViewGroup.MarginLayoutParams) coordinatorLayoutParams);
        behavior = coordinatorLayoutParams.behavior;
        insetRect.set(coordinatorLayoutParams.insetRect);
        needsDrawLayer = coordinatorLayoutParams.needsDrawLayer;
        dodgeInsetsNeeded = coordinatorLayoutParams.dodgeInsetsNeeded;
    }
}
