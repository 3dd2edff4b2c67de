/*
 * Carries the backpressure processor to the emitting handler of a mode-0 ComposedObservable.
 */
package ru.rustore.sdk.reactive.observable;

import ru.rustore.sdk.reactive.backpressure.processor.BackpressureProcessor;

public final class ProcessorHolder {

    public final BackpressureProcessor processor;


    public ProcessorHolder(
            BackpressureProcessor processor
    ) {
        this.processor = processor;
    }
}
