/*
 * A WebMessage that adds a single integer code to its name.
 */
package com.unity3d.ads.adplayer;

public final class CodeMessage extends WebMessage {
    public final int code;

    public CodeMessage(String name, int code) {
        super(name);
        this.code = code;
    }
}
