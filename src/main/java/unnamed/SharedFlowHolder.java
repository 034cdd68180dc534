/*
 * Creates a mutable state seeded with an empty list and exposes it through a SharedFlowAdapter.
 */
package unnamed;

public final class SharedFlowHolder {
    public final MutableState sharedFlow;
    public final SharedFlowAdapter flow;

    public SharedFlowHolder(){
        this.sharedFlow = StateFlows.createState(EmptyList.INSTANCE);
        this.flow = new SharedFlowAdapter(this.sharedFlow);
    }
}
