/*
 * Holds child views that it never measures or lays out, and hides them from outside callers
 * because the child count reads zero except while it draws them. They are drawn by dispatchDraw
 * when any child is gated, or one at a time onto a DrawScope through drawChildGated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class ChildGateLayout extends ViewGroup {
    public boolean drawingChildren;

    public ChildGateLayout(Context context) {
        super(context);
        setClipChildren(false);
        setTag(R.id.child_gate_marker, true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (((GatedChild) child).gated) {
                drawingChildren = true;
                try {
                    // One pass draws every child, so the loop stops at the first gated child; with
                    // no child gated, nothing is drawn.
                    super.dispatchDraw(canvas);
                    return;
                } finally {
                    // Cleared in finally, so getChildCount hides the children again even if
                    // drawing throws.
                    drawingChildren = false;
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void requestLayout() {
    }

    // Children are only reported while this layout is drawing them itself.
    @Override
    public int getChildCount() {
        return this.drawingChildren ? super.getChildCount() : 0;
    }

    public final void drawChildGated(DrawScope drawScope, GatedChild child, long drawingTime) {
        Canvas adapter = DrawScopeAdapter.adapt(drawScope);
        super.drawChild(adapter, child, drawingTime);
    }
}
