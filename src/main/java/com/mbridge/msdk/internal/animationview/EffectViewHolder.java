/*
 * Holds one view; the manager passed to the constructor is not kept.
 */
package com.mbridge.msdk.internal.animationview;

import android.view.View;

public final class EffectViewHolder {
    public final View view;

    public EffectViewHolder(EffectCacheManager effectCacheManager, View view) {
        this.view = view;
    }
}
