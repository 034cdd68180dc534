/*
 * Immutable four-field snapshot holding two int counts (completed and total) and two long byte
 * counts (bytesUploaded and totalBytes). It provides value equality, hashing and a readable string
 * form.
 */
package com.dravodor.motionex.upload;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

public final class Quad {
  public final int completed;
  public final int total;
  public final long bytesUploaded;
  public final long totalBytes;

  public Quad(
      int completed,
      int total,
      long bytesUploaded,
      long totalBytes) {
    this.completed = completed;
    this.total = total;
    this.bytesUploaded = bytesUploaded;
    this.totalBytes = totalBytes;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Quad)) return false;
    Quad quad = (Quad) o;
    if (completed != quad.completed) return false;
    if (total != quad.total) return false;
    if (bytesUploaded != quad.bytesUploaded) return false;
    return totalBytes == quad.totalBytes;
  }

  @Override
  public final int hashCode() {
    // The fields are folded into the hash in declaration order through shared helper methods, and
    // totalBytes' hash is added last.
    int result = Integer.hashCode(completed) * 31;
    int totalHash = Anchor$$ExternalSyntheticOutline0.m(
        AnimationEndReason$EnumUnboxingLocalUtility
            .m(total, result, 31),
        31,
        bytesUploaded);
    return Long.hashCode(totalBytes) + totalHash;
  }

  @Override
  public final String toString() {
    // The output has the form Quad(completed=1, total=4, bytesUploaded=512, totalBytes=2048).
    return Anchor$$ExternalSyntheticOutline0.m(
        completed, total,
        "Quad(completed=", ", total=", ", bytesUploaded=")
        .append(bytesUploaded)
        .append(", totalBytes=")
        .append(totalBytes)
        .append(")")
        .toString();
  }
}
