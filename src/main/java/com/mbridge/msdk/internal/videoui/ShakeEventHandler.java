/*
 * Shake callback shared by a native end-card view and a splash native view. Kind 0 means the
 * layout is the end card and any other value means the splash view, and onShake casts to match.
 * The two thresholds are passed straight to ShakeListener.
 */
package com.mbridge.msdk.internal.videoui;

import android.widget.RelativeLayout;

import com.mbridge.msdk.shake.ShakeListener;
import com.mbridge.msdk.splash.view.BaseMBSplashNativeView;
import com.mbridge.msdk.splash.view.MBSplashNativeView;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;
import com.lanletra.bjnp.ShakeDetector;

public final class ShakeEventHandler extends ShakeListener {
    public final byte kind;
    public final RelativeLayout layout;

    public ShakeEventHandler(RelativeLayout layout, int smallMax, int bigMax, byte kind) {
        super(smallMax, bigMax);
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void onShake() {
        RelativeLayout self = this.layout;
        switch (this.kind) {
            case 0: {
                MBridgeNativeEndCardView view = (MBridgeNativeEndCardView) self;
                com.facebook.appevents.cloudbridge.b_2.h();
                // A shake counts as a click only when enabled and not already handled; the touch
                // point is zeroed because a shake has none, and source 4 is passed.
                if (!view.clickHandled && view.shakeEnabled) {
                    view.touchX = 0.0f;
                    view.touchY = 0.0f;
                    view.campaign.clickType = 5;
                    MBridgeNativeEndCardView.handleClick(view, 4);
                }
                return;
            }
            default: {
                BaseMBSplashNativeView view2 = (MBSplashNativeView) self;
                if (!view2.finished && !view2.clickTriggered) {
                    view2.triggerClick(4);
                    // The splash path unregisters after its single click, but the end-card path
                    // never unregisters here.
                    ShakeDetector.instance.unregister(this);
                    return;
                }
                return;
            }
        }
    }
}
