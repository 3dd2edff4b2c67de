/*
 * Supplies two composable lambdas chosen by a type byte. Type 0, used by the shared DEFAULT
 * instance, returns the value of com.iap.common.util.b_2.b called with its default arguments. Any
 * other type returns c0.a.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.s;

import kotlin.c0;
import kotlin.jvm.functions.Function2;

public final class PlaceholderComposable implements Function2 {
    public static final PlaceholderComposable DEFAULT = new PlaceholderComposable((byte) 0);

    public final byte type;

    public PlaceholderComposable(byte type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (type) {
            case 0: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                ((Number) changedArg).intValue();
                s composerImpl = (s) composer;
                composerImpl.Y(-349315014);
                androidx.compose.runtime.internal.j_2 createCloseOverlay = com.iap.common.util.b_2.b(null, null, 0L, 0L, 0L, null, null, composerImpl, 255);
                composerImpl.r(false);
                return createCloseOverlay;
            }
            default: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
                // A() is consulted only when changedArg & 3 equals 2, for example 2 or 6. For 0 or
                // 1, the method returns c0.a at once, and both paths return the same value.
                if (((((Number) changedArg).intValue() & 3) ^ 2) == 0) {
                    s composerImpl = (s) composer;
                    if (composerImpl.A()) {
                        composerImpl.R();
                    }
                }
                return c0.a;
            }
        }
    }
}
