package com.tappx.core;

import android.widget.VideoView;

import com.iab.omid.library.tappx.adsession.media.MediaEvents;

import java.util.ArrayList;

/**
 * VideoTracker
 * Tracker for video ads
 */
public final class VideoTracker extends AdViewTracker {

	public final ArrayList obstructions;
	public MediaEvents mediaEvents;

    /**
     * @param bridge      the ad bridge
     * @param videoView   Video view to be tracked by VideoTracker
     */
    public VideoTracker(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 bridge, VideoView videoView, ArrayList obstructions)
    {
        // The obstructions list is stored as given. mediaEvents starts as null.
        super(bridge, videoView);
        this.obstructions = obstructions;
    }


}
