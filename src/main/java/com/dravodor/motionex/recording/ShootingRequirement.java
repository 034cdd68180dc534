/*
 * Pairs an icon with a line of text for one shooting requirement, with equality on both parts.
 */
package com.dravodor.motionex.recording;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ShootingRequirement {
    public final ImageVector icon;
    public final String text;

    /**
     * Neither argument is null-checked, yet equals and hashCode call methods on both, so each must
     * be non-null for those methods to work.
     */
    public ShootingRequirement(ImageVector icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShootingRequirement) {
            ShootingRequirement shootingRequirement = (ShootingRequirement) obj;
            if (this.icon.equals(shootingRequirement.icon) && this.text.equals(shootingRequirement.text)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.text.hashCode() + (this.icon.hashCode() * 31);
    }

    public final String toString() {
        return "ShootingRequirement(icon=" + this.icon + ", text=" + this.text + ")";
    }
}
