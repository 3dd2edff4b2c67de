/*
 * Holds the network configuration, SSL socket factory, request builder, context holder, tracer,
 * error mapper and executor, and turns an endpoint plus a PaymentRequest into a single-result
 * chain. sendRequest stacks four layers, each built on the one before. They are a task that
 * captures this factory, the endpoint and the request; a ThrowableMapper; a NonNetworkFallback;
 * and finally a scheduler from d_2.a().
 */
package ru.rustore.sdk.pay.internal;

import androidx.annotation.NonNull;

import javax.net.ssl.SSLSocketFactory;

public final class ConnectionFactory {

    @NonNull public final NetworkConfig config;
    @NonNull public final SSLSocketFactory sslSocketFactory;
    @NonNull public final RequestBuilder requestBuilder;
    @NonNull
    public final LazyContextHolder lazyContextHolder;
    @NonNull
    public final NetworkTracer tracer;
    @NonNull public final NetworkErrorMapper errorMapper;
    @NonNull public final SafeRequestExecutor safeExecutor;

    public ConnectionFactory(
            @NonNull NetworkConfig config,
            @NonNull SSLSocketFactory sslSocketFactory,
            @NonNull RequestBuilder requestBuilder,
            @NonNull LazyContextHolder lazyContextHolder,
            @NonNull NetworkTracer tracer,
            @NonNull NetworkErrorMapper errorMapper,
            @NonNull SafeRequestExecutor safeExecutor
    ) {
        this.config = config;
        this.sslSocketFactory = sslSocketFactory;
        this.requestBuilder = requestBuilder;
        this.lazyContextHolder = lazyContextHolder;
        this.tracer = tracer;
        this.errorMapper = errorMapper;
        this.safeExecutor = safeExecutor;
    }

    @NonNull
    public final ru.rustore.sdk.reactive.single.i_2 sendRequest(
            @NonNull String endpoint,
            @NonNull PaymentRequest request
    ) {

        // The task, ThrowableMapper and NonNetworkFallback each receive this whole factory, which
        // gives them access to all of its public fields.
        androidx.compose.foundation.g_2 task = new androidx.compose.foundation.g_2(this, endpoint, request, (byte) 7);
        ru.rustore.sdk.reactive.single.c single = new ru.rustore.sdk.reactive.single.c(task);

        ThrowableMapper throwableMapped = new ThrowableMapper(this);

        ru.rustore.sdk.reactive.single.g_2 withErrorFallback = new ru.rustore.sdk.reactive.single.g_2(single, throwableMapped,
                (byte) 3);
        NonNetworkFallback nonNetworkFallback = new NonNetworkFallback(this);

        // NonNetworkFallback wraps the ThrowableMapper layer, not the raw task, so it works on
        // whatever that layer produces.
        ru.rustore.sdk.reactive.single.g_2 withNonNetworkFallback = new ru.rustore.sdk.reactive.single.g_2(withErrorFallback,
                nonNetworkFallback);
        kotlin.q_2 lazy = ru.rustore.sdk.reactive.core.d_2.a;
        ru.rustore.sdk.reactive.core.a_2 scheduler = ru.rustore.sdk.reactive.core.d_2.a();
        scheduler.getClass();

        // Uses d_2.a() and byte 1, where the ERIP view model uses d_2.b() and byte 0.
        return new ru.rustore.sdk.reactive.single.i_2(withNonNetworkFallback, scheduler, (byte) 1);
    }
}
