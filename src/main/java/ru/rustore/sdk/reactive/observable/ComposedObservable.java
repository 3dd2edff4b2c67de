/*
 * Builds one observable stage whose behaviour is chosen by a mode byte. It can be an emitter that
 * hands its handler a backpressure processor, a filter or a map over an upstream stage, or a stage
 * that moves subscription onto a scheduler. Subscribing through A wraps the downstream in a
 * ModeObserver of the matching mode. In mode 3, A schedules the subscription instead.
 */
package ru.rustore.sdk.reactive.observable;

import io.bidmachine.util.cache.m_2;
import io.ktor.util.pipeline.k_2;

import kotlin.jvm.functions.l_2;

import ru.rustore.sdk.pay.internal.TaggedLambda;
import ru.rustore.sdk.reactive.backpressure.BackpressureStrategy;
import ru.rustore.sdk.reactive.backpressure.processor.BackpressureProcessor;
import ru.rustore.sdk.reactive.core.Scheduler;

public final class ComposedObservable extends k_2 {

    // 0 = emits through a processor handed to the handler
    // 1 = filter
    // 2 = map
    // 3 = subscribes on a scheduler
    public final byte mode;
    public final Object source;
    public final Object handler;


    public ComposedObservable(
            Object source,
            l_2 handler,
            byte mode
    ) {
        this.mode = mode;
        this.source = source;
        this.handler = handler;
    }

    /**
     * Always mode 3, so A hands the subscription to the scheduler instead of subscribing inline.
     */
    public ComposedObservable(
            k_2 source,
            Scheduler handler
    ) {
        this.mode = 3;
        this.source = source;
        this.handler = handler;
    }

    @Override public void A(
            Observer downstream
    ) {
        switch (this.mode) {
            case 0: {
                if ((BackpressureStrategy) this.source instanceof BackpressureStrategy) {
                    // No scheduler is given here. The downstream receives the processor as its
                    // disposable before the handler starts emitting into it.
                    final BackpressureProcessor processor = new BackpressureProcessor(downstream, null, (byte) 0);
                    downstream.onSubscribe(processor);
                    ((TaggedLambda) this.handler).invoke(new ProcessorHolder(processor));
                } else {
                    io.bidmachine.core.k_2.f();
                }
                return;
            }

            case 1: {
                // The filter case requires its source to be another ComposedObservable, because it
                // is cast to that type.
                ComposedObservable upstreamSource = (ComposedObservable) this.source;
                ModeObserver processor = new ModeObserver(downstream, this);
                upstreamSource.A(processor);
                return;
            }

            // Map accepts any stage as its upstream, not only a ComposedObservable.
            case 2: {
                ((k_2) this.source).A(new ModeObserver(downstream, this, (byte) 0));
                return;
            }

            // case 3:
            default: {
                ((Scheduler) this.handler).execute(new m_2(
                        this, downstream, (byte) 12
                ));
            }
        }
    }
}
