/*
 * Renders an ad's end card with the UGen renderer and reports each step to a tracker. load builds
 * a renderer from the ad's end-card template, starts it and attaches it to the controller's
 * container. When that render succeeds, the result is stored and startRender builds a second
 * renderer for an overlay template, if the ad has one; then success is reported and the view is
 * handed to the controller. The overlay's result sits in overlayView until showOverlay adds it, so
 * showOverlay only succeeds after both renders have finished. Timestamps written by the listeners
 * are read later for durations, and release drops every renderer and result reference.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.stats.AdEventReporter;

final class UgenEndcardController implements EndcardPage {

    /**
     * Supplies the activity, ad model, container and end-card position, and receives render
     * results, render errors, overlay views, events and close requests.
     */
    private final EndcardController eventTracker;
    /**
     * Receives the ugen_* tracking calls; every report helper does nothing when it is null, so
     * tracking is optional.
     */
    private final EndcardTracker adContext;
    /**
     * Renderer for the main end-card template, created on each load and cleared by release.
     */
    private com.bytedance.sdk.openadsdk.core.ugen.render.UgenRender endcardRender;
    /**
     * Renderer for the overlay template; it exists only after the main card rendered successfully
     * and the ad has an overlay template.
     */
    private com.bytedance.sdk.openadsdk.core.ugen.render.UgenRender activeRender;

    /**
     * Main render result; getEndcardView reads its view for the visibility, shown and close
     * reports, which get null until it is set.
     */
    private com.bytedance.adsdk.ugeno.es.rr<View> endcardView;
    /**
     * Overlay render result: set on overlay success, reset to null on overlay failure, and checked
     * by showOverlay.
     */
    private com.bytedance.adsdk.ugeno.es.rr<View> overlayView;
    /**
     * elapsedRealtime at the overlay template load start; the overlay load reports subtract it to
     * get their duration.
     */
    private long overlayLoadStartTime;
    /**
     * elapsedRealtime when onVisible ran; it stays 0 until then, which makes onClose skip the
     * close report.
     */
    private long shownTime;
    private long ugenLoadStartTime;
    /**
     * Holds the render id after a template load success, or the failing stage after a load
     * failure.
     */
    private String renderedContent;
    /**
     * Stored by load and sent with every later render error and with the render-start report.
     */
    private boolean isDynamicEndcard;


    @Override
    public String getType() {
        return "ugen";
    }

    @Override
    public void load(boolean isDynamicLinkEndcard) {
        // Stored before the early return because the listener callbacks, which run later, read the
        // field rather than the parameter.
        isDynamicEndcard = isDynamicLinkEndcard;
        Activity activity = eventTracker.getActivity();
        // Here attachViewToContainer returns the ad model; the callbacks call it again and report
        // whatever it returns at that time.
        AdModel ad = eventTracker.attachViewToContainer();
        // A missing activity, ad or end-card template fails at once with code 1003, and no
        // renderer is created.
        if (activity == null || ad == null || ad.getUgenEndcardTemplate() == null) {
            eventTracker.notifyRenderError(1003, "endcard ugen is unavailable", isDynamicLinkEndcard);
            return;
        }
        // The main renderer is tagged "dynamic_link_endcard", and its listener drives the whole
        // success and failure flow.
        endcardRender = createRender(
                activity,
                ad,
                ad.getUgenEndcardTemplate(),
                "dynamic_link_endcard",
                new com.bytedance.sdk.openadsdk.core.ugen.listener.UgenRenderListener() {
                    @Override
                    public void onTemplateLoadStart(String renderId) {
                        ugenLoadStartTime = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onRenderStart() {
                        // No view exists yet when rendering starts, so the tracker receives null.
                        reportRenderStart(null);
                    }

                    @Override
                    public void onRenderFail(int code, String message) {
                        // A render failure is tracked and also forwarded to the controller, the
                        // same path a template-load failure takes.
                        reportRenderFail(null, code, message);
                        eventTracker.notifyRenderError(code, message, isDynamicEndcard);
                    }

                    @Override
                    public void onRenderSuccess(com.bytedance.adsdk.ugeno.es.rr<View> result) {
                        // A success without a view counts as failure 1004, so no overlay is
                        // started and no success is reported.
                        if (result == null || result.slp() == null) {
                            eventTracker.notifyRenderError(1004, "endcard ugen view is empty", isDynamicEndcard);
                            return;
                        }
                        // Stored before startRender so that later visibility, shown and close
                        // reports find this view.
                        endcardView = result;
                        // Overlay rendering is chained here, so it starts only after the main card
                        // has a view.
                        startRender();
                        reportRenderSuccess(result.slp());
                        // Layout params come from buildLayoutParams, which falls back to
                        // match-parent when a size is missing.
                        eventTracker.onRenderSuccess("ugen", result.slp(), buildLayoutParams(result));
                    }

                    @Override
                    public void onTemplateLoadSuccess(String renderId) {
                        renderedContent = renderId;
                        // false marks the main card rather than the overlay; the duration is in
                        // milliseconds since onTemplateLoadStart, and code 0 with a null message
                        // marks success.
                        AdEventReporter.reportUgenRender(
                                eventTracker.attachViewToContainer(),
                                false,
                                eventTracker.getEndcardType(eventTracker.attachViewToContainer()),
                                "success",
                                SystemClock.elapsedRealtime() - ugenLoadStartTime,
                                renderId,
                                "endcard",
                                0,
                                null
                        );
                    }

                    @Override
                    public void onTemplateLoadFail(int code, String message, String stage) {
                        // On failure the field holds the failing stage instead of a render id.
                        renderedContent = stage;
                        AdEventReporter.reportUgenRender(
                                eventTracker.attachViewToContainer(),
                                false,
                                eventTracker.getEndcardType(eventTracker.attachViewToContainer()),
                                "fail",
                                SystemClock.elapsedRealtime() - ugenLoadStartTime,
                                stage,
                                "endcard",
                                code,
                                message
                        );
                        // A template load failure is reported and also treated as a render error
                        // by the controller.
                        eventTracker.notifyRenderError(code, message, isDynamicEndcard);
                    }
                });
        // When an overlay template exists, the main card's close listener does nothing and reports
        // scene "normal"; the page is then closed through the overlay's listener.
        if (ad.getUgenOverlayTemplate() != null) {
            endcardRender.setCloseListener(new com.bytedance.sdk.openadsdk.core.ugen.listener.UgenCloseListener() {
                @Override
                public void onClose() {

                }

                @Override
                public String getScene() {
                    return "normal";
                }
            });
        } else {
            // Without an overlay, closing the card closes the page with reason "ugen_close" and
            // reports the controller's end-card position as the scene.
            endcardRender.setCloseListener(new com.bytedance.sdk.openadsdk.core.ugen.listener.UgenCloseListener() {
                @Override
                public void onClose() {
                    eventTracker.close("ugen_close");
                }

                @Override
                public String getScene() {
                    return eventTracker.getEndcardPosition();
                }
            });
        }
        endcardRender.render();
        // The renderer is attached to the container right after rendering starts; the view itself
        // reaches the controller only through onRenderSuccess.
        endcardRender.attachTo(eventTracker.getContainer());
    }

    @Override
    public void onVisible() {
        // Starts the clock that onClose uses to work out how long the card was on screen.
        shownTime = SystemClock.elapsedRealtime();
        reportVisible(getEndcardView());
    }

    @Override
    public void onShown() {
        reportShown(getEndcardView());
    }

    @Override
    public void onClose() {
        // A close that comes before onVisible, while shownTime is still 0, sends no close report.
        if (shownTime <= 0) {
            return;
        }
        // The duration is in milliseconds, e.g. visible at 10000 and closed at 13500 gives 3500.
        reportClosed(getEndcardView(), SystemClock.elapsedRealtime() - shownTime);
    }

    @Override
    public void onResult(boolean resultOk, int resultCode, String resultMessage) {

    }

    @Override
    public void release() {
        // Dropping the overlay result makes showOverlay return false afterwards; the timestamps
        // keep their values.
        endcardRender = null;
        activeRender = null;
        endcardView = null;
        overlayView = null;
    }

    public UgenEndcardController(EndcardController eventTracker, EndcardTracker adContext) {
        this.eventTracker = eventTracker;
        this.adContext = adContext;
    }

    /**
     * Builds and starts the overlay renderer, and does nothing when the activity, ad or overlay
     * template is missing. Overlay failures only clear overlayView and never call
     * notifyRenderError, so a failed overlay leaves the main card in place.
     */
    private void startRender() {
        AdModel ad = eventTracker.attachViewToContainer();
        Activity activity = eventTracker.getActivity();
        com.bytedance.sdk.openadsdk.core.ugen.template.UgenTemplate overlayConfig =
                ad == null ? null : ad.getUgenOverlayTemplate();
        if (activity == null || ad == null || overlayConfig == null) {
            return;
        }
        // Unlike the main card, the overlay is tagged with the controller's end-card type for this
        // ad.
        activeRender = createRender(
                activity,
                ad,
                overlayConfig,
                eventTracker.getEndcardType(ad),
                new com.bytedance.sdk.openadsdk.core.ugen.listener.UgenRenderListener() {
                    @Override
                    public void onTemplateLoadStart(String renderId) {
                        overlayLoadStartTime = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onRenderStart() {
                    }

                    @Override
                    public void onRenderFail(int code, String message) {
                        // Clearing the result makes showOverlay return false after a failed
                        // overlay render.
                        overlayView = null;
                    }

                    @Override
                    public void onRenderSuccess(com.bytedance.adsdk.ugeno.es.rr<View> result) {
                        overlayView = result;
                    }

                    @Override
                    public void onTemplateLoadSuccess(String renderId) {
                        // true marks the overlay in the render report, and the duration runs from
                        // the overlay's own load start.
                        AdEventReporter.reportUgenRender(
                                ad,
                                true,
                                eventTracker.getEndcardType(ad),
                                "success",
                                SystemClock.elapsedRealtime() - overlayLoadStartTime,
                                renderId,
                                "endcard",
                                0,
                                null
                        );
                    }

                    @Override
                    public void onTemplateLoadFail(int code, String message, String stage) {
                        AdEventReporter.reportUgenRender(
                                ad,
                                true,
                                eventTracker.getEndcardType(ad),
                                "fail",
                                SystemClock.elapsedRealtime() - overlayLoadStartTime,
                                stage,
                                "endcard",
                                code,
                                message
                        );
                    }
                });
        // Closing the overlay closes the whole page with reason "ugen_overlay_close".
        activeRender.setCloseListener(new com.bytedance.sdk.openadsdk.core.ugen.listener.UgenCloseListener() {
            @Override
            public void onClose() {
                eventTracker.close("ugen_overlay_close");
            }

            @Override
            public String getScene() {
                return "overlay";
            }
        });
        activeRender.render();
        activeRender.attachTo(eventTracker.getContainer());
    }

    /**
     * Returns false, and sends no event, until the overlay has rendered successfully; after that
     * each call adds the view and sends "endcard_overlay_render_finish".
     */
    public boolean showOverlay() {
        if (overlayView == null || overlayView.slp() == null) {
            return false;
        }
        eventTracker.addOverlayView(overlayView.slp(), buildLayoutParams(overlayView));
        eventTracker.sendEvent("endcard_overlay_render_finish", null);
        return true;
    }

    /**
     * Builds a renderer that also watches its events: any event whose rr() object has type
     * "creative" notifies the reward holder of the current ad, if there is one.
     */
    private com.bytedance.sdk.openadsdk.core.ugen.render.UgenRender createRender(
            Activity activity,
            AdModel ad,
            com.bytedance.sdk.openadsdk.core.ugen.template.UgenTemplate delegate,
            String delegateType,
            com.bytedance.sdk.openadsdk.core.ugen.listener.UgenRenderListener listener) {
        return new com.bytedance.sdk.openadsdk.core.ugen.render.UgenRender(
                activity,
                ad,
                delegate,
                delegateType,
                listener) {
            @Override
            public void onEvent(com.bytedance.adsdk.ugeno.core.xi jsonObject) {
                // The superclass handles every event first, before the creative check runs.
                super.onEvent(jsonObject);
                if (jsonObject != null
                        && jsonObject.rr() != null
                        && "creative".equals(jsonObject.rr().optString("type"))) {
                    EndcardController.RewardHolder holder =
                            eventTracker.getRewardHolder(eventTracker.attachViewToContainer());
                    if (holder != null) {
                        holder.onCreativeEvent();
                    }
                }
            }
        };
    }

    /**
     * A missing result or a non-positive size falls back to -1, which is MATCH_PARENT; e.g. yy() 0
     * and dx() 480 give width -1 and height 480.
     */
    private ViewGroup.LayoutParams buildLayoutParams(com.bytedance.adsdk.ugeno.es.rr<View> result) {
        int width = result == null || result.yy() <= 0 ? -1 : result.yy();
        int height = result == null || result.dx() <= 0 ? -1 : result.dx();
        return new ViewGroup.LayoutParams(width, height);
    }

    private View getEndcardView() {
        return endcardView == null ? null : endcardView.slp();
    }

    /**
     * Each report helper tags its call with source "ugen" and its own event name, and does nothing
     * when adContext is null.
     */
    private void reportVisible(View container) {
        if (adContext != null) {
            adContext.trackVisible("ugen", container, "ugen_visible");
        }
    }

    private void reportShown(View container) {
        if (adContext != null) {
            adContext.trackShown("ugen", container, "ugen_shown");
        }
    }

    private void reportRenderStart(View container) {
        if (adContext != null) {
            // The render-start report also carries the dynamic-endcard flag stored by load.
            adContext.trackRenderStart("ugen", isDynamicEndcard, container, null, "ugen_render_start");
        }
    }

    private void reportRenderFail(View container, int errCode, String errMsg) {
        if (adContext != null) {
            adContext.trackRenderFail("ugen", container, errCode, errMsg, null, "ugen_render_fail");
        }
    }

    private void reportRenderSuccess(View container) {
        if (adContext != null) {
            adContext.trackRenderSuccess("ugen", container, "ugen_render_success");
        }
    }

    private void reportClosed(View container, long duration) {
        if (adContext != null) {
            adContext.trackClosed("ugen", container, duration, "ugen_closed");
        }
    }
}
