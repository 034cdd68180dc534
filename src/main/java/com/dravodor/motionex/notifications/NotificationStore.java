package com.dravodor.motionex.notifications;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class NotificationStore {
    /**
     * Starts empty; writers update _items and readers get items, a read-only view of the same
     * state.
     */
    public final StateFlowImpl _items = FlowKt.MutableStateFlow(EmptyList.INSTANCE);
    public final ReadonlyStateFlow items = new ReadonlyStateFlow(this._items);
}
