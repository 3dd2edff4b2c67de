/*
 * Runnable that calls the same static TapjoyConnectCore helper, then fetches through TJAppSetId
 * with its own callback class, TapjoyConnectCore$2$1.
 */
package com.tapjoy;

final class TapjoyConnectCore$2 implements Runnable
{
    final TapjoyConnectCore core;

    TapjoyConnectCore$2(TapjoyConnectCore core) {
        this.core = core;
    }
    
    @Override
    public final void run() {
        TapjoyConnectCore.access$3000();
        new TJAppSetId().fetch(TapjoyConnectCore.context, new TapjoyConnectCore$2$1(this));
    }
}
