/*
 * Holds one shared flow for the whole process, with no replay and no buffer, so subscribers see
 * only events emitted after they subscribe.
 */
package com.unity3d.ads.adplayer;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class AdPlayerEvents {
    public static final SharedFlowImpl eventFlow = (SharedFlowImpl) SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final AdPlayerEvents INSTANCE = new AdPlayerEvents();
}
