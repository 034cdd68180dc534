/*
 * Immutable campaign holding a bonus percentage and the instant it ends; equality and hashing use
 * both fields.
 */
package com.dravodor.motionex.appcore;

import java.time.Instant;

public final class TaskCampaign {
    public final int bonusPct;
    public final Instant endsAt;

    public TaskCampaign(int bonusPct, Instant endsAt) {
        this.bonusPct = bonusPct;
        this.endsAt = endsAt;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskCampaign)) return false;
        TaskCampaign taskCampaign = (TaskCampaign) o;
        // endsAt is dereferenced here and in hashCode, so it must not be null.
        return this.bonusPct == taskCampaign.bonusPct && this.endsAt.equals(taskCampaign.endsAt);
    }

    public int hashCode() {
        // Combines the two fields as 31 × bonus hash + endsAt hash, matching the fields that
        // equals compares.
        return this.endsAt.hashCode() + Integer.hashCode(this.bonusPct) * 31;
    }

    public String toString() {
        return "TaskCampaign(bonusPct=" + this.bonusPct + ", endsAt=" + this.endsAt + ")";
    }
}
