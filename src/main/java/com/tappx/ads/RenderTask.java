/*
 * Runnable that applies a new state to an ad controller's MRAID bridges and then tells listeners.
 * The primary bridge always gets the state and placement type, and the secondary bridge gets them
 * only when it is ready. The primary host is enabled again when the secondary is not active.
 * Certain state values are then reported through the controller's web ad listener, and any chained
 * PendingAction runs last.
 */
package com.tappx.ads;

public final class RenderTask implements Runnable {
    public final int action;
    public final AdController owner;
    public final PendingAction next;
    /**
     * Compared with action to detect a move from 4 to 2.
     */
    public final int state;

    public RenderTask(AdController owner, int action, int state, PendingAction next) {
        this.owner = owner;
        this.action = action;
        this.state = state;
        this.next = next;
    }

    @Override
    public final void run() {
        AdController adController = this.owner;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0 placementType = adController.placementType;
        MraidBridge primaryBridge = adController.primaryBridge;
        int action = this.action;
        primaryBridge.setState(action);
        MraidBridge secondaryBridge = adController.secondaryBridge;
        if (secondaryBridge.ready) {
            secondaryBridge.setState(action);
        }
        if (!secondaryBridge.isActive()) {
            primaryBridge.host.setEnabled(true);
        }
        primaryBridge.setPlacementType(placementType);
        if (secondaryBridge.ready) {
            secondaryBridge.setPlacementType(placementType);
        }
        WebAdController webAdController = adController.webController;
        if (webAdController != null) {
            androidx.compose.ui.text.android.d_2 roles = (androidx.compose.ui.text.android.d_2) webAdController.target;
            // Action 4 reports an expansion. Action 2 coming from state 4, or action 5, calls the
            // listener's c().
            if (action == 4) {
                WebAdController stateListener = (WebAdController) roles.d;
                if (stateListener != null) {
                    // Listeners of type 3 ignore the expansion.
                    switch (stateListener.type) {
                        case 3:
                            break;
                        default:
                            // Report the expansion only while this view is still the active one of its load task.
                            com.google.firebase.remoteconfig.internal.h_2 viewState = (com.google.firebase.remoteconfig.internal.h_2) ((TaggedHolder) ((androidx.compose.runtime.snapshots.j_2) stateListener.target).e).primary;
                            AdLoadTask adLoadTask = (AdLoadTask) viewState.e;
                            if (viewState == ((com.google.firebase.remoteconfig.internal.h_2) adLoadTask.viewRef)) {
                                // Pauses the banner's refresh timer first, then tells the banner
                                // listener if one is set.
                                AdStateHolder holder = (AdStateHolder) adLoadTask.holder;
                                BaseAd expandedAd = ((BaseAdLoader2) viewState.c_3).ad;
                                ((BannerController) holder.target).refreshTimer.pause();
                                BannerController bannerController = (BannerController) holder.target;
                                com.tappx.sdk.android.d_2 bannerListener = bannerController.bannerListener;
                                if (bannerListener != null) {
                                    bannerListener.onBannerExpanded(bannerController.banner);
                                }
                            }
                            break;
                    }
                }
            } else if (this.state == 4 && action == 2) {
                WebAdController stateListener = (WebAdController) roles.d;
                if (stateListener != null) {
                    stateListener.c();
                }
            } else if (action == 5) {
                WebAdController stateListener = (WebAdController) roles.d;
                if (stateListener != null) {
                    stateListener.c();
                }
            }
        }
        // Runs last, so any follow-up work sees the bridges and listeners already updated.
        PendingAction pendingAction = this.next;
        if (pendingAction != null) {
            pendingAction.run();
        }
    }
}
