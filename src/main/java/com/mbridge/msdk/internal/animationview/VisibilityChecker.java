/*
 * A ShakeTask that acts once the group shows any area on screen. It then posts a BindingResponse
 * with code 1 carrying the bridge data on the event bus, and removes the manager's listener from
 * the scheduler. The two ints go straight to ShakeTask.
 */
package com.mbridge.msdk.internal.animationview;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.mbridge.msdk.dycreator.binding.response.BindingResponse;
import com.mbridge.msdk.dycreator.bridge.BridgeData;
import com.mbridge.msdk.dycreator.bus.ViewEventBus;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.shake.ShakeTask;
import com.lanletra.bjnp.Scheduler;

public final class VisibilityChecker extends ShakeTask {
    public final BridgeData bridge;
    public final ViewGroup group;
    public final EffectCacheManager manager;

    public VisibilityChecker(EffectCacheManager effectCacheManager, int i2, int i3, ViewGroup viewGroup, BridgeData bridge) {
        super(i2, i3);
        this.manager = effectCacheManager;
        this.group = viewGroup;
        this.bridge = bridge;
    }

    @Override
    public final void checkVisible() {
        EffectCacheManager effectCacheManager = this.manager;
        try {
            // getGlobalVisibleRect returns false while no part of the group is visible, so the
            // check does nothing until the group appears.
            if (this.group.getGlobalVisibleRect(new Rect())) {
                BindingResponse bindingResponse = new BindingResponse();
                BridgeData bridge = this.bridge;
                // The bridge object itself is changed, so every holder of it sees action 4 from
                // now on.
                bridge.action = 4;
                bindingResponse.payload = bridge;
                bindingResponse.code = 1;
                ViewEventBus.getInstance().post(bindingResponse);
                // The listener is removed only after the post; if posting throws, the exception is
                // swallowed and the listener stays registered.
                Scheduler.instance.remove((VisibilityChecker) effectCacheManager.listener);
            }
        } catch (Exception e) {
            e.getMessage();
            int logLevel = Defaults.logLevel;
        }
    }
}
