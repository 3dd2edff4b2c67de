/*
 * Reports whether the active network uses a VPN transport, through a ConnectivityManager that
 * comes from the provider built with the given Context.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class VpnTransportChecker {
    /**
     * Read through getValue on every isVpnConnected call; a null manager makes the check return
     * null.
     */
    public final kotlin.q_2 connectivityManager;

    public VpnTransportChecker(final Context context) {
        io.bidmachine.p0 provider = new io.bidmachine.p0(context, (byte) 13);
        this.connectivityManager = new kotlin.q_2(provider);
    }

    // Returns null when the state is unknown or the lookup failed.
    public final Boolean isVpnConnected() {
        // obj ends up holding a Boolean, null, or an n_2 that wraps a caught Throwable; the last
        // line turns any n_2 into null and passes the other values through.
        Object obj;
        try {
            ConnectivityManager manager = (ConnectivityManager) connectivityManager.getValue();
            if (manager != null) {
                Network activeNetwork = manager.getActiveNetwork();
                NetworkCapabilities capabilities;
                // With no active network, or no capabilities for it, the result is null rather
                // than false.
                if (activeNetwork != null) {
                    capabilities = manager.getNetworkCapabilities(activeNetwork);
                } else {
                    capabilities = null;
                }
                if (capabilities != null) {
                    // 4 is NetworkCapabilities.TRANSPORT_VPN
                    obj = capabilities.hasTransport(4);
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }
        } catch (Throwable error) {
            obj = new kotlin.n_2(error);
        }
        return (Boolean) (!(obj instanceof kotlin.n_2) ? obj : null);
    }
}
