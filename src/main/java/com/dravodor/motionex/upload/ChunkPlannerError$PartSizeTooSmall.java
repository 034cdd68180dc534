package com.dravodor.motionex.upload;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.media3.decoder.DecoderException;

/**
 * Carries the rejected part size. The message names the 5 MiB floor, which is 5,242,880 bytes.
 * Equality and hash depend only on partSize.
 */
public final class ChunkPlannerError$PartSizeTooSmall
    extends DecoderException {
  public final int partSize;

  public ChunkPlannerError$PartSizeTooSmall(int partSize) {
    super(Anchor$$ExternalSyntheticOutline0.m(
        "Part size ", partSize, " is below S3 minimum (5 MiB)"));
    this.partSize = partSize;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChunkPlannerError$PartSizeTooSmall))
      return false;
    ChunkPlannerError$PartSizeTooSmall small =
        (ChunkPlannerError$PartSizeTooSmall) o;
    return partSize == small.partSize;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(partSize);
  }

  @Override
  public final String toString() {
    return Anchor$$ExternalSyntheticOutline0.m(
        "PartSizeTooSmall(partSize=", partSize, ")");
  }
}
