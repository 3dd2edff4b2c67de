/*
 * Adapts flow values for a downstream collector, applying one of eleven transforms or filters
 * chosen by a byte mode fixed at construction. Each value is cast to the type its mode expects and
 * is then forwarded, mapped or dropped; a value of another type fails the cast and throws
 * ClassCastException out of emit. Every mode from 10 upward, and every negative mode, takes the
 * initialization-state branch. No state is kept between calls, so one instance can serve a whole
 * collection.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.RenderProcessGoneError
import com.unity3d.ads.core.data.model.RepositoryEventPayload
import com.unity3d.ads.core.data.model.SdkInitState
import com.unity3d.ads.core.data.repository.AttachedActivityRef
import com.unity3d.ads.core.data.repository.DetachedActivityRef
import com.unity3d.ads.core.domain.ActivityAttachedEvent
import com.unity3d.ads.core.domain.ActivityDetachedEvent
import com.unity3d.ads.core.domain.ActivityLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps or filters values for a downstream collector, depending on its mode.
 */
class EventMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val streamMode: Byte
) : FlowCollector<Any?> {

    /**
     * The one-argument form picks mode 6, which maps each lifecycle event to its activity.
     */
    constructor(downstream: FlowCollector<Any?>) : this(downstream, 6)

    override suspend fun emit(value: Any?) {
        when (streamMode) {
            // String form of the event's items
            0.toByte() -> {
                downstream.emit(kotlin.collections.m_2.e0((value as ItemsEvent).items).toString())
            }
            // Pass pairs whose second value is true
            1.toByte() -> {
                // The second value must be a Boolean; a null or non-Boolean second value makes the
                // cast throw instead of dropping the pair.
                if ((value as Pair<*, *>).second as Boolean) {
                    downstream.emit(value)
                }
            }
            // First value of the pair
            2.toByte() -> {
                downstream.emit((value as Pair<*, *>).first)
            }
            // Pass attached and detached events only
            3.toByte() -> {
                val event = value as ActivityLifecycleEvent
                if (event is ActivityDetachedEvent || event is ActivityAttachedEvent) {
                    downstream.emit(value)
                }
            }
            // Wrap the event's activity reference
            4.toByte() -> {
                val event = value as ActivityLifecycleEvent
                val ref = if (event is ActivityAttachedEvent) AttachedActivityRef(event.activity)
                else DetachedActivityRef(event.activity)
                downstream.emit(ref)
            }
            // Filter attached events
            5.toByte() -> {
                if (value is ActivityAttachedEvent) {
                    downstream.emit(value)
                }
            }
            // Activity reference of the event
            6.toByte() -> {
                val event = value as ActivityLifecycleEvent
                downstream.emit(event.activity)
            }
            7.toByte() -> {
                // This mode only checks the type: the same value goes on unchanged, and anything
                // that is not a RepositoryEventPayload throws.
                downstream.emit(value as RepositoryEventPayload)
            }
            // Pass true values only
            8.toByte() -> {
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            9.toByte() -> {
                // The incoming value is ignored, so every value of any type becomes a new
                // render-process-gone error with code 0.
                downstream.emit(
                    RenderProcessGoneError(
                        "WebView render process gone during show",
                        0,
                        "webview_render_process_gone",
                    )
                )
            }
            // Pass finished initialization states only
            else -> {
                val state = value as SdkInitState
                // Both terminal states pass, so downstream learns that initialization ended
                // whether it succeeded or failed, and every earlier state is dropped.
                if (state == SdkInitState.INITIALIZED || state == SdkInitState.FAILED) {
                    downstream.emit(value)
                }
            }
        }
    }
}
