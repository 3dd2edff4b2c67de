/*
 * Builds an MraidState from a visibility flag and a reason code, then emits it on a
 * MraidEventSource's events.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState

private class EmitMraidEvent(
    private val callback: MraidEventSource,
    private val visible: Boolean,
    private val reason: Int,
) {
    suspend fun emit() {
        callback.events.emit(MraidState(visible, reason))
    }
}
