/*
 * Implements a seven-argument function used as composable content. It unpacks a visibility flag, a
 * StateFlow, dismiss and close callbacks, a column scope, the composer and a change mask, and
 * derives a runtime state object from the flow. It then hands the flag, and a body built from that
 * state, the callbacks and the stored URL and timeout, to an animation helper.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import java.io.Serializable;

import kotlinx.coroutines.flow.StateFlow;

public final class AnimatedVisibilityContent implements kotlin.jvm.functions.u {

    public final androidx.compose.foundation.layout.e0 columnScope;
    public final long timeoutMillis;
    public final String url;

    public AnimatedVisibilityContent(androidx.compose.foundation.layout.e0 columnScope, String url, long timeoutMillis) {
        this.columnScope = columnScope;
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object v(Object scopeArg, Object visibleArg, Object flowArg, Object onDismissArg, Object onCloseArg,
            Object composerArg, Serializable changedArg) {
        boolean visible = ((Boolean) visibleArg).booleanValue();
        StateFlow flow = (StateFlow) flowArg;
        final kotlin.jvm.functions.Function1 onDismiss = (kotlin.jvm.functions.Function1) onDismissArg;
        final kotlin.jvm.functions.a_2 onClose = (kotlin.jvm.functions.a_2) onCloseArg;
        final androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        androidx.compose.foundation.layout.r_2 columnScope = (androidx.compose.foundation.layout.r_2) scopeArg;
        // Each getClass call acts as a null check, so a null scope, flow or callback throws
        // NullPointerException before any composition work.
        columnScope.getClass();
        flow.getClass();
        onDismiss.getClass();
        onClose.getClass();
        // Shifting the change mask right by 6 and keeping bits 1 to 3 moves the flow argument's
        // flags into the helper's first slot; for example a mask of 0x80 gives 0x80 >> 6 = 2, and
        // 2 & 0b1110 = 2.
        final androidx.compose.runtime.i1 state = androidx.compose.runtime.b_2.e(flow, composer, changed >> 6 & 0b1110);
        // The visible flag's flags are moved into the first slot the same way with a shift of 3,
        // and 0x30000 adds fixed flags from bit 16 for the body lambda argument.
        androidx.compose.animation.l_2.b(visible,
                androidx.compose.foundation.layout.i_2.h(androidx.compose.foundation.layout.i_2.c(
                        androidx.compose.foundation.layout.r_2.a(androidx.compose.ui.k_2.a, androidx.compose.ui.b_2.j)),
                        this.columnScope),
                null, null, null,
                androidx.compose.runtime.internal.k_2.b(composer, 1004334236,
                        new AnimatedVisibilityBody(onDismiss, state, this.url, this.timeoutMillis, onClose)),
                composer, changed >> 3 & 0b1110 | 0x30000);
        return kotlin.Unit.INSTANCE;
    }
}
