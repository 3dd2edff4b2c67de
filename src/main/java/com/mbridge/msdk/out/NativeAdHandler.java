/*
 * Routes native ad loading, view binding and release through one of two backends. When the
 * pipeline manager is ready, pipe 42 is on and a BidRequest renderer exists, work is dispatched to
 * that renderer as named commands. Otherwise a NativeAdLoader is built on first use, with the
 * current listener and the params, and this handler is stored in those params under
 * handler_controller. The static currentUnitId is set by buildParams and shared by every instance;
 * setListener, bindView and release use it only when params lack a String unit_id.
 * setListener may come before or after loading, because
 * it pushes the new listener into whichever backends already exist.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.appevents.cloudbridge.b_2;
import com.google.android.gms.internal.ads.vu0;
import com.mbridge.msdk.MBConstant;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.callback.BidRequest;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.nativead.NativeController;
import com.mbridge.msdk.internal.nativeview.NativeEventHandler;
import com.mbridge.msdk.internal.pipeline.PipelineManager;
import com.mbridge.msdk.mbnative.service.NativeAdLoader;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NativeAdHandler {

    /**
     * Built in the constructor only when unit_id is non-empty; while it is null, every call takes
     * the NativeAdLoader path.
     */
    public BidRequest renderer;
    /**
     * Starts as a no-argument vu0 and is replaced on each setListener call.
     */
    public vu0 adListener;
    public final Context context;
    /**
     * Created on first use by loadWithToken, bindView or registerView on the fallback path, then
     * reused.
     */
    public NativeAdLoader nativeService;
    /**
     * The map passed to the constructor; the fallback path adds this handler to it under
     * handler_controller.
     */
    public HashMap params;
    /**
     * Static, so the most recent buildParams call wins for all handlers.
     */
    public static String currentUnitId;

    /**
     * Every public method checks this to choose the renderer path over the NativeAdLoader path.
     */
    public static boolean isNativeEnabled() {
        return PipelineManager.getInstance().isReady()
                && PipelineManager.getInstance().isPipeOn(42);
    }

    /**
     * Example: ("p1", "u1") gives unit_id u1, p1 under the app id key, plugin MVNativePlugin and
     * layout 0. A null or empty placementId is stored as an empty string, and unitId is also
     * recorded in the static currentUnitId.
     */
    public static HashMap buildParams(String placementId, String unitId) {
        HashMap params = new HashMap<>();
        currentUnitId = unitId;
        params.put("unit_id", unitId);
        params.put(MBConstant.KEY_APP_ID, TextUtils.isEmpty(placementId) ? "" : placementId);
        params.put("plugin_name", new String[]{"MVNativePlugin"});
        params.put("layout_type", 0);
        return params;
    }

    public NativeAdHandler(Context context, HashMap pm) {
        this.params = pm;
        this.adListener = new vu0();
        this.context = context;
        Object appId = pm.get(MBConstant.KEY_APP_ID);
        Object unitId = pm.get("unit_id");
        // Null values become empty strings, and other values go through String.valueOf, so a
        // non-String unit id can still produce a renderer.
        appId = appId == null ? "" : String.valueOf(appId);
        unitId = unitId == null ? "" : String.valueOf(unitId);

        if (!TextUtils.isEmpty((CharSequence) unitId)) {
            this.renderer = new BidRequest(
                    (String) appId, (String) unitId, pm, adListener);
        }

        // Seeds the shared SdkController context only when none is set and this one is non-null;
        // later handlers never replace it.
        if (SdkController.getInstance().context == null) {
            if (context != null) {
                SdkController.getInstance().context = context;
            }
        }

        try {
            if (pm.containsKey("unit_id") && pm.get("unit_id") != null && (pm.get("unit_id") instanceof String)) {
                if (pm.containsKey("native_video_width") && pm.get("native_video_width") != null && (pm.get("native_video_width") instanceof Integer)) {
                    if (pm.containsKey("native_video_height") && pm.get("native_video_height") != null) {
                        pm.get("native_video_height");
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pm.containsKey("unit_id")) {
            // unit_id must be a String or null here, because this cast sits outside the try block
            // above.
            String unitId2 = (String) pm.get("unit_id");
            if (!TextUtils.isEmpty(unitId2)) {
                if (this.adListener != null) {
                    // Tags the default listener with this unit id; setListener tags its
                    // replacement the same way.
                    this.adListener.e = unitId2;
                }
                // Any value CipherUtil holds for this unit id is written back under the same key.
                String plctId = CipherUtil.readValue(unitId2);
                if (!TextUtils.isEmpty(plctId)) {
                    CipherUtil.writeValue(unitId2, plctId);
                }
            }
        }

    }

    private String ownUnitId() {
        Object uid = params == null ? null : params.get("unit_id");
        return uid instanceof String ? (String) uid : currentUnitId;
    }

    public final void setListener(NativeAdListener listener) {
        this.adListener = new vu0(listener);
        // Uses this handler's own unit id from its params.
        this.adListener.e = ownUnitId();
        if (nativeService != null) {
            nativeService.loadListener = this.adListener;
        }
        if (this.renderer != null) {
            this.renderer.callback = this.adListener;
            if (renderer.eventHandler == null) {
                // An event handler is attached only once; an existing one is kept.
                this.renderer.eventHandler = new NativeEventHandler(this.renderer, (byte) 3);
            }
        }


    }

    /**
     * Does nothing unless params holds unit_id. On the renderer path, an empty token is sent with
     * mode 0 and a non-empty one with mode 1.
     */
    public final void loadWithToken(String bidToken) {
        if (params != null && params.containsKey("unit_id")) {
            if (isNativeEnabled() && (renderer != null)) {
                HashMap rendererParams = (HashMap) renderer.params;
                if (rendererParams != null && rendererParams.containsKey("unit_id")) {
                    renderer.loadBidTokenWithParams(TextUtils.isEmpty(bidToken) ? 0 : 1, bidToken);
                }
                // Returns even when the renderer's own params lack unit_id, so the loader path is
                // never tried once the renderer path is chosen.
                return;
            }
            // On the loader path, an empty token is reported through onAdLoadError and no request
            // is made.
            if (TextUtils.isEmpty(bidToken)) {
                if (adListener != null) {
                    adListener.onAdLoadError("bidToken can not be null, bid first");
                    return;
                }
            }

            if (params.containsKey("unit_id")) {
                try {
                    params.put("handler_controller", NativeAdHandler.this);
                    // The loader is set up once; later calls reuse it and only request a new ad.
                    if (nativeService == null) {
                        nativeService = new NativeAdLoader(adListener);
                        nativeService.initController(this.context, params);
                    }
                    nativeService.requestAd(bidToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                int logLevel = Defaults.logLevel;
            }

        } else {
            int logLevel = Defaults.logLevel;
        }


    }

    /**
     * Renderer path: the view and clickable views are dispatched as c36, and a CampaignEntity's ad
     * model is copied into renderer.extras first. If init has not succeeded, nothing is
     * dispatched, but the method still returns without trying the loader.
     */
    public final void bindView(View view, NativeAdData data, List clickableViews) {
        if (isNativeEnabled() && (renderer != null)) {
            if (renderer != null) {
                if (PipelineManager.getInstance().isInitSuccess()) {
                    HashMap params = new HashMap<>();
                    params.put("view", view);
                    params.put("clickable_views", clickableViews);
                    if (data instanceof CampaignEntity) {
                        Map am = ((CampaignEntity) data).adModel;
                        if (am != null) {
                            renderer.extras.put("ad_model", am);
                        }
                    }
                    renderer.dispatch(d_2.f(), "c36", params);
                }
                // When b_2.h() is false, this handler's unit id is released after binding; the
                // loader path does the same at its end.
                if (!b_2.h()) {
                    SdkController.getInstance().releaseUnit(ownUnitId());
                }
                return;
            }
        }

        // Same lazy setup as loadWithToken, except params may be null here, in which case the
        // handler is not stored.
        if (nativeService == null) {
            nativeService = new NativeAdLoader(adListener);
            if (params != null) {
                params.put("handler_controller", NativeAdHandler.this);
            }
            nativeService.initController(this.context, params);
        }

        int logLevel = Defaults.logLevel;
        NativeController controller = nativeService.controller;
        // A null controller means binding is silently skipped.
        if (controller != null) {
            controller.bindView(view, data, clickableViews);
        }

        if (!b_2.h()) {
            SdkController.getInstance().releaseUnit(ownUnitId());
        }
    }

    /**
     * Mirrors bindView, but it dispatches c35, never releases the unit, and on the fallback path
     * calls registerView on the loader rather than on its controller.
     */
    public final void registerView(View view, NativeAdData data, List clickableViews) {
        if (isNativeEnabled() && (renderer != null)) {
            if (renderer != null) {
                if (PipelineManager.getInstance().isInitSuccess()) {
                    HashMap params = new HashMap<>();
                    params.put("view", view);
                    params.put("clickable_views", clickableViews);
                    if (data instanceof CampaignEntity) {
                        Map am = ((CampaignEntity) data).adModel;
                        if (am != null) {
                            renderer.extras.put("ad_model", am);
                        }
                    }
                    renderer.dispatch(d_2.f(), "c35", params);
                }
                return;
            }
        }

        if (nativeService == null) {
            nativeService = new NativeAdLoader(adListener);
            if (params != null) {
                params.put("handler_controller", NativeAdHandler.this);
            }
            nativeService.initController(this.context, params);
        }

        nativeService.registerView(view, data, clickableViews);
    }

    /**
     * Unlike bind and register, both backends are torn down here. Each step catches its own
     * errors, so a failure in one does not stop the other.
     */
    public final void release() {
        if (isNativeEnabled() && (renderer != null)) {
            if (renderer != null) {
                try {
                    renderer.dispatch(d_2.f(), "release", null);
                } catch (Exception e) {
                    e.getMessage();
                    int logLevel = Defaults.logLevel;
                }
            }
        }

        if (nativeService != null) {
            try {
                // A loader whose controller is null throws here, and the exception is caught.
                nativeService.controller.release();
            } catch (Exception e) {
                int logLevel = Defaults.logLevel;
            }
        }

        // This handler's unit id is released last, and only when b_2.h() is false.
        if (!b_2.h()) {
            SdkController.getInstance().releaseUnit(ownUnitId());
        }

    }
}
