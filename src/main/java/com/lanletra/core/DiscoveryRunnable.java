/*
 * Posted to the UI thread by DiscoverySessionActivity.postRefresh; it clears the session's
 * activity link, then republishes the session's printer entry.
 */
package com.lanletra.core;

public final class DiscoveryRunnable implements Runnable {

    public final DiscoverySessionActivity owner;

    public DiscoveryRunnable(DiscoverySessionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.session.activity = null;
        owner.session.refreshPrinters();
    }

}
