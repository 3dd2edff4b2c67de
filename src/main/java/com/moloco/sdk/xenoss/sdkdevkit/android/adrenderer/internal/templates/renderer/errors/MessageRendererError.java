/*
 * Renderer error built from a free-form message, which serves as both its name and its getName
 * result; it is always non-recoverable and reportable.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public abstract class MessageRendererError extends RendererError {
    public final String message;

    public MessageRendererError(String message) {
        super(message, false, true);
        this.message = message;
    }

    @Override
    public final String getName() {
        return this.message;
    }
}
