/*
 * Serves as a context key tied to one MutexImpl. Two keys are equal only when they wrap the very
 * same mutex object, and hashCode follows that mutex. A key built later for the same mutex
 * therefore finds an element stored under an earlier key.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.sync.MutexImpl;

public final class ReentrantMutexContextKey implements CoroutineContext.Key {
    public final MutexImpl mutex;

    public ReentrantMutexContextKey(final MutexImpl mutex) {
        this.mutex = mutex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReentrantMutexContextKey)) {
            return false;
        }

        ReentrantMutexContextKey other = (ReentrantMutexContextKey)obj;
        // Uses reference comparison, so keys for distinct mutex objects are never equal.
        return this.mutex == other.mutex;
    }

    @Override
    public int hashCode() {
        return mutex.hashCode();
    }

    @Override
    public String toString() {
        return "ReentrantMutexContextKey(mutex=" + mutex + ")";
    }
}
