/*
 * Help-center client that turns each call into an Endpoint description and hands it, with the
 * caller's continuation, to the live API client's send. Request bodies are JSON-encoded with the
 * shared Json instance from ApiClientKt, and responses are decoded by the serializer carried in
 * the Endpoint. Every request passes the same true flag, and all but listTickets pass an empty
 * query map. Ticket and attachment ids are spliced straight into the path.
 */
package unnamed;

import com.dravodor.motionex.api.ApiClientKt;
import com.dravodor.motionex.api.Endpoint;
import com.dravodor.motionex.api.HttpMethod;
import com.dravodor.motionex.api.LiveApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class SupportTicketApi implements HelpCenterApi {

    public final LiveApiClient api;

    public SupportTicketApi(LiveApiClient apiClient) {
        this.api = apiClient;
    }

    @Override
    public final Object createTicket(TicketDraft ticket, String title, String subject,
            ArrayList attachments, Continuation continuation) {
        String body;
        {
            // All four arguments go into one CreateTicketRequest and the reply decodes as
            // TicketResponse; send's result is returned as is, following the coroutine
            // continuation convention used by each method here.
            Json json = ApiClientKt.motionExJson;
            body = json.encodeToString((KSerializer) CreateTicketRequest.Companion.serializer(),
                    new CreateTicketRequest(ticket, title, subject, attachments));
        }
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.POST, "/v1/support/tickets", Collections.emptyMap(), body, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object createAttachment(String fileName, String contentType, long size,
            Continuation continuation) {
        String body;
        {
            Json json = ApiClientKt.motionExJson;
            // Argument order differs from the method's own: size comes first in
            // CreateAttachmentRequest.
            body = json.encodeToString((KSerializer) CreateAttachmentRequest.Companion.serializer(),
                    new CreateAttachmentRequest(size, fileName, contentType));
        }
        KSerializer resultSerializer = (KSerializer) AttachmentUploadSession.Companion.serializer();
        // Creates an attachment record; the reply decodes as AttachmentUploadSession.
        Endpoint request = new Endpoint(HttpMethod.POST, "/v1/support/attachments", Collections.emptyMap(), body, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object listTickets(TicketFilter filter, String cursor, Integer limit,
            Continuation continuation) {
        // status is always added, while cursor and limit are added only when present; limit is
        // sent as its decimal string, so 20 becomes "20".
        EventPayload params = LogFieldsKt.newParams();
        params.put("status", filter.status);
        if (cursor != null) {
            String previous = (String) params.put("cursor", cursor);
        }
        // The limit, like the cursor, is sent only when non-null.
        if (limit != null) {
            params.put("limit", String.valueOf(limit.intValue()));
        }
        // A copy of params is passed on as the query, not params itself.
        EventPayload query = LogFieldsKt.copyParams(params);
        KSerializer resultSerializer = (KSerializer) ListResponse.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.GET, "/v1/support/tickets", query, null, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object closeTicket(String id, Continuation continuation) {
        // For id 42 the path is /v1/support/tickets/42/close, and the POST goes out with a null
        // body.
        String path = StringConcat.join("/v1/support/tickets/", id, "/close");
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.POST, path, Collections.emptyMap(), null, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object sendMessage(String id, String message, ArrayList attachments,
            Continuation continuation) {
        String path = StringConcat.join("/v1/support/tickets/", id, "/messages");
        String body;
        {
            Json json = ApiClientKt.motionExJson;
            // Message text and attachment list form the body, and the reply decodes as
            // TicketResponse.
            body = json.encodeToString((KSerializer) SendMessageRequest.Companion.serializer(),
                    new SendMessageRequest(message, attachments));
        }
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.POST, path, Collections.emptyMap(), body, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object getTicket(String id, Continuation continuation) {
        // The path is the prefix plus id with no trailing segment; for example, id 42 gives
        // /v1/support/tickets/42.
        String path = StringConcat.concat("/v1/support/tickets/", id);
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.GET, path, Collections.emptyMap(), null, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object completeAttachment(String id, List uploaded,
            Continuation continuation) {
        String path = StringConcat.join("/v1/support/attachments/", id, "/complete");
        String body;
        {
            Json json = ApiClientKt.motionExJson;
            // The uploaded list is wrapped in CompleteAttachmentRequest; the reply decodes as
            // AttachmentInfo, unlike the AttachmentUploadSession returned by createAttachment.
            body = json.encodeToString((KSerializer) CompleteAttachmentRequest.Companion.serializer(),
                    new CompleteAttachmentRequest(uploaded));
        }
        KSerializer resultSerializer = (KSerializer) AttachmentInfo.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.POST, path, Collections.emptyMap(), body, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object reopenTicket(String id, String body, ArrayList attachments,
            Continuation continuation) {
        String path = StringConcat.join("/v1/support/tickets/", id, "/reopen");
        // Named requestBody because the body parameter already holds the reopen text that goes
        // into ReopenTicketRequest alongside the attachments.
        String requestBody;
        {
            Json json = ApiClientKt.motionExJson;
            requestBody = json.encodeToString((KSerializer) ReopenTicketRequest.Companion.serializer(),
                    new ReopenTicketRequest(body, attachments));
        }
        KSerializer resultSerializer = (KSerializer) TicketResponse.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.POST, path, Collections.emptyMap(), requestBody, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object getAttachmentUrl(String id, Continuation continuation) {
        // A GET with no body; the reply decodes as AttachmentUrl.
        String path = StringConcat.join("/v1/support/attachments/", id, "/url");
        KSerializer resultSerializer = (KSerializer) AttachmentUrl.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.GET, path, Collections.emptyMap(), null, true, resultSerializer);
        return this.api.send(request, continuation);
    }

    @Override
    public final Object getSummary(Continuation continuation) {
        // The only request with a fixed path and no arguments besides the continuation; the reply
        // decodes as SummaryResponse.
        KSerializer resultSerializer = (KSerializer) SummaryResponse.Companion.serializer();
        Endpoint request = new Endpoint(HttpMethod.GET, "/v1/support/summary", Collections.emptyMap(), null, true, resultSerializer);
        return this.api.send(request, continuation);
    }
}
