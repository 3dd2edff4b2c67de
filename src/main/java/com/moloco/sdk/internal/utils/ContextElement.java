/*
 * Builds a single-element coroutine context whose identity comes from the key given at
 * construction.
 */
package com.moloco.sdk.internal.utils;

import com.facebook.appevents.j_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context element identified by a {@link ContextElementKey}.
 */
public final class ContextElement implements CoroutineContext.Element {

    public final ContextElementKey key;

    public ContextElement(ContextElementKey key) {
        this.key = key;
    }

    /**
     * Context lookups and removals compare against this key.
     */
    @Override
    public final CoroutineContext.Key getKey() {
        return key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A lone element folds by applying the operation exactly once, to the initial value and
        // this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // Lookup, removal and combining are passed to shared helpers, with this element as the
        // receiver.
        return j_2.u(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return j_2.B(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return j_2.E(this, context);
    }

}
