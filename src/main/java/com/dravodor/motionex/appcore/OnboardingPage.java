/*
 * Immutable value type for one onboarding screen, holding an icon, a title and body text.
 * Equality, hashing and printing all use all three fields.
 */
package com.dravodor.motionex.appcore;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class OnboardingPage {
    public final ImageVector icon;
    public final String title;
    public final String body;

    public OnboardingPage(ImageVector icon, String title, String body) {
        this.icon = icon;
        this.title = title;
        this.body = body;
    }

    /**
     * All three fields are dereferenced here, so each must be non-null for equals to work.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnboardingPage)) return false;
        OnboardingPage onboardingPage = (OnboardingPage) o;
        return this.icon.equals(onboardingPage.icon) && this.title.equals(onboardingPage.title) && this.body.equals(onboardingPage.body);
    }

    public int hashCode() {
        // Mixes the icon, title and body hashes, so pages that are equal under equals also hash
        // the same.
        return this.body.hashCode() + Anchor$$ExternalSyntheticOutline0.m(this.title, this.icon.hashCode() * 31, 31);
    }

    /**
     * Renders as OnboardingPage(icon=…, title=…, body=…).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("OnboardingPage(icon=");
        sb.append(this.icon);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", body=");
        return Anchor$$ExternalSyntheticOutline0.m(sb, this.body, ")");
    }
}
