/*
 * Subscribes to a source stage through a backpressure processor bound to the given scheduler.
 * Items from the source pass through the processor on their way to the downstream observer. A
 * builds the processor and a mode-2 ModeObserver, and subscribes that observer to the source
 * immediately.
 */
package ru.rustore.sdk.reactive.observable;

import io.ktor.util.pipeline.k_2;

import ru.rustore.sdk.reactive.backpressure.BackpressureStrategy;
import ru.rustore.sdk.reactive.backpressure.processor.BackpressureProcessor;
import ru.rustore.sdk.reactive.core.Scheduler;

public final class BackpressureObservable extends k_2 {

    public final k_2 source;
    public final Scheduler scheduler;
    public final BackpressureStrategy strategy;


    public BackpressureObservable(
            k_2 source,
            Scheduler scheduler,
            BackpressureStrategy strategy
    ) {
        this.source = source;
        this.scheduler = scheduler;
        this.strategy = strategy;
    }

    @Override public void A(
            Observer downstream
    ) {
        final BackpressureStrategy strategy = this.strategy;
        // The strategy must be a non-null BackpressureStrategy. Otherwise the helper call below
        // runs and nothing is subscribed.
        if (strategy instanceof BackpressureStrategy) {
            final BackpressureProcessor processor = new BackpressureProcessor(downstream, this.scheduler, (byte) 0);
            final ModeObserver subscriber = new ModeObserver(downstream, processor);
            this.source.A(subscriber);
            return;
        }
        io.bidmachine.core.k_2.f();
    }
}
