/*
 * Immutable pair of a text string and a boolean flag.
 */
package com.tappx.core;

public final class TextFlag {
    public final String text;
    public final boolean flag;
    public TextFlag(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
