/*
 * Suspending contract that uploads one part described by a context and yields an UploadedPart.
 */
package com.dravodor.motionex.upload;

import kotlin.coroutines.Continuation;

public interface MultipartUploader {
  Object uploadPart(
      MultipartUploadContext context,
      Continuation<? super UploadedPart> continuation);
}
