/*
 * Runnable whose run() branches on a mode chosen by the constructor and on fromUser, reading
 * ClickManager's shared clickCache, isSilent, listener and SdkConfig.DEBUG; nothing is returned or
 * stored.
 */
package com.mbridge.msdk.internal.click;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.click.ClickManager;
import com.mbridge.msdk.foundation.entity.CampaignEntity;

import java.util.HashMap;

public final class ClickTask implements Runnable {
    public final byte mode;
    public final ClickManager clickManager;
    public final boolean fromUser;

    /**
     * The four-argument form sets mode 0; only clickManager and fromUser are kept from its
     * arguments.
     */
    public ClickTask(ClickManager clickManager,
                     boolean fromUser, boolean useJumpLoader,
                     CampaignEntity campaignEntity) {
        this.mode = (byte) 0;
        this.clickManager = clickManager;
        this.fromUser = fromUser;
    }


    /**
     * The three-argument form sets mode 1, which run() handles in its default branch.
     */
    public ClickTask(ClickManager clickManager,
                     boolean fromUser, CampaignEntity campaignEntity) {
        this.mode = (byte) 1;
        this.clickManager = clickManager;
        this.fromUser = fromUser;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ClickManager cm = this.clickManager;
        boolean fromUser = this.fromUser;

        // Both modes only read state here; nothing else is done with it.
        switch (mode) {
            // Mode 0 treats fromUser and the listener as exclusive cases, with the listener branch
            // applying only when fromUser is false; both branches also consult isSilent.
            case 0:
                if (fromUser) {
                    HashMap clickCache = ClickManager.clickCache;
                    if (!cm.isSilent) {
                        boolean debug = SdkConfig.DEBUG;
                    }
                }
                if (!fromUser && cm.listener != null) {
                    HashMap clickCache = ClickManager.clickCache;
                    if (!cm.isSilent) {
                        boolean debug = SdkConfig.DEBUG;
                    }
                }
                break;
            // Any mode other than 0 checks fromUser and the listener independently, without
            // consulting isSilent.
            default:
                if (fromUser) {
                    HashMap clickCache = ClickManager.clickCache;
                    boolean debug = SdkConfig.DEBUG;
                }
                if (cm.listener != null) {
                    HashMap clickCache = ClickManager.clickCache;
                    boolean debug = SdkConfig.DEBUG;
                }
                break;
        }
    }
}
