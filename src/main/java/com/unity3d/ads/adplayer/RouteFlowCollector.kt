/*
 * Routes each emitted value through one of eleven fixed branches picked by the stage byte, each of
 * which filters, reshapes or replaces the value before forwarding it to the downstream collector.
 * Most branches cast the value unchecked, so a value of the wrong type throws rather than being
 * skipped; stage 5 instead drops anything that is not an ActivityBoundEvent.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.ConfigData
import com.unity3d.ads.core.data.model.InitState
import com.unity3d.ads.core.data.model.WebViewError
import com.unity3d.ads.core.data.repository.ActivityCreatedEvent
import com.unity3d.ads.core.data.repository.ActivityDestroyedEvent
import com.unity3d.ads.core.domain.ActivityBoundEvent
import com.unity3d.ads.core.domain.ActivityEvent
import com.unity3d.ads.core.domain.ActivityReadyEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters or maps each value according to the selected stage before passing it downstream.
 */
class RouteFlowCollector(
    val downstream: FlowCollector<Any?>,
    val _stage: Byte,
) : FlowCollector<Any?> {

    /**
     * Defaults to stage 6, which forwards only each event's activity.
     */
    constructor(downstream: FlowCollector<Any?>) : this(downstream, 6)

    override suspend fun emit(value: Any?) {
        when (_stage.toInt()) {
            0 -> {
                val methodCall = value as MethodCall
                downstream.emit(kotlin.collections.m_2.Y(methodCall.args).toString())
            }

            1 -> {
                val pair = value as Pair<*, *>
                // A pair such as (x, true) is forwarded whole; (x, false) is dropped.
                if (pair.second as Boolean) {
                    downstream.emit(value)
                }
            }

            2 -> {
                val pair = value as Pair<*, *>
                downstream.emit(pair.first)
            }

            3 -> {
                val event = value as ActivityEvent
                if (event is ActivityReadyEvent || event is ActivityBoundEvent) {
                    downstream.emit(value)
                }
            }

            4 -> {
                val event = value as ActivityEvent
                // Bound events become created events carrying their payload; every other event,
                // including ready events, becomes a destroyed event for its activity.
                downstream.emit(
                    when (event) {
                        is ActivityBoundEvent -> ActivityCreatedEvent(event.payload)
                        else -> ActivityDestroyedEvent(event.activity)
                    }
                )
            }

            5 -> {
                if (value is ActivityBoundEvent) {
                    downstream.emit(value)
                }
            }

            6 -> {
                val event = value as ActivityEvent
                downstream.emit(event.activity)
            }

            7 -> {
                downstream.emit(value as ConfigData)
            }

            8 -> {
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }

            9 -> {
                // Only the type is checked; true and false alike produce the same fixed
                // render-process-gone error with code 0.
                value as Boolean
                downstream.emit(
                    WebViewError(
                        "WebView render process gone during show",
                        0,
                        "webview_render_process_gone",
                    )
                )
            }

            else -> {
                // Any stage outside 0 to 9 lands here and passes only INITIALIZED and FAILED,
                // dropping every other state.
                value as InitState
                if (value == InitState.INITIALIZED || value == InitState.FAILED) {
                    downstream.emit(value)
                }
            }
        }
    }
}
