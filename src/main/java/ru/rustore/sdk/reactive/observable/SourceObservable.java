/*
 * Builds an observable from one of two sources, chosen by kind. Kind 0 subscribes to another
 * observable through a ModeObserver that wraps the incoming observer. Kind 1 attaches a new
 * subscriber to a subject: it hands the observer a SubjectSubscription, registers a BufferEmitter
 * in the subject's emitter set, links the emitter to that subscription and then drains it.
 */
package ru.rustore.sdk.reactive.observable;

import io.ktor.util.pipeline.k_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.l_2;
import kotlin.collections.p_2;

public final class SourceObservable extends k_2 {
    public final byte kind;
    /**
     * kind 0: the upstream observable; kind 1: the subject whose emitter set receives each new
     * BufferEmitter.
     */
    public final Object source;

    public SourceObservable(k_2 observable) {
        this.kind = 0;
        this.source = observable;
    }

    public SourceObservable(androidx.media3.common.util.f source, ru.rustore.sdk.reactive.backpressure.BackpressureStrategy backpressureStrategy) {
        this.kind = 1;
        this.source = source;
    }

    @Override
    public final void A(Observer observer1) {
        switch (kind) {
            case 0: {
                ModeObserver mode = new ModeObserver(this, observer1);
                ((k_2) source).A(mode);
                return;
            }
            case 1: {
                ru.rustore.sdk.reactive.subject.SubjectSubscription behaviorSubject = new ru.rustore.sdk.reactive.subject.SubjectSubscription((androidx.media3.common.util.f) source);
                // The observer gets its subscription before any emitter exists, so a dispose made
                // during onSubscribe is caught by the disposed check further down.
                observer1.onSubscribe(behaviorSubject);
                androidx.media3.common.util.f subject = (androidx.media3.common.util.f) this.source;
                ru.rustore.sdk.reactive.backpressure.processor.BufferEmitter bufferEmitter;
                if (subject.c == 0) {
                    bufferEmitter = new ru.rustore.sdk.reactive.backpressure.processor.BufferEmitter(observer1, null, (byte) 0);
                    ((CopyOnWriteArraySet) subject.f).add(bufferEmitter);
                } else {
                    // replay the buffered items to the new emitter before registering it
                    synchronized (subject.d) {
                        bufferEmitter = new ru.rustore.sdk.reactive.backpressure.processor.BufferEmitter(observer1, null, (byte) 0);
                        // The snapshot is taken and queued while the subject's lock is held, and
                        // the emitter joins the set only after that, still inside the same lock.
                        List list = p_2.C0((l_2) subject.e);
                        synchronized (bufferEmitter.lock) {
                            for (Object item : list) {
                                bufferEmitter.enqueue(item);
                            }
                        }
                        ((CopyOnWriteArraySet) subject.f).add(bufferEmitter);
                    }
                }
                AtomicReference atomicReference = behaviorSubject.emitter;
                // Links the emitter only if the subscription holds none yet.
                while (!atomicReference.compareAndSet(null, bufferEmitter)) {
                    if (atomicReference.get() != null)
                        break;
                }
                // If the subscription was disposed before the link, the emitter is taken back,
                // disposed and removed from the subject's set so it receives nothing more.
                if (behaviorSubject.disposed.get()) {
                    ru.rustore.sdk.reactive.backpressure.processor.BufferEmitter andSet = ((ru.rustore.sdk.reactive.backpressure.processor.BufferEmitter) behaviorSubject.emitter.getAndSet(null));
                    if (andSet != null) {
                        andSet.dispose();
                        ((CopyOnWriteArraySet) behaviorSubject.subject.f).remove(andSet);
                    }
                }
                // Delivers whatever was queued during registration now that the emitter is wired
                // to the subscription.
                bufferEmitter.drain();
                return;
            }
        }
    }
}
