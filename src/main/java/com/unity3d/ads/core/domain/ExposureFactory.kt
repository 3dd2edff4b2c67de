/*
 * Builds one of several exposure objects for a native show, choosing the kind from a byte code
 * given at construction. Each call to invoke resolves the needed service from the global
 * ServiceLocator registry at that moment, not when the factory is made, and passes it with the
 * shared NativeShowState into a new exposure. Codes 0 to 21 each map to a fixed pairing of
 * exposure class, dependency and integer argument. Any other value falls through to the
 * SkAdNetworkHandler branch.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.NativeShowState
import com.unity3d.ads.core.data.repository.OpportunityRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AttributionUseCase
import com.unity3d.ads.core.domain.events.EventStore
import com.unity3d.ads.core.domain.exposure.AttributionExposure
import com.unity3d.ads.core.domain.exposure.CompositeExposure
import com.unity3d.ads.core.domain.exposure.HttpRequestExposure
import com.unity3d.ads.core.domain.exposure.RepositoryExposure
import com.unity3d.ads.core.domain.exposure.SessionExposureProvider
import com.unity3d.ads.core.domain.exposure.SimpleExposure
import com.unity3d.ads.core.domain.exposure.ViewExposure
import com.unity3d.ads.core.domain.offerwall.OfferwallUseCase
import com.unity3d.ads.core.domain.om.OmEventProvider
import com.unity3d.ads.core.domain.om.OmSessionProvider
import com.unity3d.ads.core.domain.om.OmTimingProvider
import com.unity3d.services.core.di.ServiceLocator

/**
 * Implements a no-argument function type, so it can be passed wherever a () -> Any? supplier is
 * expected. Every invoke creates a fresh exposure instance.
 */
class ExposureFactory(
    private val data: NativeShowState,
    private val type: Byte
) : () -> Any? {
    constructor(data: NativeShowState, host: ExposureHost, type: Byte) : this(data, type)

    constructor(host: ExposureHost, data: NativeShowState, type: Byte) : this(data, type)

    // Builds the exposure selected by type, resolving its dependency from the service registry.
    override fun invoke() : Any? {
        // The byte is widened to Int before matching, so negative bytes never match 0 to 21 and go
        // to the else branch. For example, a type of -1 builds the SkAdNetworkHandler exposure.
        return when(type.toInt()) {
            // Each cast throws if the registry returns a missing service or one of another type,
            // so a bad registration surfaces here at invoke time.
            0 -> SessionExposureProvider(ServiceLocator.registry.getService("", SessionRepository::class) as SessionRepository, data)
            1 -> HttpRequestExposure(ServiceLocator.registry.getService("", AdMarkupHandler::class) as AdMarkupHandler, data, 8)
            2 -> HttpRequestExposure(ServiceLocator.registry.getService("", BidTokenHandler::class) as BidTokenHandler, data, 10)
            // Cases 0 and 3 build the same class with the data and repository in opposite order,
            // which selects a different constructor overload.
            3 -> SessionExposureProvider(data, ServiceLocator.registry.getService("", SessionRepository::class) as SessionRepository)
            // SimpleExposure needs no registry lookup and depends only on the show state and the
            // fixed integer.
            4 -> SimpleExposure(data, 2)
            5 -> HttpRequestExposure(ServiceLocator.registry.getService("", BidResponseHandler::class) as BidResponseHandler, data, 11)
            // Case 6 reads the registry once and resolves two services from it. CompositeExposure
            // takes the repository first and the event handler second.
            6 -> {
                val registry = ServiceLocator.registry
                val eventHandler = registry.getService("", AdEventHandler::class) as AdEventHandler
                val repository = registry.getService("", OpportunityRepository::class) as OpportunityRepository
                CompositeExposure(repository, eventHandler, data)
            }
            7 -> HttpRequestExposure(ServiceLocator.registry.getService("", AdEventHandler::class) as AdEventHandler, data, 0)
            8 -> SimpleExposure(data, 1)
            9 -> HttpRequestExposure(ServiceLocator.registry.getService("", OmTimingProvider::class) as OmTimingProvider, data, 5)
            10 -> HttpRequestExposure(ServiceLocator.registry.getService("", OmEventProvider::class) as OmEventProvider, data, 3)
            11 -> HttpRequestExposure(ServiceLocator.registry.getService("", OmSessionProvider::class) as OmSessionProvider, data, 4)
            // Codes 12 and 13 share the same AttributionUseCase service and differ only in the
            // trailing integer. Codes 19 and 20 follow the same pattern for ViewExposure.
            12 -> AttributionExposure(ServiceLocator.registry.getService("", AttributionUseCase::class) as AttributionUseCase, data, 1)
            13 -> AttributionExposure(ServiceLocator.registry.getService("", AttributionUseCase::class) as AttributionUseCase, data, 0)
            14 -> RepositoryExposure(data, ServiceLocator.registry.getService("", OpportunityRepository::class) as OpportunityRepository)
            15 -> HttpRequestExposure(ServiceLocator.registry.getService("", EventStore::class) as EventStore, data, 12)
            // Unlike the other HttpRequestExposure branches, this one passes data first and takes
            // no integer argument, so it uses another overload.
            16 -> HttpRequestExposure(data, ServiceLocator.registry.getService("", OfferwallUseCase::class) as OfferwallUseCase)
            17 -> SimpleExposure(data, 0)
            18 -> HttpRequestExposure(ServiceLocator.registry.getService("", OpportunityRepository::class) as OpportunityRepository, data, 1)
            19 -> ViewExposure(ServiceLocator.registry.getService("", ViewBitmapLoader::class) as ViewBitmapLoader, data, 1)
            20 -> ViewExposure(ServiceLocator.registry.getService("", ViewBitmapLoader::class) as ViewBitmapLoader, data, 0)
            21 -> HttpRequestExposure(ServiceLocator.registry.getService("", HtmlHandler::class) as HtmlHandler, data, 6)
            else -> {HttpRequestExposure(ServiceLocator.registry.getService("", SkAdNetworkHandler::class) as SkAdNetworkHandler, data, 7)}
        }
    }
}
