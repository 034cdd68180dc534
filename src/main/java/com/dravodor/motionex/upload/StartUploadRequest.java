/*
 * Request body holding a part count and a part size in bytes, with value equality. A second
 * constructor takes a bit mask of decoded fields and throws unless both fields were seen.
 */
package com.dravodor.motionex.upload;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class StartUploadRequest {
  public static final StartUploadRequest$Companion Companion =
      new StartUploadRequest$Companion();

  public final int partCount;

  public final long partSizeBytes;

  public StartUploadRequest(int partCount, long partSizeBytes) {
    this.partCount = partCount;
    this.partSizeBytes = partSizeBytes;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof StartUploadRequest)) return false;
    StartUploadRequest request = (StartUploadRequest) o;
    if (partCount != request.partCount) return false;
    return partSizeBytes == request.partSizeBytes;
  }

  @Override
  public final int hashCode() {
    // For example, (2, 0) hashes to 2*31+0 = 62.
    int result = Integer.hashCode(partCount) * 31;
    return Long.hashCode(partSizeBytes) + result;
  }

  @Override
  public final String toString() {
    return "StartUploadRequest(partCount=" + partCount
        + ", partSizeBytes=" + partSizeBytes + ")";
  }

  // Used by the generated serializer; seen is the bitmask of decoded fields.
  public StartUploadRequest(
      int seen, int partCount, long partSizeBytes) {
    // Bit 1 stands for partCount and bit 2 for partSizeBytes, so a full mask is 3. A mask of 1
    // lacks partSizeBytes and throws.
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3,
          StartUploadRequest$$serializer.descriptor);
      // Never reached, because the call above always throws a missing-field error.
      throw null;
    }
    this.partCount = partCount;
    this.partSizeBytes = partSizeBytes;
  }
}
