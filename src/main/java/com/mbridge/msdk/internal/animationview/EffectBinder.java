/*
 * Applies the effect described on a DynamicView to that view, using the given ViewData. A group
 * goes to the manager's applyShakeEffect, and any other view goes to the static
 * EffectCacheManager.applyEffect. A missing or empty description does nothing.
 */
package com.mbridge.msdk.internal.animationview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.dynamicview.DynamicView;

public final class EffectBinder {
    public final EffectCacheManager manager;
    public final View view;

    public EffectBinder(EffectCacheManager effectCacheManager, View view) {
        this.manager = effectCacheManager;
        this.view = view;
    }

    public final void bind(ViewData viewData) {
        DynamicView dynamicView;
        View view = this.view;
        EffectCacheManager effectCacheManager = this.manager;
        try {
            // Exceptions never leave bind: those from applying an effect are printed, and any
            // others are dropped.
            if ((view instanceof DynamicView) && (dynamicView = (DynamicView) view) != null) {
                String effectDes = dynamicView.getEffectDes();
                if (!TextUtils.isEmpty(effectDes)) {
                    try {
                        // The group check comes first because a ViewGroup is also a View.
                        if (dynamicView instanceof ViewGroup) {
                            effectCacheManager.applyShakeEffect((ViewGroup) dynamicView, effectDes, viewData);
                        } else if (dynamicView instanceof View) {
                            EffectCacheManager.applyEffect((View) dynamicView, effectDes, viewData);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int logLevel = Defaults.logLevel;
        }
    }
}
