package com.dravodor.motionex.ui.navigation;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.media3.common.TrackGroup$$ExternalSyntheticOutline0;

/**
 * Value type for one bottom navigation entry. Equality and hash cover route, label and icon
 * together, so two tabs with the same route but different icons are unequal.
 */
public final class BottomTab {
  public final String route;
  public final String label;
  public final ImageVector icon;

  public BottomTab(ImageVector icon, String route, String label) {
    this.route = route;
    this.label = label;
    this.icon = icon;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof BottomTab) {
        BottomTab tab = (BottomTab) o;
        // All three fields must be non-null, since equals and hashCode dereference them without
        // checks.
        if (route.equals(tab.route) && label.equals(tab.label) && icon.equals(tab.icon))
          return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = route.hashCode() * 31;
    int labelHash = Anchor$$ExternalSyntheticOutline0.m(label, result, 31);
    return icon.hashCode() + labelHash;
  }

  @Override
  public final String toString() {
    return TrackGroup$$ExternalSyntheticOutline0.m_2(
        "BottomTab(route=", route, ", label=", label, ", icon=")
        .append(icon)
        .append(")")
        .toString();
  }
}
