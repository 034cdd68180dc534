/*
 * Single-use builder that assembles an ImageVector from a stack of group builders. The root group
 * sits at the bottom of groupStack, and addPath appends paths to a group taken from that stack.
 * build folds any groups still on the stack into their parents before wrapping the root. After a
 * successful build, the consumed flag makes both addPath and build fail, so each instance yields
 * one ImageVector.
 */
package unnamed;

import java.util.ArrayList;

public final class VectorBuilder {
    public boolean consumed;
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    public final ArrayList groupStack;
    public final GroupBuilder root;

    public VectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int defaultsMask) {
        // defaultsMask picks defaults. Bit 32 replaces tintColor with ColorHelpers.unspecified,
        // bit 1 replaces name with an empty string, and bit 64 replaces tintBlendMode with 5. For
        // example, mask 33 applies the first two and keeps the passed blend mode.
        long color = (defaultsMask & 32) != 0 ? ColorHelpers.unspecified : tintColor;
        String resolvedName = (defaultsMask & 1) != 0 ? "" : name;
        int blendMode = (defaultsMask & 64) != 0 ? 5 : tintBlendMode;
        this.name = resolvedName;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.tintColor = color;
        this.tintBlendMode = blendMode;
        this.autoMirror = autoMirror;
        this.groupStack = new ArrayList();
        // The root group is created once with all-zero transform arguments and pushed, so the
        // stack is not empty before build.
        GroupBuilder groupBuilder = new GroupBuilder(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.root = groupBuilder;
        this.groupStack.add(groupBuilder);
    }

    /**
     * Wraps the path data and brush in a VectorPath with an empty name and fixed numeric settings.
     * It adds the path to the children of the group that Mode.peekLast picks from groupStack.
     */
    public static void addPath(VectorBuilder vectorBuilder, ArrayList arrayList, Brush brush) {
        if (vectorBuilder.consumed) {
            Helpers.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            throw null;
        }
        ((GroupBuilder) Mode.peekLast(1, vectorBuilder.groupStack)).children.add(new VectorPath("", arrayList, 0, brush, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f));
    }

    public final ImageVector build() {
        if (this.consumed) {
            Helpers.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            throw null;
        }
        // Pops each non-root group in turn and appends it to its parent's children. For example, a
        // stack of root, A, B adds B into A and then A into root. B is thus already in A's child
        // list when A is wrapped.
        while (this.groupStack.size() > 1) {
            if (this.consumed) {
                Helpers.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                throw null;
            }
            GroupBuilder groupBuilder = (GroupBuilder) this.groupStack.remove(this.groupStack.size() - 1);
            ((GroupBuilder) Mode.peekLast(1, this.groupStack)).children.add(new VectorGroup(groupBuilder.name, groupBuilder.rotate, groupBuilder.pivotX, groupBuilder.pivotY, groupBuilder.scaleX, groupBuilder.scaleY, groupBuilder.translationX, groupBuilder.translationY, groupBuilder.clipPathData, groupBuilder.children));
        }
        GroupBuilder groupBuilder2 = this.root;
        // The root is wrapped after the loop, so its children list already holds every folded
        // group.
        VectorGroup vectorGroup = new VectorGroup(groupBuilder2.name, groupBuilder2.rotate, groupBuilder2.pivotX, groupBuilder2.pivotY, groupBuilder2.scaleX, groupBuilder2.scaleY, groupBuilder2.translationX, groupBuilder2.translationY, groupBuilder2.clipPathData, groupBuilder2.children);
        int blendMode = this.tintBlendMode;
        boolean mirror = this.autoMirror;
        ImageVector imageVector = new ImageVector(this.name, this.defaultWidth, this.defaultHeight, this.viewportWidth, this.viewportHeight, vectorGroup, this.tintColor, blendMode, mirror);
        // consumed is set only after the ImageVector is constructed. If that constructor throws,
        // the builder can still be used.
        this.consumed = true;
        return imageVector;
    }
}
