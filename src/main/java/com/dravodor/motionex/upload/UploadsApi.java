package com.dravodor.motionex.upload;

import kotlin.coroutines.Continuation;

/**
 * Upload backend calls. The String argument is the recording id that addresses an existing
 * recording.
 */
public interface UploadsApi {
  Object completeUpload(String str, CompleteUploadRequest completeUploadRequest, Continuation continuation);
  Object registerRecording(CreateRecordingRequest createRecordingRequest, Continuation continuation);
  Object startUpload(String str, StartUploadRequest startUploadRequest, Continuation continuation);
}
