/*
 * Immutable value holding a part number, a long offset and an int length. Equality and hashing
 * cover all three fields.
 */
package com.dravodor.motionex.upload;

public final class ChunkPlan {
  public final int partNumber;
  public final long offset;
  public final int length;

  /**
   * Length comes before offset in the parameters, unlike the field order, so callers pass
   * (partNumber, length, offset).
   */
  public ChunkPlan(int partNumber, int length, long offset) {
    this.partNumber = partNumber;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChunkPlan)) return false;
    ChunkPlan plan = (ChunkPlan) o;
    if (partNumber != plan.partNumber) return false;
    if (offset != plan.offset) return false;
    return length == plan.length;
  }

  public final int getPartNumber() {
    return partNumber;
  }

  @Override
  public final int hashCode() {
    // Hashes in partNumber, offset, length order with multiplier 31. For example, (1, 0, 10) gives
    // (1*31+0)*31+10 = 971.
    int result = (
        Integer.hashCode(partNumber) * 31
        + Long.hashCode(offset)) * 31;
    return Integer.hashCode(length) + result;
  }

  @Override
  public final String toString() {
    return "ChunkPlan(partNumber=" + partNumber
        + ", offset=" + offset
        + ", length=" + length + ")";
  }
}
