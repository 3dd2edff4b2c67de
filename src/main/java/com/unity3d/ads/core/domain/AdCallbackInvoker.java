/*
 * Wraps one callback call as a Kotlin Function0 so it can run later; invoke picks the AdCallbacks
 * method from the stored event byte and passes it the stored placement.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdCallbacks;

/// Invokes one ad callback for a placement, selected by the event code.
public final class AdCallbackInvoker implements kotlin.jvm.functions.Function0 {

    /**
     * Event codes: 0 is click, 1 is start and 2 is left application; any other value, negative
     * bytes included, goes to the rewarded callback.
     */
    public final byte event;
    public final AdCallbacks callbacks;
    public final String placement;

    public AdCallbackInvoker(final AdCallbacks callbacks, final String placement, final byte event) {
        super();

        this.event = event;
        this.callbacks = callbacks;
        this.placement = placement;
    }

    @Override
    public final Object invoke() {
        final byte b = event;
        // Every branch returns Unit because a Function0 must give back an Object.
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final String placement = this.placement;
        final AdCallbacks callbacks = this.callbacks;
        switch (b) {
            case 0 -> {

                callbacks.onClick(placement);
                return unit;
            }
            case 1 -> {

                callbacks.onStart(placement);
                return unit;
            }
            case 2 -> {

                callbacks.onLeftApplication(placement);
                return unit;
            }
        }

        // Reached for any event code other than 0, 1 or 2; for example, event 3 or -1 calls
        // onRewarded.
        callbacks.onRewarded(placement);
        return unit;
    }
}
