/*
 * Implements UploadsApi over a LiveApiClient. Each call encodes its request to JSON with the
 * shared motionExJson instance. It then builds a POST Endpoint from a path, an empty map, that
 * body, the flag true and the serializer for the expected response, and hands it to client.send.
 * Each method returns whatever send returns, because it follows Kotlin's suspend convention
 * through the trailing Continuation.
 */
package com.dravodor.motionex.upload;

import com.dravodor.motionex.api.ApiClientKt;
import com.dravodor.motionex.api.Endpoint;
import com.dravodor.motionex.api.HttpMethod;
import com.dravodor.motionex.api.LiveApiClient;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.KSerializer;

public final class LiveUploadsApi implements UploadsApi {
  /**
   * The single client that carries all three requests.
   */
  public final LiveApiClient client;

  public LiveUploadsApi(LiveApiClient client) {
    this.client = client;
  }

  @Override
  public final Object completeUpload(
      String recordingId,
      CompleteUploadRequest request,
      Continuation continuation) {
    String body = ApiClientKt.motionExJson
        .encodeToString((KSerializer) CompleteUploadRequest
            .Companion.serializer(), request);
    // The id is inserted as given. For example, "r1" yields /v1/recordings/r1/upload/complete.
    String path =
        "/v1/recordings/" + recordingId + "/upload/complete";
    // Completion decodes its reply as a RecordingRef, the same type that registration returns.
    KSerializer serializer = (KSerializer) RecordingRef
        .Companion.serializer();
    HttpMethod method = HttpMethod.POST;
    Endpoint endpoint = new Endpoint(
        method, path, java.util.Collections.emptyMap(), body, true, serializer);
    return client.send(endpoint, continuation);

  }

  @Override
  public final Object registerRecording(
      CreateRecordingRequest request,
      Continuation continuation) {
    String body = ApiClientKt.motionExJson
        .encodeToString((KSerializer) CreateRecordingRequest
            .Companion.serializer(), request);
    KSerializer serializer = (KSerializer) RecordingRef
        .Companion.serializer();
    HttpMethod method = HttpMethod.POST;
    // Registration posts to the fixed collection path, with no recording id in it.
    Endpoint endpoint = new Endpoint(
        method, "/v1/recordings", java.util.Collections.emptyMap(), body, true, serializer);
    return client.send(endpoint, continuation);

  }

  @Override
  public final Object startUpload(
      String recordingId,
      StartUploadRequest request,
      Continuation continuation) {
    String body = ApiClientKt.motionExJson
        .encodeToString((KSerializer) StartUploadRequest
            .Companion.serializer(), request);
    String path =
        "/v1/recordings/" + recordingId + "/upload/start";
    // Starting an upload is the only call here whose reply decodes to StartUploadResponse.
    KSerializer serializer = (KSerializer) StartUploadResponse
        .Companion.serializer();
    HttpMethod method = HttpMethod.POST;
    Endpoint endpoint = new Endpoint(
        method, path, java.util.Collections.emptyMap(), body, true, serializer);
    return client.send(endpoint, continuation);

  }
}
