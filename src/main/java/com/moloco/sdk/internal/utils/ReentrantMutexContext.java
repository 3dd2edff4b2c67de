/*
 * Acts as a coroutine context element whose identity is its ReentrantMutexContextKey, so a lookup
 * with a key wrapping the same MutexImpl finds this element. fold applies the operation once, to
 * itself. Lookup, removal and combination are delegated to a_2 helpers.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ReentrantMutexContext implements CoroutineContext.Element {
    public final ReentrantMutexContextKey key;

    public ReentrantMutexContext(final ReentrantMutexContextKey key) {
        this.key = key;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return key;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        // As a one-item context, the initial value and this element reach the operation exactly
        // once.
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext.Element get(final CoroutineContext.Key key) {
        return com.bytedance.gmm.gmm.es.a_2.z(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return com.bytedance.gmm.gmm.es.a_2.H(this, key);
    }

    @Override
    public CoroutineContext plus(final CoroutineContext context) {
        return com.bytedance.gmm.gmm.es.a_2.I(this, context);
    }
}
