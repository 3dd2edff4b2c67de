package com.mbridge.msdk.internal.animationview;

import android.view.View;

public final class ViewAnchor {
    public final View view;

    public ViewAnchor(EffectCacheManager effectCacheManager, View view) {
        this.view = view;
    }
}
