/*
 * Sends named events with string tags to the event sink; the store is kept so that callers such as
 * SdkInitializer can read the game id from it.
 */
package com.unity3d.ads.core.domain;

import java.util.Map;

/// Sends SDK events to the event sink.
public final class AnalyticsReporter {

    public final LifecycleObserver2 store;
    public final AdEventSink eventSink;

    public AnalyticsReporter(final LifecycleObserver2 store, final AdEventSink eventSink) {
        super();

        store.getClass();
        eventSink.getClass();

        this.store = store;
        this.eventSink = eventSink;
    }

    public final void trackEvent(final String event, final Map newGameId) {
        // Forwards the event name and tag map; the helper's other arguments are null or the
        // constant 250, passed as they are.
        com.facebook.appevents.ml.f.u(eventSink, event, null, newGameId, null, null, null, null, 250);
    }
}
