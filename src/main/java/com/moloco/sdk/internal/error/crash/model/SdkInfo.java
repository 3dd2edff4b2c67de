/*
 * Identifies the reporting SDK by name and version in a crash report.
 */
package com.moloco.sdk.internal.error.crash.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 1)
public final class SdkInfo {
    @NotNull
    public static final SdkInfoCompanion Companion = new SdkInfoCompanion();
    public final String name;
    public final String version;

    /**
     * Fills both fields with constant strings.
     */
    public SdkInfo() {
        this.name = "moloco.sentry.android";
        this.version = "4.14.1";
    }

    /**
     * Decode constructor: version (bit 2) is required, and throwMissingFieldException is called
     * when that bit is clear. Name (bit 1) falls back to the same constant used by the no-argument
     * constructor. For example, i = 2 keeps the decoded version and uses the default name.
     */
    public SdkInfo(int i, String name, String version) {
        if (2 != (i & 2)) {
            PluginExceptionsKt.throwMissingFieldException(i, 2, SdkInfoSerializer.descriptor);
        }
        if ((i & 1) == 0) {
            this.name = "moloco.sentry.android";
        } else {
            this.name = name;
        }

        this.version = version;
    }
}
