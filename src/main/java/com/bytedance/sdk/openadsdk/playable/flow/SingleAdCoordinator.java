/*
 * Supplies the PageTrigger pieces for a single-ad flow: resolvers that derive the page flow,
 * binding, landing page metrics and event parameters from a MaterialRequest, plus the ports and
 * coordinators passed to the constructor. Every resolver consults the same pageConfig visibility
 * policy, so one hidden-or-visible decision drives the flow mode, binding scope, metrics and event
 * parameters alike. The event parameters also depend on the AdContainer captured by
 * buildPlayableResolver. The getters only return the stored instances.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfoHelper;
import com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy;
import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;

import io.ktor.http.m_2;

import java.util.List;

public final class SingleAdCoordinator implements PageTrigger {
    private final RenderHandler reportPort;
    private final PlayablePort playablePort;
    private final BackupPolicy landingPageCoordinator;
    private final PlayableEventSink endcardCoordinator;
    private final PlayableCoordinator playableCoordinator;

    private final EventParams playableResolver;
    /**
     * Chooses the flow in priority order: a hidden page gets noneWithPage, a template type of "ad"
     * gets mediaDriven, and everything else gets independentPage with the endcard duration as its
     * delay (0 when there is no endcard); webHeaderHeight does not affect the result.
     */
    private final PageFlowResolver flowResolver = new PageFlowResolver() {
        @Override
        public com.bytedance.sdk.openadsdk.playable.flow.PageFlow resolveFlow(MaterialRequest multiMaterialMeta, EndcardPolicy endcard, int webHeaderHeight) {
            VisibilityPolicy.Visibility state = pageConfig.resolveVisibility(multiMaterialMeta);
            if (state.isHidden()) {
                return com.bytedance.sdk.openadsdk.playable.flow.PageFlow.noneWithPage(endcard);
            }
            if (multiMaterialMeta != null && "ad".equals(multiMaterialMeta.getTemplateType())) {
                return com.bytedance.sdk.openadsdk.playable.flow.PageFlow.mediaDriven(endcard);
            }
            return com.bytedance.sdk.openadsdk.playable.flow.PageFlow.independentPage(endcard, endcard == null ? 0 : endcard.getDuration());
        }
    };
    /**
     * Shared by every resolver in this class; the anonymous resolvers read it when they are called
     * rather than when they are created, so it is set before any resolver can run once
     * construction has finished.
     */
    private final VisibilityPolicy pageConfig = new InitialVisibilityPolicy();
    /**
     * Scope is INTERNAL_ONLY for a page that starts hidden and GLOBAL_ONLY otherwise; the second
     * flag is true only for a non-null clickable material, and the remaining flags and modes are
     * fixed for single-ad binding.
     */
    private final BindingResolver entryResolver = new BindingResolver() {
        @Override
        public BindingResolver.BindingConfig resolveBinding(MaterialRequest multiMaterialMeta) {
            VisibilityPolicy.Visibility state = pageConfig.resolveVisibility(multiMaterialMeta);
            return new BindingResolver.BindingConfig(
                    false,
                    multiMaterialMeta != null && multiMaterialMeta.isClickable(),
                    false,
                    state.isHidden() ? BindingResolver.Scope.INTERNAL_ONLY : BindingResolver.Scope.GLOBAL_ONLY,
                    BindingResolver.IndexMode.LEGACY_SINGLE_AD,
                    BindingResolver.BindingMode.SINGLE_AD);
        }
    };
    /**
     * Carries only whether the material's page starts hidden.
     */
    private final PageMetrics landingPageResolver = new PageMetrics() {
        @Override
        public PageMetrics.Result resolveMetrics(MaterialRequest multiMaterialMeta) {
            VisibilityPolicy.Visibility visibility = pageConfig.resolveVisibility(multiMaterialMeta);
            return PageMetrics.Result.of(visibility.isHidden());
        }
    };

    private final RendererConfig rendererConfig;

    /**
     * Walks the renders in order and reports whether meta's URL appears before or at the first
     * render whose template type is "ad", since that render ends the search; e.g. renders
     * [x(url1), y("ad", url2), z(url3)] give true for url1 and url2 but false for url3. Null
     * renders are skipped, and a null ad, meta or meta URL gives false.
     */
    private static boolean checkAdInSequence(AdContainer ad, MaterialRequest meta) {
        if (ad == null || meta == null || meta.getUrl() == null) {
            return false;
        }
        List<MaterialRequest> multiMeta = ad.getRenders();
        for (int i = 0; i < multiMeta.size(); i++) {
            MaterialRequest temp = multiMeta.get(i);
            if (temp != null) {
                if (meta.getUrl().equals(temp.getUrl())) {
                    return true;
                } else if ("ad".equals(temp.getTemplateType())) {
                    return false;
                }
            }

        }
        return false;
    }

    /**
     * Captures ad so that each call can test sequence membership; the three flags are in-sequence,
     * playable ad data and initially hidden, and a null material gives false for the first two.
     */
    private EventParams buildPlayableResolver(AdContainer ad) {
        return new EventParams() {
            @Override
            public EventParams.Params resolveParams(MaterialRequest multiMaterialMeta) {
                AdInfo info = multiMaterialMeta == null ? null : multiMaterialMeta.getAdData();
                return EventParams.Params.of(
                        checkAdInSequence(ad, multiMaterialMeta),
                        info != null && AdInfoHelper.isPlayable(info),
                        pageConfig.resolveVisibility(multiMaterialMeta).isHidden());
            }
        };
    }

    @Override
    public EventParams getPlayableResolver() {
        return playableResolver;
    }

    @Override
    public PageFlowResolver getFlowResolver() {
        return flowResolver;
    }

    @Override
    public PageMetrics getLandingPageResolver() {
        return landingPageResolver;
    }

    @Override
    public VisibilityPolicy getPageConfig() {
        return pageConfig;
    }

    @Override
    public BindingResolver getEntryResolver() {
        return entryResolver;
    }

    @Override
    public RendererConfig getRendererConfig() {
        return rendererConfig;
    }

    @Override
    public RenderHandler getReportPort() {
        return reportPort;
    }

    @Override
    public PlayablePort getPlayablePort() {
        return playablePort;
    }

    @Override
    public PlayableCoordinator getPlayableCoordinator() {
        return playableCoordinator;
    }

    @Override
    public BackupPolicy getLandingPageCoordinator() {
        return landingPageCoordinator;
    }

    @Override
    public PlayableEventSink getEndcardCoordinator() {
        return endcardCoordinator;
    }

    /**
     * report and playableLoadCallback are stored without a null check, while the three
     * coordinators are required.
     */
    public SingleAdCoordinator(AdContainer ad, ProviderRouter command, RenderHandler report,
                        PlayablePort playableLoadCallback,
                        PlayableCoordinator playableCoordinator,
                        BackupPolicy landingPageCoordinator,
                        PlayableEventSink endcardCoordinator) {
        this.rendererConfig = new PageVisibilityCallback(ad, command);
        reportPort = report;
        this.playablePort = playableLoadCallback;
        this.playableResolver = buildPlayableResolver(ad);
        // A null coordinator stops construction with an exception, so the three coordinator
        // getters never return null on a built instance.
        if (playableCoordinator == null) {
            m_2.B("Single-ad Playable coordinator is required");
            throw null;
        }
        this.playableCoordinator = playableCoordinator;
        if (landingPageCoordinator == null) {
            m_2.B("Single-ad LandingPage coordinator is required");
            throw null;
        }
        this.landingPageCoordinator = landingPageCoordinator;
        if (endcardCoordinator == null) {
            m_2.B("Single-ad Endcard coordinator is required");
            throw null;
        }
        this.endcardCoordinator = endcardCoordinator;
    }
}
