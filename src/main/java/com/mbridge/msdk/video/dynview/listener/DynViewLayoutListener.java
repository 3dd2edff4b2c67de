/*
 * Callback pair: one method receives a built view group with its layout info, and the other
 * signals dismissal.
 */
package com.mbridge.msdk.video.dynview.listener;

import android.view.ViewGroup;

import com.mbridge.msdk.foundation.entity.LayoutInfo;

public interface DynViewLayoutListener {
    void onDismiss();

    void onLayoutReady(ViewGroup viewGroup, LayoutInfo layoutInfo);
}
