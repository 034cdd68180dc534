/*
 * OkHttp interceptor that stamps each outgoing request with fixed app-variant and build headers,
 * then passes it down the chain.
 */
package com.dravodor.motionex.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthModule$$ExternalSyntheticLambda0 implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any existing value with this name instead of adding a second one.
        builder.header("X-App-Variant", "b2c");
        builder.header("X-App-Build", "433");
        Request request = builder.build();
        return chain.proceed(request);
    }
}
