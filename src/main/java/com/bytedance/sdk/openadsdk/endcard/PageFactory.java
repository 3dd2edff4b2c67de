/*
 * Builds the page object for one material request. Before choosing a class, createPage runs four
 * steps in a fixed order, and each writes onto the request or onto a fresh RenderState: binding an
 * AdModel, setting checker and visibility state, setting autoplay and closability from the
 * material's position in the ad list, and attaching a landing page config. The template type
 * string then picks the page class, and an unknown or null type throws UnsupportedPageException.
 * Several helpers share the ad list from requestContext and the optional materialBinding.index in
 * the request extras.
 */
package com.bytedance.sdk.openadsdk.endcard;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.playable.flow.VisibilityPolicy;
import com.bytedance.sdk.openadsdk.landing.LandingPageUtils;
import com.bytedance.sdk.openadsdk.ts.decision.MaterialResolver;
import com.bytedance.sdk.openadsdk.flow.prerender.VisibilityFactory;
import com.bytedance.sdk.openadsdk.pageflow.visibility.VisibilityResult;

import java.util.List;

import org.json.JSONObject;

public final class PageFactory {

    /**
     * May be null; bindMaterial and loadAdList check for that, and resolveEndcardAd is only
     * reached after bindMaterial's check.
     */
    private final AdContainer requestContext;
    private final VisibilityPolicy endcardChecker;
    private final VisibilityFactory visibilityFactory = new VisibilityFactory();
    private final MaterialResolver materialStore = new MaterialResolver();
    private final boolean fullscreenFlag;


    public PageFactory(AdContainer requestContext, VisibilityPolicy endcardChecker, boolean fullscreenFlag) {
        this.requestContext = requestContext;
        this.endcardChecker = endcardChecker;
        this.fullscreenFlag = fullscreenFlag;
    }

    public DynamicLinkPage createPage(MaterialRequest request, SessionContext session) {
        // Binding comes first because isLastMaterial may locate the request's AdModel in the list,
        // and attachLandingPage reads that ad's material type.
        bindMaterial(request);
        // A null session gives RenderState null options rather than failing.
        RenderState renderState = RenderState.create(request, session == null ? null : session.getOptions());
        fillCheckerState(request, renderState);
        applyShowState(request, renderState);
        attachLandingPage(request, renderState);

        // A null request leaves templateType null, which matches no branch and reaches the throw.
        String templateType = request == null ? null : request.getTemplateType();
        if ("ad".equals(templateType)) {
            return new DynamicLinkEndcard(session, renderState);
        }
        if ("endcard".equals(templateType)) {
            return new EndcardController(session, renderState);
        }
        if ("playable".equals(templateType) || "pure_playable".equals(templateType)) {
            return new PlayablePage(session, renderState);
        }
        if ("landingpage".equals(templateType)) {
            return new EndcardViewRenderer(session, renderState);
        }
        // Shares EndcardController with "endcard", but bindMaterial always replaces its ad and
        // isLastMaterial always treats it as the last material.
        if ("agg_endcard".equals(templateType)) {
            return new EndcardController(session, renderState);
        }
        throw new UnsupportedPageException(templateType);
    }

