/*
 * A WebMessage created from a name and an accompanying message string.
 */
package com.unity3d.ads.adplayer;

public final class ErrorMessage extends WebMessage {
    public ErrorMessage(String name, String message) {
        super(name);
    }
}
