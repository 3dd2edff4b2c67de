/*
 * Runnable that, when run, calls a static TapjoyConnectCore helper and then starts a TJAppSetId
 * fetch on the shared context.
 */
package com.tapjoy;

final class TapjoyConnectCore$1 implements Runnable
{
    final TapjoyConnectCore core;

    TapjoyConnectCore$1(TapjoyConnectCore core) {
        this.core = core;
    }
    
    @Override
    public final void run() {
        TapjoyConnectCore.access$3000();
        new TJAppSetId().fetch(TapjoyConnectCore.context, new TapjoyConnectCore$1$1(this));
    }
}
