/*
 * Immutable holder grouping the services an upload worker needs, with a static AtomicReference
 * slot, starting at null, for sharing one instance.
 */
package com.dravodor.motionex.upload;

import android.content.Context;

import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadWorkerDependencies {
  public static final AtomicReference ref =
      new AtomicReference(null);
  public final UploadsApi api;
  public final MultipartUploader uploader;
  public final UploadJobStore jobStore;
  public final FileAcceptedTaskStore acceptedStore;
  public final boolean liveBackend;
  public final StaleAcceptanceCallback onStaleAcceptance;

  public UploadWorkerDependencies(
      Context context,
      UploadsApi api,
      MultipartUploader uploader,
      UploadJobStore jobStore,
      FileAcceptedTaskStore acceptedStore,
      boolean liveBackend,
      StaleAcceptanceCallback onStaleAcceptance) {
    // Only api, uploader and acceptedStore are checked, via getClass, which throws
    // NullPointerException on null. jobStore and onStaleAcceptance are stored even if null.
    api.getClass();
    uploader.getClass();
    acceptedStore.getClass();
    this.api = api;
    this.uploader = uploader;
    this.jobStore = jobStore;
    this.acceptedStore = acceptedStore;
    this.liveBackend = liveBackend;
    this.onStaleAcceptance = onStaleAcceptance;
  }

  public final UploadJobStore getJobStore() {
    return jobStore;
  }
}
