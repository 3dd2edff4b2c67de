/*
 * Applies playback events through the modules returned by a SignalFactory, in the same pattern as
 * the native video container signal, and then forwards the event to the shared signal handling.
 * Each call fetches the module afresh from the factory rather than keeping it. Event 105 is the
 * one case routed differently: its parameters go to the notify proxy with code 3 instead of the
 * base reporting.
 */
package com.mbridge.msdk.internal.videoad;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.video.bt.module.ContainerEventHandler;
import com.mbridge.msdk.video.signal.VideoPlayerView;
import com.mbridge.msdk.video.signal.factory.SignalFactory;
import com.mbridge.msdk.videocommon.download.DownloadRecord;

public final class JsVideoSignal extends BaseSignal {
    public final SignalFactory signalFactory;

    /**
     * Only a null factory disables the signal; the modules it returns are not checked here.
     */
    public JsVideoSignal(SignalFactory signalFactory, CampaignEntity campaignEntity, DownloadRecord downloadRecord, String str, String str2, ContainerEventHandler containerEventHandler, int controllerType, boolean z) {
        super(controllerType, campaignEntity, containerEventHandler, downloadRecord, str, str2, z);
        this.signalFactory = signalFactory;
        if (signalFactory == null) {
            this.enabled = false;
        }
    }

    @Override
    public final void handleEvent(int eventType, Object params) {
        if (!this.enabled) {
            super.handleEvent(eventType, params);
            return;
        }
        SignalFactory signalFactory = this.signalFactory;
        if (eventType != 8) {
            if (eventType != 105) {
                if (eventType == 107) {
                    signalFactory.getJSContainerModule().setContainerState(-1);
                    signalFactory.getJSVideoModule().setCover(false);
                    signalFactory.getJSVideoModule().setMiniEndCardState(false);
                    signalFactory.getJSVideoModule().setBorderViewVisible(1);
                } else if (eventType == 112) {
                    signalFactory.getJSVideoModule().setCover(true);
                    signalFactory.getJSVideoModule().setMiniEndCardState(true);
                    signalFactory.getJSVideoModule().setBorderViewVisible(2);
                } else if (eventType == 115) {
                    // The border width, height and radius read from the video module are copied
                    // onto the container module.
                    VideoPlayerView jSVideoModule = signalFactory.getJSVideoModule();
                    signalFactory.getJSContainerModule().setBorderSize(jSVideoModule.getBorderViewWidth(), jSVideoModule.getBorderViewHeight(), jSVideoModule.getBorderViewRadius());
                }
            } else {
                // params must be non-null here, since toString runs outside any try.
                signalFactory.getJSNotifyProxy().notifyJs(3, params.toString());
                // handled here, so the base class gets no event to act on
                eventType = -1;
            }
        } else if (!signalFactory.getJSContainerModule().isEndCardShowing()) {
            signalFactory.getJSVideoModule().hideCover();
        } else {
            signalFactory.getJSVideoModule().resetView();
        }
        super.handleEvent(eventType, params);
    }
}
