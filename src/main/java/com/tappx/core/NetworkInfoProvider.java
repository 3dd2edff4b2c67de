/*
 * Gathers connection and mobile carrier details for the device. A single instance is created
 * lazily from the application context, with double-checked locking on the volatile field, so
 * concurrent first calls share one object. getNetworkDetails reads the active network's type names
 * when ACCESS_NETWORK_STATE is granted, then six SIM and network operator strings from
 * TelephonyManager. Each string is read in its own try, so one failing call only nulls its own
 * value. Blank strings become null before all eight values are passed to the j_2 constructor.
 */
package com.tappx.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkInfoProvider {

    public static volatile NetworkInfoProvider instance;

    public final Context context;

    public NetworkInfoProvider(Context ctx) {
        this.context = ctx;
    }

    /**
     * The application context is used so the singleton keeps no reference to an Activity. Once the
     * instance exists, later calls ignore their argument and return that same instance.
     */
    public static final NetworkInfoProvider getInstance(Context ctx) {
        Context applicationContext = ctx.getApplicationContext();
        if (instance == null) {
            synchronized (NetworkInfoProvider.class) {
                if (instance == null) {
                    instance = new NetworkInfoProvider(applicationContext);
                }
            }
        }
        return instance;
    }

    /**
     * Null stays null, an all-whitespace string such as "  " becomes null, and anything else, e.g.
     * " 21 ", is returned untrimmed.
     */
    public static String nullIfBlank(String value) {
        if (value == null || !value.trim().isEmpty()) {
            return value;
        }
        return null;
    }

    public final androidx.compose.ui.focus.j_2 getNetworkDetails() {
        Context ctx = this.context;
        String typeName = null;
        String subtypeName = null;
        // Without the permission, or with no active network, typeName and subtypeName stay null.
        if (AndroidUtils.hasPermission(ctx, "android.permission.ACCESS_NETWORK_STATE")) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ctx.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                typeName = activeNetworkInfo.getTypeName();
                subtypeName = activeNetworkInfo.getSubtypeName();
            }
        }
        String networkCountryIso = null;
        String networkOperatorName = null;
        String networkOperator = null;
        String simCountryIso = null;
        String simOperatorName = null;
        String simOperator = null;
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService("phone");
        // When the phone service is unavailable, all six carrier values stay null.
        if (telephonyManager != null) {
            String rawSimOperator;
            String rawSimOperatorName;
            String rawSimCountryIso;
            String rawNetworkOperator;
            String rawNetworkOperatorName;
            String rawNetworkCountryIso;
            // Each getter is wrapped separately because any of them may throw, for example a
            // SecurityException; a failure only affects its own value.
            try {
                rawSimOperator = telephonyManager.getSimOperator();
            } catch (Exception e) {
                rawSimOperator = null;
            }
            simOperator = nullIfBlank(rawSimOperator);
            try {
                rawSimOperatorName = telephonyManager.getSimOperatorName();
            } catch (Exception e) {
                rawSimOperatorName = null;
            }
            simOperatorName = nullIfBlank(rawSimOperatorName);
            try {
                rawSimCountryIso = telephonyManager.getSimCountryIso();
            } catch (Exception e) {
                rawSimCountryIso = null;
            }
            simCountryIso = nullIfBlank(rawSimCountryIso);
            try {
                rawNetworkOperator = telephonyManager.getNetworkOperator();
            } catch (Exception e) {
                rawNetworkOperator = null;
            }
            networkOperator = nullIfBlank(rawNetworkOperator);
            try {
                rawNetworkOperatorName = telephonyManager.getNetworkOperatorName();
            } catch (Exception e) {
                rawNetworkOperatorName = null;
            }
            networkOperatorName = nullIfBlank(rawNetworkOperatorName);
            try {
                rawNetworkCountryIso = telephonyManager.getNetworkCountryIso();
            } catch (Exception e) {
                rawNetworkCountryIso = null;
            }
            networkCountryIso = nullIfBlank(rawNetworkCountryIso);
        }
        // Argument order: connection type and subtype, then SIM operator code, name and country,
        // then network operator code, name and country.
        return new androidx.compose.ui.focus.j_2(typeName, subtypeName, simOperator, simOperatorName, simCountryIso, networkOperator, networkOperatorName, networkCountryIso);
    }
}
