/*
 * Base for renderer errors: each holds a name plus recoverable and reportable flags fixed at
 * construction, and all of them share one static errorCodec created when the class loads.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public abstract class RendererError {
    public static final kotlin.q_2 errorCodec;
    public final String name;
    public final boolean recoverable;
    public final boolean reportable;

    static {
        // Lazily built on first access.
        com.moloco.sdk.service_locator.ServiceLocatorLambda initializer = new com.moloco.sdk.service_locator.ServiceLocatorLambda((byte) 9);
        errorCodec = new kotlin.q_2(initializer);
    }

    public RendererError(String name, boolean recoverable, boolean reportable) {
        this.name = name;
        this.recoverable = recoverable;
        this.reportable = reportable;
    }

    /**
     * Subclasses may override this; TooManyRedirectsError returns a fixed string instead of name.
     */
    public String getName() {
        return this.name;
    }
}
