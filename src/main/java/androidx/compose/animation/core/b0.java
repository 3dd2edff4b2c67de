/*
 * Pairs a coroutine mutex with an atomic reference slot. a() wraps the mutex and block in an a0
 * and runs it through CoroutineScopeKt.e with the caller's continuation.
 */
package androidx.compose.animation.core;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.sync.MutexImpl;

public final class b0 {
    public final MutexImpl b = new MutexImpl();
    public final AtomicReference a = new AtomicReference(null);

    public static Object a(b0 mutex, kotlin.jvm.functions.Function1 block, kotlin.coroutines.e_2 continuation) {
        return CoroutineScopeKt.e(new a0(mutex, block, null), continuation);
    }
}
