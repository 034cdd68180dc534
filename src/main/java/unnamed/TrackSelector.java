/*
 * Keeps one TrackEntry per generated string key in entries, each tied to a window index and an
 * optional PageKey with a sequence. currentKey names the entry being followed and lastSeq holds
 * the sequence of the last entry closed; together they set the lowest sequence still accepted.
 * handleSelection and reportEvent feed PageRequests in, find or create entries through
 * obtainEntry, and tell the listener once per entry when it becomes current.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class TrackSelector {
    public static final Random random = new Random();
    public static final NameGenerator nameGenerator = new NameGenerator(0);
    public final SequenceRecords sequenceRecords = new SequenceRecords();
    public final Tracker tracker = new Tracker();
    public final HashMap entries = new HashMap();
    public PageMeta timeline = PageMeta.EMPTY;
    public PageResponse listener;
    public String currentKey;
    public long lastSeq = -1;

    /**
     * Closes an entry: keeps its sequence as lastSeq unless it has none (-1), and clears
     * currentKey.
     */
    public final void advanceSequence(TrackEntry entry) {
        if (entry.sequence != -1) {
            this.lastSeq = entry.sequence;
        }

        this.currentKey = null;
    }

    public final TrackEntry obtainEntry(int windowIndex, PageKey pageKey) {
        HashMap entries = this.entries;
        TrackEntry best = null;
        long lowestSequence = Long.MAX_VALUE;

        for (TrackEntry entry : (Collection<TrackEntry>) entries.values()) {
            long sequence = entry.sequence;
            PageKey entryKey = entry.pageKey;
            // An unsequenced entry in the same window adopts the page key's sequence if it is at
            // least the minimum: the current entry's sequence, or lastSeq + 1 when no current
            // entry is sequenced. Example: lastSeq 4 gives minimum 5, so 7 is adopted and 3 is
            // not.
            if (sequence == -1L && windowIndex == entry.windowIndex && pageKey != null) {
                long keySequence = pageKey.sequence;
                TrackSelector owner = entry.owner;
                TrackEntry current = (TrackEntry) owner.entries.get(owner.currentKey);
                long minSequence;
                if (current == null || (minSequence = current.sequence) == -1L) {
                    minSequence = owner.lastSeq + 1L;
                }

                if (keySequence >= minSequence) {
                    entry.sequence = keySequence;
                }
            }

            // Without a page key only the window must match; with one, a keyless entry matches an
            // ungrouped key of equal sequence, and a keyed entry must agree on sequence,
            // groupIndex and indexInGroup.
            if (pageKey == null) {
                if (windowIndex != entry.windowIndex) {
                    continue;
                }
            } else {
                long keySequence = pageKey.sequence;
                if (entryKey == null) {
                    if (pageKey.isGrouped() || keySequence != entry.sequence) {
                        continue;
                    }
                } else if (keySequence != entryKey.sequence || pageKey.groupIndex != entryKey.groupIndex || pageKey.indexInGroup != entryKey.indexInGroup) {
                    continue;
                }
            }

            long entrySequence = entry.sequence;
            // An unsequenced match (-1) replaces best and drops the bar to -1, so it beats
            // sequenced matches in any order; otherwise the lowest sequence wins, and a tie goes
            // to the later entry when both have page keys.
            if (entrySequence != -1L && entrySequence >= lowestSequence) {
                if (entrySequence == lowestSequence) {
                    int apiLevel = ValueUtils.apiLevel;
                    if (best.pageKey != null && entryKey != null) {
                        best = entry;
                    }
                }
                continue;
            }
            best = entry;
            lowestSequence = entrySequence;
        }

        // With no match, a new entry is stored under a name from the shared nameGenerator.
        if (best == null) {
            String key = (String) nameGenerator.get();
            best = new TrackEntry(this, key, windowIndex, pageKey);
            entries.put(key, best);
        }

        return best;
    }

    /**
     * Finds the window of the page key's period in timeline and returns the key of the entry for
     * that window and page key, creating it if needed.
     */
    public final synchronized String getKey(PageMeta timeline, PageKey pageKey) {
        return this.obtainEntry(timeline.findPeriod(pageKey.uid, this.tracker).windowIndex, pageKey).key;
    }

    public final void handleSelection(PageRequest request) {
        PageMeta timeline = request.timeline;
        int windowIndex = request.windowIndex;
        PageKey pageKey = request.pageKey;
        // An empty timeline only closes the current entry; getClass throws if currentKey names no
        // stored entry.
        if (timeline.isEmpty()) {
            if (this.currentKey != null) {
                TrackEntry current = (TrackEntry) this.entries.get(this.currentKey);
                current.getClass();
                this.advanceSequence(current);
            }

        } else {
            TrackEntry previous = (TrackEntry) this.entries.get(this.currentKey);
            TrackEntry selected = this.obtainEntry(windowIndex, pageKey);
            this.currentKey = selected.key;
            // reportEvent runs after currentKey points at the selected entry, so that entry can be
            // made active there.
            this.reportEvent(request);
            if (pageKey != null) {
                long sequence = pageKey.sequence;
                // A grouped key in the same group slot and sequence as the previous entry stops
                // here; otherwise an entry for the plain sequence and uid is made to exist.
                if (pageKey.isGrouped()) {
                    if (previous != null && previous.sequence == sequence) {
                        PageKey previousKey = previous.pageKey;
                        if (previousKey != null && previousKey.groupIndex == pageKey.groupIndex && previousKey.indexInGroup == pageKey.indexInGroup) {
                            return;
                        }
                    }

                    obtainEntry(windowIndex, new PageKey(sequence, pageKey.uid));
                    this.listener.getClass();
                }
            }
        }
    }

    public final synchronized void reportEvent(PageRequest request) {
        // A listener is required: getClass throws when it is null.
        this.listener.getClass();
        if (request.timeline.isEmpty()) {
            return;
        }

        PageKey pageKey = request.pageKey;
        // Events below the minimum sequence are dropped, as are events from another window while
        // the current entry is unsequenced; a current sequence of 6 drops an event at 5.
        if (pageKey != null) {
            long sequence = pageKey.sequence;
            TrackEntry current = (TrackEntry) this.entries.get(this.currentKey);
            long minSequence;
            if (current == null || (minSequence = current.sequence) == -1L) {
                minSequence = this.lastSeq + 1L;
            }
            if (sequence < minSequence) {
                return;
            }
            TrackEntry currentEntry = (TrackEntry) this.entries.get(this.currentKey);
            if (currentEntry != null && currentEntry.sequence == -1L && currentEntry.windowIndex != request.windowIndex) {
                return;
            }
        }

        TrackEntry entry = this.obtainEntry(request.windowIndex, request.pageKey);
        if (this.currentKey == null) {
            this.currentKey = entry.key;
        }

        PageKey requestKey = request.pageKey;
        // A grouped key also gets an entry for PageKey(groupIndex, sequence, uid), marked created
        // the first time only.
        if (requestKey != null && requestKey.isGrouped()) {
            PageKey groupedKey = request.pageKey;
            Object uid = groupedKey.uid;
            long groupSequence = groupedKey.sequence;
            int groupIndex = groupedKey.groupIndex;
            PageKey contentKey = new PageKey(groupIndex, groupSequence, uid);
            TrackEntry contentEntry = this.obtainEntry(request.windowIndex, contentKey);
            if (!contentEntry.created) {
                contentEntry.created = true;
                request.timeline.findPeriod(request.pageKey.uid, this.tracker);
                this.tracker.groupTime(request.pageKey.groupIndex);
                Math.max(0L, ValueUtils.toMillis(0L) + ValueUtils.toMillis(this.tracker.positionOffset));
                this.listener.getClass();
            }
        }

        if (!entry.created) {
            entry.created = true;
            this.listener.getClass();
        }

        // Only the current entry becomes active, and onEntryActive fires once per entry because
        // active is never cleared here.
        if (entry.key.equals(this.currentKey)) {
            if (!entry.active) {
                entry.active = true;
                this.listener.onEntryActive(request, entry.key);
            }

        }
    }
}
