/*
 * Turns a campaign's bonus and end instant into badge text, and boosts a point amount by that
 * bonus before formatting it.
 */
package com.dravodor.motionex.appcore;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public abstract class RewardCampaignDisplayKt {
    public static final DateTimeFormatter campaignDateFormatter;

    static {
        // An Instant carries no zone, so the formatter is given the system default zone to turn it
        // into a month and day.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM d").withZone(ZoneId.systemDefault());
        campaignDateFormatter = formatter;
    }

    public static final String formatCampaignBadge(TaskCampaign taskCampaign) {
        return "+" + taskCampaign.bonusPct + "% bonus \u00b7 ends " + campaignDateFormatter.format(taskCampaign.endsAt);
    }

    public static final String formatReward(int points, TaskCampaign taskCampaign) {
        // A null campaign or a bonus of zero or less leaves points unchanged. The long multiply
        // avoids int overflow. For example, 150 points at 15% gives (17250 + 50) / 100 = 173.
        if (taskCampaign != null && taskCampaign.bonusPct > 0) {
            // Apply the bonus percentage, rounding to the nearest whole point.
            points = (int) (((long) points * (100 + taskCampaign.bonusPct) + 50L) / 100L);
        }
        return PtsFormatKt.formatPts(points);
    }
}
