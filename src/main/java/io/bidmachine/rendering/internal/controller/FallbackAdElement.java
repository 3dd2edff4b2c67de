/*
 * Ad element that, after the base handling of a load failure or an expiry, asks the phase to
 * switch from the failing form to its fallback. Its setup initializes the loaded form and reports
 * the phase to the callback once no forms are still loading.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.adform.AdForm;
import io.bidmachine.util.AdEventData;

public final class FallbackAdElement extends BaseAdElement {
    public final AdPhase controller3;

    public FallbackAdElement(AdPhase controller) {
        super(controller);
        this.controller3 = controller;
    }

    @Override
    public final void onAdFormFailToLoad(AdForm form, AdEventData adEventData) {
        form.getClass();
        adEventData.getClass();
        super.onAdFormFailToLoad(form, adEventData);
        AdPhase phase = this.controller3;
        // This runs after super, so the form has already left loadingForms and pendingForms before
        // the switch.
        phase.switchToFallback(form, phase.fallback);
    }

    @Override
    public final void onAdFormExpired(AdForm adForm, AdEventData adEventData) {
        super.onAdFormExpired(adForm, adEventData);
        AdPhase phase = this.controller3;
        phase.switchToFallback(adForm, phase.fallback);
    }

    @Override
    public final void setup(AdForm adForm) {
        adForm.getClass();
        if (!adForm.initialize()) {
            onAdFormFailToLoad(adForm, new AdEventData("Failed to setup ad element (" + adForm + ")"));
        }
        AdPhase phase = this.controller3;
        // The callback's k is reached only when loadingForms is empty and markLoaded(true) returns
        // true; markLoaded is not evaluated while forms are still loading.
        if (phase.loadingForms.isEmpty() && phase.state.markLoaded(true)) {
            phase.callback.k(phase);
        }
    }
}
