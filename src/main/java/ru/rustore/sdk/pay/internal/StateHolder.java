/*
 * Writes a PaySerializable into the b field of the target held by the given BidHolder. Every other
 * holder of that same BidHolder sees the change.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

public final class StateHolder {

    public final BidHolder state;

    public StateHolder(
            BidHolder state
    ) {
        Intrinsics.checkNotNullParameter(state, "");

        this.state = state;
    }

    public final void setValue(
            PaySerializable value
    ) {
        // Throws NullPointerException if the BidHolder's target is null, because BidHolder does
        // not reject a null target.
        this.state.target.b = value;
    }
}
