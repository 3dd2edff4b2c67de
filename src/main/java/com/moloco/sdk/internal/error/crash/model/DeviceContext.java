/*
 * Holds the device description attached to a crash report: model, family, CPU arch, locale, screen
 * height and width in pixels, and whether it runs in a simulator. Every field is nullable.
 * DeviceContextSerializer reads and writes it, and on decode it passes a presence mask to the
 * second constructor, which keeps only the fields whose bit is set.
 */
package com.moloco.sdk.internal.error.crash.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 1)
public final class DeviceContext {
    @NotNull
    public static final DeviceContextCompanion Companion = new DeviceContextCompanion();
    public final String model;
    public final String family;
    public final String arch;
    public final String locale;
    public final Integer screenHeightPixels;
    public final Integer screenWidthPixels;
    public final Boolean simulator;

    /**
     * Direct construction. Any argument may be null, and serialize then leaves that key out unless
     * the encoder asks for defaults.
     */
    public DeviceContext(String model, String family, String arch, String locale, Integer screenHeightPixels, Integer screenWidthPixels, Boolean simulator) {
        this.model = model;
        this.family = family;
        this.arch = arch;
        this.locale = locale;
        this.screenHeightPixels = screenHeightPixels;
        this.screenWidthPixels = screenWidthPixels;
        this.simulator = simulator;
    }

    /**
     * Used by DeviceContextSerializer.deserialize. Bit n of i marks element n as read: model 1,
     * family 2, arch 4, locale 8, height 16, width 32, simulator 64. For example, i = 9 keeps
     * model and locale and sets the other five to null, whatever values were passed for them.
     */
    public DeviceContext(int i, String model, String family, String arch, String locale, Integer screenHeightPixels, Integer screenWidthPixels, Boolean simulator) {
        if ((i & 1) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }

        if ((i & 2) == 0) {
            this.family = null;
        } else {
            this.family = family;
        }

        if ((i & 4) == 0) {
            this.arch = null;
        } else {
            this.arch = arch;
        }

        if ((i & 8) == 0) {
            this.locale = null;
        } else {
            this.locale = locale;
        }

        if ((i & 16) == 0) {
            this.screenHeightPixels = null;
        } else {
            this.screenHeightPixels = screenHeightPixels;
        }

        if ((i & 32) == 0) {
            this.screenWidthPixels = null;
        } else {
            this.screenWidthPixels = screenWidthPixels;
        }
        if ((i & 64) == 0) {
            this.simulator = null;
        } else {
            this.simulator = simulator;
        }
    }
}
