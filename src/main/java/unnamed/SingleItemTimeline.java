/*
 * Fixed timeline holding one media entry as exactly one window and one period, both marked as
 * placeholders.
 */
package unnamed;

public final class SingleItemTimeline extends PageMeta {

    public final MediaEntry mediaItem;

    public SingleItemTimeline(MediaEntry mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // Compares by reference, so only the shared PERIOD_UID object maps to index 0, and every
        // other uid gives -1.
        return uid == MaskingIds.PERIOD_UID ? 0 : -1;
    }

    @Override
    public PeriodInfo getPeriod(
            int periodIndex, PeriodInfo period, boolean setIds) {
        // When setIds is false, both id and uid are left null.
        Object id = setIds ? 0 : null;
        Object uid = setIds ? MaskingIds.PERIOD_UID : null;
        // Fills and returns the caller's object rather than allocating a new one.
        period.set(id, uid, 0, -9223372036854775807L, 0L, true);
        return period;
    }

    @Override
    public WindowInfo getWindow(
            int windowIndex, WindowInfo window, long defaultPositionUs) {
        Object tag = WindowInfo.SINGLE_UID;
        // The index and position arguments are not consulted, so every index describes the same
        // single window.
        window.set(mediaItem, false, true, null, 0L, -9223372036854775807L);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return MaskingIds.PERIOD_UID;
    }
}
