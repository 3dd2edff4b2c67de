/*
 * Holds parsed native ad content. NativeAdSession scans assets to choose VAST or STATIC rendering
 * and copies trackers and videoAssets into its nativeInfo holder.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import java.util.List;

public final class NativeAdContent {
    public final List assets;
    public final com.mbridge.msdk.internal.z9.a_2 extension;
    public final List trackers;
    public final List videoAssets;

    public NativeAdContent(List assets, com.mbridge.msdk.internal.z9.a_2 extension, List trackers, List videoAssets) {
        this.assets = assets;
        this.extension = extension;
        this.trackers = trackers;
        this.videoAssets = videoAssets;
    }
}
