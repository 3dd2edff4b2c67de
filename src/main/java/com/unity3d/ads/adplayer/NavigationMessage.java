/*
 * WebMessage subclass with no fields beyond the inherited name.
 */
package com.unity3d.ads.adplayer;

public final class NavigationMessage extends WebMessage {
    public NavigationMessage(String name) {
        super(name);
    }
}
