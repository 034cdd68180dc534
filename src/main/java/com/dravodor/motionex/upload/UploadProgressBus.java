package com.dravodor.motionex.upload;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Keeps one state flow per key. The first publish for a key creates the flow, and the flow then
 * stays in the map.
 */
public abstract class UploadProgressBus {
  public static final ConcurrentHashMap flows =
      new ConcurrentHashMap();

  public static void publish(
      String str, UploadState uploadState) {
    // A null key throws here before the map is touched.
    str.getClass();
    ConcurrentHashMap concurrentHashMap = flows;
    Object obj = concurrentHashMap.get(str);
    if (obj == null) {
      obj = FlowKt.MutableStateFlow(uploadState);
      concurrentHashMap.put(str, obj);
    }
    ((StateFlowImpl) obj).updateState(null, uploadState);
  }
}
