/*
 * Defers a placement call on a NodeCoordinator: every argument is captured at construction and
 * used later when invoke runs. The mode chosen at construction selects the flow. Mode 0 resolves a
 * lookahead and either calls the coordinator at once or hands a new mode 0 task to the drawer. Any
 * other mode resolves the lookahead and passes it straight to the coordinator.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class CoordinatorPlacementTask extends ArityFunction implements Action {
    public final int mode;
    public final NodeCoordinator coordinator;
    public final Lookahead lookahead;
    public final Layer layer;
    public final long position;
    public final Drawer drawer;
    public final boolean isTransparent;
    public final boolean isSampled;
    public final float zIndex;

    public CoordinatorPlacementTask(NodeCoordinator coordinator, Lookahead lookahead, Layer layer, long position, Drawer drawer, boolean isTransparent, boolean isSampled, float zIndex, int mode) {
        super(0);
        this.mode = mode;
        this.coordinator = coordinator;
        this.lookahead = lookahead;
        this.layer = layer;
        this.position = position;
        this.drawer = drawer;
        this.isTransparent = isTransparent;
        this.isSampled = isSampled;
        this.zIndex = zIndex;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NodeCoordinator coordinator = this.coordinator;
        Layer layer = this.layer;
        long position = this.position;
        Drawer drawer = this.drawer;
        Lookahead lookahead = this.lookahead;
        int mode = this.mode;
        switch (mode){
            case 0:{
                // Resolution starts from the captured lookahead and the layer's info. A null
                // result skips the drawer, and U0 is called at once with the captured position and
                // flags.
                Lookahead resolved = LookaheadUtils.findLookahead(lookahead, layer.getLayerInfo());
                Placeholder placeholder = NodeCoordinator.N;
                Layer layer1 = layer;
                NodeCoordinator coordinator1 = coordinator;
                if (resolved == null) {
                    coordinator1.U0(layer1, position, drawer, this.isTransparent, this.isSampled);
                    return unit;
                }

                float zIndex = this.zIndex;
                // The drawer receives the resolved lookahead plus a copy of this task whose
                // lookahead is the resolved one. When that copy runs, it resolves again starting
                // from it.
                drawer.draw(resolved, zIndex,this.isSampled, new CoordinatorPlacementTask(coordinator1,
                        resolved, layer1, position, drawer, this.isTransparent, this.isSampled, zIndex,0));
                return unit;
            }
            default:{
                Lookahead resolved = LookaheadUtils.findLookahead(lookahead, layer.getLayerInfo());
                Placeholder placeholder = NodeCoordinator.N;
                // Unlike mode 0, this path passes the resolved lookahead on even when it is null,
                // together with the captured zIndex.
                coordinator.f1(resolved, layer, position, drawer, this.isTransparent, this.isSampled, this.zIndex);
                return unit;
            }
        }
    }
}
