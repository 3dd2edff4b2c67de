/*
 * Entry point for payment status requests. It holds the configuration, request executor, socket
 * factory, token provider, parser, cache, logger, error mapper and host-fallback executor it was
 * constructed with. fetchPaymentStatus builds a layered reactive object around one request task
 * and returns the outermost layer.
 */
package ru.rustore.sdk.pay.internal;

import javax.net.ssl.SSLSocketFactory;

public final class PaymentApi {
    public final ApiConfig config;
    public final RequestExecutor requestExecutor;
    public final SSLSocketFactory sslSocketFactory;
    public final TokenProvider tokenProvider;
    public final LazyContextHolder jsonParser;
    public final CacheStore cacheStore;
    public final SdkLogger logger;
    public final NetworkErrorMapper errorMapper;
    public final SafeRequestExecutor retryPolicy;

    public PaymentApi(
        ApiConfig config,
        RequestExecutor requestExecutor,
        SSLSocketFactory sslSocketFactory,
        TokenProvider tokenProvider,
        LazyContextHolder jsonParser,
        CacheStore cacheStore,
        SdkLogger logger,
        NetworkErrorMapper errorMapper,
        SafeRequestExecutor retryPolicy
    ) {
        this.config = config;
        this.requestExecutor = requestExecutor;
        this.sslSocketFactory = sslSocketFactory;
        this.tokenProvider = tokenProvider;
        this.jsonParser = jsonParser;
        this.cacheStore = cacheStore;
        this.logger = logger;
        this.errorMapper = errorMapper;
        this.retryPolicy = retryPolicy;
    }

    public final ru.rustore.sdk.reactive.single.i_2 fetchPaymentStatus(PaymentRequest request) {
        RequestExecutor requestExecutor = this.requestExecutor;
        // The task is built from requestExecutor with mode 0 and then given back to that same
        // executor, which yields the innermost layer.
        RequestTask task = new RequestTask(requestExecutor, (byte) 0);
        ru.rustore.sdk.reactive.single.g_2 single = requestExecutor.execute(task);

        // Both PaymentStatusHandler instances share this api and the request and differ only by
        // mode. Mode 0 feeds the first wrapper, and mode 1 feeds the second, which is also built
        // with the flag 1.
        PaymentStatusHandler successHandler = new PaymentStatusHandler(this, request, (byte) 0);
        ru.rustore.sdk.reactive.single.g_2 converted = new ru.rustore.sdk.reactive.single.g_2(single, successHandler);

        PaymentStatusHandler errorHandler = new PaymentStatusHandler(this, request, (byte) 1);
        ru.rustore.sdk.reactive.single.g_2 retryWrapped =
            new ru.rustore.sdk.reactive.single.g_2(converted, errorHandler, (byte) 1);

        // The outermost handler receives only this api, not the request, and is tagged 16.
        io.bidmachine.util.cache.l_2 fallbackHandler = new io.bidmachine.util.cache.l_2(this, (byte) 16);
        ru.rustore.sdk.reactive.single.g_2 fallbackSingle =
            new ru.rustore.sdk.reactive.single.g_2(retryWrapped, fallbackHandler, (byte) 1);

        kotlin.q_2 scheduler = ru.rustore.sdk.reactive.core.d_2.a;
        ru.rustore.sdk.reactive.core.a_2 threadScheduler = ru.rustore.sdk.reactive.core.d_2.a();

        // Each layer holds the one built before it, so the nesting runs: request task, handler
        // mode 0, handler mode 1, l_2 handler, then the scheduler from d_2.a().
        return new ru.rustore.sdk.reactive.single.i_2(fallbackSingle, threadScheduler, (byte) 1);
    }
}
