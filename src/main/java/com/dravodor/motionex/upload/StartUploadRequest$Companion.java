/*
 * Hands out the shared StartUploadRequest serializer used for JSON encoding.
 */
package com.dravodor.motionex.upload;

import kotlinx.serialization.KSerializer;

public final class StartUploadRequest$Companion {
  public final KSerializer serializer() {
    return StartUploadRequest$$serializer.INSTANCE;
  }
}
