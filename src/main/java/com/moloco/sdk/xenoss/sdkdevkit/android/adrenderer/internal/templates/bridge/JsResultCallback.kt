/*
 * Handles the value returned by a JavaScript evaluation, branching on the kind byte given at
 * construction. For kind 0, payload must be a k_2 whose c_3 is a TemplateView and whose d is an
 * EventRecorder. That branch records a ready-completed analytics event and logs the string result.
 * Any other kind casts payload to a String callback and passes it, with the value, to
 * POBOpenWrapJSBridge.b.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback
import com.iap.common.model.k_2
import com.moloco.sdk.acm.AnalyticsEvent
import com.moloco.sdk.acm.recorder.EventRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateView
import com.pubmatic.sdk.webrendering.mraid.POBOpenWrapJSBridge

internal class JsResultCallback(
    private val payload: Any,
    private val kind: Byte,
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val payload = payload as k_2
                // A non-null value that is not a String throws ClassCastException here; a
                // mismatched payload fails the same way in the casts around it.
                val result = value as String?
                val view = payload.c_3 as TemplateView
                val recorder = payload.d as EventRecorder
                recorder.record(
                    AnalyticsEvent(
                        eventName = "template_bridge_notify_ready_completed",
                    ).also { it.put("attached", view.isAttachedToWindow.toString()) },
                )
                MolocoLogger.info(
                    "TemplateBridgeImpl",
                    "notifyReadyEvent call completed, result: $result",
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (String) -> Unit
                POBOpenWrapJSBridge.b(value as String?, callback)
            }
        }
    }
}
