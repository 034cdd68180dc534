/*
 * Suspending backend calls to register a recording, start its upload and complete it. Each call
 * returns Object under Kotlin's continuation-passing convention.
 */
package com.dravodor.motionex.upload;

import kotlin.coroutines.Continuation;

public interface UploadsApi {
  Object completeUpload(String str, CompleteUploadRequest completeUploadRequest, Continuation<? super RecordingRef> continuation);
  Object registerRecording(CreateRecordingRequest createRecordingRequest, Continuation<? super RecordingRef> continuation);
  Object startUpload(String str, StartUploadRequest startUploadRequest, Continuation<? super StartUploadResponse> continuation);
}
