/*
 * Keeps one x reference; StateHolder.setValue writes into its b field.
 */
package ru.rustore.sdk.pay.internal;

public final class BidHolder {

    public final io.bidmachine.rendering.internal.meanbackground.x target;

    public BidHolder(
            io.bidmachine.rendering.internal.meanbackground.x target
    ) {
        // The target is stored without a null check, so it may be null.
        this.target = target;
    }
}
