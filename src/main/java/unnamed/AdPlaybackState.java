/*
 * Wraps an array of ad groups with its count, and gives value equality, hashing and a readable
 * dump over them. EMPTY has no groups. NONE is a group with no ads, and getAdGroup returns it for
 * a negative index. toString reads each group's states and durationsUs side by side.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {
    public final int adGroupCount;
    public final AdGroup[] adGroups;
    public static final AdGroup NONE;
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new AdGroup[0]);

    static {
        // Each copy has length max(0, 0) = 0 and each fill covers the empty range 0 to 0, so NONE
        // ends up with empty states, durations, media infos and ids.
        AdGroup emptyGroup = new AdGroup(-1, new int[0], new AdMediaInfo[0], new long[0], new String[0]);
        int[] states = emptyGroup.states;
        int stateCount = states.length;
        int newStateCount = Math.max(0, stateCount);
        int[] newStates = Arrays.copyOf(states, newStateCount);
        Arrays.fill(newStates, stateCount, newStateCount, 0);
        long[] durations = emptyGroup.durationsUs;
        int durationCount = durations.length;
        int newDurationCount = Math.max(0, durationCount);
        long[] newDurations = Arrays.copyOf(durations, newDurationCount);
        // new slots get an unset duration
        Arrays.fill(newDurations, durationCount, newDurationCount, -9223372036854775807L);
        AdMediaInfo[] newMediaInfos = Arrays.copyOf(emptyGroup.mediaInfos, 0);
        String[] newIds = Arrays.copyOf(emptyGroup.ids, 0);
        NONE = new AdGroup(0, newStates, newMediaInfos, newDurations, newIds);
        BundleKeys.keyFor(1);
        BundleKeys.keyFor(2);
        BundleKeys.keyFor(3);
        BundleKeys.keyFor(4);
    }

    public AdPlaybackState(AdGroup[] adGroupArr) {
        this.adGroupCount = adGroupArr.length;
        // The array is stored as given, so later changes to it show through this object.
        this.adGroups = adGroupArr;
    }

    /**
     * A negative index returns NONE; an index of adGroupCount or more throws
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public final AdGroup getAdGroup(int i) {
        return i < 0 ? NONE : this.adGroups[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, then compares the groups element by element with each
        // group's equals.
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        return this.adGroupCount == adPlaybackState.adGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    @Override
    public final int hashCode() {
        // 29791 and 961 are 31 cubed and 31 squared. For EMPTY, Arrays.hashCode of an empty array
        // is 1, so the result is 1 + (0 * 29791 + 1) * 961 = 962.
        return Arrays.hashCode(this.adGroups) + (((this.adGroupCount * 29791) + 1) * 961);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdPlaybackState(adsId=");
        sb.append((Object) null);
        sb.append(", adResumePositionUs=0, adGroups=[");
        for (int i = 0; i < this.adGroups.length; i++) {
            sb.append("adGroup(timeUs=0, ads=[");
            this.adGroups[i].getClass();
            for (int i2 = 0; i2 < this.adGroups[i].states.length; i2++) {
                sb.append("ad(state=");
                int i3 = this.adGroups[i].states[i2];
                // State codes 0 to 4 print as _, R, S, P and !, and any other code as ?. A group
                // with states [1, 0] and durations [5, 7] prints ads=[ad(state=R, durationUs=5),
                // ad(state=_, durationUs=7)].
                if (i3 == 0) {
                    sb.append('_');
                } else if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 != 3) {
                            if (i3 != 4) {
                                sb.append('?');
                            } else {
                                sb.append('!');
                            }
                        } else {
                            sb.append('P');
                        }
                    } else {
                        sb.append('S');
                    }
                } else {
                    sb.append('R');
                }
                sb.append(", durationUs=");
                // The duration is read at the state's position, so durationsUs must be at least as
                // long as states.
                sb.append(this.adGroups[i].durationsUs[i2]);
                sb.append(')');
                if (i2 < this.adGroups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < this.adGroups.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        return sb.toString();
    }
}
