/*
 * Callback that stores strings into a held campaign: u writes its argument to field X and w writes
 * to field a0, while v leaves the campaign alone. ContainerEventHandler later reads X, after macro
 * replacement, as the address it opens on event 106.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.entity.g_2;

public final class CampaignUpdater extends com.google.uploader.shaded.guava.base.b_2 {
    public final g_2 campaign;

    public CampaignUpdater(g_2 campaignEntity) {
        super();
        this.campaign = campaignEntity;
    }

    @Override
    public final void u(String str) {
        if (com.mbridge.msdk.b_2.a) {
            int containerTag = MBTempContainer.t0;
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        }
        try {
            g_2 campaignEntity = this.campaign;
            // A null campaign makes the update a no-op; otherwise the string is stored as given,
            // null or empty included, and a later call overwrites it.
            if (campaignEntity != null) {
                campaignEntity.X = str;
            }
        } catch (Exception e) {
            if (com.mbridge.msdk.b_2.a) {
                int containerTag = MBTempContainer.t0;
                e.getMessage();
                int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    @Override
    public final void v() {
        if (com.mbridge.msdk.b_2.a) {
            int containerTag = MBTempContainer.t0;
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    @Override
    public final void w(String str) {
        if (com.mbridge.msdk.b_2.a) {
            int containerTag = MBTempContainer.t0;
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
        }
        try {
            g_2 campaignEntity = this.campaign;
            // Same rule as u, applied to field a0.
            if (campaignEntity != null) {
                campaignEntity.a0 = str;
            }
        } catch (Exception e) {
            if (com.mbridge.msdk.b_2.a) {
                int containerTag = MBTempContainer.t0;
                e.getMessage();
                int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }
}
