package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Support endpoints. Each method builds an ApiRequest and returns whatever executeAsync returns
 * for the given continuation.
 */
public final class SupportTicketApi implements Api2 {

    public final ApiClient api;

    public SupportTicketApi(ApiClient apiClient) {
        this.api = apiClient;
    }

    @Override
    public final Object createTicket(TicketDraft ticket, String title, String subject,
            ArrayList attachments, SubmitRequestCoroutine continuation) {
        String body;
        {
            // Request bodies are encoded with the shared JsonConfig.json instance, so every
            // endpoint uses the same JSON settings.
            JsonFormat json = JsonConfig.json;
            body = json.encodeToString(CreateTicketRequest.Companion.serializer(),
                    new CreateTicketRequest(ticket, title, subject, attachments));
        }
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        // Creates a ticket with a JSON body and decodes the reply as a TicketResponse.
        ApiRequest request = new ApiRequest(HttpMethod.POST, "/v1/support/tickets",
                null, body, resultSerializer, 20);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object createAttachment(String fileName, String contentType, long size,
            UploadContinuation continuation) {
        String body;
        {
            JsonFormat json = JsonConfig.json;
            // The request constructor takes size first, before the file name and content type.
            body = json.encodeToString(CreateAttachmentRequest.Companion.serializer(),
                    new CreateAttachmentRequest(size, fileName, contentType));
        }
        KSerializer resultSerializer = (KSerializer) UploadSession2.Companion.serializer();
        // Creates an attachment record; the reply decodes as UploadSession2.
        ApiRequest request = new ApiRequest(HttpMethod.POST, "/v1/support/attachments",
                null, body, resultSerializer, 20);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object listTickets(TicketFilter filter, String cursor, Integer limit,
            ListContinuation continuation) {
        // Status is always sent; cursor is sent only when non-null.
        EventPayload params = LogFieldsKt.newParams();
        params.put("status", filter.status);
        if (cursor != null) {
            String previous = (String) params.put("cursor", cursor);
        }
        // The limit is unboxed, so a null limit throws NullPointerException before any request is
        // made.
        params.put("limit", String.valueOf(limit.intValue()));
        // The query is built from a copy of the parameters, not from the map filled above.
        EventPayload query = LogFieldsKt.copyParams(params);
        KSerializer resultSerializer = (KSerializer) ListResponse.Companion.serializer();
        ApiRequest request = new ApiRequest(HttpMethod.GET, "/v1/support/tickets",
                query, null, resultSerializer, 24);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object closeTicket(String id, TicketContinuation continuation) {
        String path = StringConcat.join("/v1/support/tickets/", id, "/close");
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        // Closing sends a POST with no body and no query.
        ApiRequest request = new ApiRequest(HttpMethod.POST, path, null, null, resultSerializer, 28);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object sendMessage(String id, String message, ArrayList attachments,
            MessageContinuation continuation) {
        // The ticket id goes into the path between the tickets prefix and "/messages".
        String path = StringConcat.join("/v1/support/tickets/", id, "/messages");
        String body;
        {
            JsonFormat json = JsonConfig.json;
            body = json.encodeToString(SendMessageRequest.Companion.serializer(),
                    new SendMessageRequest(message, attachments));
        }
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        ApiRequest request = new ApiRequest(HttpMethod.POST, path, null, body, resultSerializer, 20);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object getTicket(String id, TicketContinuation continuation) {
        // Fetching one ticket is a plain GET on the ticket path with no query.
        String path = StringConcat.concat("/v1/support/tickets/", id);
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        ApiRequest request = new ApiRequest(HttpMethod.GET, path, null, null, resultSerializer, 28);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object completeAttachment(String id, List uploaded,
            UploadContinuation continuation) {
        // Completes an attachment by posting the list of uploaded parts; the reply decodes as
        // AttachmentInfo.
        String path = StringConcat.join("/v1/support/attachments/", id, "/complete");
        String body;
        {
            JsonFormat json = JsonConfig.json;
            body = json.encodeToString(CompleteAttachmentRequest.Companion.serializer(),
                    new CompleteAttachmentRequest(uploaded));
        }
        KSerializer resultSerializer = (KSerializer) AttachmentInfo.Companion.serializer();
        ApiRequest request = new ApiRequest(HttpMethod.POST, path, null, body, resultSerializer, 20);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object reopenTicket(String id, String body, ArrayList attachments,
            MessageContinuation continuation) {
        // Reopening posts a body with the message and attachments; the reply decodes as
        // TicketResponse.
        String path = StringConcat.join("/v1/support/tickets/", id, "/reopen");
        String requestBody;
        {
            JsonFormat json = JsonConfig.json;
            requestBody = json.encodeToString(ReopenTicketRequest.Companion.serializer(),
                    new ReopenTicketRequest(body, attachments));
        }
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        ApiRequest request = new ApiRequest(HttpMethod.POST, path, null, requestBody,
                resultSerializer, 20);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object getAttachmentUrl(String id, AbstractSuspendLambda continuation) {
        // Fetching an attachment URL is a GET with no body; the reply decodes as UploadResult.
        String path = StringConcat.join("/v1/support/attachments/", id, "/url");
        KSerializer resultSerializer = (KSerializer) UploadResult.Companion.serializer();
        ApiRequest request = new ApiRequest(HttpMethod.GET, path, null, null, resultSerializer, 28);
        return this.api.executeAsync(request, continuation);
    }

    @Override
    public final Object getSummary(CoroutineBody continuation) {
        KSerializer resultSerializer = (KSerializer) SummaryResponse.Companion.serializer();
        // The summary takes no parameters and returns a SummaryResponse.
        ApiRequest request = new ApiRequest(HttpMethod.GET, "/v1/support/summary",
                null, null, resultSerializer, 28);
        return this.api.executeAsync(request, continuation);
    }
}
