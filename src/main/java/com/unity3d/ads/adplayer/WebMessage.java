/*
 * Base class holding the final name that each subclass passes in.
 */
package com.unity3d.ads.adplayer;

public abstract class WebMessage {
    public final String name;

    public WebMessage(String name) {
        this.name = name;
    }
}
