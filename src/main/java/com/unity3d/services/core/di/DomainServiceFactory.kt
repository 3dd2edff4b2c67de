/*
 * Builds one of two domain objects on demand, choosing by the byte the factory was created with
 * and taking each constructor argument from the shared ServiceRegistry. Every entry it reads must
 * be registered before invoke runs, because resolve returns null for an absent key and the
 * non-null cast then throws.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.domain.AnalyticsReporter
import com.unity3d.ads.core.domain.ConsentCoordinator
import com.unity3d.ads.core.domain.InitModule
import com.unity3d.ads.core.domain.SdkInitializer
import com.unity3d.ads.core.domain.TokenProvider

class DomainServiceFactory(val registry: ServiceRegistry, val providerId: Byte) : () -> Any? {
    override fun invoke(): Any {
        // Only 0 selects TokenProvider; every other byte value, negative ones included, builds
        // SdkInitializer.
        return when (providerId) {
            0.toByte() -> {
                val initModule = this.registry.resolve(ServiceKey("", InitModule::class))
                TokenProvider(initModule as InitModule)
            }
            else -> {
                val analyticsReporter = this.registry.resolve(ServiceKey("", AnalyticsReporter::class))
                val sessionRepository3 = this.registry.resolve(ServiceKey("", SessionRepository3::class))
                val consentCoordinator = this.registry.resolve(ServiceKey("", ConsentCoordinator::class))
                SdkInitializer(analyticsReporter as AnalyticsReporter, sessionRepository3 as SessionRepository3, consentCoordinator as ConsentCoordinator)
            }
        }
    }
}
