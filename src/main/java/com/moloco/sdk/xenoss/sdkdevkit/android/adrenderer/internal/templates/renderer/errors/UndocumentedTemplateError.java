/*
 * Catch-all renderer error for template failures that have no more specific type, offered as the
 * shared UNKNOWN instance, which is non-recoverable and reportable.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class UndocumentedTemplateError extends RendererError {
    public static final UndocumentedTemplateError UNKNOWN = new UndocumentedTemplateError("UNKNOWN", false, true);

    public UndocumentedTemplateError(String name, boolean recoverable, boolean reportable) {
        super(name, recoverable, reportable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever their name or flags, so the fixed hashCode stays
        // consistent with equals.
        return obj instanceof UndocumentedTemplateError;
    }

    @Override
    public final int hashCode() {
        return -2068672870;
    }

    @Override
    public final String toString() {
        return "UndocumentedTemplateError";
    }
}
