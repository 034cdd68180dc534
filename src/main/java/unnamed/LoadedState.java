/*
 * Holds an optional active submission and a status and compares by value. Both fields are compared
 * through d42.e, and the hash is 31 times the submission hash plus the status hash.
 */
package unnamed;

public final class LoadedState extends ct4 {
    public final Submission active;
    public final Status status;

    public LoadedState(Submission submission, Status status) {
        this.active = submission;
        this.status = status;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState) other;
        Submission submission = this.active;
        Submission submission2 = loadedState.active;
        // A null active matches only another null active; when both are set, d42.e decides.
        if (submission != null ? submission2 == null || !d42.e(submission, submission2) : submission2 != null) {
            return false;
        }
        if (d42.e(this.status, loadedState.status)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Submission submission = this.active;
        // A null submission contributes 0, so a state with no active submission hashes to its
        // status hash alone.
        int hashCode = ((submission == null ? 0 : submission.hashCode()) * 31) + this.status.hashCode();
        return hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Loaded(active=" + this.active + ", status=" + this.status + ')';
    }
}
