/*
 * A named WebMessage with one boolean flag, final once constructed.
 */
package com.unity3d.ads.adplayer;

public final class LifecycleMessage extends WebMessage {
    public final boolean enabled;

    public LifecycleMessage(String name, boolean enabled) {
        super(name);
        this.enabled = enabled;
    }
}
