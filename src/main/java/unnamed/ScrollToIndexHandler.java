/*
 * A one-argument callback bound to a ScrollableListNode, whose behaviour is fixed by kind. Kind 0
 * finds a key's position in the node's current IntervalList. Any other kind checks that an index
 * is in bounds and starts an asynchronous scroll task in the node's coroutine scope.
 */
package unnamed;

public final class ScrollToIndexHandler extends ArityFunction implements CameraEvent {

    public final int kind;
    public final ScrollableListNode targetState;

    public ScrollToIndexHandler(ScrollableListNode state, int i) {
        super(1);
        kind = i;
        targetState = state;
    }

    // kind 0 looks up the index of a key; otherwise scrolls to the given index
    @Override
    public final Object invoke(Object o) {
        // Both branches read listProvider afresh on each call, so they see the list as it is at
        // call time.
        switch (kind) {
            case 0:
                ScrollableListNode state = targetState;
                // Stays -1 when no key matches, which includes an empty list; the first match wins
                // if keys repeat.
                int index = -1;
                IntervalList items = ((IntervalList) state.listProvider.get());
                int count = items.getCount();
                for (int i = 0; i < count; i++) {
                    if (items.getKey(i).equals(o)) {
                        index = i;
                        break;
                    }
                }
                return index;
            default:
                int index0 = ((Number) o).intValue();
                IntervalList state0 = ((IntervalList)targetState.listProvider.get());
                Boolean scrolled = null;
                // With a count of 5, index 4 launches the scroll and index 5 or -1 goes to the
                // failure path.
                if (index0 >= 0 && index0 < state0.getCount()) {
                    // The task is only launched here, so TRUE means a scroll was started, not that
                    // it finished.
                    AbstractMetadataList.launch(targetState.getCoroutineScope(), null, null, new ScrollToIndexTask(targetState, index0, null, 0), 3);
                    scrolled = Boolean.TRUE;
                } else {
                    ProtoRuntime.fail(
                            StringBuilderHelper.append(
                                    "Can't scroll to index ",
                                    index0,
                                    ", it is out of bounds [0, "),
                            state0.getCount(),
                            41);
                }
                // Null only if ProtoRuntime.fail returns instead of throwing.
                return scrolled;
        }
    }
}
