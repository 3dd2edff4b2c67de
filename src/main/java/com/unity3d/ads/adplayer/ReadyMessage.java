/*
 * Name-only WebMessage; it adds no fields of its own.
 */
package com.unity3d.ads.adplayer;

public final class ReadyMessage extends WebMessage {
    public ReadyMessage(String name) {
        super(name);
    }
}
