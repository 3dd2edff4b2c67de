/*
 * Maps a one-byte selector to an object each time it is invoked, so a single function type can
 * stand in for many providers. Service-backed cases look up their dependency through the service
 * locator's unnamed registration at call time, then wrap it with a fixed numeric argument. Other
 * cases return ExposureDefaults constants, the elapsed-realtime reading, the main dispatcher or
 * new instances, and any unlisted selector yields a DefaultProvider.
 */
package com.unity3d.ads.core.domain

import android.os.SystemClock
import com.unity3d.ads.core.data.datasource.EmptyConfigHolder
import com.unity3d.ads.core.data.repository.DeviceIdRepository
import com.unity3d.ads.core.data.repository.OpportunityRepository
import com.unity3d.ads.core.domain.attribution.AttributionUseCase
import com.unity3d.ads.core.domain.exposure.ExposureCounter
import com.unity3d.ads.core.domain.exposure.ExposureDefaults
import com.unity3d.ads.core.domain.exposure.ExposureSource
import com.unity3d.ads.core.domain.exposure.HttpRequestExposure
import com.unity3d.ads.core.domain.exposure.SessionExposureProvider
import com.unity3d.ads.core.domain.offerwall.OfferwallUseCase
import com.unity3d.ads.core.domain.om.OmSessionUseCase
import com.unity3d.services.core.di.ServiceLocator
import com.unity3d.services.core.network.model.HttpMethod
import com.unity3d.services.core.properties.ClientProperties
import kotlinx.coroutines.Dispatchers

/** Creates the dependency chosen by [selector]. */
class DependencyFactory(@JvmField val selector: Byte) : () -> Any? {

    // The owner object is accepted but not kept.
    constructor(owner: Any?, selector: Byte) : this(selector)

    /**
     * The byte is widened with its sign kept, so a selector such as -1 matches no case and falls
     * to the else branch; the branch is evaluated again on every call, so building cases return a
     * new instance each time.
     */
    override fun invoke(): Any? = when (selector.toInt()) {
        0 -> SessionExposureProvider(resolve<OpportunityRepository>(), 2)
        1 -> ExposureSource(resolve<ConfigRepository>(), 0)
        2 -> ExposureCounter(resolve<DeviceIdRepository>(), 3)
        3 -> ExposureSource(resolve<NetworkRepository>(), 5)
        4 -> SessionExposureProvider(resolve<OpportunityRepository>(), 6)
        5 -> ExposureSource(resolve<TimeProvider>(), 2)
        6 -> ExposureCounter(resolve<DeviceIdRepository>(), 2)
        7 -> ExposureSource(resolve<OmSessionUseCase>(), 4)
        8 -> ExposureSource(resolve<AttributionUseCase>(), 1)
        9 -> SessionExposureProvider(resolve<OpportunityRepository>(), 3)
        10 -> SessionExposureProvider(resolve<OpportunityRepository>(), 5)
        11 -> ExposureDefaults.DEFAULT_I
        12 -> ExposureCounter(resolve<DeviceIdRepository>(), 4)
        13 -> ExposureSource(resolve<OfferwallUseCase>(), 3)
        // The three HTTP cases resolve the same HttpRequestSource and differ only in the method
        // they pass.
        14 -> HttpRequestExposure(
            resolve<HttpRequestSource>(),
            HttpMethod.GET,
            9,
        )
        15 -> HttpRequestExposure(
            resolve<HttpRequestSource>(),
            HttpMethod.POST,
            9,
        )
        16 -> HttpRequestExposure(
            resolve<HttpRequestSource>(),
            HttpMethod.HEAD,
            9,
        )
        17 -> ExposureDefaults.DEFAULT_J
        18 -> ExposureCounter(resolve<DeviceIdRepository>(), 5)
        19 -> ExposureDefaults.DEFAULT_G
        20 -> ExposureDefaults.DEFAULT_D
        21 -> ExposureDefaults.DEFAULT_C
        22 -> ExposureDefaults.DEFAULT_E
        23 -> ExposureDefaults.DEFAULT_F
        // Read when invoke runs, not when the factory is built, and returned boxed as a Long of
        // milliseconds since boot.
        24 -> SystemClock.elapsedRealtime()
        25 -> ClientProperties()
        26 -> Dispatchers.Main
        27 -> SessionClock()
        28 -> EmptyConfigHolder()
        else -> DefaultProvider()
    }

    // Looks up the unnamed registration of T in the service registry.
    private inline fun <reified T : Any> resolve(): T =
        ServiceLocator.registry.resolve("", T::class) as T
}
