/*
 * Groups three sets of recording ids into one value with content-based equality, hashing and a
 * readable string form.
 */
package unnamed;

import java.util.Set;

public final class RecordingReferences {
  public final Set uploadJobRecordingIds;
  public final Set acceptedTaskRecordingIds;
  public final Set finalizedRecordingIds;


  public RecordingReferences(Set set1, Set set2, Set set3) {
    // getClass on each argument rejects a null set with NullPointerException before any field is
    // assigned.
    set1.getClass();
    set2.getClass();
    set3.getClass();
    this.uploadJobRecordingIds = set1;
    this.acceptedTaskRecordingIds = set2;
    this.finalizedRecordingIds = set3;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecordingReferences)) return false;
    RecordingReferences references = (RecordingReferences) o;

    // Each set is compared with its counterpart in the same role, so identical sets held in
    // swapped roles are not equal.
    if (!Objects2.isEqual(this.uploadJobRecordingIds, references.uploadJobRecordingIds)) return false;
    if (!Objects2.isEqual(this.acceptedTaskRecordingIds, references.acceptedTaskRecordingIds)) return false;
    if (!Objects2.isEqual(this.finalizedRecordingIds, references.finalizedRecordingIds)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int hash1 = uploadJobRecordingIds.hashCode();
    // The three set hashes are combined with multiplier 31 in field order, so the same sets in
    // different roles usually hash differently.
    int hash2 = (hash1 * 31) + acceptedTaskRecordingIds.hashCode();
    int hash3 = (hash2 * 31) + finalizedRecordingIds.hashCode();
    return hash3;
  }

  @Override
  public final String toString() {
    // The text is labelled References and embeds each set's own toString.
    return "References(uploadJobRecordingIds=" + this.uploadJobRecordingIds + ", acceptedTaskRecordingIds=" + this.acceptedTaskRecordingIds + ", finalizedRecordingIds=" + this.finalizedRecordingIds + ")";
  }
}
