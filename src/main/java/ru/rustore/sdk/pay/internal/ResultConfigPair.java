/*
 * Pairs a RenderEventListener with a PayInternalHolder; only the holder is required to be
 * non-null.
 */
package ru.rustore.sdk.pay.internal;

public final class ResultConfigPair {
    public final RenderEventListener result;
    public final PayInternalHolder options;

    public ResultConfigPair(RenderEventListener result, PayInternalHolder options) {
        options.getClass();
        this.result = result;
        this.options = options;
    }
}
