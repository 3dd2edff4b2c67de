/*
 * Renderer error for exceeding the redirect limit, offered as the shared TOO_MANY_REDIRECTS
 * instance, which is recoverable and reportable.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class TooManyRedirectsError extends RendererError {
    public static final TooManyRedirectsError TOO_MANY_REDIRECTS = new TooManyRedirectsError("net::ERR_TOO_MANY_REDIRECTS", true, true);

    public TooManyRedirectsError(String name, boolean recoverable, boolean reportable) {
        super(name, recoverable, reportable);
    }

    @Override
    public final String getName() {
        // Returns the fixed string even if a different name was passed to the constructor.
        return "net::ERR_TOO_MANY_REDIRECTS";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance equals every other regardless of its fields, which matches the constant
        // hashCode.
        return obj instanceof TooManyRedirectsError;
    }

    @Override
    public final int hashCode() {
        return -1800342769;
    }

    @Override
    public final String toString() {
        return "ERR_TOO_MANY_REDIRECTS";
    }
}
