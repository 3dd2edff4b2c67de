/*
 * Exposes three callbacks to page script in an Android WebView. When a page calls handleSuccess,
 * handleClose or handleError, each forwards directly to the matching handler given at
 * construction. The bridge keeps no state of its own, so the calls may come in any order or be
 * repeated, and each one is passed through as it arrives.
 */
package ru.rustore.sdk.pay.internal;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WebAuthJsBridge {

    @NotNull public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0 onSuccess;

    @NotNull public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0 onClose;

    @NotNull public final PhoneItemListener onError;

    public WebAuthJsBridge(
            @NotNull com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0 onSuccess,
            @NotNull com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0 onClose,
            @NotNull PhoneItemListener onError
    ) {
        this.onSuccess = onSuccess;
        this.onClose = onClose;
        this.onError = onError;
    }

    @JavascriptInterface
    public final void handleClose() {
        this.onClose.invoke();
    }

    @JavascriptInterface
    public final void handleError(@NotNull String s) {
        // A null message from script fails this Kotlin null check and throws before onError is
        // ever reached.
        Intrinsics.checkNotNullParameter(s, "");

        this.onError.invoke(s);
    }

    @JavascriptInterface
    public final void handleSuccess() {
        this.onSuccess.invoke();
    }
}
