/*
 * Base listener for the ad forms of one AdPhase. It reacts to load, failure, expiry, show and
 * finish events by updating the phase's loadingForms and pendingForms sets. A load failure removes
 * the form from loadingForms and, for a required form in an active phase, may report a show
 * failure through the phase callback, then continues to the finish path. Finishing removes the
 * form from pendingForms; when the last one leaves while the phase is active, the visible state is
 * committed either through the RenderContext held by the callback or by the phase itself.
 * Subclasses supply setup, which runs once on the first load event.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.media3.exoplayer.audio.q_2;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.adform.AdForm;
import io.bidmachine.util.AdEventData;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdElement {
    public final AdPhase controller;
    /**
     * Guards onAdFormLoaded so that setup runs at most once per element, even if several loaded
     * events arrive.
     */
    public final AtomicBoolean loaded;

    public BaseAdElement(AdPhase controller) {
        this.controller = controller;
        this.loaded = new AtomicBoolean(false);
    }

    public final void onAdFormFinished(AdForm form) {
        form.getClass();
        AdPhase phase = this.controller;
        phase.pendingForms.remove(form);
        // The commit happens only when this was the last pending form and the phase is still
        // active. A repeated finish while other forms are still pending does nothing beyond the
        // remove.
        if (phase.pendingForms.isEmpty() && phase.state.isActive()) {
            q_2 taggedDispatcher = phase.callback;
            byte tag = taggedDispatcher.b;
            phase.getClass();
            switch (tag) {
                // Tag 15 means the callback's c field holds a RenderContext, which is told to
                // commit this phase; any other tag makes the phase commit itself.
                case 15:
                    RenderContext renderContext = (RenderContext) taggedDispatcher.c;
                    com.facebook.appevents.codeless.j_2.g(renderContext.tag, "onAdPhaseCommitVisible (%s)", false, phase);
                    renderContext.onPhaseCommitVisible(phase);
                    return;
                default:
                    phase.commitVisible();
                    return;
            }
        }
    }

    public void onAdFormShown(AdForm adForm) {
        com.facebook.appevents.codeless.j_2.g(this.controller.tag, "AdElement (" + adForm + ") - onAdFormShown", false);
    }

    public void onAdFormFailToLoad(AdForm form, AdEventData adEventData) {
        form.getClass();
        adEventData.getClass();
        AdPhase phase = this.controller;
        com.facebook.appevents.codeless.j_2.g(phase.tag, "AdElement (" + form + ") - onAdFormFailToLoad - " + adEventData, true);
        phase.loadingForms.remove(form);
        // A failure is escalated only when the form is required and the phase is active; an
        // optional form's failure just leaves loadingForms and continues to the finish step.
        if (form.required.get() && phase.state.isActive()) {
            q_2 taggedDispatcher = phase.callback;
            switch (taggedDispatcher.b) {
                case 15:
                    phase.getClass();
                    adEventData.getClass();
                    RenderContext renderContext = (RenderContext) taggedDispatcher.c;
                    com.facebook.appevents.codeless.j_2.g(renderContext.tag, "onAdPhaseCommitVisibleFailed (%s) - %s", true, phase, adEventData);
                    // If the render context is still active, the view gets the show failure when
                    // its weak reference is still set, and the context is then completed with two
                    // null arguments.
                    if (renderContext.state.isActive()) {
                        AdView view = (AdView) ((WeakReference) renderContext.viewHolder.viewRef).get();
                        if (view != null) {
                            view.dispatchShowFailed(adEventData);
                        }
                        renderContext.complete(null, null);
                    }
                    break;
                default:
                    phase.getClass();
                    adEventData.getClass();
                    break;
            }
        }
        // This is reached in every case, so a failed form also leaves pendingForms and can trigger
        // the commit in onAdFormFinished.
        onAdFormFinished(form);
    }

    public void onAdFormExpired(AdForm adForm, AdEventData adEventData) {
        com.facebook.appevents.codeless.j_2.g(this.controller.tag, "AdElement (" + adForm + ") - onAdFormExpired - " + adEventData, true);
        onAdFormFinished(adForm);
    }

    public abstract void setup(AdForm adForm);

    public final void onAdFormLoaded(AdForm form) {
        form.getClass();
        // compareAndSet lets only the first caller through; any later call returns here without
        // touching loadingForms or calling setup.
        if (!this.loaded.compareAndSet(false, true)) {
            return;
        }
        AdPhase phase = this.controller;
        com.facebook.appevents.codeless.j_2.g(phase.tag, "AdElement (" + form + ") - onAdFormLoaded", false);
        phase.loadingForms.remove(form);
        setup(form);
    }

    /**
     * This method only logs; unlike the failure and expiry paths, it does not remove the form from
     * either set.
     */
    public final void onAdFormFailToShow(AdForm adForm, AdEventData adEventData) {
        com.facebook.appevents.codeless.j_2.g(this.controller.tag, "AdElement (" + adForm + ") - onAdFormFailToShow - " + adEventData, true);
    }
}
