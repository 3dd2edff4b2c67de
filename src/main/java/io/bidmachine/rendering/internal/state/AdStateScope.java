/*
 * Coroutine scope bound to one AdState. It registers itself as a listener and cancels its job when
 * that state sends the destroy event 16, so coroutines launched in it end with the ad. A scope
 * created for an already destroyed state is cancelled at once and is never registered.
 */
package io.bidmachine.rendering.internal.state;

import io.bidmachine.rendering.internal.DispatcherProvider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;

public final class AdStateScope implements CoroutineScope, AdStateListener {

    public final AdState state;
    public final CoroutineContext context;

    public AdStateScope(AdState adState, DispatcherProvider dispatchers) {
        dispatchers.getClass();
        this.state = adState;
        CompletableJob job = SupervisorKt.b();
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) dispatchers.dispatcher.getValue();
        this.context = com.bytedance.gmm.gmm.es.a_2.I((JobSupport) job, coroutineDispatcher);
        // Destroy has already notified and cleared the listeners, so registering now would never
        // deliver event 16.
        if (adState.isDestroyed.get()) {
            CoroutineScopeKt.cancel(this, null);
        } else {
            synchronized (adState.listeners) {
                if (adState.isDestroyed.get()) {
                    CoroutineScopeKt.cancel(this, null);
                } else {
                    adState.listeners.add(this);
                }
            }
        }
    }

    @Override
    public final void onStateChanged(AdState adState, int event) {
        if (event != 0) {
            if (event == 16 && this.state.equals(adState)) {
                CoroutineScopeKt.cancel(this, null);
                // This runs inside notifyListeners, which holds the same lock and iterates a copy,
                // so the reentrant removal is allowed.
                synchronized (adState.listeners) {
                    adState.listeners.remove(this);
                }
                return;
            }
            return;
        }
        throw null;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
