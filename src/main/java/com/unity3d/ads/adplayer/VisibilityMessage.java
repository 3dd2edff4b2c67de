/*
 * A WebMessage with its name plus a boolean enabled value.
 */
package com.unity3d.ads.adplayer;

public final class VisibilityMessage extends WebMessage {
    public final boolean enabled;

    public VisibilityMessage(String name, boolean enabled) {
        super(name);
        this.enabled = enabled;
    }
}
