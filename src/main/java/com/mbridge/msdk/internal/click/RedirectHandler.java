/*
 * Finishes a redirect for one campaign. Each of the two overridden callbacks notifies the
 * RedirectionListener, clears the AppletManager's pending and loading flags, stores the URL it
 * received on the campaign, then hands the campaign to ClickManager.processClick. u writes the URL
 * to clickUrl and w writes it to fallbackUrl; otherwise the two match.
 */
package com.mbridge.msdk.internal.click;

import com.google.uploader.shaded.guava.base.b_2;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.click.ClickManager;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.out.RedirectionListener;
import com.mbridge.msdk.scheme.applet.AppletManager;

public final class RedirectHandler extends b_2 {
    public final CampaignEntity campaign;
    public final RedirectionListener listener;
    public final ClickManager clickManager;
    public final AppletManager appletManager;

    public RedirectHandler(RedirectionListener listener,
                           CampaignEntity campaign, AppletManager appletManager, ClickManager clickManager) {
        this.listener = listener;
        this.campaign = campaign;
        this.appletManager = appletManager;
        this.clickManager = clickManager;
    }

    @Override
    public final void u(String finalUrl) {
        // A null campaign makes the callback a no-op: no listener call, no flag reset and no
        // processClick.
        CampaignEntity campaign = this.campaign;
        if (campaign == null) return;
        try {
            RedirectionListener redirectionListener = this.listener;
            if (redirectionListener != null) {
                try {
                    // The listener is given finalUrl, the URL the redirect resolved to. Its
                    // exceptions are swallowed and
                    // the rest still runs.
                    redirectionListener.onFinishRedirection(campaign, finalUrl);
                } catch (Exception e) {
                    if (SdkConfig.DEBUG) {
                        e.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
            }
            // A null appletManager throws here into the outer catch, which skips the URL update
            // and processClick.
            AppletManager applet = this.appletManager;
            applet.pending = false;
            applet.loading = false;
            // processClick runs after clickUrl is updated, so it works with finalUrl.
            campaign.clickUrl = finalUrl;
            try {
                clickManager.processClick(campaign);
            } catch (Exception e1) {
                if (SdkConfig.DEBUG) {
                    e1.getMessage();
                    int defaultValue = Defaults.DEFAULT_VALUE;
                }
            }
        } catch (Exception e) {
            if (SdkConfig.DEBUG) {
                e.getMessage();
                int defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }

    @Override
    public final void w(String fallbackUrl) {
        CampaignEntity campaign = this.campaign;
        if (campaign == null) return;
        try {
            RedirectionListener redirectionListener = this.listener;
            if (redirectionListener != null) {
                try {
                    redirectionListener.onFinishRedirection(campaign, campaign.clickUrl);
                } catch (Exception e) {
                    if (SdkConfig.DEBUG) {
                        e.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
            }
            AppletManager applet = this.appletManager;
            applet.pending = false;
            applet.loading = false;
            // Only fallbackUrl changes; clickUrl keeps its value, which is the same value the
            // listener above received.
            campaign.fallbackUrl = fallbackUrl;
            try {
                clickManager.processClick(campaign);
            } catch (Exception e1) {
                if (SdkConfig.DEBUG) {
                    e1.getMessage();
                    int defaultValue = Defaults.DEFAULT_VALUE;
                }
            }
        } catch (Exception e) {
            if (SdkConfig.DEBUG) {
                e.getMessage();
                int defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }
}
