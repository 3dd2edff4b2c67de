/*
 * Wraps a single BidHolder and throws NullPointerException at construction if it is null.
 */
package ru.rustore.sdk.pay.internal;

public final class ContentHolder {
    public final BidHolder holder;

    public ContentHolder(BidHolder bidHolder) {
        if (bidHolder == null) {
            throw new NullPointerException();
        }
        this.holder = bidHolder;
    }
}
