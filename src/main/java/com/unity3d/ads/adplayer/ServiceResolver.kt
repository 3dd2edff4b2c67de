/*
 * Resolves one service chosen by a byte index fixed at construction. As a () -> Any? it can be
 * passed wherever a provider function is expected, and it repeats the lookup on every call.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository3
import com.unity3d.ads.core.domain.AdEventSink
import com.unity3d.ads.core.domain.LazyDataSource
import com.unity3d.ads.core.domain.MainInitWorker
import com.unity3d.ads.core.domain.MetricsUseCase
import com.unity3d.ads.core.domain.SdkInitializer
import com.unity3d.ads.core.domain.SessionProvider2
import com.unity3d.ads.core.domain.TokenProvider
import com.unity3d.ads.core.log.Logger2
import com.unity3d.services.core.di.DiContainer
import com.unity3d.services.core.di.ServiceContainer

internal class ServiceResolver(
    private val container: ServiceContainer,
    private val index: Byte,
) : () -> Any? {
    /**
     * Index 9 gives SessionRepository3; 4 and 8 both give AdEventSink; 5 and 11 give Logger2. Any
     * index outside 0..11, such as 12 or -1, also falls back to Logger2.
     */
    override fun invoke(): Any? =
        when (index) {
            0.toByte() -> resolve<AdRepository>()
            1.toByte() -> resolve<LazyDataSource>()
            2.toByte() -> resolve<TokenProvider>()
            3.toByte() -> resolve<MetricsUseCase>()
            4.toByte() -> resolve<AdEventSink>()
            5.toByte() -> resolve<Logger2>()
            6.toByte() -> resolve<SdkInitializer>()
            7.toByte() -> resolve<MainInitWorker>()
            8.toByte() -> resolve<AdEventSink>()
            9.toByte() -> resolve<SessionRepository3>()
            10.toByte() -> resolve<SessionProvider2>()
            11.toByte() -> resolve<Logger2>()
            else -> resolve<Logger2>()
        }

    // Looks up the unnamed service registered for the given type.
    private inline fun <reified T : Any> resolve(): Any? {
        // The result of getRegistry is discarded; the lookup itself goes through DiContainer
        // rather than container.
        container.getRegistry()
        return DiContainer.getService("", T::class)
    }
}
