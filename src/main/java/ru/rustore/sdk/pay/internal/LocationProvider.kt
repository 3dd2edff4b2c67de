/*
 * Wraps a location lookup as a Function0 whose result type depends on providerType, so callers
 * must cast the result to LocationManager or Location themselves.
 */
package ru.rustore.sdk.pay.internal

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Type 0 yields the [LocationManager]; any other type yields the best last known location,
 * or null without a location permission.
 */
@SuppressLint("MissingPermission")
internal class LocationProvider(private val context: LastKnownLocationProvider, private val providerType: Byte) :
    Function0<Any?> {

    override fun invoke(): Any? {

        return when (providerType != 0.toByte()) {
            true -> {
                // Null is returned only when both the fine and the coarse permission are missing;
                // either one alone is enough to run the lookups below.
                when (context
                    .context
                    .checkSelfPermission(permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
                    context.context.checkSelfPermission(permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
                    true -> null
                    false -> {
                        val gps: Location? = context.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        val network: Location? = context.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        val passive: Location? = context.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                        // The first non-null fix wins in the order GPS, network, passive, whatever
                        // its age or accuracy, and the result is null when no provider has a fix.
                        gps ?: network ?: passive
                    }
                }
            }
            // ContextCompat.getSystemService can return null, so this branch may also yield null.
            false -> ContextCompat.getSystemService(context.context, LocationManager::class.java)
        }
    }
}
