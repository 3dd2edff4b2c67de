/*
 * A key and value pair attached to a crash report. Both parts are required when decoding.
 */
package com.moloco.sdk.internal.error.crash.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 1)
public final class Tag {
    @NotNull
    public static final TagCompanion Companion = new TagCompanion();
    public final String key;
    public final String value;

    public Tag(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Decode constructor: both bit 1 (key) and bit 2 (value) must be set, so i & 3 must equal 3.
     * With i = 1, for example, value is missing and throwMissingFieldException is called.
     */
    public Tag(int i, String key, String value) {
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, TagSerializer.descriptor);
        }
        this.key = key;
        this.value = value;
    }
}
