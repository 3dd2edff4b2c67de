/*
 * Holds one PayScreen in holder and rejects null when it is built.
 */
package ru.rustore.sdk.pay.internal;

public final class ScreenHolder {
    public final PayScreen holder;

    public ScreenHolder(PayScreen screen) {
        if (screen == null) {
            throw new NullPointerException();
        }
        this.holder = screen;
    }
}
