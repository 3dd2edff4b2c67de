/*
 * Static q_2 fields over ServiceFactory cases 3 and 5 to 12. Field names differ from what the
 * cases build, so go by the case number.
 */
package com.moloco.sdk.service_locator;

import kotlin.q_2;

public abstract class ServiceModule {

    /**
     * Yields the crash endpoint config from case 3.
     */
    public static final q_2 vastRendererLazy = new q_2(new ServiceFactory((byte) 3));

    public static final q_2 crashHandlerLazy = new q_2(new ServiceFactory((byte) 5));
    /**
     * Kept as a bare factory, not wrapped, so each invoke() reruns case 6 and rereads the
     * tunables.
     */
    public static final ServiceFactory crashTunablesFactory = new ServiceFactory((byte) 6);
    public static final q_2 crashReportDbLazy = new q_2(new ServiceFactory((byte) 7));
    public static final q_2 crashDeliveryLazy = new q_2(new ServiceFactory((byte) 8));
    /**
     * Case 9 builds the CrashReportUploader.
     */
    public static final q_2 crashReportQueueLazy = new q_2(new ServiceFactory((byte) 9));
    public static final q_2 crashStoreLazy = new q_2(new ServiceFactory((byte) 10));
    public static final q_2 anrHandlerLazy = new q_2(new ServiceFactory((byte) 11));
    public static final q_2 crashModuleLazy = new q_2(new ServiceFactory((byte) 12));
}
