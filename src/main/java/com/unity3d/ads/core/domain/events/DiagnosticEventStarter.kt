/*
 * Runs the session and gateway handlers' start-up actions one after the other on their IO
 * dispatchers. It then starts, only once per shared state holder, a collector that passes every
 * event from the holder's event source through EventFlowAction within the holder's scope.
 */
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.datasource.DataSourceAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class DiagnosticEventStarter(
    val sessionHandler: SessionHandler,
    val gatewayHandler: GatewayHandler,
    val stateHolder: StateHolder
            ) {
    @Suppress("UNCHECKED_CAST")
    suspend fun start() {
        // withContext suspends until the session handler's action finishes, so the gateway
        // handler's action always runs after it.
        withContext(sessionHandler.dispatchers.io, DataSourceAction(sessionHandler, null, 7) as suspend CoroutineScope.() -> Any?)
        withContext(gatewayHandler.dispatchers.io, DataSourceAction(gatewayHandler, null, 6) as suspend CoroutineScope.() -> Any?)
        val holder = stateHolder
        // Forwarding of events is started only by the first call
        if (holder.started.getAndUpdate { true }) {
            // getAndUpdate returned true, so an earlier call already launched the collector, and a
            // second one would handle each event twice.
            return
        }
        (holder.eventSource.events as SharedFlow<Any?>)
            .onEach(EventFlowAction(holder, null) as suspend (Any?) -> Unit)
            .launchIn(holder.scope)
    }
}
