package com.dravodor.motionex.upload;

import androidx.media3.decoder.DecoderException;

/**
 * Single shared error for a zero-byte file. Every instance compares equal and has the same hash,
 * so test with equals or against INSTANCE.
 */
public final class ChunkPlannerError$FileEmpty
    extends DecoderException {
  public static final ChunkPlannerError$FileEmpty INSTANCE =
      new ChunkPlannerError$FileEmpty("File is empty");

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChunkPlannerError$FileEmpty))
      return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 686388622;
  }

  @Override
  public final String toString() {
    return "FileEmpty";
  }

  public ChunkPlannerError$FileEmpty(String message) {
    super(message);
  }
}
