/*
 * Names the runtime and its version for a crash report.
 */
package com.moloco.sdk.internal.error.crash.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 1)
public final class Runtime {
    @NotNull
    public static final RuntimeCompanion Companion = new RuntimeCompanion();
    public final String name;
    public final String version;

    /**
     * Name is fixed to ART; only the version is supplied.
     */
    public Runtime(String version) {
        this.name = "ART";
        this.version = version;
    }

    /**
     * Decode constructor: bit 1 marks name and bit 2 marks version. A missing name becomes ART and
     * a missing version becomes null.
     */
    public Runtime(int i, String name, String version) {

        if ((i & 1) == 0) {
            this.name = "ART";
        } else {
            this.name = name;
        }

        if ((i & 2) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }

    }
}
