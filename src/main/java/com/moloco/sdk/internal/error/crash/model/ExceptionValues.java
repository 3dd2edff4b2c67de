/*
 * Wraps the list of exception entries in a crash report. Its single element, values, is required
 * when decoding.
 */
package com.moloco.sdk.internal.error.crash.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 0)
public final class ExceptionValues {
    @NotNull
    public static final ExceptionValuesCompanion Companion = new ExceptionValuesCompanion();
    public final List values;
    /**
     * List serializer for values, shared with ExceptionValuesSerializer. It handles the list as an
     * ArrayList of entries encoded by SentryExceptionSerializer.
     */
    public static final KSerializer[] serializers = { new ArrayListSerializer(SentryExceptionSerializer.INSTANCE) };

    public ExceptionValues(List values) {
        this.values = values;
    }

    /**
     * Decode path: if bit 1 of i is clear, values was absent, and throwMissingFieldException is
     * called with this mask.
     */
    public ExceptionValues(int i, List values) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ExceptionValuesSerializer.descriptor);
        }
        this.values = values;
    }
}
