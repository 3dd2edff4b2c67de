/*
 * Starts the work observer and then the session observer, each on its own default dispatcher, and
 * then wires product transaction updates into the product state holder.
 */
package com.unity3d.ads.core.domain.events

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EventObserver(
    private val scope: WorkEventStateHolder,
    private val eventSource: SessionEventStateHolder,
    private val stateHolder: ProductEventStateHolder,
) {

    suspend fun startObserving() {
        withContext(scope.dispatchers.default) {
            scope.startObserving()
        }
        withContext(eventSource.dispatchers.default) {
            eventSource.startObserving()
        }

        // Subscribes to transaction updates only on the first call.
        if (!stateHolder.readyState.getAndUpdate { true }) {
            // Collection runs in the holder's scope, so it outlives this suspend call, and every
            // transaction state is handed to onTransactionStateChanged.
            stateHolder.productRepository.transactionStateFlow.onEach { event ->
                stateHolder.onTransactionStateChanged(event)
            }.launchIn(stateHolder.scope)
        }
    }
}