    /**
     * Returns the bound material when an index key exists, otherwise the first list entry.
     * Example: no index and list [A, B] gives A. An empty or null list gives null, and
     * bindMaterial then stores that null on the request.
     */
    private AdModel resolveEndcardAd(MaterialRequest request) {
        AdModel ad = requestContext.getAdData();
        // 1. 优先使用 materialBinding 中按索引绑定的素材
        if (hasMaterialIndex(request)) {
            return materialStore.resolveMaterial(request, ad);
        }
        // 2. 降级逻辑（默认显示索引 0 素材）
        List<AdModel> list = materialStore.getMaterialList(ad);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    private void bindMaterial(MaterialRequest request) {
        if (request == null || requestContext == null) {
            return;
        }
        // Unlike other types, the aggregate end card overwrites ad data the request already
        // carries.
        if ("agg_endcard".equals(request.getTemplateType())) {
            request.setAdData(resolveEndcardAd(request));
            return;
        }
        if (request.getAdData() == null) {
            request.setAdData(materialStore.resolveMaterial(request, requestContext.getAdData()));
        }
    }

    private void fillCheckerState(MaterialRequest request, RenderState renderState) {
        if (renderState == null) {
            return;
        }
        // True only when a checker exists and its evaluation matched; the same value is also
        // handed to visibilityFactory.
        boolean allowNoClick = endcardChecker != null && endcardChecker.evaluate(request).isMatched();
        VisibilityResult result = visibilityFactory.create(requestContext, allowNoClick);
        renderState.setMuted(allowNoClick);
        renderState.setMuted(result.isVisible());
    }

    private void applyShowState(MaterialRequest request, RenderState renderState) {
        if (renderState == null) {
            return;
        }
        // One position result drives both autoplay on the render state and closability on the
        // request.
        boolean isLastMaterial = isLastMaterial(request);
        renderState.setAutoPlay(isLastMaterial);
        if (request != null) {
            request.setClosable(isLastMaterial);
        }
    }

    /**
     * Example with three ads: index 2 gives 2 >= 2, so true; index 1 gives false. An unknown index
     * (-1), an empty list, or an index past the end all count as last.
     */
    private boolean isLastMaterial(MaterialRequest request) {
        if (request == null || "agg_endcard".equals(request.getTemplateType())) {
            return true;
        }
        List<AdModel> list = loadAdList();
        int index = indexOfMaterial(request, list);
        int size = list == null ? 0 : list.size();
        return index < 0 || size <= 0 || index >= size - 1;
    }

    private List<AdModel> loadAdList() {
        AdModel ad = requestContext == null ? null : requestContext.getAdData();
        return materialStore.getMaterialList(ad);
    }

    /**
     * An explicit materialBinding.index wins without a range check, and isLastMaterial handles
     * values outside the list.
     */
    private int indexOfMaterial(MaterialRequest request, List<AdModel> list) {
        int index = materialIndex(request);
        if (index >= 0) {
            return index;
        }
        return indexOfAd(request == null ? null : request.getAdData(), list);
    }

    private int indexOfAd(AdModel ad, List<AdModel> list) {
        if (ad == null || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // Compares references, so an equal but distinct AdModel instance yields -1.
            if (list.get(i) == ad) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Yields -1 when extras, binding or the key are missing, or when optInt cannot read the value
     * as a number.
     */
    private int materialIndex(MaterialRequest request) {
        JSONObject extras = request == null ? null : request.getExtras();
        JSONObject binding = extras == null ? null : extras.optJSONObject("materialBinding");
        return binding != null && binding.has("index") ? binding.optInt("index", -1) : -1;
    }

    /**
     * Only template types accepted by LandingPageUtils get a config, and the result is stored on
     * both the request and the render state.
     */
    private void attachLandingPage(MaterialRequest request, RenderState renderState) {
        if (request == null || renderState == null) {
            return;
        }
        if (!LandingPageUtils.isLandingPageType(request.getTemplateType())) {
            return;
        }
        // The material type from the ad fills the sortOrder parameter, and fullscreenFlag fills
        // loadingVisible, which in create also decides how topAreaLeaveBlank is computed.
        LandingPageConfig config = LandingPageConfig.create(request, renderState,
                "landingpage", LandingPageUtils.getMaterialType(request.getAdData()),
                fullscreenFlag);
        request.setRenderResult(config);
        renderState.setSlotType(config);
    }

    /**
     * Checks only that the key is present, so a non-numeric index still sends resolveEndcardAd to
     * resolveMaterial while materialIndex returns -1.
     */
    private boolean hasMaterialIndex(MaterialRequest request) {
        JSONObject extras = request == null ? null : request.getExtras();
        JSONObject binding = extras == null ? null : extras.optJSONObject("materialBinding");
        return binding != null && binding.has("index");
    }
}
