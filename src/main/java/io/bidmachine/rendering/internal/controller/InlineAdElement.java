/*
 * Ad element for forms that are shown inline. Once a form is shown, fails to load or expires, it
 * is detached from the phase's form holder, and failures and expiries also record the event as the
 * phase error. Setup initializes the loaded form and sends a failed initialization down the
 * failure path; otherwise it notifies the phase callback when loading is complete.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.adform.AdForm;
import io.bidmachine.util.AdEventData;

public final class InlineAdElement extends BaseAdElement {
    public final AdPhase controller2;

    public InlineAdElement(AdPhase controller) {
        super(controller);
        this.controller2 = controller;
    }

    @Override
    public final void onAdFormShown(AdForm form) {
        super.onAdFormShown(form);
        // The base method only logs, so detaching the form is the real effect here.
        this.controller2.getFormHolder().detach(form);
    }

    @Override
    public final void onAdFormFailToLoad(AdForm form, AdEventData adEventData) {
        form.getClass();
        adEventData.getClass();
        super.onAdFormFailToLoad(form, adEventData);
        AdPhase phase = this.controller2;
        // The error is recorded after the base handling, which may already have reported a
        // required form's failure through the callback.
        phase.setError(adEventData);
        phase.getFormHolder().detach(form);
    }

    @Override
    public final void onAdFormExpired(AdForm form, AdEventData event) {
        super.onAdFormExpired(form, event);
        AdPhase phase = this.controller2;
        phase.setError(event);
        phase.getFormHolder().detach(form);
    }

    @Override
    public final void setup(AdForm form) {
        form.getClass();
        if (!form.initialize()) {
            onAdFormFailToLoad(form, new AdEventData("Failed to setup ad element (" + form + ")"));
            // Returning here keeps a failed form from also triggering the loaded notification
            // below.
            return;
        }
        AdPhase phase = this.controller2;
        // Both conditions must hold: loadingForms is empty and markLoaded(true) returns true. Only
        // then is the phase passed to the callback's k.
        if (phase.loadingForms.isEmpty() && phase.state.markLoaded(true)) {
            phase.callback.k(phase);
        }
    }
}
