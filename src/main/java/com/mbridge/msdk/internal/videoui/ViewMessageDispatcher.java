/*
 * Passes module events from one of two host views to the inherited dispatcher and adds
 * view-specific work around them. The constructor that is used sets viewKind to 0 for a container
 * view or 1 for a mini-card view. onEvent later casts hostView back to the type that matches
 * viewKind, so the two fields must always agree. Both constructors hand the same listener and the
 * byte 2 to the superclass.
 */
package com.mbridge.msdk.internal.videoui;

import com.mbridge.msdk.internal.reporting.EventDispatcher;
import com.mbridge.msdk.internal.storage.ReportEvent;
import com.mbridge.msdk.video.bt.module.ContainerMessageDispatcher;
import com.mbridge.msdk.video.module.MBridgeBaseView;
import com.mbridge.msdk.video.module.MBridgeClickMiniCardView;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.listener.ModuleEventListener;

public final class ViewMessageDispatcher extends ContainerMessageDispatcher {
    /**
     * 0 means hostView is an MBridgeContainerView and any other value means an
     * MBridgeClickMiniCardView; a mismatch would throw ClassCastException in onEvent.
     */
    public final byte viewKind;
    public final MBridgeBaseView hostView;

    public ViewMessageDispatcher(MBridgeContainerView view, ModuleEventListener listener) {
        super(listener, (byte) 2);
        this.viewKind = 0;
        this.hostView = view;
    }

    public ViewMessageDispatcher(MBridgeClickMiniCardView view, ModuleEventListener listener) {
        super(listener, (byte) 2);
        this.viewKind = 1;
        this.hostView = view;
    }

    @Override
    public final void onEvent(int eventCode, Object payload) {
        switch (this.viewKind) {
            case 0: {
                MBridgeContainerView self = (MBridgeContainerView) this.hostView;
                // Every event is forwarded unchanged, and before the handling of 100, so listeners
                // see 100 before the layout reset and the report.
                super.onEvent(eventCode, payload);
                if (eventCode == 100) {
                    self.resetLayout();
                    self.onConfigurationChanged(self.getResources().getConfiguration());
                    ReportEvent evt = new ReportEvent();
                    // Assumes campaign is non-null; the report carries its request ids, campaign
                    // id and tag and is dispatched under the view's unitId.
                    evt.requestId = self.campaign.getRequestId();
                    evt.requestIdNotice = self.campaign.getRequestIdNotice();
                    evt.campaignId = self.campaign.campaignId;
                    evt.reportTag = self.campaign.reportTag;
                    EventDispatcher.dispatch(evt, self.unitId);
                }
                return;
            }
            default: {
                MBridgeClickMiniCardView self = (MBridgeClickMiniCardView) this.hostView;
                boolean suppress = false;
                // Events 101 and 102 are swallowed, 103 is forwarded as 107.
                switch (eventCode) {
                    case 100:
                        // Only this branch checks the view for null; even with a null view, 100 is
                        // still forwarded.
                        if (self != null) {
                            self.prepareLayout();
                            self.applyConfiguration(self.getResources().getConfiguration());
                        }
                        break;
                    case 101:
                    case 102:
                        suppress = true;
                        break;
                    case 103:
                        eventCode = 107;
                        break;
                }
                // Example: 103 arrives, is rewritten above, and the listener gets 107; 101 sets
                // suppress and nothing is forwarded.
                if (!suppress) {
                    super.onEvent(eventCode, payload);
                }
                return;
            }
        }
    }
}
