/*
 * A ValueCallback that picks its handling by the byte tag in a. Tag 0 logs and records the
 * completion of the template's ready notification, reporting whether the bridge's web view is
 * attached; any other tag forwards the value to POBOpenWrapJSBridge.b.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback
import com.moloco.sdk.acm.f
import com.moloco.sdk.internal.MolocoLogger
import com.pubmatic.sdk.webrendering.mraid.POBOpenWrapJSBridge
import kotlin.jvm.functions.l_2

class b_2(@JvmField val b: Any?, @JvmField val a: Byte) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        // Tag 0 expects b to be the bridge c, whose c slot is a metrics recorder and whose b slot
        // is the template web view. Every other tag passes the value, as a String or null, and b,
        // cast to l_2, to POBOpenWrapJSBridge.b.
        when (a.toInt()) {
            // Result of the ready notification evaluated in the template
            0 -> {
                val bridge = b as c
                val result = value as String?
                val recorder = bridge.c as com.moloco.sdk.acm.recorder.c
                val event = f("template_bridge_notify_ready_completed")
                event.a(
                    "attached",
                    (bridge.b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.f)
                        .isAttachedToWindow.toString()
                )
                recorder.a(event)
                MolocoLogger.info("TemplateBridgeImpl", "notifyReadyEvent call completed, result: $result")
            }

            else -> POBOpenWrapJSBridge.b(value as String?, b as l_2?)
        }
    }
}
