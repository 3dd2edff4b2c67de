/*
 * Looks up the last known Android location for a provider name and returns null instead of
 * failing. The LocationManager comes from the locationManager field, which is built around a
 * LocationProvider for this instance, and its getValue() result may be null.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LastKnownLocationProvider {

    public final Context context;
    public final ContextHolder2 permissionChecker;
    public final kotlin.q_2 locationManager;

    /**
     * A null permissionChecker throws NullPointerException here; context is stored without a
     * check.
     */
    public LastKnownLocationProvider(Context context, ContextHolder2 permissionChecker) {
        permissionChecker.getClass();

        this.context = context;
        this.permissionChecker = permissionChecker;

        LocationProvider provider = new LocationProvider(this, (byte) 0);
        this.locationManager = new kotlin.q_2(provider);
    }

    public final Location getLastKnownLocation(String provider) {
        kotlin.q_2 lazyLocationManager = this.locationManager;

        LocationManager locationManager = (LocationManager) lazyLocationManager.getValue();

        Location location = null;
        // Returns null without a lookup when no LocationManager is available or the provider is
        // disabled.
        if (locationManager != null && locationManager.isProviderEnabled(provider)) {
            Object objA;
            // getLastKnownLocation can throw, for example SecurityException when location
            // permission is missing; the throwable is kept as a kotlin.n_2 and becomes null below.
            try {
                LocationManager locationManager2 = (LocationManager) lazyLocationManager.getValue();
                if (locationManager2 != null) {
                    objA = locationManager2.getLastKnownLocation(provider);
                } else {
                    objA = null;
                }
            } catch (Throwable th) {
                objA = new kotlin.n_2(th);
            }
            // A failed lookup yields no location
            location = (Location) (objA instanceof kotlin.n_2 ? null : objA);
        }

        return location;
    }

}
