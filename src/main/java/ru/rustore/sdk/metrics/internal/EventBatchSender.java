/*
 * Sends events one at a time through an EventSender. Each event is removed through the
 * EventRemover once it is sent or rejected as non-retryable.
 */
package ru.rustore.sdk.metrics.internal;

import java.util.ArrayList;

import kotlin.Unit;

public final class EventBatchSender {

    public final EventRemover output;
    public final EventSender source;
    public final MetricsPlaceholder logger;

    public EventBatchSender(EventRemover output, EventSender source, MetricsPlaceholder logger) {
        this.output = output;
        this.source = source;
        this.logger = logger;
    }

    // Sent events and events failing with a non-retryable error are removed; any other failure stops the batch.
    public final void sendEvents(ArrayList entityEvents) {
        Object result;
        for (Object item : entityEvents) {
            MetricEvent entityEvent = (MetricEvent) item;
            try {
                // Any Throwable from send is captured into result instead of propagating, so the
                // checks below decide what happens to the event.
                source.send(_COROUTINE.c.C(entityEvent));
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = new kotlin.n_2(th);
            }

            var error = kotlin.o_2.p(result);
            if (error == null) {
                output.remove(_COROUTINE.c.C(entityEvent));
            } else if (error instanceof NonRetryableSendException) {
                logger.getClass();
                output.remove(_COROUTINE.c.C(entityEvent));
            } else {
                // Returning here leaves this event and every later one in the list unremoved, so
                // they remain available for another attempt.
                return;
            }
        }
    }
}
