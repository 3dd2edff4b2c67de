/*
 * Describes the operating system in a crash report: name, version string, raw description and
 * build number. The mask constructor is the decode path.
 */
package com.moloco.sdk.internal.error.crash.model;

import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 1)
public final class OperatingSystem {
    @NotNull
    public static final OperatingSystemCompanion Companion = new OperatingSystemCompanion();
    public final String name;
    public final String version;
    public final String rawDescription;
    public final Integer buildNumber;

    /**
     * Name is fixed to Android, and version is read from Build.VERSION.RELEASE when the object is
     * built. Only the other two fields are passed in.
     */
    public OperatingSystem(String rawDescription, Integer buildNumber) {
        this.name = "Android";
        this.version = Build.VERSION.RELEASE;
        this.rawDescription = rawDescription;
        this.buildNumber = buildNumber;
    }

    /**
     * Decode constructor: bit 1 marks name, 2 version, 4 rawDescription and 8 buildNumber. A
     * missing name falls back to Android, but a missing version becomes null rather than the
     * device release. For example, i = 4 gives name Android and sets only rawDescription.
     */
    public OperatingSystem(int i, String name, String version, String rawDescription, Integer buildNumber) {
        if ((i & 1) == 0) {
            this.name = "Android";
        } else {
            this.name = name;
        }

        if ((i & 2) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }

        if ((i & 4) == 0) {
            this.rawDescription = null;
        } else {
            this.rawDescription = rawDescription;
        }

        if ((i & 8) == 0) {
            this.buildNumber = null;
        } else {
            this.buildNumber = buildNumber;
        }
    }

}
