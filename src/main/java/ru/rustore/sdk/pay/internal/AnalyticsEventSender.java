/*
 * Sends a named analytics event with its field map and picks one of two transports from two c.t
 * checks against the host context in glideConfig.b. Each branch yields requestSingle, and both
 * then share one tail: a stage with the d_2.a() scheduler, a mapping with
 * ResponseMapper.errorHandler, and a hand-off to _COROUTINE.c.K with ResponseMapper.ignoreUnit.
 * sendEvent returns nothing to its caller.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class AnalyticsEventSender {

    public final com.bumptech.glide.load.model.e0 glideConfig;
    public final ru.rustore.sdk.metrics.a_2 metricsClient;
    public final Context appContext;

    public AnalyticsEventSender(com.bumptech.glide.load.model.e0 glideConfig, ru.rustore.sdk.metrics.a_2 metricsClient, Context appContext) {
        metricsClient.getClass();

        this.glideConfig = glideConfig;
        this.metricsClient = metricsClient;
        this.appContext = appContext;
    }

    public final void sendEvent(String event, kotlin.collections.builders.e_2 fields) {
        com.bumptech.glide.load.model.e0 glideConfig = this.glideConfig;
        Context hostContext = glideConfig.b;

        ru.rustore.sdk.reactive.single.a_2 requestSingle;

        // Outside the RuStore apps the event goes through the metrics client
        if (!com.huawei.secure.android.common.ssl.util.c.t(hostContext, "ru.vk.store.qa") && !com.huawei.secure.android.common.ssl.util.c.t(hostContext, "ru.vk.store")) {
            // The timestamp is taken when sendEvent is called. The request is built over
            // metricsClient.a and given that dispatcher's g executor.
            ru.rustore.sdk.metrics.b_2 endpointConfig = new ru.rustore.sdk.metrics.b_2(event, fields, System.currentTimeMillis());

            ru.rustore.sdk.metrics.a_2 client = this.metricsClient;

            androidx.media3.exoplayer.audio.c0 metricsDispatcher = client.a;

            io.bidmachine.util.cache.m_2 apiCall = new io.bidmachine.util.cache.m_2(metricsDispatcher, endpointConfig, (byte) 3);

            ru.rustore.sdk.reactive.single.c singleDelegate = new ru.rustore.sdk.reactive.single.c(apiCall);

            ru.rustore.sdk.reactive.core.a_2 ioDispatcher = (ru.rustore.sdk.reactive.core.a_2) metricsDispatcher.g;

            requestSingle = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.k(ioDispatcher, singleDelegate, ioDispatcher);
        } else {
            // The other branch captures this sender, the event and the fields in a g_2 block with
            // selector 8 and wraps it without a dedicated executor stage.
            androidx.compose.foundation.g_2 sendBlockEvent = new androidx.compose.foundation.g_2(this, event, fields, (byte) 8);

            requestSingle = new ru.rustore.sdk.reactive.single.c(sendBlockEvent);
        }

        kotlin.q_2 schedulersLazy = ru.rustore.sdk.reactive.core.d_2.a;

        ru.rustore.sdk.reactive.core.a_2 mainDispatcher = ru.rustore.sdk.reactive.core.d_2.a();
        mainDispatcher.getClass();

        // Both branches meet here and share the remaining stages.
        ru.rustore.sdk.reactive.single.i_2 singleObserveOn = new ru.rustore.sdk.reactive.single.i_2(requestSingle, mainDispatcher, (byte) 1);

        ResponseMapper responseMapper = ResponseMapper.errorHandler;

        ru.rustore.sdk.reactive.single.g_2 singleMap = new ru.rustore.sdk.reactive.single.g_2(singleObserveOn, responseMapper, (byte) 4);
        // The mapped chain is passed to _COROUTINE.c.K with ResponseMapper.ignoreUnit, so no value
        // from the chain reaches the caller.
        _COROUTINE.c.K(singleMap, ResponseMapper.ignoreUnit);
    }

}
