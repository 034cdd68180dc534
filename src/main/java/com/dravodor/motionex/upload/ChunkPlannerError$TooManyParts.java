package com.dravodor.motionex.upload;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.media3.decoder.DecoderException;

/**
 * Carries the part count a plan would have produced. The message cites a 10000-part ceiling; for
 * example, a 60 GiB file cut into 5 MiB parts needs 12,288 parts.
 */
public final class ChunkPlannerError$TooManyParts
    extends DecoderException {
  public final int total;

  public ChunkPlannerError$TooManyParts(int total) {
    super(Anchor$$ExternalSyntheticOutline0.m(
        "Plan would emit ", total, " parts; S3 max is 10000"));
    this.total = total;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChunkPlannerError$TooManyParts))
      return false;
    ChunkPlannerError$TooManyParts parts =
        (ChunkPlannerError$TooManyParts) o;
    return total == parts.total;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(total);
  }

  @Override
  public final String toString() {
    return Anchor$$ExternalSyntheticOutline0.m(
        "TooManyParts(total=", total, ")");
  }
}
