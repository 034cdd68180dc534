/*
 * Maps task operations onto HTTP requests under /v1/tasks, built as ApiRequest values and run
 * through the shared ApiClient. It can fetch one task, accept one task, or list a page with
 * optional status and cursor filters. fetchAll hands this client and the status to
 * PagedSource.fetchAllPages.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskApiClient implements PagedSource {

   public final ApiClient api;

   public TaskApiClient(ApiClient api) {
      this.api = api;
   }

   @Override
   public final Object fetchAll(UploadStatus status, ContinuationImpl continuation) {
      return PagedSource.fetchAllPages(this, status, continuation);
   }

   @Override
   public final Object fetchMeta(String taskId, ContinuationImpl continuation) {
      // A taskId of abc gives GET /v1/tasks/abc, with the response decoded as an ActiveTask.
      String path = Mode.concat("/v1/tasks/", taskId);
      KSerializer serializer = (KSerializer)ActiveTask.Companion.serializer();
      RequestMethod method = RequestMethod.GET;
      ApiRequest request = new ApiRequest(method, path, null, null, serializer, 28);
      return this.api.executeAsync(request, continuation);
   }

   @Override
   public final Object registerEntry(String taskId, Continuation continuation) {
      // A taskId of abc gives POST /v1/tasks/abc/accept, whose response is also decoded as an
      // ActiveTask.
      String path = Mode.concat3("/v1/tasks/", taskId, "/accept");
      KSerializer serializer = (KSerializer)ActiveTask.Companion.serializer();
      RequestMethod method = RequestMethod.POST;
      return this.api.executeAsync(new ApiRequest(method, path, null, null, serializer, 28), continuation);
   }

   @Override
   public final Object listTasks(UploadStatus status, String cursor, Integer limit, Continuation continuation) {
      EventPayload params = MapBuilders.newBuilder();
      // Status and cursor are added to the query only when non-null; status is sent by its enum
      // name.
      if(status != null) {
         params.put("status", status.name());
      }

      if(cursor != null) {
         params.put("cursor", cursor);
      }

      // limit is required: intValue() throws on null. Status given, no cursor and limit 20 give a
      // query of status and limit=20.
      params.put("limit", String.valueOf(limit.intValue()));
      EventPayload query = MapBuilders.build(params);
      KSerializer serializer = (KSerializer)TaskPage.Companion.serializer();
      RequestMethod method = RequestMethod.GET;
      ApiRequest request = new ApiRequest(method, "/v1/tasks", query, null, serializer, 24);
      return this.api.executeAsync(request, continuation);
   }
}
