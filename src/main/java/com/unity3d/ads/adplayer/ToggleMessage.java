/*
 * Named WebMessage holding a single enabled flag set at construction.
 */
package com.unity3d.ads.adplayer;

public final class ToggleMessage extends WebMessage {
    public final boolean enabled;

    public ToggleMessage(String name, boolean enabled) {
        super(name);
        this.enabled = enabled;
    }
}
