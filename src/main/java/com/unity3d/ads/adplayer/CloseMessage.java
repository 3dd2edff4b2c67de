/*
 * A WebMessage subclass that carries nothing but its name.
 */
package com.unity3d.ads.adplayer;

public final class CloseMessage extends WebMessage {
    public CloseMessage(String name) {
        super(name);
    }
}
