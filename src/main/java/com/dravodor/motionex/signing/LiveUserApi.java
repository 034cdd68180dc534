/*
 * Implements UserApi over LiveApiClient by describing each call as an Endpoint and handing it to
 * client.send with the caller's Continuation. Each call passes an HTTP method, a path under
 * /v1/users/me, an empty map, an optional JSON body, true, and the serializer that decodes the
 * response. Because these are Kotlin suspend functions seen from Java, each returns either the
 * result or the coroutine suspended marker.
 */
package com.dravodor.motionex.signing;

import com.dravodor.motionex.api.ApiClientKt;
import com.dravodor.motionex.api.EmptyResponse;
import com.dravodor.motionex.api.Endpoint;
import com.dravodor.motionex.api.HttpMethod;
import com.dravodor.motionex.api.LiveApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.serialization.KSerializer;

import java.util.Collections;

public final class LiveUserApi implements UserApi {
    public final LiveApiClient client;

    public LiveUserApi(LiveApiClient client) {
        this.client = client;
    }

    @Override
    public final Object deleteAccount(Continuation continuation) {
        KSerializer serializer = (KSerializer) EmptyResponse.INSTANCE.serializer();
        HttpMethod method = HttpMethod.DELETE;
        Endpoint endpoint = new Endpoint(method, "/v1/users/me", Collections.emptyMap(), null, true, serializer);
        Object result = client.send(endpoint, continuation);
        // The suspended marker must go back to the caller unchanged so the coroutine resumes
        // later; otherwise the decoded EmptyResponse is dropped and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object me(Continuation continuation) {
        KSerializer serializer = (KSerializer) MeUser.Companion.serializer();
        HttpMethod method = HttpMethod.GET;
        Endpoint endpoint = new Endpoint(method, "/v1/users/me", Collections.emptyMap(), null, true, serializer);
        return client.send(endpoint, continuation);
    }

    @Override
    public final Object signAgreement(SignAgreementRequest request, Continuation continuation) {
        // The request is encoded to a JSON string with the shared motionExJson instance before it
        // becomes the POST body, and the reply is decoded as the updated MeUser.
        String body = ApiClientKt.motionExJson.encodeToString((KSerializer) SignAgreementRequest.Companion.serializer(),
                request);
        KSerializer serializer = (KSerializer) MeUser.Companion.serializer();
        HttpMethod method = HttpMethod.POST;
        Endpoint endpoint = new Endpoint(method, "/v1/users/me/agreement", Collections.emptyMap(), body, true, serializer);
        return client.send(endpoint, continuation);
    }
}
