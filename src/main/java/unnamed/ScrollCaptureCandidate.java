/*
 * Carries one scroll-capture candidate: its node, its depth, its viewport bounds in the window and
 * its node coordinator, all final and set once by the constructor. toString prints them in that
 * order as name=value pairs.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class ScrollCaptureCandidate {
    public final ScrollNode node;
    public final int depth;
    public final WindowRect viewportBoundsInWindow;
    public final NodeCoordinator coordinates;

    public ScrollCaptureCandidate(ScrollNode node, int depth, WindowRect viewportBoundsInWindow, NodeCoordinator coordinates) {
        super();
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        // The output has the form ScrollCaptureCandidate(node=..., depth=...,
        // viewportBoundsInWindow=..., coordinates=...), with each part taken from the field's own
        // toString.
        final StringBuilder stringBuilder = new StringBuilder("ScrollCaptureCandidate(node=");
        stringBuilder.append(this.node);
        stringBuilder.append(", ");
        stringBuilder.append("depth=");
        stringBuilder.append(this.depth);
        stringBuilder.append(", ");
        stringBuilder.append("viewportBoundsInWindow=");
        stringBuilder.append(this.viewportBoundsInWindow);
        stringBuilder.append(", ");
        stringBuilder.append("coordinates=");
        stringBuilder.append(this.coordinates);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
