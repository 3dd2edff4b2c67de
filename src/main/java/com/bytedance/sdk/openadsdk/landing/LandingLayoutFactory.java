/*
 * Builds the view tree for a landing page from its render info. resolveLayoutConfig turns four
 * flags of the render info into a padding value and logo settings. buildLayout uses that config to
 * stack three full-size frame layers and an optional logo inside a root frame. It returns them
 * together in LayoutViews, through which callers reach each layer.
 */
package com.bytedance.sdk.openadsdk.landing;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;
import com.bytedance.sdk.openadsdk.utils.DensityUtils;

public final class LandingLayoutFactory {

    /**
     * Returns null when context is null; otherwise it builds a fresh set of views on every call.
     */
    public LayoutViews buildLayout(Context context, AdRenderInfo adRenderInfo) {
        LayoutViews layoutViews = null;
        if (context != null) {
            LayoutConfig config = resolveLayoutConfig(adRenderInfo);
            FrameLayout landingRoot = new FrameLayout(context);
            FrameLayout contentLayer = new FrameLayout(context);
            FrameLayout overlayLayer = new FrameLayout(context);
            FrameLayout maskLayer = new FrameLayout(context);
            PAGLogoView logoView = createLogoView(context, adRenderInfo, config);
            // The config value is in dp and is converted to pixels; zero or a negative value
            // leaves the root unpadded.
            if (config.getTopPadding() > 0) {
                landingRoot.setPadding(0, DensityUtils.dipToPx(context, config.getTopPadding()), 0, 0);
            }
            // The mask starts hidden; because it is clickable, once shown it takes touches so they
            // do not reach the layers below it.
            maskLayer.setVisibility(View.GONE);
            maskLayer.setClickable(true);
            // FrameLayout draws later children on top, so this order puts the overlay above the
            // content, the mask above both and the logo above everything.
            landingRoot.addView(contentLayer, createFullLayoutParams());
            landingRoot.addView(overlayLayer, createFullLayoutParams());
            landingRoot.addView(maskLayer, createFullLayoutParams());
            if (logoView != null) {
                landingRoot.addView(logoView, createLogoLayoutParams(context));
            }
            layoutViews = new LayoutViews(landingRoot, contentLayer, overlayLayer, maskLayer, logoView, config);
        }
        return layoutViews;
    }

    private FrameLayout.LayoutParams createLogoLayoutParams(Context context) {
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The value equals Gravity.START | Gravity.BOTTOM, which pins the logo to the bottom start
        // corner with the margins set below.
        logoParams.gravity = 8388691;
        logoParams.leftMargin = DensityUtils.dipToPx(context, 16.0f);
        logoParams.bottomMargin = DensityUtils.dipToPx(context, 21.0f);
        return logoParams;
    }

    private PAGLogoView createLogoView(Context context, AdRenderInfo adRenderInfo, LayoutConfig layoutConfig) {
        PAGLogoView logoView;
        // No logo is built without render info, without material, or when neither logo flag is
        // set; for example, render info that is neither no-creative nor endcard yields null, and
        // buildLayout then adds no logo.
        if (adRenderInfo == null || adRenderInfo.getMaterial() == null || !layoutConfig.getShowLogoTop() && !layoutConfig.getShowLogoBottom()) {
            logoView = null;
        } else {
            logoView = PAGLogoView.createPAGLogoViewByMaterial(context, adRenderInfo.getMaterial());
            logoView.setId(520093757);
            // The logo is created GONE, so it takes no space and is not drawn until made visible.
            logoView.setVisibility(View.GONE);
        }
        return logoView;
    }

    public LayoutConfig resolveLayoutConfig(AdRenderInfo adRenderInfo) {
        // Each flag is false for null render info, so null input gives a config with no logos and
        // whatever padding combineFourFlags derives from four false flags.
        boolean showLogoTop = adRenderInfo != null && adRenderInfo.isNoCreative();
        boolean showLogoBottom = adRenderInfo != null && adRenderInfo.isEndcard();
        boolean showAdBadge = adRenderInfo != null && adRenderInfo.getSkippable();
        boolean closable = adRenderInfo != null && adRenderInfo.getClosable();
        int topBottomPadding = FlagUtils.combineFourFlags(closable, showLogoTop, showLogoBottom, showAdBadge);
        // The same derived value is used for top, style and bottom padding, and buildLayout reads
        // only the top one.
        return new LayoutConfig(topBottomPadding, topBottomPadding, topBottomPadding, showLogoTop, showLogoBottom, showAdBadge);
    }

    private FrameLayout.LayoutParams createFullLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Immutable result of resolveLayoutConfig; its private constructor means only the enclosing
     * factory creates instances.
     */
    public static final class LayoutConfig {
        private final int topPadding;
        private final int stylePadding;
        private final int bottomPadding;
        private final boolean showLogoTop;
        private final boolean showLogoBottom;
        private final boolean showAdBadge;

        private LayoutConfig(int topPadding, int stylePadding, int bottomPadding, boolean showLogoTop, boolean showLogoBottom, boolean showAdBadge) {
            this.topPadding = topPadding;
            this.stylePadding = stylePadding;
            this.bottomPadding = bottomPadding;
            this.showLogoTop = showLogoTop;
            this.showLogoBottom = showLogoBottom;
            this.showAdBadge = showAdBadge;
        }

        public int getTopPadding() {
            return topPadding;
        }

        public boolean getShowLogoTop() {
            return showLogoTop;
        }

        public boolean getShowLogoBottom() {
            return showLogoBottom;
        }
    }

    /**
     * Immutable handle on the views from one buildLayout call; logoView is null when no logo was
     * built.
     */
    public static final class LayoutViews {
        private final FrameLayout landingRoot;
        private final FrameLayout contentLayer;
        private final FrameLayout overlayLayer;
        private final FrameLayout maskLayer;
        private final PAGLogoView logoView;
        private final LayoutConfig layoutConfig;

        private LayoutViews(FrameLayout landingRoot, FrameLayout contentLayer, FrameLayout overlayLayer, FrameLayout maskLayer, PAGLogoView logoView, LayoutConfig layoutConfig) {
            this.landingRoot = landingRoot;
            this.contentLayer = contentLayer;
            this.overlayLayer = overlayLayer;
            this.maskLayer = maskLayer;
            this.logoView = logoView;
            this.layoutConfig = layoutConfig;
        }

        public FrameLayout getLandingRoot() {
            return landingRoot;
        }

        public FrameLayout getContentLayer() {
            return contentLayer;
        }

        public PAGLogoView getLogoView() {
            return logoView;
        }

        public FrameLayout getOverlayLayer() {
            return overlayLayer;
        }

        public FrameLayout getMaskLayer() {
            return maskLayer;
        }
    }
}
