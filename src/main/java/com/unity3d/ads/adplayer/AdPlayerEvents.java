package com.unity3d.ads.adplayer;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * One static flow shared by every ad player through this holder.
 */
public final class AdPlayerEvents {
    public static final SharedFlowImpl eventFlow = SharedFlowKt.b(0, 0, 7);
    public static final AdPlayerEvents INSTANCE = new AdPlayerEvents();
}
