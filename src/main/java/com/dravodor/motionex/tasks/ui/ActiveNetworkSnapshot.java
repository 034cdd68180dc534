/*
 * Immutable value holding three network flags: connected, unmetered and wifiOnly. equals compares
 * all three flags, and hashCode combines them in the same order, so equal snapshots hash alike.
 * Two snapshots differing in any single flag compare unequal.
 */
package com.dravodor.motionex.tasks.ui;

public final class ActiveNetworkSnapshot {
    public final boolean connected;
    public final boolean unmetered;
    public final boolean wifiOnly;

    public ActiveNetworkSnapshot(boolean connected, boolean unmetered, boolean wifiOnly) {
        this.connected = connected;
        this.unmetered = unmetered;
        this.wifiOnly = wifiOnly;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActiveNetworkSnapshot)) {
            return false;
        }
        ActiveNetworkSnapshot snapshot = (ActiveNetworkSnapshot) o;
        if (connected != snapshot.connected) {
            return false;
        }
        if (unmetered != snapshot.unmetered) {
            return false;
        }
        return wifiOnly == snapshot.wifiOnly;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so all-true gives
        // (1231*31+1231)*31+1231 = 1222383.
        int hash = (Boolean.hashCode(connected) * 31 + Boolean.hashCode(unmetered)) * 31;
        return Boolean.hashCode(wifiOnly) + hash;
    }

    @Override
    public final String toString() {
        return "ActiveNetworkSnapshot(connected=" + connected + ", unmetered=" + unmetered + ", wifiOnly=" + wifiOnly
                + ")";
    }
}
