/*
 * Layout helpers for a box-style container. Two static maps hold one AlignedMeasurePolicy per
 * preset alignment, one map for each value of the solid flag, and getOrCreate serves from them.
 * emptyBox emits a childless layout node through the composer's restart-group calls, and placeWith
 * positions one child by its own alignment or a fallback.
 */
package unnamed;

import java.util.HashMap;

public abstract class PaintCache {
    public static final HashMap solidCache = buildCache(true);
    public static final HashMap outlineCache = buildCache(false);
    /**
     * The measure policy installed on every node that emptyBox emits.
     */
    public static final EmptyMeasurePolicy defaultBorder = EmptyMeasurePolicy.INSTANCE;

    public static final void emptyBox(final ChainedTransform content, ComposerHost composer, final int changedMask) {
        int dirty;
        composer.startRestartGroup(-211209833);
        // When neither bit of 6 is set in the caller's mask, the composer is asked whether content
        // changed: changed yields 4, unchanged yields 2. With mask 0 and unchanged content, dirty
        // is 2, dirty & 3 equals 2, and a skipping composer jumps to the group end. Changed
        // content gives 4, 4 & 3 is 0, and the body runs.
        if ((changedMask & 6) == 0) {
            dirty = (composer.changed(content) ? 4 : 2) | changedMask;
        } else {
            dirty = changedMask;
        }
        if ((dirty & 3) != 2 || !composer.skipping()) {
            int keyHash = composer.compoundKeyHash;
            ChainedTransform materialized = SerializerHelper.materialize(composer, content);
            LocalValueMap locals = composer.currentLocals();
            NodeFactory.COMPANION.getClass();
            NodeConstructor constructor = NodeUpdaters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(composer, NodeUpdaters.SET_MEASURE_POLICY, defaultBorder);
            RuntimeHelpers.updateNode(composer, NodeUpdaters.SET_LOCALS, locals);
            RuntimeHelpers.updateNode(composer, NodeUpdaters.SET_MODIFIER, materialized);
            KeyHashSetter keyHashSetter = NodeUpdaters.SET_KEY_HASH;
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.inserting || !FlowBuilder.areEqual(composer.rememberedValue(), keyHash)) {
                StringBuilders.updateKeyHash(keyHash, composer, keyHash, keyHashSetter);
            }
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // A null scope leaves nothing to restart; otherwise the BoxRestarter keeps content and the
        // original mask, so the group can run again with the same arguments.
        if (scope != null) {
            scope.updateBlock = new BoxRestarter(content, changedMask);
        }
    }

    public static final HashMap buildCache(boolean solid) {
        HashMap map = new HashMap<>(9);
        putEntry(map, solid, MediaUtils.TOP_START);
        putEntry(map, solid, MediaUtils.TOP_CENTER);
        putEntry(map, solid, MediaUtils.TOP_END);
        putEntry(map, solid, MediaUtils.CENTER_START);
        putEntry(map, solid, MediaUtils.CENTER);
        putEntry(map, solid, MediaUtils.CENTER_END);
        putEntry(map, solid, MediaUtils.BOTTOM_START);
        putEntry(map, solid, MediaUtils.BOTTOM_CENTER);
        putEntry(map, solid, MediaUtils.BOTTOM_END);
        return map;
    }

    public static final void putEntry(HashMap map, boolean solid, PresetAlignment alignment) {
        map.put(alignment, new AlignedMeasurePolicy(alignment, solid));
    }

    public static final LayoutPolicy getOrCreate(VelocityCalculator alignment, boolean solid) {
        HashMap map;
        if (solid) {
            map = solidCache;
        } else {
            map = outlineCache;
        }
        LayoutPolicy policy = (LayoutPolicy) map.get(alignment);
        // An alignment outside the nine presets gets a fresh policy on every call, and that policy
        // is not stored.
        return policy == null ? new AlignedMeasurePolicy(alignment, solid) : policy;
    }

    public static final void placeWith(PlacementScope scope, SizedPainter placeable, PrimitiveSource measurable, Direction direction, int width, int height, VelocityCalculator fallback) {
        AlignmentData data;
        Object parentData = measurable.parentData();
        if (parentData instanceof AlignmentData) {
            data = (AlignmentData) parentData;
        } else {
            data = null;
        }
        VelocityCalculator alignment;
        // The child's parent data wins when it is AlignmentData with a non-null alignment. The
        // aligner receives the packed child and container sizes plus the direction, and its result
        // goes to placeAt.
        if (data == null || (alignment = data.alignment) == null) {
            alignment = fallback;
        }
        PlacementScope.placeAt(scope, placeable, alignment.align(SizePacking.pack(placeable.width, placeable.height), SizePacking.pack(width, height), direction));
    }
}
