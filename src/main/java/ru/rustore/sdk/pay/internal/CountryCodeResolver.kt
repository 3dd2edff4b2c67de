/*
 * Looks up a country code for a coordinate pair with the platform Geocoder and delivers it to the
 * given h_2. At most one address is requested. Every path that does not reach the asynchronous
 * callback ends by calling b with the code or with null.
 */
package ru.rustore.sdk.pay.internal

import android.location.Geocoder
import android.os.Build

import java.util.Locale

import ru.rustore.sdk.reactive.single.h_2

class CountryCodeResolver(
    private val source: ContextHolder2,
    private val latitude: Double,
    private val longitude: Double
) : (h_2) -> Unit {

    override fun invoke(emitter: h_2) {
        if (Geocoder.isPresent()) {
            kotlin.runCatching {
                val geocoder = Geocoder(source.context, Locale.ENGLISH)
                // On API 33 and above the asynchronous overload is used, and GeocodeCallback
                // receives the result later. Older versions block on the synchronous call.
                if (Build.VERSION.SDK_INT >= 33) {
                    geocoder.getFromLocation(latitude, longitude, 1, GeocodeCallback(emitter))
                } else {
                    val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                    // No address, or an empty list, gives null.
                    emitter.b(addresses?.firstOrNull()?.countryCode)
                }
            }.onFailure {
                emitter.b(null)
            }
        } else {
            emitter.b(null)
        }
    }
}
