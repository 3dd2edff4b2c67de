/*
 * Tracks connectivity for the SDK. Construction registers a callback for internet-capable networks
 * and records, at that moment, whether a phone-state permission is held. getNetworkType reads the
 * current mobile network and folds its raw type into a generation number. It uses TelephonyManager
 * when the permission is held and the active NetworkInfo subtype otherwise. Callers add themselves
 * to listeners and later call releaseIfUnused, which unregisters the callback only once that list
 * is empty. The registered flag keeps registration and unregistration paired.
 */
package com.mbridge.msdk.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import coil.network.e_2;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.codec2.Defaults;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    /**
     * Null when the SDK context was missing at construction, and again after releaseIfUnused; in
     * both cases getNetworkType's fallback path returns 0.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Fixed at construction, so a permission granted or revoked later is not seen by
     * getNetworkType.
     */
    public boolean hasPhonePermission;
    public final e_2 networkCallback;

    // Registered listeners; the network callback is released once this is empty
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    /**
     * Volatile so that a release on one thread sees a registration done on another. It is true
     * only between a successful registerNetworkCallback and the matching unregister.
     */
    public volatile boolean registered = false;

    public NetworkMonitor() {
        // Created before the context check, so the final field is non-null even when the early
        // return leaves the monitor unregistered.
        networkCallback = new e_2(this, (byte) 7);

        final Context context = SdkController.getInstance().context;
        // Without a context nothing is registered and hasPhonePermission keeps its false default,
        // so getNetworkType always takes the fallback path and returns 0.
        if (context == null) {
            return;
        }

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Listen for networks that provide internet access
            final NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
            registered = true;
        }

        // Check phone permission for getDataNetworkType
        final int phoneState = androidx.core.content.a_2.checkSelfPermission(SdkController.getInstance().context, "android.permission.READ_PHONE_STATE");
        // From API 33 either grant sets the flag; older releases need READ_PHONE_STATE itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final int basic = androidx.core.content.a_2.checkSelfPermission(SdkController.getInstance().context, "android.permission.READ_BASIC_PHONE_STATE");
            hasPhonePermission = phoneState == android.content.pm.PackageManager.PERMISSION_GRANTED
                    || basic == android.content.pm.PackageManager.PERMISSION_GRANTED;
        } else {
            hasPhonePermission = phoneState == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns the mobile network generation: 2 to 5 for 2G to 5G, 0 when unknown.
     */
    public final int getNetworkType() {
        try {
            // Without the permission, the NetworkInfo subtype is read instead of
            // getDataNetworkType; both paths share one mapping.
            if (hasPhonePermission) {
                final Context context = SdkController.getInstance().context;
                if (context == null) {
                    return 0;
                }
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final int dataNetworkType = telephonyManager != null ? telephonyManager.getDataNetworkType() : 0;
                String tag = DeviceInfo2.tag;
                // Raw type values are bucketed by generation. For example, 13 returns 4, 20
                // returns 5 and 7 returns 2, while 0 or any value not listed returns 0.
                switch (dataNetworkType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return 3;
                    case 13:
                    case 18:
                    case 19:
                        return 4;
                    case 20:
                        return 5;
                    default:
                        return 0;
                }
            } else {
                if (connectivityManager == null) {
                    return 0;
                }
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return 0;
                }
                final int subtype = activeNetworkInfo.getSubtype();
                String tag = DeviceInfo2.tag;
                switch (subtype) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return 3;
                    case 13:
                    case 18:
                    case 19:
                        return 4;
                    case 20:
                        return 5;
                    default:
                        return 0;
                }
            }
        } catch (final SecurityException e) {
            e.getMessage();
            int logLevel = Defaults.logLevel;
            return 0;
        }
    }

    /**
     * Unregister if no more listeners. Returns true if released.
     */
    public final boolean releaseIfUnused() {
        // While any listener remains, the callback stays registered and the caller is told nothing
        // was released.
        if (!listeners.isEmpty()) {
            return false;
        }
        try {
            if (SdkController.getInstance().context != null) {
                // Reacquires the manager if it was never obtained, so a registered callback can
                // still be unregistered.
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) SdkController.getInstance().context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                if (registered) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    registered = false;
                }
                // Cleared after release. Nothing in this class registers again, so a released
                // monitor stays unregistered.
                connectivityManager = null;
            }
        } catch (final Throwable t) {
            t.getMessage();
            int logLevel = Defaults.logLevel;
        }
        // Returns true once the listener list is empty, even when the context is null or
        // unregistration threw.
        return true;
    }
}
