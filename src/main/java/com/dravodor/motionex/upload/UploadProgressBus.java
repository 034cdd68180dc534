/*
 * Keeps a process-wide, concurrent map from a string key to a MutableStateFlow of UploadState.
 * Publishers and observers using the same key therefore share one flow. Either method creates the
 * flow on first use of a key.
 */
package com.dravodor.motionex.upload;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class UploadProgressBus {
  public static final ConcurrentHashMap<String, MutableStateFlow<UploadState>> flows =
      new ConcurrentHashMap<>();

  public static void publish(
      String str, UploadState uploadState) {
    // A null key fails here with NullPointerException.
    str.getClass();
    ConcurrentHashMap concurrentHashMap = flows;
    Object obj = concurrentHashMap.get(str);
    if (obj == null) {
      obj = StateFlowKt.MutableStateFlow(uploadState);
      // If another thread inserted a flow first, that flow is kept and updated, so its observers
      // still receive this state.
      Object existing = concurrentHashMap.putIfAbsent(str, obj);
      if (existing != null) {
        obj = existing;
      }
    }
    ((MutableStateFlow) obj).setValue(uploadState);
  }

  /** The state flow for a key, holding null until the first publish. */
  public static Flow<UploadState> observeState(String recordingId) {
    return flows.computeIfAbsent(recordingId, key -> StateFlowKt.MutableStateFlow(null));
  }
}
