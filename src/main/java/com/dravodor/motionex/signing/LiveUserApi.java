package com.dravodor.motionex.signing;

import androidx.datastore.core.SimpleActor$offer$2;

import com.dravodor.motionex.api.ApiClientKt;
import com.dravodor.motionex.api.EmptyResponse;
import com.dravodor.motionex.api.Endpoint;
import com.dravodor.motionex.api.HttpMethod;
import com.dravodor.motionex.api.LiveApiClient;
import com.dravodor.motionex.ui.navigation.MotionExNavHostKt$MotionExNavHost$6$1$1$30$1$1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.serialization.KSerializer;

/**
 * Implements UserApi over LiveApiClient; all three calls use paths under /v1/users/me.
 */
public final class LiveUserApi implements UserApi {
    public final LiveApiClient client;

    public LiveUserApi(LiveApiClient client) {
        this.client = client;
    }

    @Override
    public final Object deleteAccount(MotionExNavHostKt$MotionExNavHost$6$1$1$30$1$1 continuation) {
        KSerializer serializer = (KSerializer) EmptyResponse.INSTANCE.serializer();
        HttpMethod method = HttpMethod.DELETE;
        Endpoint endpoint = new Endpoint(method, "/v1/users/me", null, null, serializer, 28);
        Object result = client.send(endpoint, continuation);
        // Only the suspension marker is passed on; any finished response is dropped and replaced
        // by Unit, so callers never see a body.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object me(Continuation continuation) {
        KSerializer serializer = (KSerializer) MeUser.Companion.serializer();
        HttpMethod method = HttpMethod.GET;
        Endpoint endpoint = new Endpoint(method, "/v1/users/me", null, null, serializer, 28);
        // The client result is returned as is, either a decoded MeUser or the suspension marker.
        return client.send(endpoint, continuation);
    }

    @Override
    public final Object signAgreement(SignAgreementRequest request, SimpleActor$offer$2 continuation) {
        // The request is encoded to a JSON string with the shared motionExJson before sending; the
        // reply is decoded as MeUser.
        String body = ApiClientKt.motionExJson.encodeToString((KSerializer) SignAgreementRequest.Companion.serializer(),
                request);
        KSerializer serializer = (KSerializer) MeUser.Companion.serializer();
        HttpMethod method = HttpMethod.POST;
        Endpoint endpoint = new Endpoint(method, "/v1/users/me/agreement", null, body, serializer, 20);
        return client.send(endpoint, continuation);
    }
}
