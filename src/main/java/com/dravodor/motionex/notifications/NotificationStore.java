/*
 * Holds the in-memory notification list as a state flow: observers collect the read-only items
 * view, while only writes through _items change it.
 */
package com.dravodor.motionex.notifications;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NotificationStore {
    public final MutableStateFlow<List<NotificationItem>> _items = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow<List<NotificationItem>> items = FlowKt.asStateFlow(this._items);

    /**
     * Collectors see a new value only if the list was not already empty, because StateFlow skips
     * values equal to the current one.
     */
    public final void clear() {
        this._items.setValue(CollectionsKt.emptyList());
    }
}
